package core

import android.app.AlertDialog
import privacy.PrivacyDialogState

/**
 * The second consent dialog (no_join_dialog) and the state of the first one, for its buttons.
 */
class DialogHolder(val kind: Int, val second: Boolean) {
    var dialog: AlertDialog? = null
    var state: PrivacyDialogState? = null
}
