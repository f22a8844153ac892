/*
 * A two-button consent dialog on a transparent window. Once it is resumed, back presses and
 * outside taps cannot dismiss it.
 */
package com.dorvalia.wmcamera.widget.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.sticker.ui.ViewClickHandler;

import com.blankj.utilcode.util.ClickUtils;
import com.dorvalia.wmcamera.R;
import com.dorvalia.wmcamera.base.BaseDialogFragment;

public class AgreeAgainDialog extends BaseDialogFragment {
    public View rootView;

    public Button refuseButton;
    public Button agreeButton;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_again, container, false);
        refuseButton = rootView.findViewById(R.id.btn_dw_refuse);
        agreeButton = rootView.findViewById(R.id.btn_dw_agree);

        // Both buttons get a handler built with the same arguments, so any difference in outcome
        // can only come from the clicked view passed in. Debouncing drops repeat taps.
        ClickUtils.applySingleDebouncing(refuseButton, new ViewClickHandler(this, 7));
        ClickUtils.applySingleDebouncing(agreeButton, new ViewClickHandler(this, 7));
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        setCancelable(false);
        // getDialog() is non-null only when the fragment is shown as a dialog. The transparent
        // background leaves the inflated layout as the only visible backdrop.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
