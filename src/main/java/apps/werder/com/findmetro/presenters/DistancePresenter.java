/*
 * Contract for choosing which stations, as Aims, to show for a location.
 */
package apps.werder.com.findmetro.presenters;

import android.location.Location;

import apps.werder.com.findmetro.models.Aim;

import java.util.List;

public interface DistancePresenter {
    List<Aim> getAims(Location location);
}
