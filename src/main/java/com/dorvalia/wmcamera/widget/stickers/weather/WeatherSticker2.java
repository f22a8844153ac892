/*
 * Editable weather sticker whose location label is set in three ways: from LocationHolder at
 * inflation, from an edit event, and from setData. edit sends the current label to JalvaZoActivity
 * under the key "定位", and the edited value comes back as a StickerEvent over EventBus, received
 * only while this view is attached to a window. setData rewrites time, date and the
 * weekday-weather-temperature line, and also resets the label to the location's POI name or to
 * empty, replacing any edited text.
 */
package com.dorvalia.wmcamera.widget.stickers.weather;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.dorvalia.wmcamera.R;
import com.dorvalia.wmcamera.orm.bo.location.LocationBO;
import com.dorvalia.wmcamera.orm.vo.WeatherVO;
import com.dorvalia.wmcamera.pages.jalvazo.JalvaZoActivity;
import com.dorvalia.wmcamera.widget.stickers.StickerEditable;
import com.dorvalia.wmcamera.widget.stickers.StickerEvent;
import com.dorvalia.wmcamera.widget.stickers.StickerView;
import com.dorvalia.wmcamera.widget.stickers.project.ProjectClickListener;

import com.dorvalia.wmcamera.widget.stickers.project.StickerStyleClickListener;
import util.ConstellationUtil;
import debug.DebugLog;
import location.LocationHolder;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Editable weather sticker with time, date, a weekday-weather-temperature line and a location
 * label. The user can change the label through JalvaZoActivity.
 */
public class WeatherSticker2 extends StickerView implements StickerEditable {

    public static final int TMB = R.drawable.tmb_weather8;

    private RelativeLayout mRlContainer;

    private TextView mTvTime;

    private TextView mTvDate;

    private TextView mTvWeek;

    private TextView mTvLocation;

    public WeatherSticker2(Context context) {
        super(context);
        initViews(context);
    }

    public WeatherSticker2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public WeatherSticker2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public WeatherSticker2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    /**
     * Inflates view_wsticker2 and binds the views; this must finish before setData or onEventEdit
     * touches them.
     */
    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_wsticker2, this, true);

        mTvTime = findViewById(R.id.tv_vws2_time);
        mTvDate = findViewById(R.id.tv_vws2_date);
        mTvWeek = findViewById(R.id.tv_vws2_week);
        mTvLocation = findViewById(R.id.tv_vws2_location);
        mRlContainer = findViewById(R.id.rl_sticker_container);
        mRlContainer.setOnClickListener(new StickerStyleClickListener(context, 2));

        // LocationHolder.location is a static field; when it is null the label keeps the layout's
        // text until setData or an edit sets it.
        LocationBO locationBO = LocationHolder.location;
        if (locationBO != null) {
            mTvLocation.setText(locationBO.getPoiname());
        }

        // Taps on the container go to ProjectClickListener, which is given this sticker and the
        // code 23.
        mRlContainer.setOnClickListener(new ProjectClickListener(this, context, 23));
    }

    @Override
    public void edit() {
        // Passes the label's current text, together with this sticker's class, so the editor
        // starts from the shown value.
        HashMap<String, String> map = new HashMap<>();
        map.put("定位", mTvLocation.getText().toString());
        JalvaZoActivity.start(getContext(), map, WeatherSticker2.class);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered on attach and unregistered on detach, so events reach only stickers currently
        // in a window; a detached sticker misses any edit sent meanwhile.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventEdit(StickerEvent event) {
        // Only handle edits aimed at this sticker class
        if (!DebugLog.logAndMatch(new StringBuilder("onEventEdit: ").append(event.extras).append(" "), event.type, "WeatherSticker2", WeatherSticker2.class))
            return;

        // A missing "定位" value shows an empty label.
        String location = event.extras.get("定位");
        mTvLocation.setText(location);

        // After the edit is applied, the "key_weather2_text" entry in the "sp_stickers"
        // preferences is overwritten with an empty string.
        SPUtils.getInstance("sp_stickers").put("key_weather2_text", "");
    }

    @Override
    public void setData(WeatherVO weatherVO) {
        if (weatherVO == null) return;

        String time = TimeUtils.millis2String(System.currentTimeMillis(), "HH:mm");
        mTvTime.setText(time);

        String day = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd");
        mTvDate.setText(day);

        String week = ConstellationUtil.INSTANCE.getWeekZH(System.currentTimeMillis());
        Double temperature = weatherVO.getTemperature();
        String weatherDesc = weatherVO.getWeatherText();
        String temp = temperature.intValue() + "℃";
        // Description Sunny and temperature 21.6 give "<weekday> Sunny 21℃", the temperature
        // truncated by intValue.
        String weather = week + " " + weatherDesc + " " + temp;
        mTvWeek.setText(weather);

        // With no city (the first, location-only update) or no city data, the label is set to
        // empty, replacing any edited or holder-provided text.
        String currentLocation = "";
        if (weatherVO.getCity() != null && weatherVO.getCity().getData() != null) {
            weatherVO.getLocationBO().getCity();
            // The label takes the location's POI name, not the city name, once the city object and
            // its data are both present.
            currentLocation = weatherVO.getLocationBO().getPoiname();
        }
        mTvLocation.setText(currentLocation);
    }
}
