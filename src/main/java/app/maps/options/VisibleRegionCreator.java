/*
 * Rebuilds a VisibleRegion from a Parcel. It reads an int passed as the version code, then four
 * LatLng corners in near-left, near-right, far-left, far-right order, then a LatLngBounds.
 */
package app.maps.options;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.VisibleRegion;

public final class VisibleRegionCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int versionCode = parcel.readInt();
        LatLng nearLeft = null;
        LatLng nearRight = null;
        LatLng farLeft = null;
        LatLng farRight = null;
        LatLngBounds bounds = null;

        // Reads stop at the first BadParcelableException, and that value and all after it stay
        // null. A bad farLeft, for example, leaves farLeft, farRight and bounds null, and the
        // region is still built.
        try {
            nearLeft = (LatLng)parcel.readParcelable(LatLng.class.getClassLoader());
            nearRight = (LatLng)parcel.readParcelable(LatLng.class.getClassLoader());
            farLeft = (LatLng)parcel.readParcelable(LatLng.class.getClassLoader());
            farRight = (LatLng)parcel.readParcelable(LatLng.class.getClassLoader());
            bounds = (LatLngBounds)parcel.readParcelable(LatLngBounds.class.getClassLoader());
        } catch (BadParcelableException e) {
            e.printStackTrace();
        }

        return new VisibleRegion(versionCode, nearLeft, nearRight, farLeft, farRight, bounds);
    }

    @Override
    public final Object[] newArray(int size) {
        return new VisibleRegion[size];
    }
}
