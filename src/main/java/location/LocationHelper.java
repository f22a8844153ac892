package location;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;

import app.core.LocationCallbackDispatcher;
import app.takephoto.ViewModelHolder;

/**
 * The app's one AMap location client (AppViewModel.startLocation builds and sets it up). Each fix
 * goes through locationListener, which keeps it in LocationHolder, searches the POIs around it
 * and hands it to every view model in listeners.
 */
public final class LocationHelper {
    private static LocationHelper instance;

    public final Context context;
    public AMapLocationClient locationClient;
    public AMapLocationClientOption locationOption;
    public final AMapLocationListener locationListener = new LocationCallbackDispatcher(this, 2);
    public final ArrayList<ViewModelHolder> listeners = new ArrayList<>();
    public PoiSearch poiSearch;

    private LocationHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized LocationHelper getInstance(Context context) {
        // One per application (a new application, as in each test run, gets its own).
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new LocationHelper(context);
        }
        return instance;
    }
}
