/*
 * Rebuilds a PolylineOptions from a Parcel. Values are read in write order: a LatLng list, a
 * float, two ints, two floats, a string, cap and join positions, five flags, a BitmapDescriptor
 * and three lists. The points and scalars are then copied into the options.
 */
package app.maps.options;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Iterator;

public final class PolylineOptionsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        PolylineOptions options = new PolylineOptions();
        ArrayList readPoints = new ArrayList();
        parcel.readTypedList(readPoints, com.amap.api.maps.model.LatLng.CREATOR);
        float firstFloat = parcel.readFloat();
        int firstInt = parcel.readInt();
        int secondInt = parcel.readInt();
        float secondFloat = parcel.readFloat();
        float thirdFloat = parcel.readFloat();
        options.f = parcel.readString();
        // The int is a position, not a type value: 2 gives LineCapRound, whose type value is 3,
        // and 9 clamps to LineCapRound.
        LineCap cap = LineCap.valueOf(parcel.readInt());
        if (cap != null) {
            options.l = cap;
            cap.getTypeValue();
        }

        LineJoinStyle join = LineJoinStyle.valueOf(parcel.readInt());
        if (join != null) {
            options.m = join;
            join.getTypeValue();
        }

        // The length five must match the parcelled array, or readBooleanArray throws.
        boolean[] flags = new boolean[5];
        parcel.readBooleanArray(flags);
        // The descriptor is read and dropped so that the lists after it are read from the right
        // position.
        parcel.readParcelable(BitmapDescriptor.class.getClassLoader());

        try {
            Iterator iterator = readPoints.iterator();

            while(iterator.hasNext()) {
                LatLng point = (LatLng)iterator.next();
                options.a.add(point);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        options.b = firstFloat;
        options.c = firstInt;
        // Any nonzero int becomes 1, so 5 gives 1 and 0 stays 0.
        options.k = secondInt == 0 ? 0 : 1;
        options.d = secondFloat;
        options.j = thirdFloat;
        options.e = flags[0];
        options.i_3 = flags[1];
        options.h = flags[2];
        // The first two lists are read only to advance the parcel.
        parcel.readArrayList(BitmapDescriptor.class.getClassLoader());
        parcel.readArrayList(Integer.class.getClassLoader());
        ArrayList integers = parcel.readArrayList(Integer.class.getClassLoader());

        try {
            options.g = integers;
        } catch (Throwable e) {
        }

        return options;
    }

    @Override
    public final Object[] newArray(int size) {
        return new PolylineOptions[size];
    }
}
