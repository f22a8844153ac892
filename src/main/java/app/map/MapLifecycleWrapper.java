/*
 * Links wrappers into a chain through next; release walks the chain by casting next to
 * MapLifecycleWrapper and recursing until it reaches a wrapper with no next.
 */
package app.map;

import com.amap.api.maps.MapView;
import com.google.common.base.q_2;

public final class MapLifecycleWrapper implements Listener {
    public final MapView mapView;
    public final Listener next;

    public MapLifecycleWrapper(MapView mapView, q_2 option, Listener next) {
        this.mapView = mapView;
        this.next = next;
    }

    @Override
    public final void release() {
        Listener next = this.next;
        // A null next ends the chain.
        if (next == null) {
            return;
        }
        AMapListeners listeners = mapView.b;
        ((MapLifecycleWrapper)next).release();
    }
}
