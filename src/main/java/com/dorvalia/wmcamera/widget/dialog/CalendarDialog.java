/*
 * Shows a calendar limited to dates up to the moment the view is built, in a 320 by 360 dp
 * transparent window. Date changes go to a DateChangeListener built with this dialog.
 */
package com.dorvalia.wmcamera.widget.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;
import com.dorvalia.wmcamera.R;
import com.dorvalia.wmcamera.base.BaseDialogFragment;

import listener.DateChangeListener;
import listener.DateCallback;

/**
 * 日历弹窗
 */
public class CalendarDialog extends BaseDialogFragment {

    public CalendarView calendarView;
    public View rootView;

    /**
     * Public and set by the caller; nothing in this class assigns it.
     */
    public DateCallback dateCallback;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_calendar, container, false);

        calendarView = rootView.findViewById(R.id.cv_dc);
        // The limit is fixed when the view is built, so a dialog left open past midnight still
        // caps at its creation time.
        calendarView.setMaxDate(System.currentTimeMillis());
        calendarView.setOnDateChangeListener(new DateChangeListener(this));

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applied on each resume, once the dialog window exists, with dp converted to pixels, for
        // example 960 by 1080 px at density 3.
        getDialog().getWindow().setLayout(SizeUtils.dp2px(320), SizeUtils.dp2px(360));
        // 设置窗口背景色为透明
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
