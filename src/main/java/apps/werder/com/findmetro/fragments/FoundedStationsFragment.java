/*
 * Fragment that shows a RecyclerView of Aim entries through a DistanceAdapter. The list arrives as
 * a parcelable argument and is copied into the fragment's own list in onCreate. Later updates
 * replace that list's content through refreshList, so the same view stays on screen.
 */
package apps.werder.com.findmetro.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import apps.werder.com.findmetro.adapters.DistanceAdapter;
import apps.werder.com.findmetro.models.Aim;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the found stations with their distances. It keeps its own copy of the list, since the
 * caller refills the list it hands over in place.
 */
public class FoundedStationsFragment extends Fragment {
    private static final String AIMS_KEY = "aims";

    private final List<Aim> aims = new ArrayList<>();
    /**
     * Bound to the final aims list at construction. onCreate and refreshList only change that
     * list's content, so the adapter always sees the current entries.
     */
    private final DistanceAdapter adapter = new DistanceAdapter(aims);

    public static FoundedStationsFragment newInstance(@NonNull List<Aim> aims) {
        FoundedStationsFragment fragment = new FoundedStationsFragment();
        Bundle args = new Bundle();
        // Wrapped in a new list because putParcelableArrayList takes an ArrayList.
        args.putParcelableArrayList(AIMS_KEY, new ArrayList<>(aims));
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the framework restores the arguments, so the new instance rebuilds its
        // list from the set first handed over, not from later refreshList updates.
        aims.addAll(getArguments().<Aim>getParcelableArrayList(AIMS_KEY));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(getActivity());
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(adapter);
        return list;
    }

    public void refreshList(@NonNull List<Aim> newAims) {
        aims.clear();
        aims.addAll(newAims);
        adapter.notifyDataSetChanged();
    }
}
