/*
 * Rebuilds a BitmapDescriptor from a Parcel by reading, in order, a string, a Bitmap and two ints.
 * newArray supplies typed arrays for the Parcelable framework.
 */
package app.maps.options;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.model.BitmapDescriptor;

import app.core.GlobalState;

import java.util.HashMap;

public final class BitmapDescriptorCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        String id = parcel.readString();
        BitmapDescriptor descriptor = new BitmapDescriptor();
        descriptor.a = 0;
        descriptor.b = 0;

        try {
            descriptor.d = id;
        } catch (Throwable e) {
            HashMap cache = GlobalState.cache;
        }

        // Parcel values are positional, so the bitmap must be read after the string and before the
        // two ints that follow.
        descriptor.c = (Bitmap)parcel.readParcelable(Bitmap.class.getClassLoader());
        descriptor.a = parcel.readInt();
        descriptor.b = parcel.readInt();
        return descriptor;
    }

    @Override
    public final Object[] newArray(int size) {
        return new BitmapDescriptor[size];
    }
}
