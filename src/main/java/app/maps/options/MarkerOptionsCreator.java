/*
 * Rebuilds a MarkerOptions from a Parcel and copies each value into the options' fields in the
 * order it is read. The order is a LatLng, two strings, two floats, two ints, a nine-slot boolean
 * array, a string, two floats and an optional BitmapDescriptor.
 */
package app.maps.options;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;

public final class MarkerOptionsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        MarkerOptions options = new MarkerOptions();
        // Parcel reads are positional, so each read must stay in the order the values were
        // written.
        options.a = (LatLng)parcel.readParcelable(LatLng.class.getClassLoader());
        options.O();
        options.b = parcel.readString();
        options.c = parcel.readString();
        float firstFloat = parcel.readFloat();
        float secondFloat = parcel.readFloat();
        options.d = firstFloat;
        options.e = secondFloat;
        int firstInt = parcel.readInt();
        int secondInt = parcel.readInt();
        options.j = firstInt;
        options.k = secondInt;
        // readBooleanArray requires this length to match the parcelled array's length, so it must
        // stay nine.
        boolean[] flags = new boolean[9];
        parcel.readBooleanArray(flags);
        options.h = flags[0];
        options.g_3 = flags[1];
        options.m = flags[2];
        options.O();
        options.p = flags[5];
        options.n = flags[8];
        options.i = parcel.readString();
        options.f = parcel.readFloat();
        options.r = parcel.readFloat();

        BitmapDescriptor descriptor = (BitmapDescriptor)parcel.readParcelable(BitmapDescriptor.class.getClassLoader());
        // A null descriptor leaves l as new MarkerOptions() set it.
        if (null != descriptor) {
            try {
                options.l = descriptor;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        return options;
    }

    @Override
    public final Object[] newArray(int size) {
        return new MarkerOptions[size];
    }
}
