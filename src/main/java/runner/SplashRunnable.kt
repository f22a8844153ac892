package runner

import app.splash.SplashView
import com.zenvivel.switchmodel.SMHolder
import com.dorvalia.wmcamera.pages.splash.SplashActivity
import switchmodel.SwitchModelManager

/**
 * Kind 0 jumps to the camera screen; kind 1 is the ad step: the splash view of this start tries
 * the "splash" switch's platforms in order (or shows the logo countdown) and ends in finishSplash.
 */
class SplashRunnable(private val activity: SplashActivity, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> activity.openTakePhoto()
            else -> {
                val splashView = SwitchModelManager.instance!!.splashHandler!!.value as SplashView
                val builder = activity.adBuilder!!
                builder.adPlatforms = SMHolder.getInstance().getADVModeOrder(activity, "splash") ?: builder.adPlatforms
                builder.showLogo = activity.showIcon
                splashView.start()
            }
        }
    }
}
