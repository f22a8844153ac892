/*
 * Rebuilds an AMapOptions from a Parcel: it sets defaults first, then reads a CameraPosition, an
 * int and a boolean array, in the same order the writer must have used.
 */
package app.map;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.model.CameraPosition;

public final class AMapOptionsCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        AMapOptions options = new AMapOptions();
        options.a = 1;
        options.b = true;
        options.c = true;
        options.d = true;
        options.e = true;
        CameraPosition cam = (CameraPosition)parcel.readParcelable(CameraPosition.class.getClassLoader());
        options.a = parcel.readInt();
        options.f = cam;
        boolean[] flags = parcel.createBooleanArray();
        // The flags override the defaults only when the array has at least six entries, and only
        // the first four are used; a null or shorter array keeps all four flags true.
        if (flags != null && flags.length >= 6) {
            options.b = flags[0];
            options.c = flags[1];
            options.d = flags[2];
            options.e = flags[3];
        }

        return options;
    }

    @Override
    public final Object[] newArray(int size) {
        return new AMapOptions[size];
    }
}
