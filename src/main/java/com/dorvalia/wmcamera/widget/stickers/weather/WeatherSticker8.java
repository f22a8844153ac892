/*
 * Sticker view showing the current temperature, a high-low range, a city-and-weather line, a
 * weather icon and the month and day, filled from a WeatherVO in setData once initViews has
 * inflated view_wsticker8. Each group updates only when its sources are present, and the date is
 * set on every non-null update. Taps are handled by the container's StickerStyleClickListener with
 * index 7, since the sticker itself declines touch events.
 */
package com.dorvalia.wmcamera.widget.stickers.weather;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.dorvalia.wmcamera.R;
import com.dorvalia.wmcamera.orm.vo.WeatherVO;
import com.dorvalia.wmcamera.widget.stickers.StickerView;
import com.dorvalia.wmcamera.widget.stickers.project.StickerStyleClickListener;

import com.dorvalia.wmcamera.util.weathers.WeatherHelper;

public class WeatherSticker8 extends StickerView {

    public static final int thumbnail = R.drawable.tmb_weather0;

    public TextView city;
    public TextView date;
    public TextView temperatureRange;
    public TextView currentTemperature;
    public ImageView icon;
    public RelativeLayout container;

    public WeatherSticker8(Context context) {
        super(context);
        initViews(context);
    }

    public WeatherSticker8(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public WeatherSticker8(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    /**
     * Inflates view_wsticker8 into this view and caches the children that setData writes to; must
     * run before setData.
     */
    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_wsticker8, this, true);

        currentTemperature = findViewById(R.id.place_txt);
        city = findViewById(R.id.tv_vws8_city);
        temperatureRange = findViewById(R.id.tv_vws8_temperature);
        date = findViewById(R.id.tv_vws8_date1);
        container = findViewById(R.id.rl_sticker_container);
        icon = findViewById(R.id.weather_img);
        container.setOnClickListener(new StickerStyleClickListener(context, 7));
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void setData(WeatherVO weatherVO) {
        if(weatherVO == null) {
            return;
        }

        Double temperatureVO = weatherVO.getTemperature();
        Double temperatureLowVO = weatherVO.getTemperatureLow();
        Double temperatureHighVO = weatherVO.getTemperatureHigh();
        // Current, low and high must all be present, so the two temperature views change together.
        if (ObjectUtils.isNotEmpty(temperatureVO)
                && ObjectUtils.isNotEmpty(temperatureLowVO)
                && ObjectUtils.isNotEmpty(temperatureHighVO)) {
            // The place_txt view shows the current temperature, not a place.
            currentTemperature.setText(temperatureVO.intValue() + "℃");
            // High comes first: high 26.3 and low 15.8 give "26℃ / 15℃", each value truncated by
            // intValue.
            temperatureRange.setText(temperatureHighVO.intValue() + "℃ / " + temperatureLowVO.intValue() + "℃");
        }

        // Gated on the city object, while the name shown comes from the location's city; the line
        // is that name, a space and the weather text.
        if (ObjectUtils.isNotEmpty(weatherVO.getCity())
                && ObjectUtils.isNotEmpty(weatherVO.getWeatherText())) {
            String cityName = weatherVO.getLocationBO().getCity();
            city.setText(cityName + " " + weatherVO.getWeatherText());
        }

        if(ObjectUtils.isNotEmpty(weatherVO.getWeatherIcon())) {
            // WeatherHelper maps the icon string to a drawable ID, which is logged and then loaded
            // by Glide with the application context.
            int icon_id = WeatherHelper.INSTANCE.parseWeatherIcon(weatherVO.getWeatherIcon());
            Log.d("WeatherSticker8_b07", "setData: " + icon_id);
            Glide.with(Utils.getApp()).load(icon_id).into(icon);
        }
        // Two-digit month and day with 月 and 日 suffixes, set on every non-null update.
        date.setText(TimeUtils.millis2String(System.currentTimeMillis(), "MM月dd日"));
    }
}
