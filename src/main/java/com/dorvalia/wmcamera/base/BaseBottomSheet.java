package com.dorvalia.wmcamera.base;

import android.app.Dialog;
import android.graphics.Point;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.blankj.utilcode.util.Utils;
import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import sheet.BottomSheetPostTask;

/**
 * Bottom sheet with nothing dimmed behind it, stretched to full height. The peekMode value is
 * handed to the posted task.
 */
public abstract class BaseBottomSheet extends BottomSheetDialogFragment {
    public int peekMode = 1;

    @Override
    public final void onStart() {
        super.onStart();
        // A dim amount of 0 leaves the content behind the sheet undimmed.
        getDialog().getWindow().setDimAmount(0.0f);
        // Real screen height, or -1 when no window manager is available
        WindowManager windowManager = (WindowManager) Utils.getApp().getSystemService("window");
        int screenHeight;
        if (windowManager == null) {
            screenHeight = -1;
        } else {
            Point point = new Point();
            windowManager.getDefaultDisplay().getRealSize(point);
            screenHeight = point.y;
        }
        Log.d("BaseBottomSheet", "onStart: " + screenHeight);
        // peekMode is read once here. Changes made after onStart do not reach the task posted in
        // this pass.
        int i = this.peekMode;
        Dialog dialog = getDialog();
        if (dialog != null) {
            View bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            // -1 is MATCH_PARENT, so the sheet container fills the available height.
            bottomSheet.getLayoutParams().height = -1;
            bottomSheet.setBackgroundResource(android.R.color.transparent);
            View view = getView();
            // Posting puts the work on the view's message queue, so it runs later on the UI thread
            // and not inside onStart.
            view.post(new BottomSheetPostTask(this, view, i, bottomSheet));
        }
    }
}
