package app.map;

import app.core.GlobalState;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

import java.util.HashMap;
import java.util.List;

/**
 * Runs one camera state (centre, zoom, bearing, tilt) on the executor. The bridge passes type 0
 * while the camera moves and 1 when it stops.
 */
public final class CameraChangeTask implements Runnable {

    public final int type;
    public final double latitude;
    public final double longitude;
    public final float zoom;
    public final float bearing;
    public final float tilt;
    public final List list;

    public CameraChangeTask(
            double latitude,
            double longitude,
            float zoom,
            float bearing,
            float tilt,
            List list,
            int type) {
        this.type = type;
        this.latitude = latitude;
        this.longitude = longitude;
        this.zoom = zoom;
        this.bearing = bearing;
        this.tilt = tilt;
        this.list = list;
    }

    private void notifyCamera() {
        try {
            LatLng latLng = new LatLng(latitude, longitude, true);
            CameraPosition position = null;
            try {
                // A failure in building the position is dropped so the listeners below still get
                // called, with a null position.
                position = new CameraPosition(latLng, zoom, tilt, bearing);
            } catch (Throwable ignored) {
            }
            // Locking the list keeps a concurrent change from breaking the iteration.
            synchronized (list) {
                for (int i = 0; i < list.size(); i++) {
                    ((CameraEventType) list.get(i)).onCameraChange(position);
                }
            }
        } catch (Throwable e) {
            // The failure is printed, not rethrown, so the executor thread never sees it.
            e.printStackTrace();
            HashMap values = GlobalState.values;
        }
    }

    @Override
    public final void run() {
        // Only type 0 goes through notifyCamera. Any other type, such as 1, takes the inline path
        // below, which repeats the same steps but calls onCameraChangeFinish.
        switch (type) {
            case 0:
                notifyCamera();
                return;
        }
        try {
            LatLng latLng = new LatLng(latitude, longitude, true);
            CameraPosition position = null;
            try {
                position = new CameraPosition(latLng, zoom, tilt, bearing);
            } catch (Throwable ignored) {
            }
            synchronized (list) {
                for (int i = 0; i < list.size(); i++) {
                    ((CameraEventType) list.get(i)).onCameraChangeFinish(position);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            HashMap values = GlobalState.values;
        }
    }
}
