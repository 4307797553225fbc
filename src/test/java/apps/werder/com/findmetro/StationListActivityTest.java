/*
 * Drives the full station list. Typing into the search box must narrow the rows synchronously,
 * with no looper idling in between, and a query that matches nothing must swap the list for the
 * empty view. Clearing must bring every station back, and tapping a row must open the details
 * screen for that station.
 */
package apps.werder.com.findmetro;

import static apps.werder.com.findmetro.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import apps.werder.com.findmetro.activity.DetailsActivity;
import apps.werder.com.findmetro.activity.StationListActivity;
import apps.werder.com.findmetro.models.Metro;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StationListActivityTest {

    @Test
    public void searchFindsNamesAndWordsAndClearingShowsEveryStation() {
        StationListActivity activity = Robolectric.buildActivity(StationListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.list);
        EditText search = activity.findViewById(R.id.editText);
        // Compares the rows as laid out with the same texts sorted, so the list must start in
        // sorted order.
        List<String> sorted = new ArrayList<>(texts(list));
        Collections.sort(sorted);
        assertEquals(sorted, texts(list));

        search.setText("Невский п");
        assertEquals(Collections.singletonList("Невский проспект"), texts(list));

        search.setText("пл");
        List<String> found = texts(list);
        assertTrue(found.contains("Площадь Восстания"));
        for (String name : found) {
            // Prefixing a space accepts a match at the start of the name or after a space:
            // "Площадь Восстания" gives " площадь восстания", which contains " пл", while a name
            // with "пл" only inside a word fails.
            assertTrue(name, (" " + name.toLowerCase()).contains(" пл"));
        }

        search.setText("Ёжик");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.emptyContainer).getVisibility());
        assertFalse(list.isShown());

        search.setText("");
        assertTrue(list.isShown());
        // The adapter count covers every row, however many of them the layout created.
        assertEquals(App.getInstance().getStations(activity).size(), list.getAdapter().getItemCount());
    }

    @Test
    public void tappingARowOpensThatStation() {
        StationListActivity activity = Robolectric.buildActivity(StationListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.list);
        String first = texts(list).get(0);

        // Child 0 is the first row the layout attached, the same row whose text was read above.
        list.getChildAt(0).performClick();

        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(first, details.<Metro>getParcelableExtra("aim").name);
    }
}
