/*
 * Base for sticker views that subclasses fill through setData and that can be dragged and captured
 * as a scaled bitmap. Drags move the view by translation only while mTouchable is true, measuring
 * from mLastX/mLastY of the previous event. On release the position is written to the fragment
 * behind the listener, so nothing is saved unless setPositionChangeListener was called. getBitmap
 * turns on the drawing cache, and onDetachedFromWindow turns it off.
 */
package com.dorvalia.wmcamera.widget.stickers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import holder.FragmentRefHolder;

import com.dorvalia.wmcamera.orm.vo.WeatherVO;
import com.dorvalia.wmcamera.pages.takephoto.stickers.StickersVPFragment;

public abstract class StickerView extends RelativeLayout {

    private PositionChangeListener positionChangeListener;

    /**
     * 是否可触摸
     */
    protected boolean mTouchable = false;

    protected int mLastX;
    protected int mLastY;

    public StickerView(Context context) {
        super(context);
    }

    /**
     * Renders the drawing cache, then scales it to w by h; e.g. a 200x100 cache with w=400 and
     * h=50 gives factors 2.0 and 0.5 and a 400x50 result.
     */
    public Bitmap getBitmap(int w, int h) {

        this.setDrawingCacheEnabled(true);
        this.buildDrawingCache(false);
        Bitmap bitmap = this.getDrawingCache(false);

        float scaleWidth = ((float) w) / bitmap.getWidth();
        float scaleHeight = ((float) h) / bitmap.getHeight();
        Matrix matrix = new Matrix();

        Log.d("StickerView", "getBitmap: w: " + w + " h: " + h + " bmpw: "+bitmap.getWidth() + " bmph: " + bitmap.getHeight());
        matrix.postScale(scaleWidth, scaleHeight);

        bitmap = Bitmap.createBitmap(bitmap, 0, 0,
                bitmap.getWidth(), bitmap.getHeight(), matrix, false);

        return bitmap;
    }

    public abstract void setData(WeatherVO weatherVO);
    public void setTouchEnable(boolean enable) {
        this.mTouchable = enable;
    }
    public boolean getTouchEnable() {
        return mTouchable;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        setDrawingCacheEnabled(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw screen coordinates keep the offsets from being skewed by the view's own translation
        // while it moves.
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps the parent from taking over the gesture; the true returned below means
                // later MOVE and UP events still reach this view even when it is not touchable.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // This early return also skips the mLastX/mLastY update at the end.
                if (!mTouchable) return false;
                int offsetX = x - mLastX;
                int offsetY = y - mLastY;
                getParent().requestDisallowInterceptTouchEvent(true);

                // Adds the pointer delta to the translation, truncated to whole pixels; e.g. last
                // (100,200) and now (110,195) move the view by +10 and -5.
                setTranslationX((int) (getTranslationX() + offsetX));
                setTranslationY((int) (getTranslationY() + offsetY));
                break;
            case MotionEvent.ACTION_UP:
                if (positionChangeListener != null) {
                    // 松手时记录贴纸位置
                    float left = getX();
                    float top = getY();
                    // The listener must be a FragmentRefHolder whose fragment is a
                    // StickersVPFragment, or this cast throws.
                    StickersVPFragment fragment = (StickersVPFragment) ((FragmentRefHolder) positionChangeListener).fragment;
                    fragment.stickerPosition = new PointF(left, top);
                }
                break;
        }
        // Set after every event that does not return early, so the first MOVE measures from the
        // DOWN point.
        mLastX = x;
        mLastY = y;
        return true;
    }

    public void setPositionChangeListener(PositionChangeListener changeListener) {
        this.positionChangeListener = changeListener;
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
