/*
 * A two-line sticker view: one line for the shooting date and time, and one line for the place,
 * both with fixed label prefixes. initViews shows LocationHolder's place without the prefix when
 * it is known. setData replaces both lines from the current clock and the WeatherVO's place.
 * edit() sends the known place to JalvaZoActivity, and onEventEdit rewrites only the place line.
 * The edit is not persisted, EventBus registration follows window attachment, and onTouchEvent
 * returns false so this view consumes no touches itself.
 */
package com.dorvalia.wmcamera.widget.stickers.project;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.dorvalia.wmcamera.R;
import com.dorvalia.wmcamera.orm.bo.location.LocationBO;
import com.dorvalia.wmcamera.orm.vo.WeatherVO;
import com.dorvalia.wmcamera.pages.jalvazo.JalvaZoActivity;
import com.dorvalia.wmcamera.widget.stickers.StickerEditable;
import com.dorvalia.wmcamera.widget.stickers.StickerEvent;
import com.dorvalia.wmcamera.widget.stickers.StickerView;

import debug.DebugLog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import location.LocationHolder;

public class ProjectSticker5 extends StickerView implements StickerEditable {

    public static final int TMB = R.drawable.tmb_project5;

    /**
     * The container is a LinearLayout here, so its lookup in initViews must match the root type in
     * view_psticker5.
     */
    private LinearLayout mLlContainer;

    private TextView mTvTime;
    private TextView mTvLocation;

    public ProjectSticker5(Context context) {
        super(context);
        initViews(context);
    }

    public ProjectSticker5(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ProjectSticker5(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public ProjectSticker5(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    /**
     * 初始化模板风格的布局。与模板相对应
     */
    public final void initViews(Context ctx) {
        LayoutInflater.from(ctx).inflate(R.layout.view_psticker5, this, true);
        mTvTime = findViewById(R.id.tv_vps5_time);
        mTvLocation = findViewById(R.id.tv_vps5_location);
        mLlContainer = findViewById(R.id.rl_sticker_container);

        // This is null when the sticker is built before any location is known, and the place line
        // then keeps the layout's text.
        LocationBO lbo = LocationHolder.location;
        if (lbo != null) {
            mTvLocation.setText(lbo.getPoiname());
        }

        // The listener is on the child container, so taps still reach it although this view's
        // onTouchEvent returns false.
        mLlContainer.setOnClickListener(new ProjectClickListener(this, ctx, 6));

    }

    @Override
    public void setData(WeatherVO vo) {
        // A null vo leaves both lines unchanged, and vo must return a non-null location object.
        if (vo == null) return;

        // 时间
        long current = System.currentTimeMillis();
        // The pattern pads each field to two digits, with hours from 0 to 23, so five past nine in
        // the morning shows as "09:05" after the date.
        mTvTime.setText("拍摄时间: " + TimeUtils.millis2String(current, "yyyy.MM.dd HH:mm"));

        // 位置
        String location = vo.getLocationBO().getPoiname();
        mTvLocation.setText("定  位: " + location);
    }

    // region edit

    @Override
    public void edit() {
        Map<String, String> map = new HashMap<>();
        // LocationHolder's place is sent, or an empty string if it is null. The text currently
        // shown is not sent.
        map.put("定位", LocationHolder.location != null ? LocationHolder.location.getPoiname() : "");
        JalvaZoActivity.start(getContext(), map, ProjectSticker5.class);
    }

    @SuppressLint({"SetTextI18n"})
    @Subscribe
    public void onEventEdit(StickerEvent event) {
        // Events that logAndMatch does not match return without touching the view.
        if (!DebugLog.logAndMatch(new StringBuilder("onEventEdit: ").append(event.extras).append(" "), event.type,
                "ProjectSticker5", ProjectSticker5.class))
            return;

        Map<String, String> map = event.extras;
        // A missing key gives null, which the concatenation shows as "null" after the prefix.
        String location = map.get("定位");
        // The edited text replaces the line with the same "定  位: " prefix that setData gives.
        mTvLocation.setText("定  位: " + location);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    // endregion
}
