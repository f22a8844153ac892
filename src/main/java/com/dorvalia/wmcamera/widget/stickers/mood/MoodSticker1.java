/*
 * Shows a fixed quoted line and the construction time formatted as yyyy-MM-dd HH:mm; neither is
 * refreshed later, and setData ignores the weather data. Taps on the container go to a
 * StickerStyleClickListener. Unlike the other stickers here, it has no edit method and no EventBus
 * subscription.
 */
package com.dorvalia.wmcamera.widget.stickers.mood;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.dorvalia.wmcamera.R;
import com.dorvalia.wmcamera.orm.vo.WeatherVO;
import com.dorvalia.wmcamera.widget.stickers.StickerView;
import com.dorvalia.wmcamera.widget.stickers.project.StickerStyleClickListener;

public class MoodSticker1 extends StickerView {

    public static final int TMB = R.drawable.tmb_mood3;

    /**
     * These views are public, unlike the private fields of the other stickers, so outside code can
     * reach them directly.
     */
    public RelativeLayout containerLayout;
    public TextView titleView;
    public TextView timeView;

    public MoodSticker1(Context context) {
        super(context);
        initViews(context);
    }

    public MoodSticker1(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public MoodSticker1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_msticker1, this, true);

        containerLayout = findViewById(R.id.rl_sticker_container);
        titleView = findViewById(R.id.tv_vms1_title);
        timeView = findViewById(R.id.tv_vms1_time);

        titleView.setText("\"曾经有一份真挚的感情摆在我面前，我没有珍惜，如果有一个期限，我会选择一万年。\"");
        // The timestamp is taken once, so a sticker left on screen keeps showing the minute it was
        // created.
        timeView.setText(TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd HH:mm"));

        containerLayout.setOnClickListener(new StickerStyleClickListener(context, 1));
    }

    @Override
    public void setData(WeatherVO vo) {

    }
}
