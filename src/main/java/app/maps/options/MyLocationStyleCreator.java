/*
 * Rebuilds a MyLocationStyle from a Parcel. It reads a BitmapDescriptor, two floats, two ints, a
 * float, an int and a one-element boolean array, in that order.
 */
package app.maps.options;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.MyLocationStyle;

public final class MyLocationStyleCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        MyLocationStyle style = new MyLocationStyle();
        // Defaults, overwritten by the values read below.
        style.b = 0.5F;
        style.c = 0.5F;
        // Colors are packed ARGB ints: argb(100, 0, 0, 180) is blue at alpha 100 of 255, so it is
        // partly transparent.
        style.d = Color.argb(100, 0, 0, 180);
        style.e = Color.argb(255, 0, 0, 220);
        style.f = 1.0F;
        style.g = 4;
        style.h = true;
        style.a = (BitmapDescriptor)parcel.readParcelable(BitmapDescriptor.class.getClassLoader());
        float firstFloat = parcel.readFloat();
        float secondFloat = parcel.readFloat();
        style.b = firstFloat;
        style.c = secondFloat;
        style.d = parcel.readInt();
        style.e = parcel.readInt();
        style.f = parcel.readFloat();
        style.g = parcel.readInt();
        // The length must be one to match the parcelled array, otherwise readBooleanArray throws.
        boolean[] flags = new boolean[1];
        parcel.readBooleanArray(flags);
        style.h = flags[0];
        return style;
    }

    @Override
    public final Object[] newArray(int size) {
        return new MyLocationStyle[size];
    }
}
