/*
 * Altitude sticker whose single date line joins today's date with the city name. Each constructor
 * inflates the layout through initView and binds mTvDate, which setData fills. The base class's
 * touch dragging is disabled by onTouchEvent returning false.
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
import com.dorvalia.wmcamera.orm.bo.location.LocationBO;
import com.dorvalia.wmcamera.orm.vo.WeatherVO;
import com.dorvalia.wmcamera.widget.stickers.StickerView;

import com.dorvalia.wmcamera.widget.stickers.project.StickerStyleClickListener;

public class AltitudeSticker1 extends StickerView {
    public static final int THUMBNAIL = R.drawable.tmb_alti0;

    public TextView mTvDate;

    public AltitudeSticker1(Context context) {
        super(context);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        mInflater.inflate(R.layout.view_asticker1, this, true);

        TextView tvAltitude = findViewById(R.id.tv_vas1_altitude);
        mTvDate = findViewById(R.id.tv_vas1_date);
        RelativeLayout itemRoot = findViewById(R.id.rl_sticker_container);

        // Built with 1, where AltitudeSticker0 passes 0.
        itemRoot.setOnClickListener(new StickerStyleClickListener(context, 1));
    }

    @Override
    public void setData(WeatherVO weatherVO) {
        // A null weatherVO leaves the sticker as it was.
        if (weatherVO == null) return;

        String date = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd");
        LocationBO locationBO = weatherVO.getLocationBO();
        // Without a location the date line keeps its previous text, even the day part.
        if (locationBO != null) {
            // Every "市" is removed, not just a trailing one, so "X市" becomes "X" and the line
            // reads "yyyy-MM-dd·X".
            String city = locationBO.getCity().replace("市", "");
            mTvDate.setText(date + "·" + city);
        }
    }


    public AltitudeSticker1(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AltitudeSticker1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Returning false leaves touches unconsumed, so this sticker never moves.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
