/*
 * Receives the callbacks from one Splash_API_TT splash load and passes them to its SplashView.
 * Each event is reported through reportEvent, and an error hands off to tryNextSdk. A click sets
 * the shared flag, so a later time-over does not end the splash as timed out.
 */
package app.splash

import android.util.Log
import android.view.View
import api.splash.Splash_API_TT
import kotlin.jvm.internal.Ref

// CSJ splash listener

internal class CsjSplashListener(private val owner: SplashView, private val clicked: Ref.BooleanRef) : Splash_API_TT.TTSplashListener {
    override fun onClicked() {
        owner.reportEvent("csjClick")
        clicked.element = true
        owner.handler.postDelayed(SplashClickRunnable(owner, 1), 500)
    }

    override fun onError(code: Int, msg: String?) {
        Log.e("SwitchModel", "SplashView JRTTError:$code $msg")
        owner.reportEvent("csjFail:code=$code msg=$msg")
        owner.tryNextSdk()
    }

    override fun onLoaded() {
        owner.reportEvent("csjLoad")
        owner.iconLayout.visibility = View.GONE
        owner.ggImg.visibility = View.GONE
    }

    /**
     * finishWithResult ignores result 0, so showing the ad leaves the splash running.
     */
    override fun onShow() {
        owner.finishWithResult(0)
        owner.reportEvent("csjShow")
    }

    override fun onTimeOver() {
        if (!clicked.element) {
            owner.finishWithResult(owner.resultTimeout)
        }
    }

}
