package gesture;

import android.graphics.Matrix;
import android.util.Log;
import android.view.View;

import com.blankj.utilcode.util.TimeUtils;
import com.dorvalia.wmcamera.util.BabyManager;

import com.dorvalia.wmcamera.pages.jalvazo.JalvaZoActivity;
import com.dorvalia.wmcamera.pages.takephoto.TakePhotoVM;

import java.util.List;

import app.takephoto.FadeAnimatorListener;

/**
 * As in ObserverAdapter, each method casts target to its own type, so call only the ones matching
 * it.
 */
public final class ActionObserver implements l5.b_2, w5.c_2, t5.k_2 {
    public final Object target;

    public ActionObserver(Object target) {
        this.target = target;
    }

    /**
     * The emitted item is not used; this only shows stickerSubtitle3.
     */
    @Override
    public final void accept(Object item) {
        e6.s_2 emitted = (e6.s_2) item;
        ((FadeAnimatorListener) target).fragment.stickerSubtitle3.setVisibility(View.VISIBLE);
    }

    @Override
    public final void c(long millis) {
        String outputDataFormat = TimeUtils.millis2String(millis, BabyManager.INSTANCE.getDataFormat());
        Log.d("JalvaZoActivity", "accept: " + outputDataFormat);
        ((JalvaZoActivity) target).stickerSubtitle0.setText(outputDataFormat);
    }

    @Override
    public final void onSubscribe(u5.b_2 disposable) {
    }

    @Override
    public final void onComplete() {}

    @Override
    public final void onError(Throwable error) {
        Throwable t = error;
        Log.d("TakePhotoVM", "onError: 获取全部贴纸: " + t.getLocalizedMessage());
    }

    @Override
    public final void onNext(Object value) {
        List listT = (List) value;
        Object owner = this.target;
        List tList = listT;
        Log.d("TakePhotoVM", "onNext: 获取全部贴纸: " + tList);
        ((TakePhotoVM) owner).stickers.setValue(tList);
    }

    public final void zoomTo(float scale, float focusX, float focusY) {
        ZoomState2 zoomState = (ZoomState2) this.target;
        // Zooming in stops at maxScale, but factors below 1 always apply. One step can overshoot:
        // scale 2.9, max 3 and factor 1.2 gives 3.48.
        if (zoomState.getScale() < zoomState.maxScale || scale < 1.0F) {
            Matrix matrix = zoomState.transformMatrix;
            matrix.postScale(scale, scale, focusX, focusY);
            zoomState.applyMatrix();
        }
    }
}
