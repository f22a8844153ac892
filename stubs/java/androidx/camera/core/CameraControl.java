// Stand-in for CameraControl of CameraX (androidx.camera:camera-core), which no Maven registry here
// serves: changes a camera's zoom and torch (its CameraInfo reports them) and focuses. Each operation is
// done at once, so the futures it returns are already complete.
package androidx.camera.core;

import androidx.camera.core.impl.DoneFuture;

import com.google.common.util.concurrent.ListenableFuture;

public final class CameraControl {
    private final CameraInfo info;

    CameraControl(CameraInfo info) {
        this.info = info;
    }

    /**
     * Fails, leaving the torch off, on a lens without a flash unit.
     */
    public ListenableFuture<Void> enableTorch(boolean torch) {
        if (!info.hasFlashUnit()) {
            return DoneFuture.failed(new IllegalStateException("No flash unit"));
        }
        info.torchState.setValue(torch ? CameraInfo.TORCH_ON : CameraInfo.TORCH_OFF);
        return DoneFuture.of(null);
    }

    /**
     * Fails, leaving the zoom as it is, for a ratio outside 1 to the camera's largest one.
     */
    public ListenableFuture<Void> setZoomRatio(float ratio) {
        final float maxZoomRatio = info.zoomState.getValue().getMaxZoomRatio();
        if (ratio < 1f || ratio > maxZoomRatio) {
            return DoneFuture.failed(new IllegalArgumentException(
                    "Requested zoomRatio " + ratio + " is not within valid range [1.0, " + maxZoomRatio + "]"));
        }
        info.zoomState.setValue(new ZoomState(ratio, maxZoomRatio));
        return DoneFuture.of(null);
    }

    /**
     * Focus succeeds when the action's point lies in the frame.
     */
    public ListenableFuture<FocusMeteringResult> startFocusAndMetering(FocusMeteringAction action) {
        final MeteringPoint point = action.meteringPoint;
        final boolean inFrame = point.x >= 0f && point.x <= 1f && point.y >= 0f && point.y <= 1f;
        return DoneFuture.of(new FocusMeteringResult(inFrame));
    }
}
