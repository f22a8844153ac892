/*
 * Receives map events from JavaScript running in a WebView and turns them into calls on registered
 * Java listeners. Each event arrives either through its own JavascriptInterface method or by name
 * through nativeCall, which unpacks the argument array and routes to that same method. Listener
 * lists come from taskHandler, keyed by a listener interface's class hash code. Camera, click and
 * load events are handed to componentHolder's executor as runnable tasks, while marker and
 * polyline events are dispatched directly on the calling thread. Load and render completion also
 * report elapsed timings to StatsReporter.
 */
package app.map;

import app.component.ComponentHolder;
import app.core.GlobalState;
import app.core.MapState;
import app.core.PendingCalls;
import app.core.StatsReporter;
import app.core.TaskExecutor;
import app.core.TaskHandler;
import app.runner.ListState;
import app.runner.TaskRunnable;

import android.content.Context;
import android.webkit.JavascriptInterface;

import androidx.core.util.Consumer;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;

import java.util.HashMap;
import java.util.List;

public final class MapJsBridge {

    /**
     * Source of listener lists looked up by class hash code; a null list means nothing is
     * registered for that type.
     */
    public final TaskHandler taskHandler;
    /**
     * Provides the executor that runs camera, click and load tasks, and the id-keyed map that
     * marker and polyline events resolve against.
     */
    public final ComponentHolder componentHolder;
    /**
     * Holds the list state whose latLng onMapChange keeps in step with the camera centre.
     */
    public final MapState mapState;
    public final Context context;
    /**
     * Tracks whether the worker is ready and whether a createMap call is waiting for it.
     */
    public final PendingCalls pendingCalls;

    public MapJsBridge(
            Context context,
            TaskHandler taskHandler,
            ComponentHolder componentHolder,
            MapState mapState,
            PendingCalls pendingCalls) {
        this.taskHandler = taskHandler;
        this.componentHolder = componentHolder;
        this.mapState = mapState;
        this.context = context;
        this.pendingCalls = pendingCalls;
    }

    @JavascriptInterface
    public void initWorker() {
        // A createMap requested before this point is dispatched once and its flag is cleared, so a
        // repeated initWorker does not send it again unless the flag is set anew.
        pendingCalls.ready = true;
        if (pendingCalls.createMapPending) {
            pendingCalls.dispatch("createMap");
            pendingCalls.createMapPending = false;
        }
    }

    @JavascriptInterface
    public void log(String message) {
    }

    /**
     * A null name returns at once, and for every name that takes arguments a null args array skips
     * the handler silently. Arguments are cast by position, so coordinates must arrive boxed as
     * Double, zoom, bearing and tilt as Float, and ids as String. Any other boxed type throws from
     * the cast, and too short an array throws from the index.
     */
    @JavascriptInterface
    public void nativeCall(String funcName, Object[] args) {
        if (funcName == null) {
            return;
        }
        if ("log".equals(funcName)) {
            if (args != null) {
                log(args[0].toString());
            }
            return;
        }
        if ("onMapRenderComplete".equals(funcName)) {
            onMapRenderComplete();
            return;
        }
        if ("initWorker".equals(funcName)) {
            initWorker();
            return;
        }
        if ("onMapLoadComplete".equals(funcName)) {
            onMapLoadComplete();
            return;
        }
        if ("onMapClick".equals(funcName)) {
            if (args != null) {
                // Expects latitude, then longitude.
                onMapClick((double) args[0], (double) args[1]);
            }
            return;
        }
        if ("onPolylineClick".equals(funcName)) {
            if (args != null) {
                onPolylineClick((String) args[0]);
            }
            return;
        }
        if ("onMarkerClick".equals(funcName)) {
            if (args != null) {
                onMarkerClick((String) args[0]);
            }
            return;
        }
        if ("onMarkerDragstart".equals(funcName)) {
            if (args != null) {
                // Expects the marker id, then latitude and longitude.
                onMarkerDragstart((String) args[0], (double) args[1], (double) args[2]);
            }
            return;
        }
        if ("onMarkerDragging".equals(funcName)) {
            if (args != null) {
                onMarkerDragging((String) args[0], (double) args[1], (double) args[2]);
            }
            return;
        }
        if ("onMarkerDragend".equals(funcName)) {
            if (args != null) {
                onMarkerDragend((String) args[0], (double) args[1], (double) args[2]);
            }
            return;
        }
        if ("onMapChange".equals(funcName)) {
            if (args != null) {
                // Order is latitude, longitude, zoom, bearing, tilt, matching the onMapChange
                // parameters.
                onMapChange(
                        (double) args[0],
                        (double) args[1],
                        (float) args[2],
                        (float) args[3],
                        (float) args[4]);
            }
            return;
        }
        if ("onMapChangeFinish".equals(funcName)) {
            if (args != null) {
                onMapChangeFinish(
                        (double) args[0],
                        (double) args[1],
                        (float) args[2],
                        (float) args[3],
                        (float) args[4]);
            }
            return;
        }
        if ("onMapBoundsChange".equals(funcName)) {
            if (args != null) {
                // Order is the north corner's latitude and longitude, then the south corner's.
                onMapBoundsChange(
                        (double) args[0],
                        (double) args[1],
                        (double) args[2],
                        (double) args[3]);
            }
            return;
        }
        // An unrecognized name is only handed to log, and no error reaches the caller.
        log(funcName + " not found!!! ");
    }

