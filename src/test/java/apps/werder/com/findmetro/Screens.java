/*
 * Helpers for the Robolectric screen tests, which grant location, feed GPS fixes to the shadowed
 * location service and drain the main looper so that posted work runs. They also read back which
 * fragment fills the container and which texts a view tree shows. fix relies on idle, and texts
 * lays the view out before walking it.
 */
package apps.werder.com.findmetro;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

/**
 * What the screen tests share: the location of the shadowed phone, and what a screen shows.
 */
final class Screens {

    private Screens() {
    }

    static void grantLocation() {
        // Grants fine location to the shadowed application, so permission checks made by the
        // screens find it granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    static LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    static Location at(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // Stamps the fix with the current time rather than leaving it at zero.
        location.setTime(System.currentTimeMillis());
        return location;
    }

    /** Hands the fix to the listeners of the GPS provider and lets the screen redraw. */
    static void fix(Location location) {
        shadowOf(locationManager()).simulateLocation(location);
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Fragment shown(Activity activity) {
        // Returns null when no fragment sits in the container.
        return activity.getFragmentManager().findFragmentById(R.id.container);
    }

    /** The texts of the visible text views under the view, after a layout pass. */
    static List<String> texts(View view) {
        // An exact 480 by 10000 pixel frame lets a RecyclerView, which creates only the rows that
        // fit, lay out as many rows as that height holds.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 10000);
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A hidden or gone view is skipped together with everything under it.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Subclasses such as Button and EditText count as text views too, and texts come in
        // depth-first order, parent before children.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
