/*
 * Pairs a station with its distance from the user, so lists of stations can be sorted nearest
 * first and passed between components as a Parcelable.
 */
package apps.werder.com.findmetro.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

public final class Aim implements Parcelable, Comparable<Aim> {
    public Metro metro;
    public float distance;

    public static final Creator<Aim> CREATOR = new Creator<Aim>() {
        @Override
        public Aim createFromParcel(Parcel in) {
            return new Aim(in);
        }

        @Override
        public Aim[] newArray(int size) {
            return new Aim[size];
        }
    };

    public Aim(Metro metro, float distance) {
        this.metro = metro;
        this.distance = distance;
    }

    /**
     * Fields are read in the same order that writeToParcel writes them: station, then distance.
     */
    private Aim(Parcel in) {
        metro = in.readParcelable(Metro.class.getClassLoader());
        distance = in.readFloat();
    }

    @Override
    public int compareTo(@NonNull Aim aim) {
        return Float.compare(distance, aim.distance);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(metro, flags);
        dest.writeFloat(distance);
    }
}
