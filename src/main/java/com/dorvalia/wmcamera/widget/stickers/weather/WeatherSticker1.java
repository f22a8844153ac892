/*
 * Sticker view showing temperature, date, city and a time-plus-weather line, filled from a
 * WeatherVO in setData after the constructors have inflated and bound the views through initViews.
 * The date is always refreshed; the other lines change only when their source values are present.
 * After setting the text it posts a layout check that widens the temperature view if its text
 * wraps.
 */
package com.dorvalia.wmcamera.widget.stickers.weather;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.dorvalia.wmcamera.R;
import com.dorvalia.wmcamera.orm.vo.WeatherVO;
import com.dorvalia.wmcamera.widget.stickers.StickerView;
import com.dorvalia.wmcamera.widget.stickers.project.StickerStyleClickListener;

public class WeatherSticker1  extends StickerView {

    public static final int thumbnail = R.drawable.tmb_weather4;

    public TextView temperature;
    public TextView date;
    public TextView city;
    public TextView time;

    public WeatherSticker1(Context context) {
        super(context);
        initViews(context);
    }

    public WeatherSticker1(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public WeatherSticker1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    /**
     * Inflates view_wsticker1 into this view and binds the four text views; container taps go to
     * StickerStyleClickListener with index 3.
     */
    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_wsticker1, this, true);
        temperature = findViewById(R.id.tv_vws1_temperature);
        date = findViewById(R.id.tv_vws1_date);
        city = findViewById(R.id.tv_vws1_city);
        time = findViewById(R.id.tv_vws1_time);

        RelativeLayout rl_container = findViewById(R.id.rl_sticker_container);
        rl_container.setOnClickListener(new StickerStyleClickListener(context, 3));
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void setData(WeatherVO weatherVO) {
        if(weatherVO == null) {
            return;
        }

        Double temperatureVO = weatherVO.getTemperature();
        // Truncates toward zero, so 19.8 shows as "19℃".
        if (ObjectUtils.isNotEmpty(temperatureVO)) {
            temperature.setText(temperatureVO.intValue() + "℃");
        }
        date.setText(TimeUtils.millis2String(System.currentTimeMillis(), "yyyy/MM/dd"));

        if (ObjectUtils.isNotEmpty(weatherVO.getCity())) {
            String cityStr = weatherVO.getLocationBO().getCity();
            city.setText(cityStr);
        }

        if (ObjectUtils.isNotEmpty(weatherVO.getWeatherText())) {
            // Without weather text this line is not updated at all, so the view keeps its previous
            // time and text.
            time.setText(TimeUtils.millis2String(System.currentTimeMillis(), "HH:mm") + " " + weatherVO.getWeatherText());
        }

        // Widen the temperature view once laid out if its text wraps
        post(() -> {
            // post runs this after the pending layout pass, when getLineCount reflects the new
            // text. Each setData call that still finds wrapping adds another 10 pixels to the
            // width.
            if (temperature.getLineCount() > 1) {
                ViewGroup.LayoutParams param = temperature.getLayoutParams();
                param.width = param.width + 10;
                temperature.setLayoutParams(param);
            }
        });
    }
}
