/*
 * A project sticker that shows the full place, the date with a weekday, and an HH:mm clock text.
 * initViews seeds the place with the POI name from LocationHolder. setData then replaces it with
 * the city, district and POI name joined together and refreshes the date and clock. edit sends the
 * on-screen place to JalvaZoActivity, and onEventEdit puts the edited place back when the event's
 * type is this class.
 */
package com.dorvalia.wmcamera.widget.stickers.project;

import android.content.Context;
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

import util.ConstellationUtil;
import location.LocationHolder;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ProjectSticker1 extends StickerView implements StickerEditable {

    public final static int TMB = R.drawable.tmb_project1;

    /**
     * In this layout the clock (txt_clock) is a TextView, not a ClockInView.
     */
    private TextView mTvLocation, mTvDate, mTvClock;
    private RelativeLayout mRlContainer;

    public ProjectSticker1(Context context) {
        super(context);
        initViews(context);
    }

    public ProjectSticker1(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ProjectSticker1(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public ProjectSticker1(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_psticker1, this, true);
        mTvLocation = findViewById(R.id.tv_vts0_location);
        mTvDate = findViewById(R.id.tv_vts0_date);
        mTvClock = findViewById(R.id.txt_clock);
        mRlContainer = findViewById(R.id.rl_sticker_container);

        LocationBO locationData = LocationHolder.location;
        if (locationData != null) {
            mTvLocation.setText(locationData.getPoiname());
        }

        // Taps on the container go to ProjectClickListener with 1 as its third argument.
        mRlContainer.setOnClickListener(new ProjectClickListener(this, context, 1));
    }

    @Override
    public void edit() {
        Map<String, String> params = new HashMap<>();
        // The editor is seeded from the visible text, so after setData it receives the joined
        // city, district and POI string.
        params.put("定位", mTvLocation.getText().toString());

        JalvaZoActivity.start(getContext(), params, ProjectSticker1.class);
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
        // The event type is matched directly with equals, with no logging step, so event.type must
        // be non-null.
        if (!event.type.equals(ProjectSticker1.class)) {
            return;
        }

        Map<String, String> extras = event.extras;
        String location = extras.get("定位");
        // The edited place is not stored, so the next setData call overwrites it.
        mTvLocation.setText(location);

    }

    @Override
    public void setData(WeatherVO data) {
        if (data == null) return;
        long timeMillis = System.currentTimeMillis();
        String city = data.getLocationBO().getCity();
        String district = data.getLocationBO().getDistrict();
        String poiname = data.getLocationBO().getPoiname();
        // The three parts are joined with no separator, so "A" + "B" + "C" gives "ABC". A null
        // part appears as the text null, as Java string concatenation does.
        mTvLocation.setText(city + district + poiname);
        mTvDate.setText(TimeUtils.millis2String(timeMillis, "yyyy.MM.dd") + " " + ConstellationUtil.INSTANCE.getWeekZH(timeMillis));
        mTvClock.setText(TimeUtils.millis2String(System.currentTimeMillis(), "HH:mm"));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // This view never consumes touches itself, so touches that no child handles go back to the
        // parent.
        return false;
    }
}
