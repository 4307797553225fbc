/*
 * Base for screens that track position. onCreate warns when the device has neither a GPS nor a
 * network provider, or offers the location settings when GPS is off. It then registers this
 * activity as a listener on every enabled provider. Without the fine-location permission it asks
 * for it instead, and onRequestPermissionsResult runs requestLocation again once the permission is
 * granted. Each fix is passed on to the subclass's locationChanged, and onDestroy unregisters the
 * listener from all providers.
 */
package apps.werder.com.findmetro.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import apps.werder.com.findmetro.utils.MessageUtils;

import java.util.List;

/**
 * A screen that follows the phone's location: updates start when it is created and stop when it
 * is destroyed, and each fix goes to locationChanged.
 */
public abstract class BaseLocationActivity extends AppCompatActivity implements LocationListener {

    /**
     * Tags the permission request so onRequestPermissionsResult can tell its answer from others.
     */
    private static final int REQUEST_CODE_LOCATION = 1;

    /**
     * The order matters in getLastLocation: when two fixes have equal times, the GPS one is kept.
     */
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    protected LocationManager locationManager;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);

        final List<String> providers = locationManager.getAllProviders();
        if (!providers.contains(LocationManager.GPS_PROVIDER) && !providers.contains(LocationManager.NETWORK_PROVIDER)) {
            MessageUtils.showWarningDeviceHaventGps(this);
        } else if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            MessageUtils.showChoiceDialog(this,
                    () -> startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)));
        }

        // Runs whether or not a dialog was shown, so updates from any enabled provider begin at
        // once.
        requestLocation();
    }

    @Override
    protected void onDestroy() {
        // Removes this listener from every provider it was registered on, so the manager stops
        // calling a destroyed activity.
        locationManager.removeUpdates(this);
        super.onDestroy();
    }

    protected abstract void locationChanged(Location location);

    /**
     * Asks every enabled provider for updates; without the permission it asks the user for it
     * first and comes back here once it is granted.
     */
    protected void requestLocation() {
        if (!hasPermission()) {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_CODE_LOCATION);
            return;
        }
        for (final String provider : PROVIDERS) {
            if (locationManager.isProviderEnabled(provider)) {
                // Zero minimum time and zero minimum distance, so every fix the provider produces
                // is delivered.
                locationManager.requestLocationUpdates(provider, 0, 0, this);
            }
        }
    }

    /**
     * The newest last-known fix of the providers, or null when there is none or no permission.
     */
    protected Location getLastLocation() {
        if (!hasPermission()) {
            return null;
        }
        Location last = null;
        for (final String provider : PROVIDERS) {
            final Location location = locationManager.getLastKnownLocation(provider);
            // Strict comparison: with GPS at time 1000 and network at 2000, the network fix wins;
            // at equal times the earlier-listed GPS fix stays.
            if (location != null && (last == null || location.getTime() > last.getTime())) {
                last = location;
            }
        }
        return last;
    }

    /**
     * Checks the fine permission alone; both requestLocation and getLastLocation depend on this
     * answer.
     */
    private boolean hasPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions,
                                           @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Tests the permission itself rather than grantResults. A denial falls through, so the
        // permission is not requested again in a loop.
        if (requestCode == REQUEST_CODE_LOCATION && hasPermission()) {
            requestLocation();
        }
    }

    @Override
    public void onLocationChanged(final Location location) {
        locationChanged(location);
    }

    /**
     * Status and provider changes are ignored; only fixes matter to these screens.
     */
    @Override
    public void onStatusChanged(final String provider, final int status, final Bundle extras) {

    }

    @Override
    public void onProviderEnabled(final String provider) {

    }

    @Override
    public void onProviderDisabled(final String provider) {

    }
}
