/*
 * Adapts one target object to three callback interfaces: an RxJava Consumer, a DateCallback and an
 * RxJava Observer. Each callback casts target to a different type, so only the callbacks that
 * match the object given to the constructor can succeed; any other one throws ClassCastException.
 * A picked date updates a subtitle on JalvaZoActivity, and each observed item is treated as a
 * sticker list and pushed into TakePhotoVM.
 */
package gesture;

import android.util.Log;
import android.view.View;

import com.blankj.utilcode.util.TimeUtils;
import com.dorvalia.wmcamera.util.BabyManager;

import com.dorvalia.wmcamera.pages.jalvazo.JalvaZoActivity;
import com.dorvalia.wmcamera.pages.takephoto.TakePhotoVM;

import java.util.List;

import app.takephoto.FadeAnimatorListener;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import listener.DateCallback;

public final class ActionObserver implements Consumer<Object>, DateCallback, Observer<Object> {
    public final Object target;

    public ActionObserver(Object target) {
        this.target = target;
    }

    /**
     * The emitted item is not used; this only shows zoomLabel.
     */
    @Override
    public final void accept(Object item) {
        ((FadeAnimatorListener) target).fragment.zoomLabel.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onTimeSelected(long millis) {
        // TimeUtils.millis2String formats the epoch milliseconds with the pattern BabyManager
        // returns at the moment of the call.
        String formattedDate = TimeUtils.millis2String(millis, BabyManager.INSTANCE.getDateFormat());
        Log.d("JalvaZoActivity", "accept: " + formattedDate);
        ((JalvaZoActivity) target).stickerSubtitle0.setText(formattedDate);
    }

    /**
     * No Disposable is kept, so this observer has no way to cancel its own subscription.
     */
    @Override
    public final void onSubscribe(Disposable disposable) {
    }

    @Override
    public final void onComplete() {}

    @Override
    public final void onError(Throwable error) {
        Log.d("TakePhotoVM", "onError: 获取全部贴纸: " + error.getLocalizedMessage());
    }

    @Override
    public final void onNext(Object value) {
        // The cast to a raw List is unchecked, so an emission that is not a List throws
        // ClassCastException here, before anything is logged.
        List stickers = (List) value;
        Log.d("TakePhotoVM", "onNext: 获取全部贴纸: " + stickers);
        ((TakePhotoVM) target).stickerData.setValue(stickers);
    }
}
