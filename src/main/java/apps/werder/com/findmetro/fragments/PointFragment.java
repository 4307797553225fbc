/*
 * Shows the details of one station by binding it to the point layout. The station is passed in the
 * arguments under METRO_KEY and read back in onCreate, before onCreateView binds it.
 */
package apps.werder.com.findmetro.fragments;

import android.app.Fragment;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import apps.werder.com.findmetro.R;
import apps.werder.com.findmetro.databinding.FragmentPointBinding;
import apps.werder.com.findmetro.models.Metro;

public final class PointFragment extends Fragment {
    private static final String METRO_KEY = "metro";

    private Metro metro;

    public static PointFragment newInstance(@NonNull Metro metro) {
        PointFragment fragment = new PointFragment();
        Bundle args = new Bundle();
        args.putParcelable(METRO_KEY, metro);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no arguments, as when built by the plain constructor, metro stays null and the
        // layout is bound to null.
        if (getArguments() != null) {
            metro = getArguments().getParcelable(METRO_KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding stays local because nothing updates this view after it is built.
        FragmentPointBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_point, container, false);
        binding.setMetro(metro);
        return binding.getRoot();
    }
}
