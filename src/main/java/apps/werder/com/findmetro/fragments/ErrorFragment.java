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
    private IRepeatAction repeatAction;

    public static ErrorFragment newInstance(@NonNull IRepeatAction repeatAction) {
        // Each screen gets its own fragment, so Repeat acts on the screen that showed it.
        ErrorFragment fragment = new ErrorFragment();
        fragment.repeatAction = repeatAction;

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_error, container, false);

        // A fragment that the framework recreates has no callback of its own; its screen gives it.
        if (repeatAction == null && getActivity() instanceof IRepeatAction) {
            repeatAction = (IRepeatAction) getActivity();
        }

        root.findViewById(R.id.repeat).setOnClickListener(v-> repeatAction.repeat());

        return root;
    }

    public interface IRepeatAction {
        void repeat();
    }
}
