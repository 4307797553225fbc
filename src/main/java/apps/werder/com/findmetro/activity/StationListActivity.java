package apps.werder.com.findmetro.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MenuItem;
import android.view.View;

import apps.werder.com.findmetro.App;
import apps.werder.com.findmetro.R;
import apps.werder.com.findmetro.adapters.StationAdapter;
import apps.werder.com.findmetro.databinding.ActivityStationListBinding;
import apps.werder.com.findmetro.models.Metro;

import com.jakewharton.rxbinding.widget.RxTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;

/**
 * This will show a big list of all metro station that can be found.
 * And this will have a search field to find nearest station.
 */
public class StationListActivity extends AppCompatActivity {

    private ActivityStationListBinding binding;

    private StationAdapter adapter;

    /**
     * Backing list of the adapter. It is cleared and refilled in place, never replaced, so
     * notifyDataSetChanged sees the changes.
     */
    private List<Metro> filteredList;
    private List<Metro> list;

    @NonNull
    public static Intent getIntent(@NonNull final Context context) {
        return new Intent(context, StationListActivity.class);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        list = App.getInstance().getStations(this);
        // Only this first load is sorted.
        Collections.sort(list);
        filteredList = new ArrayList<>(list);
        setTitle(R.string.all_stations_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_station_list);
        adapter = new StationAdapter(filteredList);
        binding.list.setLayoutManager(new LinearLayoutManager(this));
        binding.list.setAdapter(adapter);

        /**
         * Filter result. Skip(1) drops the initial text emitted on subscription.
         */
        RxTextView.textChanges(binding.editText).skip(1).subscribe(this::update);

    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void update(@NonNull final CharSequence s) {
        hideEmptyContainer();
        filteredList.clear();
        if (s.length() == 0) {
            // A cleared query reloads the stations from App and shows them in the returned order
            // without sorting again.
            list = App.getInstance().getStations(this);
            filteredList.addAll(list);
            adapter.notifyDataSetChanged();
        } else {
            // Observable.from runs synchronously here, so filteredList is complete before the
            // isEmpty check below.
            final Observable<Metro> observable = Observable.from(list).filter(metro -> filter(metro, s));
            observable.subscribe(metro -> filteredList.add(metro));
            // With no match the adapter is not notified. The list is hidden behind the empty
            // container until the next update calls hideEmptyContainer.
            if (filteredList.isEmpty()) {
                showEmptyContainer();
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Will filtering our list and check if something similar to filter string we have
     * @param metro metro
     * @param s filter string
     * @return is matches
     */
    private boolean filter(@NonNull final Metro metro, @NonNull final CharSequence s) {
        // Matches if the whole name or any space-separated word starts with the query. For
        // example, "kul" matches "Park Kultury" through its second word. Both checks ignore case.
        // A query of only spaces trims to empty and matches every station.
        boolean data = true;
        if (!metro.name.toLowerCase().trim().startsWith(s.toString().toLowerCase().trim())) {
            data = false;
            for (final String part : metro.name.split(" ")) {
                if (part.toLowerCase().trim().startsWith(s.toString().toLowerCase().trim())) {
                    data = true;
                    break;
                }
            }
        }

        return data;
    }


    private void showEmptyContainer() {
        binding.list.setVisibility(View.GONE);
        binding.emptyContainer.setVisibility(View.VISIBLE);
    }

    private void hideEmptyContainer() {
        binding.list.setVisibility(View.VISIBLE);
        binding.emptyContainer.setVisibility(View.GONE);
    }
}
