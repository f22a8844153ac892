/*
 * Sticker view with a weather icon, a description and the current, high and low temperatures,
 * filled from a WeatherVO in setData after initViews has inflated view_wsticker7. The icon updates
 * on its own whenever an icon string is present, while the four text fields update together or not
 * at all. Unlike the sibling stickers it reads no clock. Container taps go to
 * StickerStyleClickListener with index 6.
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

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.dorvalia.wmcamera.R;
import com.dorvalia.wmcamera.orm.vo.WeatherVO;
import com.dorvalia.wmcamera.widget.stickers.StickerView;
import com.dorvalia.wmcamera.widget.stickers.project.StickerStyleClickListener;

import com.dorvalia.wmcamera.util.weathers.WeatherHelper;

public class WeatherSticker7  extends StickerView {

    public static final int thumbnail = R.drawable.tmb_weather7;

    public ImageView icon;
    public TextView description;
    public TextView temperature;
    public TextView maxTemperature;
    public TextView minTemperature;

    public WeatherSticker7(Context context) {
        super(context);
        initViews(context);
    }

    public WeatherSticker7(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public WeatherSticker7(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Declining touches leaves taps to the container's listener.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_wsticker7, this, true);

        icon = findViewById(R.id.weather_img);
        description = findViewById(R.id.weather_description_txt);
        maxTemperature = findViewById(R.id.max_temperature);
        minTemperature = findViewById(R.id.min_temperature);
        temperature = findViewById(R.id.temperature_now_txt);

        RelativeLayout rl_container = findViewById(R.id.rl_sticker_container);
        rl_container.setOnClickListener(new StickerStyleClickListener(context, 6));
    }

    @Override
    public void setData(WeatherVO weatherVO) {
        if(weatherVO == null) {
            return;
        }

        if(ObjectUtils.isNotEmpty(weatherVO.getWeatherIcon())) {
            // The icon string becomes a drawable ID through WeatherHelper, logged under this tag
            // before Glide loads it with the application context.
            int icon_id = WeatherHelper.INSTANCE.parseWeatherIcon(weatherVO.getWeatherIcon());
            Log.d("WeatherSticker7_b06", "setData: " + icon_id);
            Glide.with(Utils.getApp()).load(icon_id).into(icon);
        }

        Double temperatureVO = weatherVO.getTemperature();
        Double temperatureHighVO = weatherVO.getTemperatureHigh();
        Double temperatureLowVO = weatherVO.getTemperatureLow();
        // All four values are required; if any is missing no text view changes, so current, high
        // and low never show a mix of old and new data.
        if (ObjectUtils.isNotEmpty(temperatureVO)
                && ObjectUtils.isNotEmpty(temperatureHighVO)
                && ObjectUtils.isNotEmpty(temperatureLowVO)
                && ObjectUtils.isNotEmpty(weatherVO.getWeatherText())) {
            // Each value is truncated by intValue: current 18.9, high 24.2 and low 12.5 show as
            // "18℃", "24℃" and "12℃".
            temperature.setText(temperatureVO.intValue() + "℃");
            maxTemperature.setText(temperatureHighVO.intValue() + "℃");
            minTemperature.setText(temperatureLowVO.intValue() + "℃");
            description.setText(weatherVO.getWeatherText());
        }
    }
}
