/*
 * Robolectric tests of DistanceActivity in both of its modes. Each test grants location
 * permission, opens the screen, sends fixes and reads the texts of the shown fragment. Expected
 * rows are rebuilt independently from the full station list with Location.distanceTo, so the
 * screen's filtering and order are checked against the raw data. One test also runs the path where
 * no fix arrives, through to the error screen and its repeat button.
 */
package apps.werder.com.findmetro;

import static apps.werder.com.findmetro.Screens.at;
import static apps.werder.com.findmetro.Screens.fix;
import static apps.werder.com.findmetro.Screens.shown;
import static apps.werder.com.findmetro.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.location.Location;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import apps.werder.com.findmetro.activity.DetailsActivity;
import apps.werder.com.findmetro.activity.DistanceActivity;
import apps.werder.com.findmetro.fragments.EmptyFragment;
import apps.werder.com.findmetro.fragments.ErrorFragment;
import apps.werder.com.findmetro.fragments.FoundedStationsFragment;
import apps.werder.com.findmetro.fragments.ProgressFragment;
import apps.werder.com.findmetro.models.Metro;
import apps.werder.com.findmetro.utils.DistanceUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DistanceActivityTest {

    /** Mayakovskaya station. */
    private static final Location CENTRE = at(59.9316, 30.3546);

    @Before
    public void setUp() {
        Screens.grantLocation();
    }

    private static ActivityController<DistanceActivity> open(Intent intent) {
        return Robolectric.buildActivity(DistanceActivity.class, intent).setup();
    }

    /**
     * Name, rounded distance text and time text for every station within 2000 m inclusive, in list
     * order; callers compare the result as a set.
     */
    private static List<String> rows(Location fix) {
        List<String> rows = new ArrayList<>();
        for (Metro metro : App.getInstance().getStations(RuntimeEnvironment.getApplication())) {
            float distance = fix.distanceTo(metro.location);
            if (distance <= 2000) {
                rows.add(metro.name);
                rows.add(DistanceUtils.format(Math.round(distance)));
                rows.add(DistanceUtils.getTime(distance));
            }
        }
        return rows;
    }

    @Test
    public void threeNearestAreListedNearestFirstAndRefreshedByTheNextFix() {
        DistanceActivity activity = open(DistanceActivity.getFirst(RuntimeEnvironment.getApplication())).get();
        fix(CENTRE);

        Fragment list = shown(activity);
        List<String> texts = texts(list.getView());
        // Three rows of three texts each: name, distance, time.
        assertEquals(9, texts.size());
        assertEquals("Маяковская", texts.get(0));
        assertEquals("0 м", texts.get(1));
        assertEquals("Меньше минуты", texts.get(2));
        assertEquals("Площадь Восстания", texts.get(3));
        assertEquals("Владимирская", texts.get(6));
        // Every shown text appears among the in-range rows, so all three listed stations lie
        // within 2 km.
        assertTrue(rows(CENTRE).containsAll(texts));
        TextView name = ((RecyclerView) list.getView()).getChildAt(0).findViewById(R.id.stationName);
        assertNotNull(name.getCompoundDrawables()[0]);

        fix(at(59.9559, 30.3558));
        // The same fragment object stays shown; its list is refreshed in place rather than
        // replaced.
        assertSame(list, shown(activity));
        assertEquals("Площадь Ленина", texts(list.getView()).get(0));
    }

    @Test
    public void withinTwoKmListsEveryStationInReachAndOutsideTheCityNone() {
        DistanceActivity activity = open(DistanceActivity.getSecond(RuntimeEnvironment.getApplication())).get();
        fix(CENTRE);

        List<String> texts = texts(shown(activity).getView());
        List<String> expected = rows(CENTRE);
        assertEquals(expected.size(), texts.size());
        assertTrue(expected.containsAll(texts));
        // Distances sit at indexes 1, 4, 7 and so on; each is compared with the one before it to
        // prove nearest-first order.
        for (int i = 4; i < texts.size(); i += 3) {
            assertTrue(metres(texts.get(i - 3)) <= metres(texts.get(i)));
        }

        // A point far from every station in the list, so no row qualifies.
        fix(at(55.7558, 37.6173));
        assertTrue(shown(activity) instanceof EmptyFragment);
    }

    /** "391 м" is 391, "1.204 км" is 1204. */
    private static float metres(String distance) {
        // Text with neither suffix makes parseFloat throw a NumberFormatException.
        return distance.endsWith(" км")
                ? Float.parseFloat(distance.replace(" км", "")) * 1000
                : Float.parseFloat(distance.replace(" м", ""));
    }

    @Test
    public void withoutAFixTheErrorScreenShowsAndRepeatSearchesAgainOnTheLatestScreen() {
        ActivityController<DistanceActivity> first = open(DistanceActivity.getFirst(RuntimeEnvironment.getApplication()));
        // No fix is ever sent, so advancing the clock 30 seconds lets the search give up.
        ShadowLooper.idleMainLooper(30, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(shown(first.get()) instanceof ErrorFragment);
        // Destroying the first screen leaves a second, live one; the repeat must act on that one.
        first.destroy();

        DistanceActivity second = open(DistanceActivity.getFirst(RuntimeEnvironment.getApplication())).get();
        // The same 30-second advance, made through the main looper shadow's idleFor.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        Fragment error = shown(second);
        assertTrue(error instanceof ErrorFragment);

        error.getView().findViewById(R.id.repeat).performClick();
        Screens.idle();
        // Repeat goes back to the progress screen, and the next fix fills the list.
        assertTrue(shown(second) instanceof ProgressFragment);
        fix(CENTRE);
        assertTrue(shown(second) instanceof FoundedStationsFragment);
    }

    @Test
    public void tappingARowOpensThatStation() {
        DistanceActivity activity = open(DistanceActivity.getFirst(RuntimeEnvironment.getApplication())).get();
        fix(CENTRE);
        RecyclerView list = (RecyclerView) shown(activity).getView();
        // The returned texts are unused; the call comes before the child rows are read.
        texts(list);

        // Child 1 is the second row, which holds the second-nearest station.
        list.getChildAt(1).performClick();

        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        // The station travels as a Parcelable extra under the key aim.
        assertEquals("Площадь Восстания", details.<Metro>getParcelableExtra("aim").name);
    }
}
