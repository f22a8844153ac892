// Stand-in for CameraInfo of CameraX (androidx.camera:camera-core), which no Maven registry here serves:
// reports a camera's lens, zoom and torch state.
package androidx.camera.core;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public final class CameraInfo {
    static final int TORCH_OFF = 0;
    static final int TORCH_ON = 1;
    // The stand-in's back lens zooms further than its front one, and only the back lens has a flash.
    private static final float BACK_MAX_ZOOM = 8f;
    private static final float FRONT_MAX_ZOOM = 4f;

    private final int lensFacing;
    final MutableLiveData<ZoomState> zoomState;
    final MutableLiveData<Integer> torchState = new MutableLiveData<>(TORCH_OFF);

    CameraInfo(int lensFacing) {
        this.lensFacing = lensFacing;
        float maxZoom = lensFacing == CameraSelector.LENS_FACING_BACK ? BACK_MAX_ZOOM : FRONT_MAX_ZOOM;
        zoomState = new MutableLiveData<>(new ZoomState(1f, maxZoom));
    }

    /**
     * CameraSelector.LENS_FACING_FRONT or LENS_FACING_BACK.
     */
    public int getLensFacing() {
        return lensFacing;
    }

    public LiveData<ZoomState> getZoomState() {
        return zoomState;
    }

    /**
     * 1 while the torch is on, 0 while it is off.
     */
    public LiveData<Integer> getTorchState() {
        return torchState;
    }

    boolean hasFlashUnit() {
        return lensFacing == CameraSelector.LENS_FACING_BACK;
    }
}
