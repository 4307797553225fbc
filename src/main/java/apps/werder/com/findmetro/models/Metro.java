/*
 * Models a metro station with a name, a line and a location. Gson loads the stations as a list
 * from the stations.json asset, and they pass between screens as Parcelables. A parcel stores the
 * line as its number, and MetroLine.getMetroLine rebuilds it, so the numbers written and that
 * switch must agree. Stations sort by name.
 */
package apps.werder.com.findmetro.models;

import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import apps.werder.com.findmetro.R;
import apps.werder.com.findmetro.utils.AssetsUtils;
import apps.werder.com.findmetro.utils.GsonUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class Metro implements Parcelable, Comparable<Metro> {
    @SerializedName("name")
    public String name;
    @SerializedName("line")
    public MetroLine metroLine;
    @SerializedName("location")
    public Location location;

    public static final Creator<Metro> CREATOR = new Creator<Metro>() {
        @Override
        public Metro createFromParcel(Parcel in) {
            return new Metro(in);
        }

        @Override
        public Metro[] newArray(int size) {
            return new Metro[size];
        }
    };

    /**
     * Reads name, line number and location in exactly the order writeToParcel writes them; a line
     * number outside 1 to 5 makes getMetroLine throw.
     */
    private Metro(Parcel in) {
        name = in.readString();
        metroLine = MetroLine.getMetroLine(in.readInt());
        location = in.readParcelable(Location.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        // Only the line number is written, not the enum, so the reading side maps it back through
        // getMetroLine.
        dest.writeInt(metroLine.getNumber());
        dest.writeParcelable(location, flags);
    }

    @Override
    public int compareTo(Metro otherMetro) {
        return this.name.compareTo(otherMetro.name);
    }

    public static class Factory {
        /**
         * Builds a new Gson on each call with the GsonUtils deserializers registered, so the line
         * and location fields of each JSON entry go through them. The TypeToken supplies the
         * generic List<Metro> type, which a plain class literal would lose to erasure.
         */
        public List<Metro> loadMetroList(@NonNull Context context) {
            GsonBuilder builder = new GsonBuilder();
            builder.registerTypeAdapter(Location.class, new GsonUtils.LocationDeserializer());
            builder.registerTypeAdapter(MetroLine.class, new GsonUtils.MetroLineDeserializer());
            Gson gson = builder.create();
            return gson.fromJson(
                    AssetsUtils.getStringFromFile(context, "stations.json"),
                    new TypeToken<List<Metro>>() {}.getType());
        }
    }

    /**
     * Each line carries a number, a display name, a colour and a sign drawable; parcels and
     * getMetroLine identify a line by its number.
     */
    public enum MetroLine {
        KV(1, "Кировско-Выборгская", Color.parseColor("#ff001f"), R.drawable.red_sign), // red
        MP(2, "Московско-Петроградская", Color.parseColor("#00bfff"), R.drawable.blue_sign), //blue
        NV(3, "Невско-Василеостровская", Color.parseColor("#009470"), R.drawable.green_sign), //green
        PB(4, "Правобережная", Color.parseColor("#f6a623"), R.drawable.orange_sign), //orange
        FP(5, "Фрунзенско-Приморская", Color.parseColor("#bd0fe1"), R.drawable.purple_sign); //purple

        private int number;
        private String name;
        private int color;
        private int signDrawable;

        MetroLine(int number, String name, int color, int signDrawable) {
            this.number = number;
            this.name = name;
            this.color = color;
            this.signDrawable = signDrawable;
        }

        public int getNumber() {
            return number;
        }

        public String getName() {
            return name;
        }

        public int getColor() {
            return color;
        }

        public int getSignDrawable() {
            return signDrawable;
        }

        /**
         * Maps 1 to KV, 2 to MP and so on, up to 5 to FP; any other number, such as 0 or 6, throws
         * IllegalArgumentException.
         */
        public static MetroLine getMetroLine(int number) {
            MetroLine metroLine;
            switch (number) {
                case 1:
                    metroLine = KV;
                    break;
                case 2:
                    metroLine = MP;
                    break;
                case 3:
                    metroLine = NV;
                    break;
                case 4:
                    metroLine = PB;
                    break;
                case 5:
                    metroLine = FP;
                    break;
                default:
                    throw new IllegalArgumentException("number " + number + " is not exists");
            }
            return metroLine;
        }
    }
}
