/*
 * Checks the station data from App.getInstance().getStations: every station lies within fixed
 * latitude and longitude bounds, and all MetroLine constants occur. It also checks that the same
 * list instance comes back on a second call, and that an Aim built from a station survives a round
 * trip through a Parcel.
 */
package apps.werder.com.findmetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import apps.werder.com.findmetro.models.Aim;
import apps.werder.com.findmetro.models.Metro;

import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StationsTest {

    @Test
    public void loadsStationsOfAllFiveLinesInsideTheCityOnce() {
        List<Metro> stations = App.getInstance().getStations(RuntimeEnvironment.getApplication());

        Set<Metro.MetroLine> lines = EnumSet.noneOf(Metro.MetroLine.class);
        for (Metro metro : stations) {
            lines.add(metro.metroLine);
            assertTrue(metro.name, metro.location.getLatitude() > 59.7 && metro.location.getLatitude() < 60.2);
            assertTrue(metro.name, metro.location.getLongitude() > 30.0 && metro.location.getLongitude() < 30.7);
        }
        assertEquals(EnumSet.allOf(Metro.MetroLine.class), lines);
        // assertSame demands the very same list object, so the stations are loaded once and then
        // reused.
        assertSame(stations, App.getInstance().getStations(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void aimAndItsStationComeBackEqualFromAParcel() {
        Metro metro = App.getInstance().getStations(RuntimeEnvironment.getApplication()).get(0);
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(new Aim(metro, 1234.5f), 0);
        // Rewinds to the start, since writing left the position at the end and reading from there
        // would find nothing.
        parcel.setDataPosition(0);

        // The class loader is passed so the parcel can find the creator of Aim.
        Aim aim = parcel.readParcelable(Aim.class.getClassLoader());

        assertEquals(metro.name, aim.metro.name);
        assertEquals(metro.metroLine, aim.metro.metroLine);
        assertEquals(metro.location.getLatitude(), aim.metro.location.getLatitude(), 0);
        assertEquals(metro.location.getLongitude(), aim.metro.location.getLongitude(), 0);
        assertEquals(1234.5f, aim.distance, 0);
        parcel.recycle();
    }
}
