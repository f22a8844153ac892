/*
 * Handles taps on a PhotoViewAttacher's image. A double tap cycles the zoom from below midScale to
 * midScale, then to maxScale, then back to minScale, animated around the tap point. A single tap
 * reports a click and then tells whether the tap fell inside the drawable's displayed rectangle.
 */
package gesture;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class DoubleTapListener implements GestureDetector.OnDoubleTapListener {
    public final PhotoViewAttacher zoomState;

    public DoubleTapListener(PhotoViewAttacher zoomState) {
        this.zoomState = zoomState;
    }

    @Override // android.view.GestureDetector.OnDoubleTapListener
    public final boolean onDoubleTap(MotionEvent event) {
        boolean animate = true;
        PhotoViewAttacher state = this.zoomState;
        try {
            float scale = state.getScale();
            float x = event.getX();
            float y = event.getY();
            float mid = state.midScale;
            // With min 1, mid 2 and max 3, a scale of 1.4 goes to 2, a scale of 2 goes to 3, and a
            // scale of 3 goes back to 1.
            if (scale < mid) {
                state.setScale(mid, x, y, animate);
            } else if (scale >= mid) {
                float max = state.maxScale;
                if (scale < max) {
                    state.setScale(max, x, y, animate);
                } else {
                    state.setScale(state.minScale, x, y, animate);
                }
            } else {
                // Reached only when scale is NaN, because both comparisons are then false.
                state.setScale(state.minScale, x, y, animate);
            }
        } catch (ArrayIndexOutOfBoundsException ignored) {
        }
        // The double tap is consumed even when setScale threw ArrayIndexOutOfBoundsException.
        return true;
    }

    @Override // android.view.GestureDetector.OnDoubleTapListener
    public final boolean onDoubleTapEvent(MotionEvent event) {
        return false;
    }

    @Override // android.view.GestureDetector.OnDoubleTapListener
    public final boolean onSingleTapConfirmed(MotionEvent event) {
        PhotoViewAttacher state = this.zoomState;
        View.OnClickListener listener = state.onClickListener;
        if (listener != null)
        {
            // The click fires before the bounds test, so taps outside the image still reach the
            // listener.
            listener.onClick(state.imageView);
        }
        Matrix matrix = null;
        // The draw matrix maps the drawable's intrinsic size into view coordinates, and the result
        // is written into the shared displayRect instance.
        state.checkBounds();
        matrix = state.getDrawMatrix();
        Drawable drawable = state.imageView.getDrawable();
        RectF bounds;
        if (drawable != null)
        {
            bounds = state.displayRect;
            bounds.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            matrix.mapRect(bounds);
        } else
        {
            bounds = null;
        }
        float x = event.getX();
        float y = event.getY();
        // No drawable, or a tap outside the mapped rectangle, leaves the single tap unconsumed.
        if (bounds == null || !bounds.contains(x, y))
        {
            return false;
        }
        if (bounds != null)
        {
            bounds.width();
            bounds.height();
        }
        return true;
    }
}
