package com.dorvalia.wmcamera.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.blankj.utilcode.util.Utils;
import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import sheet.BottomSheetPostTask;

/**
 * Bottom sheet with nothing dimmed behind it, stretched to full height. The peekHeight value is
 * handed to the posted task.
 */
public abstract class BaseBottomSheet extends BottomSheetDialogFragment {
    public int peekHeight = 1;

    @Override
    public final void onStart() {
        super.onStart();
        // A dim amount of 0 leaves the content behind the sheet undimmed.
        getDialog().getWindow().setDimAmount(0.0f);
        // Real screen height, or -1 when no window manager is available
        WindowManager windowManager = (WindowManager) Utils.getApp().getSystemService(Context.WINDOW_SERVICE);
        int screenHeight;
        if (windowManager == null) {
            screenHeight = -1;
        } else {
            Point point = new Point();
            windowManager.getDefaultDisplay().getRealSize(point);
            screenHeight = point.y;
        }
        Log.d("BaseBottomSheet", "onStart: " + screenHeight);
        // peekHeight is read once here. Changes made after onStart do not reach the task posted in
        // this pass.
        int peekHeight = this.peekHeight;
        Dialog dialog = getDialog();
        if (dialog != null) {
            View bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            // The sheet container fills the available height.
            bottomSheet.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            bottomSheet.setBackgroundResource(android.R.color.transparent);
            View view = getView();
            // Posting puts the work on the view's message queue, so it runs later on the UI thread
            // and not inside onStart.
            view.post(new BottomSheetPostTask(this, view, peekHeight, bottomSheet));
        }
    }
}
