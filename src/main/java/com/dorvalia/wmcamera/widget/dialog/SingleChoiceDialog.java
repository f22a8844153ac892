/*
 * A non-cancelable one-button dialog with a title and a message, sized 278 by 240 dp on a
 * transparent window. Its button is handled by a ViewClickHandler built with this dialog.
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

import app.sticker.ui.ViewClickHandler;

import com.blankj.utilcode.util.SizeUtils;
import com.dorvalia.wmcamera.R;
import com.dorvalia.wmcamera.base.BaseDialogFragment;

public class SingleChoiceDialog extends BaseDialogFragment {
    public View rootView;

    public TextView titleView;
    public TextView contentView;

    public Button confirmButton;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_single_choice, container, false);
        // Uses the same view ids as the two-choice dialog's title, message and left button.
        // dialog_single_choice must declare those ids, or findViewById returns null and the
        // setText calls below throw.
        titleView = rootView.findViewById(R.id.tv_dcd_title);
        contentView = rootView.findViewById(R.id.tv_dcd_content);
        confirmButton = rootView.findViewById(R.id.btn_dcd_left);

        // The texts start empty and are not filled here; callers set them through the public
        // fields once the view exists.
        titleView.setText(null);
        contentView.setText(null);
        confirmButton.setText(null);

        confirmButton.setOnClickListener(new ViewClickHandler(this, 8));
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        setCancelable(false);
        getDialog().getWindow().setLayout(SizeUtils.dp2px(278), SizeUtils.dp2px(240));
        // 设置窗口背景色为透明
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
