/*
 * A non-cancelable consent dialog whose message places two tappable document titles between two
 * string resources. The confirm and cancel buttons go to one listener class, told apart by index 0
 * and 1. The message is assembled once in onCreateView as a spannable, and each title carries a
 * WebLinkSpan built with the activity, a link and the title text.
 */
package com.dorvalia.wmcamera.widget.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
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

import app.camera.WebLinkSpan;

import listener.AgreementClickListener;

/**用户协议与隐私声明确认弹窗*/
public class UserAgreementDialog extends BaseDialogFragment {
    public View rootView;

    public TextView contentView;
    public Button confirmButton;
    public Button cancelButton;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_user_agreement, container, false);
        contentView = rootView.findViewById(R.id.tv_dua_content);
        confirmButton = rootView.findViewById(R.id.btn_dua_confirm);
        cancelButton = rootView.findViewById(R.id.btn_dua_cancel);

        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder();
        spannableBuilder.append(getResources().getString(R.string.agreement_dialog1));

        // The span covers offsets 0 to 6, exactly the six characters of the title, so changing the
        // title also means changing the end offset.
        SpannableStringBuilder spannableAgreement = new SpannableStringBuilder("《用户协议》");
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the link.
        spannableAgreement.setSpan(new WebLinkSpan(getActivity(), "http://docs.example/agreement", "《用户协议》"), 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableBuilder.append(spannableAgreement);

        spannableBuilder.append("和");

        // Same rule as above: offsets 0 to 6 match the six characters of this title.
        SpannableStringBuilder spannablePrivacy = new SpannableStringBuilder("《隐私声明》");
        spannablePrivacy.setSpan(new WebLinkSpan(getActivity(), "https://docs.example/privacy-agreement", "《隐私声明》"), 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableBuilder.append(spannablePrivacy);
        spannableBuilder.append(getResources().getString(R.string.agreement_dialog2));

        contentView.setText(spannableBuilder);
        // Without a LinkMovementMethod the TextView does not pass taps to the spans, and the
        // titles would not respond.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());// 设置可点击文本

        confirmButton.setOnClickListener(new AgreementClickListener(this, 0));
        cancelButton.setOnClickListener(new AgreementClickListener(this, 1));

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        setCancelable(false);
        // 280 by 440 dp, for example 840 by 1320 px at density 3.
        getDialog().getWindow().setLayout(SizeUtils.dp2px(280), SizeUtils.dp2px(440));
        // 设置窗口背景色为透明
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
