package app.map2;

import app.core.GlobalState;

import com.amap.api.maps.model.LatLng;

import java.util.HashMap;
import java.util.List;

/**
 * Runs one map click on the executor, with the shared list and the clicked coordinates.
 */
public final class ClickTask implements Runnable {

    public final List list;
    public final double latitude;
    public final double longitude;

    public ClickTask(List list, double latitude, double longitude) {
        this.list = list;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final void run() {
        try {
            // Locking the list keeps the size check and the read of the first entry from being
            // split by a concurrent change.
            synchronized (list) {
                if (list.size() > 0) {
                    // Any registered entry fails: null as a null dereference, others as a bad cast.
                    if (list.get(0) == null) {
                        new LatLng(latitude, longitude, true);
                        throw new NullPointerException();
                    }
                    throw new ClassCastException();
                }
            }
        } catch (Throwable e) {
            // Every failure, including the ones thrown above, is only printed and never leaves
            // run.
            e.printStackTrace();
            HashMap values = GlobalState.values;
        }
    }
}
