package app.runner

import android.util.Log
import app.splash.SplashView
import app.takephoto.FullVideoAdListener
import com.zenvivel.toutiaolibrary.TT_FullVideo
import com.dorvalia.wmcamera.pages.takephoto.TakePhotoActivity
import com.dorvalia.wmcamera.widget.stickers.weather.WeatherSticker1
import java.util.concurrent.CountDownLatch

/**
 * Runnable that runs one of several small tasks on [payload], chosen by [kind]: 5 counts a latch
 * down, 19 logs a weather sticker's size, 20 runs a runnable at background priority, 22 counts the
 * splash skip button down, any other kind loads the full-screen video ad of the camera screen.
 */
class TaskRunnable(@JvmField val payload: Any?, @JvmField val kind: Int) : Runnable {
    /**
     * Each branch casts payload to the type its kind expects, so a payload of the wrong type
     * throws ClassCastException here.
     */
    override fun run() { when (kind) {
        // The background priority stays on this thread after the wrapped runnable returns.
        20 -> { android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND)
            (payload as Runnable).run() }
        5 -> (payload as CountDownLatch).countDown()
        19 -> run { val sticker = payload as WeatherSticker1; Log.d("WeatherSticker1", "init: w: " + sticker.width + " h: " + sticker.height) }
        22 -> run { val splash = payload as SplashView
            // With 3 seconds left, the runs show 2, then 1, then finish on the third run, one second
            // apart.
            if (1 == splash.skipSeconds) splash.finishWithResult(splash.resultTimeout)
            else { --splash.skipSeconds; splash.skipButton!!.text = String.format("跳过 %d", splash.skipSeconds)
                splash.handler.postDelayed(this, 1000) } }
        else -> { Log.e("aabb", "showHalfInteraction")
                val activity = payload as TakePhotoActivity
                val ttFullVideo = TT_FullVideo()
                ttFullVideo.LoadTTFullVideo(activity, "YOUR_TT_FULL_VIDEO_SLOT_ID", 1, FullVideoAdListener(activity, ttFullVideo)) } } }
}
