/*
 * A non-cancelable welcome dialog with a main text, a notice, a check box, and refuse and agree
 * buttons. onCreateView fills the main text from a string resource and builds the notice as a
 * spannable with two tappable document titles. The buttons get debounced listeners built with this
 * dialog and an index, 0 for refuse and 1 for agree. The check box is only bound to a field, and
 * nothing in this class reads its state.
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
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.dorvalia.wmcamera.R;
import com.dorvalia.wmcamera.base.BaseDialogFragment;

import app.camera.WebLinkSpan;

import listener.WelcomeClickListener;

/**欢迎弹窗*/
public class WelcomeDialog extends BaseDialogFragment {
    public View rootView;

    public TextView contentView;
    public TextView noticeView;    // 须知

    public CheckBox checkBox;

    public Button refuseButton;
    public Button agreeButton;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_welcome, container, false);
        RelativeLayout layout = rootView.findViewById(R.id.rl_rv_container);
        contentView = rootView.findViewById(R.id.tv_dw_content);
        noticeView = rootView.findViewById(R.id.tv_dw_notice);
        checkBox = rootView.findViewById(R.id.cb_dw);
        refuseButton = rootView.findViewById(R.id.btn_dw_refuse);
        agreeButton = rootView.findViewById(R.id.btn_dw_agree);

        ClickUtils.applySingleDebouncing(refuseButton, new WelcomeClickListener(this, 0));
        // Debounced, so a fast double tap on either button counts once.
        ClickUtils.applySingleDebouncing(agreeButton, new WelcomeClickListener(this, 1));

        // getContext() is non-null here because the fragment is attached while onCreateView runs.
        String text = getContext().getString(R.string.welcome_dialog_notice);
        contentView.setText(text);
        contentView.setMovementMethod(LinkMovementMethod.getInstance());

        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder();
        spannableBuilder.append(getResources().getString(R.string.welcome_dialog_notice1));

        SpannableStringBuilder spannableAgreement = new SpannableStringBuilder("《用户协议》");
        // Offsets 0 to 6 cover all six characters of the title, so a different title needs a
        // matching end offset.
        spannableAgreement.setSpan(new WebLinkSpan(getActivity(), "http://docs.example/agreement", "《用户协议》"), 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableBuilder.append(spannableAgreement);

        // Joins the two titles. Nothing is appended after the second one, so the notice ends with
        // the privacy title.
        spannableBuilder.append("及");

        SpannableStringBuilder spannablePrivacy = new SpannableStringBuilder("《隐私声明》");
        spannablePrivacy.setSpan(new WebLinkSpan(getActivity(), "https://docs.example/privacy-agreement", "《隐私声明》"), 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableBuilder.append(spannablePrivacy);

        noticeView.setText(spannableBuilder);
        // Required for the title spans to receive taps.
        noticeView.setMovementMethod(LinkMovementMethod.getInstance());

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        setCancelable(false);
        // 278 by 440 dp, for example 834 by 1320 px at density 3.
        getDialog().getWindow().setLayout(SizeUtils.dp2px(278), SizeUtils.dp2px(440));
        // 设置窗口背景色为透明
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
