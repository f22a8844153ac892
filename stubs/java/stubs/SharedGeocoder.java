// Part of the AMap stand-ins (stubs/README.md), not of any SDK: the one Android Geocoder through
// which AMapLocationClient and PoiSearch get place names, one per application. A run sets the
// places that they see on it (under Robolectric: shadowOf(SharedGeocoder.get(app)).setFromLocation).
package stubs;

import android.content.Context;
import android.location.Geocoder;

public final class SharedGeocoder {
    private static Context owner;
    private static Geocoder geocoder;

    private SharedGeocoder() {
    }

    public static synchronized Geocoder get(Context context) {
        Context app = context.getApplicationContext();
        if (geocoder == null || owner != app) {
            owner = app;
            geocoder = new Geocoder(app);
        }
        return geocoder;
    }
}
