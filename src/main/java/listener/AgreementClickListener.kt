package listener

import android.view.View
import com.dorvalia.wmcamera.widget.dialog.UserAgreementDialog
import com.dorvalia.wmcamera.sp.SPManager.INSTANCE as SettingPrefs

/**
 * The user-agreement dialog's buttons: 0 confirms (the agreement is saved), 1 cancels (the dialog
 * closes and so does its activity).
 */
class AgreementClickListener(private val dialog: UserAgreementDialog, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        if (index == 0) {
            SettingPrefs.agreePolicy = true
        } else {
            dialog.activity?.finish()
        }
    }
}
