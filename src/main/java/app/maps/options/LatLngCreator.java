/*
 * Rebuilds a LatLng from a Parcel that holds longitude first, then latitude.
 */
package app.maps.options;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.model.LatLng;

public final class LatLngCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        double longitude = parcel.readDouble();
        double latitude = parcel.readDouble();
        // The values are swapped back into latitude, longitude order, so a parcel of 116.4 then
        // 39.9 gives latitude 39.9.
        return new LatLng(latitude, longitude, true);
    }

    @Override
    public final Object[] newArray(int size) {
        return new LatLng[size];
    }
}
