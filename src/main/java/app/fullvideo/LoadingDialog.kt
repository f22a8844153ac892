/*
 * Shows a loading dialog with a transparent window and a text label, and touches outside it do not
 * close it. The message is applied only in onCreate, which runs on first show, so it must be set
 * before then; changes made later do not update the label.
 */
package app.fullvideo

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.TextView
import com.dorvalia.wmcamera.R

class LoadingDialog(context: Context) : Dialog(context) {
    var message: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(R.layout.dialog_loading)
        setCanceledOnTouchOutside(false)
        findViewById<TextView>(R.id.msgText)!!.text = message
    }
}
