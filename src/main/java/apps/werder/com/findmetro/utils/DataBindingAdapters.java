/*
 * Provides a data-binding adapter so that layouts can set a TextView's left compound drawable from
 * a drawable resource id.
 */
package apps.werder.com.findmetro.utils;

import android.databinding.BindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

public final class DataBindingAdapters {

    @BindingAdapter({"bind:drawableLeft"})
    public static void setDrawableLeft(TextView textView, final @DrawableRes int drawableRes) {
        Drawable drawable = ContextCompat.getDrawable(textView.getContext(), drawableRes);
        // Intrinsic bounds size the drawable by itself, and passing null clears the top, right and
        // bottom slots.
        textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

}
