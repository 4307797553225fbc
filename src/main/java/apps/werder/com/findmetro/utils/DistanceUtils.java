/*
 * Measures the straight-line distance between two locations in whole meters, then formats a
 * distance as a meter or kilometer label or as an estimated walking time.
 */
package apps.werder.com.findmetro.utils;

import android.location.Location;

public final class DistanceUtils {

    public static int getDistance(Location location1, Location location2) {
        float distanceInMeter = location1.distanceTo(location2);
        // Rounds to the nearest meter, so 1234.6 becomes 1235.
        return Math.round(distanceInMeter);
    }

    public static String format(final int distance) {
        final String formattedDistance;
        if (distance < 1000) {
            formattedDistance = distance + " м";
        } else {
            // Float division keeps the fraction, so 1500 gives "1.5 км".
            formattedDistance = distance / 1000f + " км";
        }

        return formattedDistance;
    }

    public static String getTime(final float distance) {
        /* walking speed in m/s */
        final float walkingSpeed = 1.43F;
        // Walking time in seconds: 1000 m gives about 699 s, which is 0 hours and 11 minutes.
        float time = distance / walkingSpeed;

        final int hours = (int) time / 3600;
        // Minutes left after the whole hours are removed; integer division drops the leftover
        // seconds.
        int minutes = (int) (time - 3600 * hours) / 60;

        final String timeFormatted;
        // A total under 60 seconds gets the fixed text instead of numbers.
        if (hours == 0 && minutes == 0) {
            timeFormatted = "Меньше минуты";
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            if (hours > 0) {
                stringBuilder.append(hours).append(" ч ");
            }
            if (minutes > 0) {
                stringBuilder.append(minutes).append(" мин");
            }
            timeFormatted = stringBuilder.toString();
        }

        return timeFormatted;
    }

}
