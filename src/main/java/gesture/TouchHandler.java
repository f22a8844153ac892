/*
 * Turns raw touch events on a zoomable image into drag and fling movement of a PhotoViewAttacher's
 * matrix, and owns the ScaleGestureDetector used for pinches. onTouchEvent follows one active
 * pointer. Down records where the pointer starts, move translates the matrix once the pointer
 * passes the touch slop, and up starts a FlingRunnable when the tracked velocity is high enough.
 * During a drag it decides whether the parent view may intercept touches, from the attacher's
 * scroll-edge state. The pointer index is recomputed after every event.
 */
package gesture;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

/**
 * Tracks one active pointer for dragging and fling. callback.target must be a PhotoViewAttacher
 * for drag and fling to work.
 */
public final class TouchHandler {

    public final ActionObserver callback;
    public final ScaleGestureDetector scaleDetector;
    /**
     * Distance in pixels a pointer must travel before a drag starts, scaled for screen density by
     * ViewConfiguration.
     */
    public final float touchSlop;
    /**
     * Pixels per second. A release slower than this on both axes starts no fling.
     */
    public final float minFlingVelocity;
    /**
     * INVALID_POINTER_ID while no finger is followed; the index lookup at the end of onTouchEvent
     * then uses pointer id 0.
     */
    public int activePointerId = MotionEvent.INVALID_POINTER_ID;
    /**
     * May be -1 when findPointerIndex finds no match. If getX or getY rejects the index, the catch
     * blocks fall back to the event's first pointer.
     */
    public int activePointerIndex = 0;
    public float lastX;
    public float lastY;
    /**
     * Once set, stays true until the next ACTION_DOWN.
     */
    public boolean isDragging;
    /**
     * Obtained on ACTION_DOWN and recycled on UP or CANCEL, which leaves it null between gestures.
     */
    public VelocityTracker velocityTracker;

