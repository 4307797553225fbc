/*
 * Stand-in for android.databinding.adapters.TextViewBindingAdapter of
 * com.android.databinding:adapters, which no registry serves: only setText, which the bindings call.
 */
package android.databinding.adapters;

import android.widget.TextView;

public class TextViewBindingAdapter {
    private TextViewBindingAdapter() {
    }

    /**
     * Leaves the view alone when the text is unchanged, so the cursor and selection stay.
     */
    public static void setText(TextView view, CharSequence text) {
        if (!android.text.TextUtils.equals(text, view.getText())) {
            view.setText(text);
        }
    }
}
