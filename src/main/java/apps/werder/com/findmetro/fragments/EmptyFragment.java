/*
 * Placeholder fragment whose whole view is a centred TextView built in code. Its fixed Russian
 * text says there are no metro stations nearby, and it takes no arguments.
 */
package apps.werder.com.findmetro.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Shown when no station is within reach.
 */
public class EmptyFragment extends Fragment {

    public static EmptyFragment newInstance() {
        return new EmptyFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(getActivity());
        text.setGravity(Gravity.CENTER);
        // A literal rather than a string resource, so it reads the same in every locale.
        text.setText("Рядом нет станций метро");
        return text;
    }
}
