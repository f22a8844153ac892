package privacy

import android.app.AlertDialog
import android.view.View
import app.core.TaskHandler

/**
 * The consent dialog of SplashActivity; activityHolder (TaskHandler kind 28) holds the activity.
 */
class PrivacyDialogState {
    var dialog: AlertDialog? = null
    var activityHolder: TaskHandler? = null
    var dialogBuilder: AlertDialog.Builder? = null
    var dialogView: View? = null
    var userAgreementSpan: PrivacyClickListener? = null
    var privacyPolicySpan: PrivacyClickListener? = null
}
