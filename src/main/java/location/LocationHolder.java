package location;

import com.dorvalia.wmcamera.orm.bo.location.LocationBO;

/**
 * Holds the latest location fix for the whole app. Null until the first fix arrives.
 */
public final class LocationHolder {
    public static LocationBO location;

    private LocationHolder() {
    }
}
