/*
 * Rebuilds a LatLngBounds from a Parcel: an int passed through as the version code, then two
 * LatLng corners read with the LatLngBounds class loader.
 */
package app.maps.options;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class LatLngBoundsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int versionCode = parcel.readInt();
        LatLng southwest = null;
        LatLng northeast = null;

        // If a corner cannot be unparcelled, the error is printed and the bounds are still built,
        // with any unread corner left null.
        try {
            southwest = (LatLng)parcel.readParcelable(LatLngBounds.class.getClassLoader());
            northeast = (LatLng)parcel.readParcelable(LatLngBounds.class.getClassLoader());
        } catch (BadParcelableException e) {
            e.printStackTrace();
        }

        return new LatLngBounds(versionCode, southwest, northeast);
    }

    @Override
    public final Object[] newArray(int size) {
        return new LatLngBounds[size];
    }
}
