/*
 * Draws a watermark with place, date with weekday, and clock time, and keeps no saved text of its
 * own. initView fills the place from LocationHolder, and setData rewrites all three fields from vo
 * and the clock. edit sends the place currently on screen to JalvaZoActivity, and the edited place
 * returns through onEventEdit while the view is attached and registered on the default EventBus.
 */
package com.dorvalia.wmcamera.widget.stickers.project;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.dorvalia.wmcamera.R;
import com.dorvalia.wmcamera.orm.bo.location.LocationBO;
import com.dorvalia.wmcamera.orm.vo.WeatherVO;
import com.dorvalia.wmcamera.pages.jalvazo.JalvaZoActivity;
import com.dorvalia.wmcamera.widget.stickers.StickerEditable;
import com.dorvalia.wmcamera.widget.stickers.StickerEvent;
import com.dorvalia.wmcamera.widget.stickers.StickerView;

import location.LocationHolder;
import util.ConstellationUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ProjectStickerDK1 extends StickerView implements StickerEditable {
    public static final int TMB = R.drawable.tmb_project_dk1;
    private RelativeLayout mRlContainer;
    private TextView mTvDate;
    private TextView mTvLocation;
    private TextView mTvClock;
    public ProjectStickerDK1(Context context) {
        super(context);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_psticker_dk1, this, true);
        mTvLocation = findViewById(R.id.tv_vts0_location);
        mTvDate = findViewById(R.id.tv_vts0_date);
        mTvClock = findViewById(R.id.txt_clock);
        mRlContainer = findViewById(R.id.rl_sticker_container);
        LocationBO locationBO = LocationHolder.location;
        if (locationBO != null) {
            // Shows the bare POI name; the first non-null setData replaces it with city plus POI
            // name.
            mTvLocation.setText(locationBO.getPoiname());
        }
        // Clicks reach the handler only through the container, built with this sticker, the
        // context and the number 10.
        mRlContainer.setOnClickListener(new ProjectClickListener(this, context, 10));
    }

    @Override
    public void edit() {
        HashMap<String, String> hashMap = new HashMap<>();
        // Sends whatever is displayed: city plus POI name after setData, the user's own text after
        // an edit, or the layout text if neither has happened.
        hashMap.put("定位", mTvLocation.getText().toString());
        JalvaZoActivity.start(getContext(), hashMap, ProjectStickerDK1.class);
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

    @Subscribe
    public void onEventEdit(StickerEvent event) {
        // Matches by comparing the event's type with this class directly, unlike the other project
        // stickers, which go through DebugLog.logAndMatch.
        if (!event.type.equals(ProjectStickerDK1.class)) return;
        Map<String, String> extras = event.extras;
        String location = extras.get("定位");
        // Not saved anywhere, and the next setData with a non-null vo overwrites it.
        mTvLocation.setText(location);
    }

    @Override
    public void setData(WeatherVO vo) {
        //地点 City + POIName
        if (vo == null) return;
        String city = vo.getLocationBO().getCity();
        String poiname = vo.getLocationBO().getPoiname();
        // City and POI name are joined with no separator, so city "A" and POI "B" show as "AB".
        mTvLocation.setText(city + poiname);
        // Date in yyyy.MM.dd, then a space, then the text ConstellationUtil.getWeekZH gives for
        // the current time.
        mTvDate.setText(TimeUtils.millis2String(System.currentTimeMillis(), "yyyy.MM.dd")+" "+ ConstellationUtil.INSTANCE.getWeekZH(System.currentTimeMillis()));
        mTvClock.setText(TimeUtils.millis2String(System.currentTimeMillis(), "HH:mm"));
    }

    public ProjectStickerDK1(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ProjectStickerDK1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public ProjectStickerDK1(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }
    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // Returns false for every touch that reaches this view itself, so it never consumes one,
        // and the event is left to the parent.
        return false;
    }
}
