/*
 * A project sticker that shows a place name, the current HH:mm time in a bundled light font, and
 * the date with a weekday. initViews inflates the layout and seeds the place from LocationHolder.
 * setData refreshes the time and date from the system clock. edit sends the place to
 * JalvaZoActivity, and the edited place returns on EventBus to onEventEdit, which shows it without
 * saving it.
 */
package com.dorvalia.wmcamera.widget.stickers.project;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.TimeUtils;
import com.dorvalia.wmcamera.R;
import com.dorvalia.wmcamera.orm.bo.location.LocationBO;
import com.dorvalia.wmcamera.orm.vo.WeatherVO;
import com.dorvalia.wmcamera.pages.jalvazo.JalvaZoActivity;
import com.dorvalia.wmcamera.widget.stickers.StickerEditable;
import com.dorvalia.wmcamera.widget.stickers.StickerEvent;
import com.dorvalia.wmcamera.widget.stickers.StickerView;

import debug.DebugLog;
import util.ConstellationUtil;
import location.LocationHolder;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ProjectSticker0 extends StickerView implements StickerEditable {

    public final static int TMB = R.drawable.tmb_project0;
    private TextView mTvTime, mTvLocation, mTvDate;
    private RelativeLayout mRlContainer;

    public ProjectSticker0(Context context) {
        super(context);
        initViews(context);
    }

    public ProjectSticker0(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ProjectSticker0(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public ProjectSticker0(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_psticker0, this, true);
        mTvTime = findViewById(R.id.tv_vts4_time);
        mTvLocation = findViewById(R.id.tv_vts4_location);
        mTvDate = findViewById(R.id.tv_vts4_date);
        mRlContainer = findViewById(R.id.rl_sticker_container);

        Typeface fontTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Milibus_Light.ttf");
        mTvTime.setTypeface(fontTypeface);

        LocationBO locationData = LocationHolder.location;
        if (locationData != null) {
            mTvLocation.setText(locationData.getPoiname());
        }

        // Taps on the container go to ProjectClickListener with 0 as its third argument.
        mRlContainer.setOnClickListener(new ProjectClickListener(this, context, 0));
    }

    @Override
    public void edit() {
        Map<String, String> params = new HashMap<>();
        // The editor is seeded from LocationHolder, not from the on-screen text.
        // Before the first location fix the place is empty.
        params.put("定位", LocationHolder.location != null ? LocationHolder.location.getPoiname() : "");

        JalvaZoActivity.start(getContext(), params, ProjectSticker0.class);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The EventBus subscription lasts from attach to detach, so onEventEdit runs only while
        // the sticker is in a window.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventEdit(StickerEvent event) {
        // Events that DebugLog.logAndMatch rejects for this class are dropped, so edits made for
        // other stickers leave this one unchanged.
        if (!DebugLog.logAndMatch(new StringBuilder("onEventEdit: ").append(event.extras).append(" "), event.type, "TimeSticker4", ProjectSticker0.class)) {
            return;
        }

        Map<String, String> extras = event.extras;
        // Only the place key is read, and it must match the key written in edit.
        String location = extras.get("定位");
        mTvLocation.setText(location);

    }

    @Override
    public void setData(WeatherVO data) {
        if (data == null) return;
        // No field of the WeatherVO is used; a non-null value only triggers the refresh. Time and
        // date both use this one timeMillis, so they cannot disagree across a minute or day
        // boundary.
        long timeMillis = System.currentTimeMillis();
        mTvTime.setText(TimeUtils.millis2String(timeMillis, "HH:mm"));
        mTvDate.setText(TimeUtils.millis2String(timeMillis, "yyyy.MM.dd") + " " + ConstellationUtil.INSTANCE.getWeekZH(timeMillis));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false means this view never consumes a touch that reaches its own
        // onTouchEvent, so touches that no child handles pass back to the parent. The container's
        // click listener still gets its taps.
        return false;
    }
}
