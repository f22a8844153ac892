package listener

import android.view.View
import com.dorvalia.wmcamera.widget.dialog.WelcomeDialog
import com.dorvalia.wmcamera.sp.SPManager.INSTANCE as SettingPrefs

/**
 * The welcome dialog's buttons: 0 refuses (the dialog closes and so does its activity), 1 agrees
 * (the agreement is saved).
 */
class WelcomeClickListener(private val dialog: WelcomeDialog, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        if (index == 1) {
            SettingPrefs.agreePolicy = true
        } else {
            dialog.activity?.finish()
        }
    }
}