    public TouchHandler(Context context, ActionObserver callback) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        this.minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        this.touchSlop = configuration.getScaledTouchSlop();
        this.callback = callback;
        // The scale listener keeps this handler so that it can reach callback during pinches.
        ScaleListener listener = new ScaleListener(this);
        this.scaleDetector = new ScaleGestureDetector(context, listener);
    }

    public final void onTouchEvent(MotionEvent event) {
        // Masking drops the pointer-index bits so that multi-touch actions such as
        // ACTION_POINTER_UP match their base constants.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = event.getPointerId(0);

                velocityTracker = VelocityTracker.obtain();

                if (velocityTracker != null) {
                    velocityTracker.addMovement(event);
                }

                try {
                    lastX = event.getX(activePointerIndex);
                } catch (Exception ignored) {
                    lastX = event.getX();
                }

                try {
                    lastY = event.getY(activePointerIndex);
                } catch (Exception ignored) {
                    lastY = event.getY();
                }
                isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float x = 0, y = 0;

                try {
                    x = event.getX(activePointerIndex);
                } catch (Exception ignored) {
                    x = event.getX();
                }

                try {
                    y = event.getY(activePointerIndex);
                } catch (Exception ignored) {
                    y = event.getY();
                }

                // Deltas are measured from the last position applied to the image, so before the
                // drag starts they grow from the down point. With a slop of 8, a move to (6, 6)
                // from the down point gives about 8.49, which starts the drag, and the whole 6, 6
                // becomes the first translation.
                final float dx = x - lastX, dy = y - lastY;
                if (!isDragging) {
                    isDragging = Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
                }

                if (isDragging) {
                    PhotoViewAttacher zoomState = (PhotoViewAttacher) callback.target;
                    // No translation happens while a pinch runs, but lastX and lastY still advance
                    // below, so the image doesn't jump when the pinch ends.
                    if (!zoomState.touchHandler.scaleDetector.isInProgress()) {
                        zoomState.transformMatrix.postTranslate(dx, dy);
                        zoomState.applyMatrix();
                        ViewParent parent = zoomState.imageView.getParent();
                        if (zoomState.allowParentIntercept && !zoomState.touchHandler.scaleDetector.isInProgress()
                                && !zoomState.blockParentIntercept) {
                            // Let the parent intercept when the drag pushes against a scroll edge.
                            int horizontalEdge = zoomState.horizontalScrollEdge;
                            // Edge 2 always releases. Horizontal edge 0 releases on a rightward
                            // drag of at least one pixel and edge 1 on a leftward one. The
                            // vertical edge works the same way, with 0 for downward and 1 for
                            // upward.
                            if (horizontalEdge == 2
                                    || (horizontalEdge == 0 && dx >= 1.0F)
                                    || (horizontalEdge == 1 && dx <= -1.0F)
                                    || (zoomState.verticalScrollEdge == 0 && dy >= 1.0F)
                                    || (zoomState.verticalScrollEdge == 1 && dy <= -1.0F)) {
                                if (parent != null) {
                                    parent.requestDisallowInterceptTouchEvent(false);
                                }
                            }
                        } else if (parent != null) {
                            // When parent interception is not allowed or is blocked, the parent is
                            // asked to stay out and the drag remains with the image.
                            parent.requestDisallowInterceptTouchEvent(true);
                        }
                    }
                    lastX = x;
                    lastY = y;

                    // Only moves made during a drag reach the tracker, so the slop phase adds
                    // nothing beyond the down event.
                    if (velocityTracker != null) {
                        velocityTracker.addMovement(event);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                activePointerId = MotionEvent.INVALID_POINTER_ID;

                // A fling needs a drag to have started, so a tap or a movement within the slop
                // ends without one.
                if (isDragging && velocityTracker != null) {
                    try {
                        lastX = event.getX(activePointerIndex);
                    } catch (Exception ignored) {
                        lastX = event.getX();
                    }

                    try {
                        lastY = event.getY(activePointerIndex);
                    } catch (Exception ignored) {
                        lastY = event.getY();
                    }
                    velocityTracker.addMovement(event);
                    // 1000 gives pixels per second, the same unit as minFlingVelocity.
                    velocityTracker.computeCurrentVelocity(1000);

                    final float vX = velocityTracker.getXVelocity(), vY = velocityTracker.getYVelocity();
                    // Either axis alone can trigger a fling. For example, vX = -900 with vY = 20
                    // against a minimum of 50 passes on x.
                    if (Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity) {
                        PhotoViewAttacher flingState = (PhotoViewAttacher) callback.target;
                        FlingRunnable fling = new FlingRunnable(flingState, flingState.imageView.getContext());
                        flingState.flingRunnable = fling;
                        View view = flingState.imageView;
                        int viewWidth = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
                        int viewHeight = view.getHeight() - view.getPaddingTop() - view.getPaddingBottom();
                        // Negated because the scroller works in scroll offsets, which move
                        // opposite to the finger.
                        int velocityX = (int) -vX;
                        int velocityY = (int) -vY;
                        flingState.checkBounds();
                        Matrix matrix = flingState.getDrawMatrix();
                        Drawable drawable = flingState.imageView.getDrawable();
                        RectF rect;
                        if (drawable != null) {
                            rect = flingState.displayRect;
                            rect.set(0.0F, 0.0F, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                            matrix.mapRect(rect);
                        } else {
                            rect = null;
                        }
                        if (rect != null) {
                            // Scroll range is limited to the part of the image outside the view.
                            int startX = Math.round(-rect.left);
                            int minX;
                            int maxX;
                            // An image 1500 wide with its left edge at -200 in a 1000-wide view
                            // gives startX 200 and a range of 0 to 500. An image no wider than the
                            // view pins both limits to startX.
                            if (viewWidth < rect.width()) {
                                maxX = Math.round(rect.width() - viewWidth);
                                minX = 0;
                            } else {
                                maxX = startX;
                                minX = maxX;
                            }
                            int startY = Math.round(-rect.top);
                            int minY;
                            int maxY;
                            if (viewHeight < rect.height()) {
                                maxY = Math.round(rect.height() - viewHeight);
                                minY = 0;
                            } else {
                                maxY = startY;
                                minY = maxY;
                            }
                            // Seeding lastX and lastY with the start offsets makes the first run
                            // translate only by the scroller's own movement.
                            fling.lastX = startX;
                            fling.lastY = startY;
                            // No fling when neither axis has room to move; the runnable
                            // posted below then returns at once.
                            if (minX != maxX || minY != maxY) {
                                fling.scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, 0, 0);
                            }
                        }
                        // This is posted even when there is no drawable. With an unstarted
                        // scroller its first run returns immediately.
                        view.post(flingState.flingRunnable);
                    }
                }

                // The tracker is released after every UP, whether or not a drag happened.
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                activePointerId = MotionEvent.INVALID_POINTER_ID;

                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The index of the lifted pointer is packed into the action bits.
                final int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                final int pointerId = event.getPointerId(pointerIndex);

                if (pointerId == activePointerId) {
                    // When the followed finger lifts, the other of the first two pointers takes
                    // over. Its position becomes the new drag origin, so the next move doesn't
                    // jump.
                    final int newIndex = pointerIndex == 0 ? 1 : 0;
                    activePointerId = event.getPointerId(newIndex);
                    lastX = event.getX(newIndex);
                    lastY = event.getY(newIndex);
                }
                break;
        }
        // With no active pointer, id 0 is looked up instead, and findPointerIndex returns -1 if
        // that id is absent.
        activePointerIndex = event.findPointerIndex(activePointerId != MotionEvent.INVALID_POINTER_ID ? activePointerId : 0);
    }
}
