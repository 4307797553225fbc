/*
 * Gson deserializers for two types the station JSON needs: a coordinate object becomes an Android
 * Location, and a line number becomes a Metro.MetroLine. They take effect only when registered on
 * a Gson builder.
 */
package apps.werder.com.findmetro.utils;

import android.location.Location;

import apps.werder.com.findmetro.models.Metro;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

public final class GsonUtils {

    /**
     * {"latitude": 59.93, "longitude": 30.36} becomes a Location with those coordinates.
     */
    public static final class LocationDeserializer implements JsonDeserializer<Location> {
        @Override
        public Location deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            JsonObject object = json.getAsJsonObject();
            // The provider name is only a label; time, accuracy and the other fields keep their
            // defaults.
            Location location = new Location("stations.json");
            // A missing key makes get return null, and getAsDouble then throws a
            // NullPointerException.
            location.setLatitude(object.get("latitude").getAsDouble());
            location.setLongitude(object.get("longitude").getAsDouble());
            return location;
        }
    }

    /**
     * The line's number becomes its MetroLine; an unknown number throws, as getMetroLine does.
     */
    public static final class MetroLineDeserializer implements JsonDeserializer<Metro.MetroLine> {
        @Override
        public Metro.MetroLine deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            return Metro.MetroLine.getMetroLine(json.getAsInt());
        }
    }
}
