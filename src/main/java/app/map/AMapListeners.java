/*
 * Routes each listener setter to the matching a overload on a TaskExecutor, catching any Throwable
 * the call raises and only printing its stack trace, so a failed registration never reaches the
 * caller and leaves no result to check.
 */
package app.map;

import app.core.TaskExecutor;

public final class AMapListeners {
    public final TaskExecutor map;

    public AMapListeners(TaskExecutor map) {
        this.map = map;
    }

    public final void setOnCameraChangeListener(CameraEventType listener) {
        try {
            // The overload of a is picked at compile time from the parameter's declared type, so
            // changing a setter's parameter type can change which registration runs.
            this.map.a(listener);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    public final void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        // As in every setter here, any Throwable, errors included, is printed and swallowed.
        try {
            this.map.a(listener);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    public final void setOnMapClickListener(ClickEventType listener) {
        try {
            this.map.a(listener);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    public final void setOnMapLongClickListener(OnMapLongClickListener listener) {
        try {
            this.map.a(listener);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    public final void setOnMapTouchListener(OnMapTouchListener listener) {
        try {
            this.map.a(listener);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
        try {
            this.map.a(listener);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    public final void setOnMarkerDragListener(OnMarkerDragListener listener) {
        try {
            this.map.a(listener);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    public final void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        try {
            this.map.a(listener);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    public final void setOnPolylineClickListener(OnPolylineClickListener listener) {
        // Same pattern as above; a null listener goes straight to a, and how a handles it decides
        // the outcome.
        try {
            this.map.a(listener);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
