/*
 * Bottom sheet for editing one watermark field. newInstance stores the field label in the
 * arguments. onCreateView reads the label back, shows it as the title and pre-fills the input with
 * that label's current value from the JalvaZoVM shared with the host activity. The cancel and done
 * texts are handed to EditTextConfirmListener with this sheet and tags 0 and 1.
 */
package com.dorvalia.wmcamera.pages.jalvazo;

import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.dorvalia.wmcamera.R;
import com.dorvalia.wmcamera.base.BaseBottomSheet;

import java.util.Map;

import app.jalvazo.listeners.EditTextConfirmListener;

public class EditBottomSheet extends BaseBottomSheet {

    public EditBottomSheet() {
        new Handler();
    }

    /**
     * The label goes under "key_index", the same key onCreateView reads back. A sheet built with
     * the bare constructor has no arguments and fails there.
     */
    public static EditBottomSheet newInstance(String title) {
        EditBottomSheet fragment = new EditBottomSheet();
        Bundle args = new Bundle();
        args.putString("key_index", title);
        fragment.setArguments(args);
        return fragment;
    }

    // data
    public String fieldTitle;

    // ui
    public View rootView;
    public TextView titleText;
    public EditText inputEdit;
    public TextView cancelText;
    public TextView doneText;

    public JalvaZoVM viewModel;
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.bottom_sheet_sticker_edit, container, false);
        titleText = rootView.findViewById(R.id.tv_bsse_title);
        inputEdit = rootView.findViewById(R.id.et_bsse);
        cancelText = rootView.findViewById(R.id.tv_bsse_cancel);
        doneText = rootView.findViewById(R.id.tv_bsse_done);

        // 280 dp is converted to pixels for the base sheet's peek height. It is set before the
        // view is returned.
        peekHeight = SizeUtils.dp2px(280.0F);
        // Scoped to the host activity, so it sees the map JalvaZoActivity put in. With a host
        // that never set it, the value is null and map.get throws.
        viewModel = new ViewModelProvider(getActivity(), new ViewModelProvider.NewInstanceFactory()).get(JalvaZoVM.class);
        // data
        fieldTitle = getArguments().getString("key_index");
        Log.d("EditBottomSheet", "initData: " + fieldTitle);
        Map<String, String> map = viewModel.valuesData.getValue();
        // A label missing from the map gives null, which setText shows as empty text.
        String value = map.get(fieldTitle);
        titleText.setText(fieldTitle);
        inputEdit.setText(value);
        // Only the "打卡天数" field switches to a numeric keyboard and gets its own hint. Every other
        // label keeps the layout's input type and hint.
        if (fieldTitle.equals("打卡天数")) {
            inputEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
            inputEdit.setHint("请输入内容,最多5个数字");
        }

        ClickUtils.applySingleDebouncing(cancelText, new EditTextConfirmListener(this, 0));
        ClickUtils.applySingleDebouncing(doneText, new EditTextConfirmListener(this, 1));
        return rootView;
    }
}