    @JavascriptInterface
    public void onMapBoundsChange(
            double northLat,
            double northLng,
            double southLat,
            double southLng) {
    }

    @JavascriptInterface
    public void onMapChange(double latitude, double longitude, float zoom, float bearing, float tilt) {
        // The stored centre is replaced only when a coordinate differs, so an unchanged camera
        // keeps the existing LatLng object. For example, a stored 10.0, 20.0 and an event at 10.0,
        // 20.0 leave it as is.
        ListState listState = (ListState) mapState.listState;
        double lat = ((LatLng) listState.latLng).latitude;
        double lng = ((LatLng) listState.latLng).longitude;
        if (lat != latitude || lng != longitude) {
            listState.latLng = new LatLng(latitude, longitude, true);
        }
        ((TaskHandler) ((ComponentHolder) mapState.componentHolder).handler).getClient();
        // The centre update above happens even when no camera listener is registered and the
        // method returns here.
        int key = CameraEventType.class.hashCode();
        List list = taskHandler.getItemList(key);
        if (list == null) {
            return;
        }
        // Type 0 makes the task call onCameraChange on each listener once the executor runs it.
        CameraChangeTask task = new CameraChangeTask(latitude, longitude, zoom, bearing, tilt, list, 0);
        ((TaskExecutor) componentHolder.executor).execute(task);
    }

    @JavascriptInterface
    public void onMapChangeFinish(
            double latitude,
            double longitude,
            float zoom,
            float bearing,
            float tilt) {
        // Unlike onMapChange, this path leaves listState untouched.
        int key = CameraEventType.class.hashCode();
        List list = taskHandler.getItemList(key);
        if (list == null) {
            return;
        }
        // Type 1 makes the task call onCameraChangeFinish instead.
        CameraChangeTask task = new CameraChangeTask(latitude, longitude, zoom, bearing, tilt, list, 1);
        ((TaskExecutor) componentHolder.executor).execute(task);
    }

    @JavascriptInterface
    public void onMapClick(double latitude, double longitude) {
        int key = ClickEventType.class.hashCode();
        List list = taskHandler.getItemList(key);
        if (list == null) {
            return;
        }
        // The task builds a fresh LatLng from these coordinates for each listener it calls.
        ClickTask task = new ClickTask(list, latitude, longitude);
        ((TaskExecutor) componentHolder.executor).execute(task);
    }

