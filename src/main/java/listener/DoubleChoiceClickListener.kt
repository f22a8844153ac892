package listener

import android.view.View
import com.dorvalia.wmcamera.widget.dialog.DoubleChoiceDialog

/**
 * The double-choice dialog's buttons (0 left, 1 right): the dialog is not cancelable, so either
 * one closes it.
 */
class DoubleChoiceClickListener(private val dialog: DoubleChoiceDialog, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
