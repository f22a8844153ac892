// Stand-in for ZoomState of CameraX (androidx.camera:camera-core), which no Maven registry here serves: a
// camera's zoom ratio and the largest one it allows.
package androidx.camera.core;

public final class ZoomState {
    private final float zoomRatio;
    private final float maxZoomRatio;

    ZoomState(float zoomRatio, float maxZoomRatio) {
        this.zoomRatio = zoomRatio;
        this.maxZoomRatio = maxZoomRatio;
    }

    public float getZoomRatio() {
        return zoomRatio;
    }

    public float getMaxZoomRatio() {
        return maxZoomRatio;
    }
}
