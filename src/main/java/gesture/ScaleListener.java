/*
 * Forwards pinch gestures from a ScaleGestureDetector to the touch handler's callback as a zoom by
 * each frame's scale factor, around the pinch focus.
 */
package gesture;

import android.view.ScaleGestureDetector;

public final class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
    public final TouchHandler touchHandler;

    public ScaleListener(TouchHandler touchHandler) {
        this.touchHandler = touchHandler;
    }

    @Override // android.view.ScaleGestureDetector.OnScaleGestureListener
    public final boolean onScale(ScaleGestureDetector detector) {
        float factor = detector.getScaleFactor();
        // Returning false for a NaN or infinite factor tells the detector to keep accumulating
        // from the last accepted span instead of resetting it.
        if (Float.isNaN(factor) || Float.isInfinite(factor)) {
            return false;
        }
        // Factors are relative to the previous event, so 1.1 means 10% larger than the last frame.
        // A negative factor is skipped but still reported as handled.
        if (factor >= 0) {
            touchHandler.callback.zoomTo(factor, detector.getFocusX(), detector.getFocusY());
        }
        return true;
    }

    @Override // android.view.ScaleGestureDetector.OnScaleGestureListener
    public final boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override // android.view.ScaleGestureDetector.OnScaleGestureListener
    public final void onScaleEnd(ScaleGestureDetector detector) {
    }
}
