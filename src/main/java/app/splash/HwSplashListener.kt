/*
 * Relays the callbacks from one Splash_API_HW splash load to its SplashView. Loading hides the
 * icon layout and image so the ad can show. Errors hand off to tryNextSdk, and a click sets the
 * flag that onTimeOver checks.
 */
package app.splash

import android.util.Log
import android.view.View
import api.splash.Splash_API_HW
import kotlin.jvm.internal.Ref

// HuaWei Splash listener
internal class HwSplashListener(private val owner: SplashView, private val clicked: Ref.BooleanRef) : Splash_API_HW.HWSplashListener {

    override fun onClicked() {

        owner.reportEvent("hwClick")
        Log.e("SwitchModel", "SplashView  HW hwClick")
        clicked.element = true
        // The click runnable runs 500 ms later on the main-thread handler, and the flag set above
        // keeps onTimeOver from ending the splash as a timeout.
        owner.handler.postDelayed(SplashClickRunnable(owner, 2), 500)

    }

    override fun onError(code: Int, msg: String?) {
        Log.e("SwitchModel", "SplashView HWError:$code $msg")
        owner.reportEvent("hwFail:code=$code msg=$msg")
        owner.tryNextSdk()
    }

    override fun onLoaded() {
        owner.iconLayout.visibility = View.GONE
        owner.ggImg.visibility = View.GONE
        owner.reportEvent("hwLoad")
    }

    override fun onShow() {
        owner.reportEvent("hwShow")
        owner.finishWithResult(0)
    }

    override fun onTimeOver() {
        Log.e("SwitchModel", "SplashView  HW onTimeOver")
        if (!clicked.element) {
            owner.finishWithResult(owner.resultTimeout)
        }
    }
}
