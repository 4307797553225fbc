/*
 * Shows how far the chosen station is and which way to turn toward it. The station arrives as a
 * parcelable extra built by intent(). Each location fix, whether the cached one in onCreate or a
 * later one through locationChanged, goes through init. Init computes the bearing to the station
 * and puts the compass fragment in the container, then either updates the distance or swaps in the
 * arrival fragment and stops updates. Between onResume and onPause, accelerometer and magnetometer
 * readings become a device azimuth in onSensorChanged, which combines it with the stored bearing
 * to turn the compass arrow.
 */
package apps.werder.com.findmetro.activity;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Menu;
import android.view.MenuItem;

import apps.werder.com.findmetro.R;
import apps.werder.com.findmetro.fragments.NavigationFragment;
import apps.werder.com.findmetro.fragments.PointFragment;
import apps.werder.com.findmetro.fragments.ProgressFragment;
import apps.werder.com.findmetro.models.Metro;
import apps.werder.com.findmetro.utils.DistanceUtils;

/**
 * This screen will represent details information about chosen station to go.
 * Will represent distance information and navigation to it.
 */

public class DetailsActivity extends BaseLocationActivity implements SensorEventListener {

    /**
     * Extra key shared by intent() and onCreate for the parcelled station.
     */
    private static final String EXTRA_KEY_AIM = "aim";

    /**
     * Station this screen navigates to
     */
    private Metro metro;

    /**
     * Represents compass and distance information
     */
    private NavigationFragment navigationFragment;

    /**
     * Sensors used for the compass
     */
    private SensorManager sensorManager;
    private Sensor accelerometer;
    private Sensor magnetometer;
    /**
     * Bearing from the latest fix to the station, after normalizeDegree; init writes it and every
     * sensor update reads it, so it stays 0 until the first fix arrives.
     */
    private float bearing;
    /**
     * Latest accelerometer and magnetometer readings; a heading is computed only once both have
     * arrived at least once.
     */
    private float[] mGravity;
    private float[] mGeomagnetic;

    /**
     * onCreate reads the station back from this extra, and init and showOnMap both use its
     * location.
     */
    public static Intent intent(@NonNull final Context context, @NonNull final Metro metro) {
        final Intent intent = new Intent(context, DetailsActivity.class);
        intent.putExtra(EXTRA_KEY_AIM, metro);
        return intent;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distance);
        setTitle("Детализация");
        metro = getIntent().getParcelableExtra(EXTRA_KEY_AIM);

        // A cached fix lets the compass appear at once; otherwise the progress screen stays until
        // locationChanged delivers the first fix.
        final Location location = getLastLocation();

        if (location != null) {
            init(location);
        } else {
            showProgress();
        }

        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both listeners must register for the compass to work; if either reports false, every
        // registration of this listener is dropped and the compass is switched off. The fragment
        // is told only when it already exists.
        final boolean hasAcc = sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        final boolean hasMag = sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_NORMAL);
        if (hasAcc && hasMag) {
            if (navigationFragment != null) {
                navigationFragment.enableCompass(true);
            }
        } else {
            sensorManager.unregisterListener(this);
            if (navigationFragment != null) {
                navigationFragment.enableCompass(false);
            }
        }
    }

    @Override
    protected void onPause() {
        // Unregistering here stops sensor callbacks while the screen is hidden; onResume registers
        // again.
        sensorManager.unregisterListener(this);
        super.onPause();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.details, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final int id = item.getItemId();

        switch (id) {
            case R.id.map:
                showOnMap();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void showOnMap() {

        // With %s the coordinates are printed by Double.toString, which uses a dot for decimals
        // regardless of the device locale, as a geo URI needs.
        final String pattern = "geo:%1$s,%2$s";

        final Location location = metro.location;

        final Uri uri = Uri.parse(String.format(pattern, location.getLatitude(), location.getLongitude()));

        final Intent mapIntent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(mapIntent);
    }

    @Override
    protected void locationChanged(final Location location) {
        init(location);
    }

    private void init(@NonNull final Location location) {
        // The compass fragment is put in place first so that navigationFragment is set before
        // refreshDistance is called below.
        showCompass();
        bearing = normalizeDegree(location.bearingTo(metro.location));

        // Closer than 10, in the units DistanceUtils.getDistance returns, the arrival screen
        // replaces the compass; otherwise only the shown distance is refreshed.
        if (DistanceUtils.getDistance(metro.location, location) < 10) {
            showFinish();
        } else {
            navigationFragment.refreshDistance(DistanceUtils.getDistance(metro.location, location));
        }
    }

    private void showProgress() {
        showFragment(ProgressFragment.newInstance());
    }

    private void showCompass() {
        final Fragment fragment = getFragmentManager().findFragmentById(R.id.container);

        // A new compass fragment is created only when the container does not already hold one, so
        // repeated fixes keep the same fragment, and one restored after rotation is taken over.
        if (fragment == null || !(fragment instanceof NavigationFragment)) {
            navigationFragment = NavigationFragment.newInstance(metro);
            showFragment(navigationFragment);
        } else {
            navigationFragment = (NavigationFragment) fragment;
        }
    }

    private void showFinish() {
        showFragment(PointFragment.newInstance(metro));
        // Stopping location updates keeps later fixes from calling init, which would put the
        // compass back over the arrival screen.
        locationManager.removeUpdates(this);
    }

    private void showFragment(@NonNull final Fragment fragment) {
        try {
            final FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            // commitAllowingStateLoss lets the swap go through even after state is saved; if the
            // transaction still throws IllegalStateException, the screen is closed.
            transaction.replace(R.id.container, fragment).commitAllowingStateLoss();
        } catch (final IllegalStateException exception) {
            exception.printStackTrace();
            finish();
        }
    }

    @Override
    public void onSensorChanged(final SensorEvent event) {

        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            mGravity = event.values;
        }
        if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            mGeomagnetic = event.values;
        }
        // Example: bearing 90 and a device azimuth of 30 degrees give -normalizeDegree(30) = -30,
        // then normalizeDegree(90 - 30) = 60, the angle sent to the arrow.
        if (mGravity != null && mGeomagnetic != null) {
            final float R[] = new float[9];
            final boolean success = SensorManager.getRotationMatrix(R, null, mGravity, mGeomagnetic);
            if (success) {
                final float orientation[] = new float[3];
                SensorManager.getOrientation(R, orientation);
                final float azimuth = orientation[0]; // orientation contains: azimuth, pitch and roll
                // The azimuth comes in radians from -π to π; it is converted to degrees, mapped by
                // normalizeDegree and negated so that it is subtracted from the bearing.
                final float azimuthInDegrees = -normalizeDegree((float) Math.toDegrees(azimuth));

                float degree = normalizeDegree(bearing + azimuthInDegrees);

                if (navigationFragment != null) {
                    navigationFragment.refreshAngle(degree);
                }
            }
        }

    }

    /**
     * Keeps angles from 0 to 180 as they are and adds 360 to anything else, so -90 becomes 270.
     */
    private float normalizeDegree(final float degree) {
        float data;
        if (degree >= 0.0F && degree <= 180.0F) {
            data = degree;
        } else {
            data = 360 + degree;
        }
        return data;
    }

    /**
     * Accuracy changes are ignored; only the readings in onSensorChanged are used.
     */
    @Override
    public void onAccuracyChanged(final Sensor sensor, final int accuracy) {

    }
}
