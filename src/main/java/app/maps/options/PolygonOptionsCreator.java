/*
 * Rebuilds a PolygonOptions from a Parcel. Outer points are read as a typed LatLng list and
 * appended to the options' list a, and scalar fields follow. A list of PointListHolder objects is
 * then read, and each holder's points are appended to b, with a inserted first. Parcel reads sit
 * outside the try blocks, so a failed copy does not shift later reads.
 */
package app.maps.options;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.PolygonOptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public final class PolygonOptionsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        PolygonOptions options = new PolygonOptions();
        ArrayList points = options.a;
        ArrayList readPoints = new ArrayList();
        parcel.readTypedList(readPoints, com.amap.api.maps.model.LatLng.CREATOR);
        float firstFloat = parcel.readFloat();
        int firstInt = parcel.readInt();
        int secondInt = parcel.readInt();
        float secondFloat = parcel.readFloat();
        // Any byte other than 1, such as 0, 2 or -1, reads as false.
        boolean flag = parcel.readByte() == 1;
        LatLng[] pointArray = new LatLng[readPoints.size()];

        for(int index = 0; index < readPoints.size(); ++index) {
            pointArray[index] = (LatLng)readPoints.get(index);
        }

        try {
            points.addAll(Arrays.asList(pointArray));
        } catch (Throwable e) {
            e.printStackTrace();
        }

        options.c = firstFloat;
        options.d = firstInt;
        options.e = secondInt;
        options.f = secondFloat;
        options.g = flag;
        options.i_3 = parcel.readString();
        ArrayList holders = new ArrayList();
        parcel.readList(holders, PointListHolder.class.getClassLoader());

        try {
            Iterator iterator = holders.iterator();

            while(iterator.hasNext()) {
                PointListHolder holder = (PointListHolder)iterator.next();
                ArrayList holderPoints = holder.getPoints();
                ArrayList pointLists = options.b;
                // The outer point list goes first.
                if (pointLists.size() == 0) {
                    // With two holders, b becomes [a, first holder's points, second holder's
                    // points], and a goes in by reference.
                    pointLists.add(points);
                }

                pointLists.add(holderPoints);
                options.h.add(holder);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // A trailing byte is read and dropped to consume the last value in the parcel.
        parcel.readByte();
        return options;
    }

    @Override
    public final Object[] newArray(int size) {
        return new PolygonOptions[size];
    }
}
