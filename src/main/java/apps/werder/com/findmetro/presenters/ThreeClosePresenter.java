/*
 * Returns the three stations nearest to a location. Each station is wrapped in an Aim with its
 * distance; the Aims are collected and sorted by distance, and the first three are copied into a
 * new list.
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

final class ThreeClosePresenter implements DistancePresenter {
    private List<Metro> stations;
    private Context context;

    ThreeClosePresenter(@NonNull Context context) {
        this.stations = App.getInstance().getStations(context);
        this.context = context;
    }

    @Override
    public List<Aim> getAims(Location location) {
        List<Aim> sortedAims = new ArrayList<>();
        Observable<Aim> aims = Observable.from(stations)
                .map(metro-> {
                    float distance = DistanceUtils.getDistance(location, metro.location);
                    return new Aim(metro, distance);
                });

        // Observable.from emits synchronously on subscribe here, so the list is full before the
        // sort runs.
        aims.subscribe(aim-> sortedAims.add(aim));
        Collections.sort(sortedAims);

        // Expects at least three stations; the copy separates the result from the larger sorted
        // list.
        return new ArrayList<>(sortedAims.subList(0, 3));
    }
}
