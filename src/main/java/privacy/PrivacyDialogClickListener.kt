package privacy

import android.view.View
import core.DialogHolder
import listener.PrivacyAgreeListener

/**
 * The buttons of the second dialog (no_join_dialog): 0 agrees after all, 1 leaves the app.
 */
class PrivacyDialogClickListener(private val holder: DialogHolder, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.dialog?.dismiss()
        val state = holder.state ?: return
        if (index == 0) {
            PrivacyAgreeListener(state, 2).onClick(v)
        } else {
            (state.activityHolder!!.value as android.app.Activity).finish()
        }
    }
}
