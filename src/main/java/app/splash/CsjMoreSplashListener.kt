package app.splash

import android.view.View
import api.splash.Splash_API_TT_MORE
import kotlin.jvm.internal.Ref

// CSJ MORE splash listener
internal class CsjMoreSplashListener(private val owner: SplashView, private val clicked: Ref.BooleanRef) : Splash_API_TT_MORE.TTSplashListener {
    override fun onClicked() {
        owner.reportEvent("csjMoreClick")
        clicked.element = true
        // The clicked flag is set before the 500 ms delayed runnable, so a time-over in that
        // window does not finish as a timeout.
        owner.handler.postDelayed(SplashClickRunnable(owner, 0), 500)
    }

    override fun onError(code: Int, msg: String?) {
        owner.reportEvent("csjMoreFail:code=$code msg=$msg")
        // A failure falls through to the next platform in order; only when none remain does the
        // splash end as failed.
        owner.tryNextSdk()
    }

    override fun onLoaded() {
        owner.reportEvent("csjMoreLoad")
        owner.iconLayout.visibility = View.GONE
        owner.ggImg.visibility = View.GONE
    }

    override fun onShow() {
        // finishWithResult ignores 0, so showing only reports the event.
        owner.finishWithResult(0)
        owner.reportEvent("csjMoreShow")
    }

    override fun onTimeOver() {
        if (!clicked.element) {
            owner.finishWithResult(owner.resultTimeout)
        }
    }


}
