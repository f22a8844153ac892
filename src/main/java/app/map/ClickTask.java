package app.map;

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
            // Locking the list keeps a concurrent change from breaking the iteration.
            synchronized (list) {
                for (int i = 0; i < list.size(); i++) {
                    ((ClickEventType) list.get(i)).onMapClick(new LatLng(latitude, longitude, true));
                }
            }
        } catch (Throwable e) {
            // Every failure, including one thrown by a listener, is only printed and never leaves
            // run.
            e.printStackTrace();
            HashMap values = GlobalState.values;
        }
    }
}
