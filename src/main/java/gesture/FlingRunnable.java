/*
 * Steps an OverScroller fling frame by frame and moves the attacher's image by the same distance.
 * Each run translates transformMatrix by the change since the previous position and reposts itself
 * on the next animation frame until the scroller stops.
 */
package gesture;

import android.content.Context;
import android.widget.OverScroller;

public final class FlingRunnable implements Runnable {
    public final PhotoViewAttacher zoomState;
    public final OverScroller scroller;
    public int lastX;
    public int lastY;

    public FlingRunnable(PhotoViewAttacher zoomState, Context context) {
        this.zoomState = zoomState;
        this.scroller = new OverScroller(context);
    }

    @Override
    public final void run() {
        if (scroller.isFinished()) {
            return;
        }

        if (scroller.computeScrollOffset()) {
            int newX = scroller.getCurrX(), newY = scroller.getCurrY();
            // The translation is last minus new because scroll offsets run opposite to the image.
            // For example, x moving from 100 to 130 shifts the image by -30.
            zoomState.transformMatrix.postTranslate(lastX - newX, lastY - newY);
            zoomState.applyMatrix();
            lastX = newX;
            lastY = newY;
            zoomState.imageView.postOnAnimation(this);
        }
    }
}
