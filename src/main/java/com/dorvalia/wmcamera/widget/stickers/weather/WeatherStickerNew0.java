/*
 * A sticker view that shows weather data over the camera preview. initViews inflates the layout,
 * caches its views, fills the place label from LocationHolder and routes taps on the container to
 * ViewClickHandler kind 14. setData fills the weather fields from a WeatherVO. edit opens
 * JalvaZoActivity with the current place under the key 定位, and the edited value comes back as a
 * StickerEvent. The view receives that event through EventBus only while it is attached to a
 * window.
 */
package com.dorvalia.wmcamera.widget.stickers.weather;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.dorvalia.wmcamera.R;
import com.dorvalia.wmcamera.orm.bo.location.LocationBO;
import com.dorvalia.wmcamera.orm.vo.WeatherVO;
import com.dorvalia.wmcamera.pages.jalvazo.JalvaZoActivity;
import com.dorvalia.wmcamera.util.weathers.WeatherHelper;
import com.dorvalia.wmcamera.widget.stickers.StickerEditable;
import com.dorvalia.wmcamera.widget.stickers.StickerEvent;
import com.dorvalia.wmcamera.widget.stickers.StickerView;

import java.util.HashMap;

import app.sticker.ui.ViewClickHandler;
import debug.DebugLog;
import location.LocationHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Weather sticker with an icon, the sky text, the temperature, the PM2.5 value and a place label
 * that the user can change through JalvaZoActivity.
 */
public class WeatherStickerNew0 extends StickerView implements StickerEditable {

    public static final int TMB = R.drawable.tmb_weather1;

    private ImageView mIvWeather;
    private LinearLayout mLlTemperature;
    private TextView mTvTemperature;
    private TextView mTvWeather;
    private TextView mTvPm25;
    private TextView mTvLocation;

    public WeatherStickerNew0(Context context) {
        super(context);
        initViews(context);
    }

    public WeatherStickerNew0(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public WeatherStickerNew0(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // This view never consumes a touch itself; taps still reach rl_sticker_container, whose
        // click listener is set in initViews.
        return false;
    }

    /**
     * Each constructor calls this after super, so the views exist before setData or an event can
     * touch them.
     */
    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_wsticker_new0, this, true);
        mIvWeather = findViewById(R.id.iv_vwsn0_weather);
        mLlTemperature = findViewById(R.id.ll_vwsn0_temperature);
        mTvTemperature = findViewById(R.id.tv_vwsn0_temperature);
        mTvWeather = findViewById(R.id.tv_vwsn0_weather);
        mTvPm25 = findViewById(R.id.tv_vwsn0_pm25);
        mTvLocation = findViewById(R.id.tv_vwsn0_location);

        // The place starts from the holder's location if there is one; setData replaces it.
        LocationBO locationBO = LocationHolder.location;
        if (locationBO != null) {
            mTvLocation.setText(locationBO.getPoiname());
        }

        RelativeLayout container = findViewById(R.id.rl_sticker_container);
        container.setOnClickListener(new ViewClickHandler(this, 14));
    }

    @Override
    public void edit() {
        HashMap<String, String> map = new HashMap<>();
        // The key 定位 is the one onEventEdit reads back, so both sides must use the same string.
        map.put("定位", mTvLocation.getText().toString());
        JalvaZoActivity.start(getContext(), map, WeatherStickerNew0.class);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and unregistering on detach means a detached sticker gets no
        // events and EventBus keeps no reference to it after detach.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventEdit(StickerEvent event) {
        // Goes on only when DebugLog.logAndMatch returns true for the event's type and this class;
        // otherwise the label stays as it is.
        if (!DebugLog.logAndMatch(new StringBuilder("onEventEdit: ").append(event.extras).append(" "), event.type, "WeatherStickerNew0", WeatherStickerNew0.class))
            return;
        mTvLocation.setText(event.extras.get("定位"));
    }

    /**
     * The icon, temperature and sky text show once the weather has come (the city is known);
     * before that the temperature line stays hidden.
     */
    @Override
    public void setData(WeatherVO weatherVO) {
        if (weatherVO == null) return;

        if (weatherVO.getLocationBO() != null) {
            mTvLocation.setText(weatherVO.getLocationBO().getPoiname());
        }
        // With no city, the place label above may still change, but the temperature line is hidden
        // and the icon, sky text and PM2.5 keep whatever they showed before.
        if (ObjectUtils.isEmpty(weatherVO.getCity())) {
            mLlTemperature.setVisibility(View.GONE);
            return;
        }
        int icon = WeatherHelper.INSTANCE.parseWeatherIcon(weatherVO.getWeatherIcon());
        // Glide is tied to the application context here, so the load is not cancelled with an
        // activity's lifecycle.
        Glide.with(Utils.getApp()).load(icon).into(mIvWeather);
        mLlTemperature.setVisibility(View.VISIBLE);
        // If the temperature is fractional, the cast truncates toward zero, so 23.7 shows as
        // "23℃".
        mTvTemperature.setText((int) weatherVO.getTemperature() + "℃");
        mTvWeather.setText(weatherVO.getWeatherText());
        // An empty PM2.5 leaves the text from any earlier call in place rather than clearing it.
        if (!TextUtils.isEmpty(weatherVO.getPm25())) {
            mTvPm25.setText("PM2.5 " + weatherVO.getPm25());
        }
    }
}
