/*
 * Dialog that shows the msg text over a transparent window and cannot be dismissed by tapping
 * outside it; onCreate requires a msgText TextView in the dialog_loading layout.
 */
package com.dorvalia.wmcamera

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.TextView

open class LoadingDialog(context: Context, var msg: String) :
    Dialog(context) {

    interface DialogCallBack {
        fun onOk()
    }

    var callback: DialogCallBack? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //设置window透明背景，替换默认的背景

        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(R.layout.dialog_loading)


        setCanceledOnTouchOutside(false)

        // msg is read only here, when the dialog is created, so changing msg later does not update
        // the text already shown.
        findViewById<TextView>(R.id.msgText)!!.text = msg
    }

}
