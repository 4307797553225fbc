package apps.werder.com.findmetro.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import apps.werder.com.findmetro.R;

/**
 * Shows an error view whose repeat button runs the supplied callback.
 */
public class ErrorFragment extends Fragment {
    private static ErrorFragment instance;
    private IRepeatAction repeatAction;

    public static ErrorFragment newInstance(@NonNull IRepeatAction repeatAction) {
        // Only the first call creates the fragment; later calls return that same instance and keep
        // the first repeatAction.
        if (instance == null) {
            instance = new ErrorFragment();
            instance.repeatAction = repeatAction;
        }

        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_error, container, false);

        root.findViewById(R.id.repeat).setOnClickListener(v-> repeatAction.repeat());

        return root;
    }

    public interface IRepeatAction {
        void repeat();
    }
}
