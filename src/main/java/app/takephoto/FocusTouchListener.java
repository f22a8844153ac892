package app.takephoto;

import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.FocusMeteringResult;
import androidx.camera.core.MeteringPoint;
import androidx.camera.core.MeteringPointFactory;
import androidx.core.content.ContextCompat;

import com.dorvalia.wmcamera.pages.takephoto.TakePhotoFragment;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.TimeUnit;

/**
 * 摄像头预览层的触摸处理：缩放手势以及按下时的对焦操作
 */
public final class FocusTouchListener implements View.OnTouchListener {
    public final TakePhotoFragment fragment;
    public final ScaleGestureDetector scaleDetector;

    public FocusTouchListener(TakePhotoFragment fragment, ScaleGestureDetector scaleDetector) {
        this.fragment = fragment;
        this.scaleDetector = scaleDetector;
    }

    /**
     * Every event goes to the scale detector first so that pinch zoom keeps working. Only
     * ACTION_DOWN starts focus. Because getAction() keeps the pointer index bits, a second
     * finger's ACTION_POINTER_DOWN never matches here.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 将触摸事件传递给ScaleGestureDetector
        this.scaleDetector.onTouchEvent(event);
        if (event.getAction() != MotionEvent.ACTION_DOWN) return true;

        // Get the MeteringPointFactory from PreviewView
        final MeteringPointFactory factory = fragment.previewView.getMeteringPointFactory();
        // Create a MeteringPoint from the tap coordinates
        final float x = event.getX();
        final float y = event.getY();
        // The factory maps view pixels to camera coordinates, so the raw tap position in view
        // pixels is passed in.
        final MeteringPoint autoFocusPoint = factory.createPoint(x, y);
        // Create a MeteringAction from the MeteringPoint, you can configure it to specify the metering
        // mode
        final FocusMeteringAction action = new FocusMeteringAction.Builder(autoFocusPoint, FocusMeteringAction.FLAG_AF)
                // auto calling cancelFocusAndMetering in 3 seconds
                .setAutoCancelDuration(3, TimeUnit.SECONDS)
                .build();

        // Trigger the focus and metering. The method returns a future since the operation
        // is asynchronous; a listener is attached to it on the main thread.
        final ListenableFuture<FocusMeteringResult> focusFuture = fragment.camera.getCameraControl().startFocusAndMetering(action);
        focusFuture.addListener(() -> {
                    try {
                        Log.d("TakePhotoFragment", "focus: " + focusFuture.get().isFocusSuccessful());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                },
                ContextCompat.getMainExecutor(fragment.getActivity()));
        // true is returned for every event so that this view keeps receiving the rest of the
        // gesture.
        return true;
    }
}