    @JavascriptInterface
    public void onMapLoadComplete() {
        Context context = this.context;
        HashMap values = GlobalState.values;
        long curr = System.currentTimeMillis();
        Long start = (Long) GlobalState.values.get("amap_3dmap_launchtime");
        // Elapsed time is measured from the launch timestamp stored in GlobalState.values and is 0
        // when no value is stored. A stored 1000 with a current time of 1250 reports 250.
        long elapsed = start != null ? curr - start : 0L;
        int version = StatsReporter.version;

        // Any failure while reporting is swallowed, so the load listeners below are still
        // notified.
        try {
            HashMap params = new HashMap();
            params.put("amap_3dmap_launchtime", Long.valueOf(elapsed));
            StatsReporter.report(context, "O028", StatsReporter.buildParams(params));
        } catch (Throwable ignored) {
        }

        // Load listeners are notified only after the report attempt, and not at all when no
        // Listener list exists.
        int key = Listener.class.hashCode();
        List list = taskHandler.getItemList(key);
        if (list == null) {
            return;
        }
        TaskRunnable task = new TaskRunnable(list, 13);
        ((TaskExecutor) componentHolder.executor).execute(task);
    }

    @JavascriptInterface
    public void onMapRenderComplete() {
        Context context = this.context;
        HashMap globalArgs = GlobalState.values;
        long curr = System.currentTimeMillis();
        Long start = (Long) GlobalState.values.get("amap_3dmap_rendertime");
        // Same timing rule as onMapLoadComplete, keyed on the render timestamp; a missing value
        // reports 0.
        long elapsed = start != null ? curr - start : 0L;
        int version = StatsReporter.version;

        try {
            HashMap params = new HashMap();
            params.put("amap_3dmap_rendertime", Long.valueOf(elapsed));
            // The background value is always reported as 0.
            params.put("amap_3dmap_render_background", Long.valueOf(0L));
            StatsReporter.report(context, "O027", StatsReporter.buildParams(params));
        } catch (Throwable ignored) {
        }
    }

    @JavascriptInterface
    public void onMarkerClick(String id) {
        // Listeners are called only when the id is found in the markers map, so an unknown id does
        // nothing. The lambda looks the marker up again for each listener.
        HashMap markers = (HashMap) componentHolder.markers;
        if (markers.get(id) != null) {
            dispatch(OnMarkerClickListener.class, listener -> listener.onMarkerClick((Marker) markers.get(id)));
        }
    }

    @JavascriptInterface
    public void onMarkerDragend(String id, double latitude, double longitude) {
        // Same lookup rule as onMarkerClick; the OnMarkerDragListener list serves the start,
        // dragging and end events.
        HashMap markers = (HashMap) componentHolder.markers;
        if (markers.get(id) != null) {
            dispatch(OnMarkerDragListener.class, listener -> listener.onMarkerDragEnd((Marker) markers.get(id)));
        }
    }

    @JavascriptInterface
    public void onMarkerDragging(String id, double latitude, double longitude) {
        HashMap markers = (HashMap) componentHolder.markers;
        if (markers.get(id) != null) {
            dispatch(OnMarkerDragListener.class, listener -> listener.onMarkerDrag((Marker) markers.get(id)));
        }
    }

    @JavascriptInterface
    public void onMarkerDragstart(String id, double latitude, double longitude) {
        HashMap markers = (HashMap) componentHolder.markers;
        if (markers.get(id) != null) {
            dispatch(OnMarkerDragListener.class, listener -> listener.onMarkerDragStart((Marker) markers.get(id)));
        }
    }

    @JavascriptInterface
    public void onPolylineClick(String id) {
        // Ids are resolved through componentHolder.markers, and the entry found is passed on as a
        // Polyline.
        HashMap markers = (HashMap) componentHolder.markers;
        if (markers.get(id) != null) {
            dispatch(OnPolylineClickListener.class, listener -> listener.onPolylineClick((Polyline) markers.get(id)));
        }
    }

    /**
     * Calls each listener registered under type's key, holding the list's lock so a concurrent
     * change does not break the iteration. With none registered nothing is called.
     */
    private <T> void dispatch(Class<T> type, Consumer<T> call) {
        // Unlike the task-based events, listeners run here on the calling thread, before the
        // bridge method returns.
        List list = taskHandler.getItemList(type.hashCode());
        if (list == null) {
            return;
        }
        synchronized (list) {
            for (int i = 0; i < list.size(); i++) {
                // The cast to T is unchecked, so an item of another type only fails inside call
                // when it is used as a listener.
                call.accept((T) list.get(i));
            }
        }
    }
}
