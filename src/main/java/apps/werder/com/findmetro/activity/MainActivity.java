/*
 * Entry screen that wires three buttons to screens: DistanceActivity in its two modes (getFirst
 * for the three nearest, getSecond for stations within two kilometres) and StationListActivity for
 * all stations.
 */
package apps.werder.com.findmetro.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import apps.werder.com.findmetro.R;

/**
 * The start: one button for each way to find a station.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.three_nearest).setOnClickListener(v -> startActivity(DistanceActivity.getFirst(this)));
        findViewById(R.id.within_two_km).setOnClickListener(v -> startActivity(DistanceActivity.getSecond(this)));
        findViewById(R.id.all_stations).setOnClickListener(v -> startActivity(StationListActivity.getIntent(this)));
    }
}
