/*
 * A non-cancelable dialog with a title, a message, and left and right buttons, sized 268 by 220 dp
 * on a transparent window. Each button's listener is built with this dialog and an index, 0 for
 * left and 1 for right, so one listener class serves both.
 */
package com.dorvalia.wmcamera.widget.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;
import com.dorvalia.wmcamera.R;
import com.dorvalia.wmcamera.base.BaseDialogFragment;

import listener.DoubleChoiceClickListener;

public class DoubleChoiceDialog extends BaseDialogFragment {
    public View rootView;

    public TextView titleView;
    public TextView contentView;

    public Button leftButton;
    public Button rightButton;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_double_choice, container, false);
        titleView = rootView.findViewById(R.id.tv_dcd_title);
        contentView = rootView.findViewById(R.id.tv_dcd_content);
        leftButton = rootView.findViewById(R.id.btn_dcd_left);
        rightButton = rootView.findViewById(R.id.btn_dcd_right);

        // All four texts start empty and nothing here fills them. They stay blank unless the
        // public view fields are set after onCreateView has run.
        titleView.setText(null);
        contentView.setText(null);
        leftButton.setText(null);
        rightButton.setText(null);

        leftButton.setOnClickListener(new DoubleChoiceClickListener(this, 0));
        rightButton.setOnClickListener(new DoubleChoiceClickListener(this, 1));
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back presses and outside taps no longer close the dialog.
        setCancelable(false);
        getDialog().getWindow().setLayout(SizeUtils.dp2px(268), SizeUtils.dp2px(220));
        // 设置窗口背景色为透明
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
