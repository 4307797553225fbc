/*
 * Searches for stations around the user and shows the outcome in a single container. onCreate
 * picks a presenter by the type carried in the intent and starts a search, which means a progress
 * fragment, a location request and a 30-second timeout. Each fix asks the presenter for aims and
 * shows either the found list or the empty screen, cancelling the timeout. If the timeout runs out
 * first, the error screen appears and location updates stop; the error fragment's repeat callback
 * then starts the search again.
 */
package apps.werder.com.findmetro.activity;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.view.Menu;
import android.view.MenuItem;

import apps.werder.com.findmetro.R;
import apps.werder.com.findmetro.fragments.EmptyFragment;
import apps.werder.com.findmetro.fragments.ErrorFragment;
import apps.werder.com.findmetro.fragments.FoundedStationsFragment;
import apps.werder.com.findmetro.fragments.ProgressFragment;
import apps.werder.com.findmetro.models.Aim;
import apps.werder.com.findmetro.presenters.DistancePresenter;
import apps.werder.com.findmetro.presenters.DistancePresenterManager;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;

/**
 * Will manage navigation stations fragment and
 * other fragments like to show whatever show some error.
 */
public class DistanceActivity extends BaseLocationActivity implements ErrorFragment.IRepeatAction {

    /**
     * Key for the presenter type; getFirst and getSecond write it, and onCreate reads it, falling
     * back to 0 when it is absent.
     */
    private static final String EXTRA_KEY_TYPE = "EXTRA_KEY_TYPE";

    /**
     * Rebuilt in place on each fix; this same list instance is handed to the list fragment, both
     * when it is created and when it is refreshed.
     */
    private List<Aim> aims = new ArrayList<>();

    private DistancePresenter presenter;

    /**
     * A one-shot timeout that shows the error screen unless a list, empty or error screen, or the
     * screen's destruction, cancels it first.
     */
    private final Timer timer = new Timer();

    /**
     * Creates an intent for this screen with presenter type 1.
     *
     * @param context current context
     * @return new activity intent
     */
    public static Intent getFirst(final Context context) {
        final Intent intent = new Intent(context, DistanceActivity.class);
        intent.putExtra(EXTRA_KEY_TYPE, DistancePresenterManager.FIRST);
        return intent;
    }

    /**
     * Creates an intent for this screen with presenter type 2.
     *
     * @param context current context
     * @return new activity intent
     */
    public static Intent getSecond(final Context context) {
        final Intent intent = new Intent(context, DistanceActivity.class);
        intent.putExtra(EXTRA_KEY_TYPE, DistancePresenterManager.SECOND);
        return intent;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distance);

        final int type = getIntent().getIntExtra(EXTRA_KEY_TYPE, 0);

        presenter = DistancePresenterManager.fromType(this, type);

        // The action has to be set before showProgress starts the timer, since onFinish calls it.
        timer.setAction(this::showError);

        showProgress();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final int id = item.getItemId();

        switch (id) {
            case R.id.progress:
                showProgress();
                return true;
            case R.id.empty:
                showEmpty();
                return true;
            case R.id.error:
                showError();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void locationChanged(final Location location) {

        // Each fix replaces the previous results rather than adding to them.
        aims.clear();
        aims.addAll(presenter.getAims(location));

        if (aims.isEmpty()) {
            showEmpty();
        } else {
            showList();
        }

    }


    private void showProgress() {
        setTitle("Поиск");
        showFragment(ProgressFragment.newInstance());
        // Updates are requested again on every search, because showError removes them before a
        // retry.
        requestLocation();
        timer.start();
    }

    private void showList() {
        setTitle(R.string.find_stations_title);
        final Fragment fragment = getFragmentManager().findFragmentById(R.id.container);
        // A list fragment already in the container is refreshed instead of replaced, so repeated
        // fixes don't recreate it; an empty container also gets a new one.
        if (!(fragment instanceof FoundedStationsFragment)) {
            showFragment(FoundedStationsFragment.newInstance(aims));
        } else {
            ((FoundedStationsFragment) fragment).refreshList(aims);
        }

        timer.cancel();
    }

    private void showEmpty() {
        setTitle("");
        showFragment(EmptyFragment.newInstance());
        timer.cancel();
    }

    final void showError() {
        setTitle("");
        showFragment(ErrorFragment.newInstance(this));
        timer.cancel();
        // Stopping updates keeps a late fix from replacing the error screen with a list; repeat
        // requests them again through showProgress.
        locationManager.removeUpdates(this);
    }

    private void showFragment(@NonNull final Fragment fragment) {
        try {
            final FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            // If the commit throws IllegalStateException, the screen is closed.
            transaction.replace(R.id.container, fragment).commitAllowingStateLoss();
        } catch (final IllegalStateException exception) {
            exception.printStackTrace();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // A timeout left running would keep this screen alive and show an error on it once closed.
        timer.cancel();
        super.onDestroy();
    }

    /**
     * Called by the error fragment to retry, which restarts progress, location updates and the
     * timeout.
     */
    @Override
    public void repeat() {
        showProgress();
    }

    /**
     * Count-down used only as a delayed call: total time and tick interval are both 30 000 ms,
     * onTick does nothing, and onFinish runs the action given to setAction.
     */
    private static final class Timer extends CountDownTimer {

        private static final int INTERVAL = 30_000;

        private Action0 action;

        private Timer() {
            super(INTERVAL, INTERVAL);
        }

        private void setAction(@NonNull final Action0 action) {
            this.action = action;
        }

        @Override
        public void onTick(final long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            action.call();
        }
    }
}
