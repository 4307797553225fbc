/*
 * Robolectric tests of DetailsActivity for one station. Each test starts with location permission
 * granted and a known last GPS fix, then opens the screen for the station found by name. It then
 * feeds fixes, sensor events or menu clicks and checks the shown fragment, the compass rotation,
 * the sensor fallback and the map intent.
 */
package apps.werder.com.findmetro;

import static apps.werder.com.findmetro.Screens.at;
import static apps.werder.com.findmetro.Screens.fix;
import static apps.werder.com.findmetro.Screens.shown;
import static apps.werder.com.findmetro.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import apps.werder.com.findmetro.activity.DetailsActivity;
import apps.werder.com.findmetro.databinding.FragmentNavigationBinding;
import apps.werder.com.findmetro.fragments.PointFragment;
import apps.werder.com.findmetro.models.Metro;
import apps.werder.com.findmetro.utils.DistanceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class DetailsActivityTest {

    /** About 900 m south-west of Mayakovskaya. */
    private static final Location START = at(59.9256, 30.3436);

    private Metro metro;
    private ShadowSensorManager sensors;

    @Before
    public void setUp() {
        Screens.grantLocation();
        shadowOf(Screens.locationManager()).setLastKnownLocation(LocationManager.GPS_PROVIDER, START);
        for (Metro station : App.getInstance().getStations(RuntimeEnvironment.getApplication())) {
            // Found by name in the same list the app uses, so the tests follow the asset data
            // rather than fixed coordinates.
            if (station.name.equals("Маяковская")) {
                metro = station;
            }
        }
        // The sensor shadow is kept so tests can add sensors, force registration to fail, or send
        // readings.
        sensors = shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));
    }

    private ActivityController<DetailsActivity> build() {
        return Robolectric.buildActivity(DetailsActivity.class,
                DetailsActivity.intent(RuntimeEnvironment.getApplication(), metro)).setup();
    }

    private DetailsActivity open() {
        DetailsActivity activity = build().get();
        Screens.idle();
        return activity;
    }

    /** The compass screen shows the distance of the fix that comes next. */
    private void assertShowsTheDistanceOfTheNextFix(DetailsActivity activity) {
        Location next = at(59.9266, 30.3446);
        fix(next);

        // The expected text comes from DistanceUtils applied to the station and the new fix, so a
        // change in formatting moves both sides of the check together.
        assertTrue(texts(shown(activity).getView()).contains(
                DistanceUtils.format(DistanceUtils.getDistance(metro.location, next))));
    }

    private static FragmentNavigationBinding binding(DetailsActivity activity) {
        // The fragment's root view carries its binding as its tag, which is how the tests reach
        // its named views.
        return (FragmentNavigationBinding) shown(activity).getView().getTag();
    }

    @Test
    public void showsTheStationAndTheDistanceOfTheNextFix() {
        DetailsActivity activity = open();
        assertEquals(metro.name, binding(activity).name.getText().toString());
        // Index 0 of getCompoundDrawables is the left drawable; only its presence is checked.
        assertNotNull(binding(activity).name.getCompoundDrawables()[0]);

        assertShowsTheDistanceOfTheNextFix(activity);
    }

    @Test
    public void afterRotationTheRestoredCompassShowsTheNextFix() {
        // recreate tears the activity down and builds a new one, as a rotation would, so the fix
        // must reach the restored fragment.
        DetailsActivity activity = build().recreate().get();
        Screens.idle();

        assertShowsTheDistanceOfTheNextFix(activity);
    }

    @Test
    public void sensorReadingsTurnTheArrowTowardTheStation() {
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        sensors.addSensor(accelerometer);
        sensors.addSensor(magnetometer);
        DetailsActivity activity = open();
        View compass = binding(activity).compas;
        assertEquals(View.VISIBLE, compass.getVisibility());
        float bearing = START.bearingTo(metro.location);

        // Gravity straight along z means the phone lies flat with the screen up.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0, 0, 9.81f}).build());
        // Facing north: the arrow shows the bearing itself.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(magnetometer, new float[]{0, 30, -40}).build());
        // A tolerance of one degree absorbs float rounding in the orientation maths.
        assertEquals(bearing, compass.getRotation(), 1);
        // Facing east: the arrow turns a quarter back.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(magnetometer, new float[]{-30, 0, -40}).build());
        // Adding 360 expects the angle to be kept non-negative: a bearing of 35 would give 305.
        assertEquals(bearing - 90 + 360, compass.getRotation(), 1);
    }

    @Test
    public void withoutSensorsTheArrowGivesWayToANotice() {
        // Makes every sensor listener registration report failure, as on a device without these
        // sensors.
        sensors.setForceListenersToFail(true);
        DetailsActivity activity = open();

        assertEquals(View.GONE, binding(activity).compas.getVisibility());
        assertEquals(View.VISIBLE, binding(activity).compasDisableTv.getVisibility());
    }

    @Test
    public void withinTenMetresTheArrivalScreenShowsAndUpdatesStop() {
        DetailsActivity activity = open();

        // A fix at exactly the station's coordinates, so the distance is 0.
        fix(at(metro.location.getLatitude(), metro.location.getLongitude()));

        assertTrue(shown(activity) instanceof PointFragment);
        assertTrue(texts(shown(activity).getView()).contains(metro.name));
        // Checks that the activity is no longer among the location listeners once it has arrived.
        assertFalse(shadowOf(Screens.locationManager()).getLocationUpdateListeners().contains(activity));
    }

    @Test
    public void theMapItemShowsTheStationOnAMap() {
        DetailsActivity activity = open();

        shadowOf(activity).clickMenuItem(R.id.map);

        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // The URI uses the station's coordinates as stored, latitude first.
        assertEquals("geo:59.9316,30.3546", map.getDataString());
    }
}
