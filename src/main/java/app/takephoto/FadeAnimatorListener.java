package app.takephoto;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dorvalia.wmcamera.pages.takephoto.TakePhotoFragment;

import capture.Holder;
import functions.RxDefaults;
import gesture.ActionObserver;
import rxops.PoolResetter;
import rxops.ResultSingle;
import scheduler.AppSchedulers;

/**
 * 自定义的动画监听器，在执行动画前后，对界面元素进行一些处理
 */
public final class FadeAnimatorListener extends AnimatorListenerAdapter {
    public final TakePhotoFragment fragment;
    public final boolean saveOrigin;
    public final boolean removeWatermark;

    public FadeAnimatorListener(TakePhotoFragment fragment, boolean saveOrigin, boolean removeWatermark) {
        this.fragment = fragment;
        this.saveOrigin = saveOrigin;
        this.removeWatermark = removeWatermark;
    }

    @Override
    // This method will be invoked when the animation ends.
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // The cover and the zoom label are hidden only after the flash ends. The save starts after
        // that, so it never overlaps the animation.
        this.fragment.coverView.setVisibility(8);
        this.fragment.zoomText.setVisibility(View.GONE);

        // Both subscribe and observe run on the io scheduler. Results therefore arrive off the
        // main thread, and any UI update from them has to be posted to the main thread.
        new ResultSingle(new Holder(this), 1)
                .subscribeOn(AppSchedulers.io())
                .observeOn(AppSchedulers.io())
                .subscribe(new io.reactivex.rxjava3.internal.observers.b_2(new ActionObserver(this), new PoolResetter(12), RxDefaults.resetter, RxDefaults.completeAction));
    }

    @Override
    // This method will be invoked when the animation starts.
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        // The animator only changes alpha, so the cover has to be made visible here, before the
        // first frame.
        this.fragment.coverView.setVisibility(View.VISIBLE);
    }
}
