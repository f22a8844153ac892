/*
 * A sticker view with no editing that shows a time line, a date-plus-weekday line and a place
 * line, all set in setData from one clock reading and a WeatherVO. It implements no edit interface
 * and never registers with EventBus. A tap on the container goes to a StickerStyleClickListener
 * instead of ProjectClickListener. onTouchEvent is final and returns false, so the view consumes
 * no touches itself, while the container's listener still receives taps.
 */
package com.dorvalia.wmcamera.widget.stickers.project;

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

import util.ConstellationUtil;

public class ProjectSticker6 extends StickerView {

    public static final int TMB = R.drawable.tmb_project6;

    /**
     * These fields are public, so other code can write the texts directly. Within this class they
     * are assigned only in initViews.
     */
    public TextView tvTime;           //时间
    public TextView tvDate;           //日期
    public TextView tvLocation;       //地点

    public ProjectSticker6(Context context) {
        super(context);
        initViews(context);
    }

    public ProjectSticker6(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ProjectSticker6(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    /**
     * 初始化模板风格的布局。与模板相对应
     */
    public final void initViews(Context ctx) {
        LayoutInflater.from(ctx).inflate(R.layout.view_psticker6, this, true);
        tvTime = findViewById(R.id.tv_vps6_time);
        tvDate = findViewById(R.id.tv_vps6_date);
        tvLocation = findViewById(R.id.tv_vps6_location);
        // Kept as a local because nothing here uses the container after its listener is set.
        RelativeLayout rlContainer = findViewById(R.id.rl_sticker_container);
        rlContainer.setOnClickListener(new StickerStyleClickListener(ctx, 0));
    }

    @Override
    public void setData(WeatherVO vo) {
        // A null vo leaves all three lines unchanged, and vo must return a non-null location
        // object.
        if (vo == null) return;

        // 时间
        long current = System.currentTimeMillis();
        tvTime.setText(TimeUtils.millis2String(current, "HH:mm"));

        // 日期
        tvDate.setText(TimeUtils.millis2String(current, "yyyy/MM/dd") + " " + ConstellationUtil.INSTANCE.getWeekZH(current));

        // 位置
        String location = vo.getLocationBO().getPoiname();
        tvLocation.setText(location);
    }
}
