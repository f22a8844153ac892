package app.gallery

import android.app.Activity
import android.app.Dialog
import androidx.appcompat.app.AlertDialog
import app.camera.ActionCallback

/**
 * The delete confirmation of the album and the gallery viewer. The confirm button calls
 * callback.onConfirm (which deletes), the cancel button callback.onCancel (which only closes).
 */
object DeleteDialog {
    /**
     * The dialog on screen, or null; the callbacks dismiss it and clear it.
     */
    @JvmField
    var dialog: Dialog? = null

    @JvmStatic
    fun show(activity: Activity, title: String, message: String, ok: String, cancel: String, callback: ActionCallback) {
        dialog = AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(ok) { _, _ -> callback.onConfirm() }
            .setNegativeButton(cancel) { _, _ -> callback.onCancel() }
            .show()
    }
}
