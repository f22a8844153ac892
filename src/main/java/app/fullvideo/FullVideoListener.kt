/*
 * Reacts to full-screen video events for a FullVideoActivity. It dismisses the activity's loading
 * dialog once the video shows or fails, and records analytics events for show, click, skip and
 * load failure. It finishes the activity on error or close, and when the cached video becomes
 * ready while the activity is not in the foreground.
 */
package app.fullvideo

import android.util.Log
import api.fullvideo.FullVideo_API_TT
import com.zenvivel.umlibrary.UMPostUtils
import com.dorvalia.wmcamera.FullVideoActivity

class FullVideoListener(private val activity: FullVideoActivity) : FullVideo_API_TT.TTFullVideoListener {
    override fun onError(code: Int, message: String) {
        activity.loadingDialog?.dismiss()
        UMPostUtils.onEvent(activity.applicationContext, "fullscreen_chaping_pullfailed")
        Log.e("FullVideoError", "${message}--${code}")
        // An error closes the activity; no retry is made here.
        activity.finish()
    }

    /**
     * Completion needs no action, because the activity ends when the video is closed.
     */
    override fun onVideoComplete() {

    }

    override fun onObShow() {
        activity.loadingDialog?.dismiss()
        UMPostUtils.onEvent(activity.applicationContext, "fullscreen_chaping_show")
    }

    override fun onObClose() {
        activity.finish()
    }

    override fun onObVideoBarClick() {
        UMPostUtils.onEvent(activity.applicationContext, "fullscreen_chaping_click")
    }

    override fun onSkippedVideo() {
        UMPostUtils.onEvent(activity.applicationContext, "fullscreen_chaping_skip")
    }

    override fun onFullScreenVideoCachedReady() {
        // The video is shown only while the activity is resumed. Otherwise the reference is
        // dropped and the activity closes, so no video is shown for a screen in the background.
        Log.e("aabb", "onFullScreenVideoCachedReady:${activity.resumed}")
        if (activity.resumed) {
            activity.loadingDialog?.dismiss()
            activity.fullVideo?.show(activity)
        } else {
            activity.fullVideo = null
            activity.finish()
        }
    }

}
