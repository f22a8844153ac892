/*
 * Altitude sticker that shows the city from the weather data and today's date. All three
 * constructors call initView, which inflates the layout into this view and binds the text fields
 * that setData writes. Dragging from StickerView is turned off, because onTouchEvent returns
 * false.
 */
package com.dorvalia.wmcamera.widget.stickers.altitude;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.dorvalia.wmcamera.R;
import com.dorvalia.wmcamera.orm.vo.WeatherVO;
import com.dorvalia.wmcamera.widget.stickers.StickerView;

import com.dorvalia.wmcamera.widget.stickers.project.StickerStyleClickListener;

public class AltitudeSticker0 extends StickerView {
    public static final int THUMBNAIL = R.drawable.tmb_alti1;

    public TextView mTvDate;
    public TextView mTvLocation;

    public AltitudeSticker0(Context context) {
        super(context);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        mInflater.inflate(R.layout.view_asticker0, this, true);

        TextView tvAltitude = findViewById(R.id.tv_vas0_altitude);
        mTvLocation = findViewById(R.id.tv_vas0_location);
        mTvDate = findViewById(R.id.tv_vas0_date);
        RelativeLayout itemRoot = findViewById(R.id.rl_sticker_container);

        // Taps on the container go to a StickerStyleClickListener built with 0; AltitudeSticker1
        // uses 1.
        itemRoot.setOnClickListener(new StickerStyleClickListener(context, 0));
    }

    @Override
    public void setData(WeatherVO weatherVO) {
        if (weatherVO == null) return;

        weatherVO.getLocationBO().getAltitude();

        String location = weatherVO.getLocationBO().getPoiname();

        mTvLocation.setText(weatherVO.getLocationBO().getCity());
        // The date is always the current time as yyyy-MM-dd, never a value from weatherVO.
        mTvDate.setText(TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd"));
    }


    public AltitudeSticker0(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AltitudeSticker0(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Returning false consumes no touch, so the view never drags and the base class's position
     * saving never runs.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
