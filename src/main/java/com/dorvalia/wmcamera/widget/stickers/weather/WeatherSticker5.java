/*
 * Sticker view showing the current temperature, a city-and-weather line and today's month and day,
 * filled from a WeatherVO in setData once initViews has inflated view_wsticker5. Container taps go
 * to StickerStyleClickListener with index 4.
 */
package com.dorvalia.wmcamera.widget.stickers.weather;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.dorvalia.wmcamera.R;
import com.dorvalia.wmcamera.orm.vo.WeatherVO;
import com.dorvalia.wmcamera.orm.weather.CityBO;
import com.dorvalia.wmcamera.widget.stickers.StickerView;
import com.dorvalia.wmcamera.widget.stickers.project.StickerStyleClickListener;

public class WeatherSticker5  extends StickerView {

    public static final int thumbnail = R.drawable.tmb_weather5;

    public TextView cityWeather;
    public TextView time;
    public TextView temperature;



    public WeatherSticker5(Context context) {
        super(context);
        initViews(context);
    }

    public WeatherSticker5(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public WeatherSticker5(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Never consumes touches itself; taps reach the container's listener.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_wsticker5, this, true);
        cityWeather = findViewById(R.id.multiple_txt);
        temperature = findViewById(R.id.temperature_now_txt);
        time = findViewById(R.id.time_txt);

        RelativeLayout rl_container = findViewById(R.id.rl_sticker_container);
        rl_container.setOnClickListener(new StickerStyleClickListener(context, 4));
    }

    @Override
    public void setData(WeatherVO weatherVO) {
        if(weatherVO == null) {
            return;
        }

        CityBO cityBO = weatherVO.getCity();
        // Without a city object setData returns before touching any view, so even the date stays
        // as it was.
        if(ObjectUtils.isEmpty(cityBO)) {
            return;
        }

        long timeMillis = System.currentTimeMillis();
        Double temperatureVO = weatherVO.getTemperature();
        if (ObjectUtils.isNotEmpty(temperatureVO)) {
            // intValue truncates, so 15.9 reads as "15℃".
            temperature.setText(temperatureVO.intValue() + "℃");
        }

        // Both the city data and the weather text must be present; the line joins the location's
        // city name and the text with a space, e.g. "CityName Rain".
        if (ObjectUtils.isNotEmpty(cityBO.getData()) && ObjectUtils.isNotEmpty(weatherVO.getWeatherText())) {
            String city = weatherVO.getLocationBO().getCity();
            cityWeather.setText(city + " " + weatherVO.getWeatherText());
        }

        // Two-digit month and day followed by the 月 and 日 characters, refreshed on every update
        // that passes the city check.
        time.setText(TimeUtils.millis2String(timeMillis, "MM月dd日"));
    }
}
