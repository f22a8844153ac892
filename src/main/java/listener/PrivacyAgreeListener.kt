package listener

import android.view.View
import com.dorvalia.wmcamera.pages.splash.SplashActivity
import com.dorvalia.wmcamera.util.DtUtils
import privacy.PrivacyDialogState
import com.dorvalia.wmcamera.sp.SPManager.INSTANCE as SettingPrefs

/**
 * 同意 on the consent dialog (kind 2): saves the agreement, runs the SDK set-up that waits for it
 * and goes on with the splash.
 */
class PrivacyAgreeListener(private val state: PrivacyDialogState, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = state.activityHolder!!.value as SplashActivity
        state.dialog?.dismiss()
        SettingPrefs.agreePolicy = true
        DtUtils.init3rdSdk(activity.applicationContext)
        activity.loadSplashAd()
    }
}
