/*
 * Keeps the app-wide station list. The Application object records itself when it is created. The
 * list is read from the assets once, on the first getStations call, and reused after that.
 */
package apps.werder.com.findmetro;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;

import apps.werder.com.findmetro.models.Metro;

import java.util.List;

/**
 * Holds the stations, loaded from the assets on first use and shared by every screen after.
 */
public class App extends Application {
    /**
     * Null until onCreate runs. The framework creates the Application before any activity, so
     * screens can call getInstance.
     */
    private static App instance;

    private List<Metro> stations;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * The same list each time, so a caller that sorts it sorts it for every screen.
     */
    public List<Metro> getStations(@NonNull Context context) {
        if (stations == null) {
            stations = new Metro.Factory().loadMetroList(context);
        }
        return stations;
    }
}
