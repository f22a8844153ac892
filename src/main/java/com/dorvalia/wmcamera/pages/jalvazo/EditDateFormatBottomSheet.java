/*
 * Shows a bottom sheet that lists four date patterns in a DateFormatPicker, using the time list or
 * the date-only list as the boolean in the arguments says. Create it through newInstance, because
 * onCreateView calls getArguments() with no null check. The picker starts on the stored pattern.
 * Cancel and done go to DateFormatClickListener with kinds 0 and 1, each given this sheet, whose
 * picker, timeFormatMode and viewModel fields are public.
 */
package com.dorvalia.wmcamera.pages.jalvazo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.dorvalia.wmcamera.R;
import com.dorvalia.wmcamera.base.BaseBottomSheet;
import com.dorvalia.wmcamera.util.BabyManager;

import java.util.Arrays;

import app.jalvazo.listeners.DateFormatClickListener;
import picker.DateFormatPicker;

/**
 * Bottom sheet to pick a date pattern: with timeFormatMode the stickers' date and time
 * (sp_stickers key_timeformat), else the baby stickers' date (BabyManager).
 */
public class EditDateFormatBottomSheet extends BaseBottomSheet {

    /**
     * Index 0 of each array is the fallback when the stored value is not one of the listed
     * patterns.
     */
    public final String[] timeFormats = {"yyyy年MM月dd日 HH时mm分", "yyyy.MM.dd HH:mm", "yyyy-MM-dd HH:mm", "yyyy/MM/dd HH:mm"};
    public final String[] dateFormats = {"yyyy年MM月dd日", "yyyy.MM.dd", "yyyy-MM-dd", "yyyy/MM/dd"};

    public boolean timeFormatMode;
    public DateFormatPicker picker;
    public JalvaZoVM viewModel;

    public static EditDateFormatBottomSheet newInstance(boolean timeFormatMode) {
        EditDateFormatBottomSheet fragment = new EditDateFormatBottomSheet();
        Bundle args = new Bundle();
        args.putBoolean("key_time_format", timeFormatMode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.bottom_sheet_dateformart_edit, container, false);
        TextView titleText = rootView.findViewById(R.id.tv_bsse_title);
        RecyclerView listView = rootView.findViewById(R.id.dateformat_list_view);

        peekHeight = SizeUtils.dp2px(360.0F);
        // The ViewModel is scoped to the activity, so the sheet shares one JalvaZoVM instance with
        // the activity and any other fragment that asks the same way.
        viewModel = new ViewModelProvider(getActivity(), new ViewModelProvider.NewInstanceFactory()).get(JalvaZoVM.class);
        timeFormatMode = getArguments().getBoolean("key_time_format");

        // The stored pattern starts picked; one not in the list picks the first.
        String[] formats = timeFormatMode ? timeFormats : dateFormats;
        String current = timeFormatMode
                ? SPUtils.getInstance("sp_stickers").getString("key_timeformat", timeFormats[0])
                : BabyManager.INSTANCE.getDateFormat();
        // indexOf gives -1 for a pattern not in the list and Math.max turns that into 0. For
        // example, a stored "yyyy-MM-dd HH:mm" in time mode starts at 2, while an unlisted value
        // starts at 0.
        picker = new DateFormatPicker(formats, Math.max(0, Arrays.asList(formats).indexOf(current)));
        titleText.setText(timeFormatMode ? "日期格式" : "宝宝日期格式");
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        listView.setAdapter(picker);

        // Single debouncing drops repeated taps within the library's default interval, so a double
        // tap on done is handled once.
        ClickUtils.applySingleDebouncing(rootView.findViewById(R.id.tv_bsse_cancel), new DateFormatClickListener(this, 0));
        ClickUtils.applySingleDebouncing(rootView.findViewById(R.id.tv_bsse_done), new DateFormatClickListener(this, 1));
        return rootView;
    }
}
