/*
 * Returns every station within 2000 of a location, nearest first. Stations are filtered by
 * distance, wrapped in Aims with that distance, then collected and sorted. The result can be
 * empty.
 */
package apps.werder.com.findmetro.presenters;

import android.content.Context;
import android.location.Location;
import android.support.annotation.NonNull;

import apps.werder.com.findmetro.App;
import apps.werder.com.findmetro.models.Aim;
import apps.werder.com.findmetro.models.Metro;
import apps.werder.com.findmetro.utils.DistanceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;

final class TwoKmPresenter implements DistancePresenter {
    private List<Metro> stations;
    private Context context;

    TwoKmPresenter(@NonNull Context context) {
        this.stations = App.getInstance().getStations(context);
        this.context = context;
    }

    @Override
    public List<Aim> getAims(Location location) {
        List<Aim> filteredAims = new ArrayList<>();
        // getDistance runs twice for each kept station, once in the filter and again in the map;
        // the 2000 limit is in the unit getDistance returns.
        Observable<Aim> aims = Observable.from(stations)
                .filter(metro-> DistanceUtils.getDistance(location, metro.location) <= 2000)
                .map(metro-> {
                    float distance = DistanceUtils.getDistance(location, metro.location);
                    return new Aim(metro, distance);
                });
        // Emission is synchronous, so filteredAims is complete when Collections.sort runs.
        aims.subscribe(aim-> filteredAims.add(aim));
        Collections.sort(filteredAims);

        return filteredAims;
    }
}
