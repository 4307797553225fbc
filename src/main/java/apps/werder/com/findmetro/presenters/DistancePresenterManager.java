/*
 * Picks the station-selection strategy by type code: FIRST gives the three nearest stations and
 * SECOND gives those within the 2000 distance limit. Any other code throws
 * IllegalArgumentException.
 */
package apps.werder.com.findmetro.presenters;

import android.content.Context;

public final class DistancePresenterManager {
    public static final int FIRST = 1;
    public static final int SECOND = 2;

    private DistancePresenterManager() {}

    public static DistancePresenter fromType(Context context, int type) {
        switch (type) {
            case FIRST:
                return new ThreeClosePresenter(context);
            case SECOND:
                return new TwoKmPresenter(context);
            default:
                throw new IllegalArgumentException("type is not exist");
        }
    }
}
