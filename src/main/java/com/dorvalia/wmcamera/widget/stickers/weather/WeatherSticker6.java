/*
 * Sticker view with a weather icon, current temperature, place name and month-day date, filled
 * from a WeatherVO by setData after initViews has inflated view_wsticker6. setData returns early
 * without a city object, leaving every view unchanged, the icon included. Otherwise each part
 * updates only when its source is present, and the date always does. Container taps go to
 * StickerStyleClickListener with index 5.
 */
package com.dorvalia.wmcamera.widget.stickers.weather;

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
import com.dorvalia.wmcamera.orm.weather.CityBO;
import com.dorvalia.wmcamera.widget.stickers.StickerView;
import com.dorvalia.wmcamera.widget.stickers.project.StickerStyleClickListener;

import com.dorvalia.wmcamera.util.weathers.WeatherHelper;

public class WeatherSticker6  extends StickerView {

    public static final int thumbnail = R.drawable.tmb_weather6;

    public ImageView icon;
    public TextView temperature;
    public TextView place;
    public TextView time;

    public WeatherSticker6(Context context) {
        super(context);
        initViews(context);
    }

    public WeatherSticker6(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public WeatherSticker6(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_wsticker6, this, true);

        icon = this.findViewById(R.id.weather_img);
        temperature = findViewById(R.id.temperature_now_txt);
        place = findViewById(R.id.place_txt);
        time = findViewById(R.id.time_txt);

        RelativeLayout rl_container = findViewById(R.id.rl_sticker_container);
        rl_container.setOnClickListener(new StickerStyleClickListener(context, 5));
    }

    @Override
    public void setData(WeatherVO weatherVO) {
        if(weatherVO == null) {
            return;
        }

        CityBO cityBO = weatherVO.getCity();
        if(ObjectUtils.isEmpty(cityBO)) {
            return;
        }

        long timeMillis = System.currentTimeMillis();
        Double temperatureVO = weatherVO.getTemperature();
        if (ObjectUtils.isNotEmpty(temperatureVO)) {
            // Truncated toward zero: -0.4 becomes "0℃".
            temperature.setText(temperatureVO.intValue() + "℃");
        }

        // The place shows the location's city name, gated on the city object's data rather than on
        // the name itself.
        if (ObjectUtils.isNotEmpty(cityBO.getData())) {
            String city = weatherVO.getLocationBO().getCity();
            place.setText(city);
        }
        // Formatted as two-digit month and day with 月 and 日 suffixes.
        time.setText(TimeUtils.millis2String(timeMillis, "MM月dd日"));

        if(ObjectUtils.isNotEmpty(weatherVO.getWeatherIcon())) {
            // WeatherHelper maps the icon string to a drawable resource ID. The ID is logged and
            // then loaded by Glide with the application context, so the request follows the app's
            // lifecycle rather than an Activity's.
            int icon_id = WeatherHelper.INSTANCE.parseWeatherIcon(weatherVO.getWeatherIcon());
            Log.d("WeatherSticker6_b05", "setData: " + icon_id);
            Glide.with(Utils.getApp()).load(icon_id).into(icon);
        }
    }
}
