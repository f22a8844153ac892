/*
 * Sticker view that shows a weather icon, a wind-and-weather line, current temperature, the time
 * and a date-weekday-city line, filled from a WeatherVO. Every constructor calls initViews, so the
 * child views exist before setData writes to them. setData updates each part only when its source
 * values are present and refreshes the time on every non-null call.
 */
package com.dorvalia.wmcamera.widget.stickers.weather;

import android.content.Context;
import android.util.AttributeSet;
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

import util.ConstellationUtil;
import com.dorvalia.wmcamera.util.weathers.WeatherHelper;

public class WeatherSticker0 extends StickerView {

    public static final int thumbnail = R.drawable.tmb_weather3;

    public ImageView icon;
    public TextView wind;
    public TextView temperature;
    public TextView time;
    public TextView date;

    public WeatherSticker0(Context context) {
        super(context);
        initViews(context);
    }

    public WeatherSticker0(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public WeatherSticker0(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Never consumes a touch itself; taps are handled by the inflated container's own listener,
     * which reports style index 2.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_wsticker0, this, true);
        icon = findViewById(R.id.iv_vws_icon);
        wind = findViewById(R.id.tv_vws_wind);
        temperature = findViewById(R.id.tv_vws_temperature);
        time = findViewById(R.id.tv_vws_time);
        date = findViewById(R.id.tv_vws_date);

        RelativeLayout rl_container = findViewById(R.id.rl_sticker_container);
        rl_container.setOnClickListener(new StickerStyleClickListener(context, 2));
    }

    @Override
    public void setData(WeatherVO weatherVO) {
        if(weatherVO == null) {
            return;
        }

        // WeatherHelper maps the icon string to a drawable resource ID, which Glide loads with the
        // application context.
        if (ObjectUtils.isNotEmpty(weatherVO.getWeatherIcon())) {
            int drawableId = WeatherHelper.INSTANCE.parseWeatherIcon(weatherVO.getWeatherIcon());
            Glide.with(Utils.getApp()).load(drawableId).into(icon);
        }
        // Both direction and weather text are required; direction NE, level 3 and text Cloudy give
        // "NE 3 | Cloudy". Otherwise the view keeps its previous text.
        if (ObjectUtils.isNotEmpty(weatherVO.getWindDirection())
                && ObjectUtils.isNotEmpty(weatherVO.getWeatherText())) {
            String wind_str = weatherVO.getWindDirection() + " " + weatherVO.getWindLevel() + " | " + weatherVO.getWeatherText();
            wind.setText(wind_str);
        }

        Double temperatureVO = weatherVO.getTemperature();
        if (ObjectUtils.isNotEmpty(temperatureVO)) {
            // intValue truncates toward zero: 23.7 shows as "23℃", -3.6 as "-3℃".
            String temperature_str = temperatureVO.intValue() + "℃";
            temperature.setText(temperature_str);
        }

        // Gated on the city object, but the name shown comes from the location's city, placed
        // after the slash-separated date and the weekday.
        if (ObjectUtils.isNotEmpty(weatherVO.getCity())) {
            String city = weatherVO.getLocationBO().getCity();

            String date_str = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy/MM/dd") + " "
                    + ConstellationUtil.INSTANCE.getWeekZH(System.currentTimeMillis()) + " " + city;
            date.setText(date_str);
        }

        // Not gated on any weather field.
        String time_str = TimeUtils.millis2String(System.currentTimeMillis(), "HH:mm");
        time.setText(time_str);
    }

}
