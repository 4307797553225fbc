/*
 * Shows the route to one station. The station travels in the fragment arguments and is bound to
 * the layout when the view is built. The host then pushes distance, compass angle and compass
 * visibility through the kept binding.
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
import apps.werder.com.findmetro.databinding.FragmentNavigationBinding;
import apps.werder.com.findmetro.models.Metro;
import apps.werder.com.findmetro.utils.DistanceUtils;

public class NavigationFragment extends Fragment {
    private FragmentNavigationBinding binding;
    private Metro metro;

    public static NavigationFragment newInstance(@NonNull Metro metro) {
        NavigationFragment fragment = new NavigationFragment();
        Bundle args = new Bundle();
        // The station goes in the arguments rather than a field so it survives the framework
        // recreating the fragment; onCreate reads it back.
        args.putParcelable("metro", metro);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            metro = getArguments().getParcelable("metro");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_navigation, container, false);
        binding.setMetro(metro);

        return binding.getRoot();
    }

    public void refreshDistance(int distance) {
        // Updates that arrive before onCreateView has built the binding are dropped.
        if (binding != null) {
            binding.setDistance(DistanceUtils.format(distance));
        }
    }

    public void refreshAngle(float degree) {
        if (binding != null) {
            // Shifts a negative bearing into the 0 to 360 range, so -90 becomes 270.
            if (degree < 0) {
                degree = degree + 360;
            }
            binding.compas.setAngle(degree);
        }
    }

    /**
     * This method does not check the binding, so call it only after onCreateView.
     */
    public void enableCompass(boolean enabled) {
        binding.compas.setVisibility(enabled ? View.VISIBLE : View.GONE);
        binding.compasDisableTv.setVisibility(!enabled ? View.VISIBLE : View.GONE);
    }
}
