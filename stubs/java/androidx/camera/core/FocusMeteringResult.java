// Stand-in for FocusMeteringResult of CameraX (androidx.camera:camera-core), which no Maven registry here
// serves: the outcome of CameraControl.startFocusAndMetering.
package androidx.camera.core;

public final class FocusMeteringResult {
    private final boolean focusSuccessful;

    FocusMeteringResult(boolean focusSuccessful) {
        this.focusSuccessful = focusSuccessful;
    }

    public boolean isFocusSuccessful() {
        return focusSuccessful;
    }
}
