/*
 * Robolectric tests of BaseLocationActivity's checks, run through a DistanceActivity. One test
 * follows the GPS-off dialog to the location settings; the other follows the permission request
 * and the grant that starts updates.
 */
package apps.werder.com.findmetro;

import static apps.werder.com.findmetro.Screens.at;
import static apps.werder.com.findmetro.Screens.fix;
import static apps.werder.com.findmetro.Screens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

import apps.werder.com.findmetro.activity.DistanceActivity;
import apps.werder.com.findmetro.fragments.FoundedStationsFragment;
import apps.werder.com.findmetro.fragments.ProgressFragment;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LocationTest {

    /**
     * Opens the three-nearest screen without granting permission; each test grants it itself when
     * needed.
     */
    private static DistanceActivity open() {
        return Robolectric.buildActivity(DistanceActivity.class,
                DistanceActivity.getFirst(RuntimeEnvironment.getApplication())).setup().get();
    }

    @Test
    public void withGpsOffTheDialogsYesOpensTheLocationSettings() {
        Screens.grantLocation();
        // GPS disabled while permission is granted sends onCreate into the settings-dialog branch.
        shadowOf(Screens.locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        DistanceActivity activity = open();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The positive button runs the dialog's callback, which starts the settings screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();

        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void withoutPermissionTheScreenAsksAndFollowsTheFixesOnceGranted() {
        DistanceActivity activity = open();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The request names the fine permission, which is the one hasPermission checks.
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        // No listener was registered without permission, so this fix changes nothing and the
        // progress screen stays.
        fix(at(59.9316, 30.3546));
        assertTrue(shown(activity) instanceof ProgressFragment);

        // Granted before the callback, because onRequestPermissionsResult checks the permission
        // itself rather than grantResults.
        Screens.grantLocation();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Now the activity is a registered listener, so this fix produces the list.
        fix(at(59.9316, 30.3546));

        assertTrue(shown(activity) instanceof FoundedStationsFragment);
    }
}
