/*
 * Opens the launcher under Robolectric, clicks its three buttons one after another and checks,
 * from the intent each click queues, which screen it starts and with which type extra.
 */
package apps.werder.com.findmetro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import apps.werder.com.findmetro.activity.DistanceActivity;
import apps.werder.com.findmetro.activity.MainActivity;
import apps.werder.com.findmetro.activity.StationListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void eachButtonStartsTheScreenItNames() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        activity.findViewById(R.id.three_nearest).performClick();
        // getNextStartedActivity takes the intent off the shadow's queue, so reading it straight
        // after each click pairs every intent with its own button.
        Intent first = shadowOf(activity).getNextStartedActivity();
        assertEquals(DistanceActivity.class.getName(), first.getComponent().getClassName());
        // The default of 0 makes a missing extra fail instead of matching.
        assertEquals(1, first.getIntExtra("EXTRA_KEY_TYPE", 0));

        activity.findViewById(R.id.within_two_km).performClick();
        Intent second = shadowOf(activity).getNextStartedActivity();
        assertEquals(DistanceActivity.class.getName(), second.getComponent().getClassName());
        assertEquals(2, second.getIntExtra("EXTRA_KEY_TYPE", 0));

        activity.findViewById(R.id.all_stations).performClick();
        Intent all = shadowOf(activity).getNextStartedActivity();
        assertEquals(StationListActivity.class.getName(), all.getComponent().getClassName());
    }
}
