/*
 * Animates the zoom from startScale to endScale around a fixed focus point, one frame per run.
 * Each run turns elapsed time into a fraction of zoomDuration, eases it with the attacher's
 * interpolator and reposts itself while the eased ratio is below 1.
 */
package gesture;

public final class ZoomAnimation implements Runnable {
    public final PhotoViewAttacher zoomState;
    public final float endScale;
    public final float focusX;
    public final float focusY;
    public final long startTime;
    public final float startScale;

    public ZoomAnimation(PhotoViewAttacher zoomState, float startScale, float endScale, float focusX, float focusY) {
        this.zoomState = zoomState;
        this.focusX = focusX;
        this.focusY = focusY;
        this.startTime = System.currentTimeMillis();
        this.startScale = startScale;
        this.endScale = endScale;
    }

    @Override
    public final void run() {
        // For example, 100 ms into a 200 ms duration gives 0.5. Values past 1 are clamped on the
        // next line.
        float t = (1.0F * ((float) (System.currentTimeMillis() - startTime))) / zoomState.zoomDuration;
        float interpolatedRatio = zoomState.interpolator.getInterpolation(Math.min(1.0F, t));
        float targetScale = android.support.v4.media.a_2.a(endScale, startScale, interpolatedRatio, startScale);
        // Dividing by the current scale turns the absolute target into a relative factor for
        // zoomTo. For example, a target of 2 at a current scale of 1.6 gives 1.25.
        targetScale /= zoomState.getScale();
        zoomState.gestureCallback.zoomTo(targetScale, focusX, focusY);
        if (interpolatedRatio < 1.0F) {
            zoomState.imageView.postOnAnimation(this);
        }
    }
}
