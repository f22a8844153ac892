/*
 * Handles a full-screen video ad's callbacks for TakePhotoActivity. A cached ad is shown at once
 * if the activity is resumed. Load failure, show, click and skip each post a UMPostUtils event,
 * while completion and close do nothing.
 */
package app.takephoto;

import android.util.Log;

import api.fullvideo.FullVideo_API_TT;

import com.zenvivel.toutiaolibrary.TT_FullVideo;
import com.zenvivel.umlibrary.UMPostUtils;
import com.dorvalia.wmcamera.pages.takephoto.TakePhotoActivity;

public final class FullVideoAdListener implements FullVideo_API_TT.TTFullVideoListener {
    public final TakePhotoActivity activity;
    public final TT_FullVideo fullVideo;

    public FullVideoAdListener(TakePhotoActivity activity, TT_FullVideo fullVideo) {
        this.activity = activity;
        this.fullVideo = fullVideo;
    }

    @Override
    public void onFullScreenVideoCachedReady() {
        // A cached ad that arrives while the activity is not resumed is not shown by this
        // listener.
        if (activity.resumed) {
            fullVideo.show(activity);
        }
    }

    @Override
    public void onError(int code, String msg) {
        // Only msg is logged; the error code is dropped.
        Log.e("TakePhotoActivity", "onError: " + msg);
        UMPostUtils.INSTANCE.onEvent(activity, "main_chaping_pullfailed");
    }

    @Override
    public void onVideoComplete() {
    }

    @Override
    public void onObShow() {
        UMPostUtils.INSTANCE.onEvent(activity, "main_chaping_show");
    }

    @Override
    public void onObVideoBarClick() {
        UMPostUtils.INSTANCE.onEvent(activity, "main_chaping_click");
    }

    @Override
    public void onSkippedVideo() {
        UMPostUtils.INSTANCE.onEvent(activity, "main_chaping_skip");
    }

    @Override
    public void onObClose() {
    }
}
