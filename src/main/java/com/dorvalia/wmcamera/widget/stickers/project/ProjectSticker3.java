/*
 * A sticker view that shows time, date, weekday and a place name, with the place editable through
 * JalvaZoActivity. initViews shows LocationHolder's current place when one is known. setData then
 * overwrites the place from a WeatherVO and fills the three time fields from the clock.
 * onEventEdit replaces only the place text. Nothing is persisted, so an edit lasts only for this
 * instance. onTouchEvent returns false, so the view itself consumes no touches.
 */
package com.dorvalia.wmcamera.widget.stickers.project;

import android.annotation.SuppressLint;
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
import com.dorvalia.wmcamera.pages.jalvazo.JalvaZoActivity;
import com.dorvalia.wmcamera.widget.stickers.StickerEditable;
import com.dorvalia.wmcamera.widget.stickers.StickerEvent;
import com.dorvalia.wmcamera.widget.stickers.StickerView;

import debug.DebugLog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import location.LocationHolder;
import util.ConstellationUtil;

public class ProjectSticker3 extends StickerView implements StickerEditable {

    public static final int TMB = R.drawable.tmb_project3;

    private RelativeLayout mRlContainer;

    private TextView mTvTime;
    private TextView mTvDate;
    private TextView mTvWeek;

    private TextView mTvLocation;

    public ProjectSticker3(Context context) {
        super(context);
        initViews(context);
    }

    public ProjectSticker3(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ProjectSticker3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public ProjectSticker3(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    /**
     * 初始化模板风格的布局。与模板相对应
     */
    public final void initViews(Context ctx) {
        LayoutInflater.from(ctx).inflate(R.layout.view_psticker3, this, true);
        mTvTime = findViewById(R.id.tv_vps3_time);
        mTvDate = findViewById(R.id.tv_vps3_date);
        mTvWeek = findViewById(R.id.tv_vps3_week);
        mTvLocation = findViewById(R.id.tv_vps3_location);
        mRlContainer = findViewById(R.id.rl_sticker_container);

        // LocationHolder.location is static and may still be null at construction. In that case
        // the place keeps the text the layout defines.
        LocationBO lbo = LocationHolder.location;
        if (lbo != null) {
            mTvLocation.setText(lbo.getPoiname());
        }

        // The listener is on the child container, which still receives taps even though this
        // view's onTouchEvent returns false.
        mRlContainer.setOnClickListener(new ProjectClickListener(this, ctx, 4));

    }

    @Override
    public void setData(WeatherVO vo) {
        // A null vo leaves every field unchanged. getLocationBO() is dereferenced directly, so vo
        // must carry a location object.
        if (vo == null) return;

        // 位置
        String location = vo.getLocationBO().getPoiname();
        mTvLocation.setText("位置: " + location);

        // 天气
        vo.getWeatherText();

        // 时间
        long current = System.currentTimeMillis();
        mTvTime.setText(TimeUtils.millis2String(current, "HH:mm"));
        mTvDate.setText(TimeUtils.millis2String(current, "yyyy/MM/dd"));
        mTvWeek.setText(ConstellationUtil.INSTANCE.getWeekZH(current));
    }

    // region edit

    @Override
    public void edit() {
        Map<String, String> map = new HashMap<>();
        // The map sends LocationHolder's place, or an empty string when none is known yet. It does
        // not send the text currently shown.
        map.put("定位", LocationHolder.location != null ? LocationHolder.location.getPoiname() : "");
        JalvaZoActivity.start(getContext(), map, ProjectSticker3.class);
    }

    @SuppressLint({"SetTextI18n"})
    @Subscribe
    public void onEventEdit(StickerEvent event) {
        // Events that logAndMatch does not match return early and leave the view unchanged.
        if (!DebugLog.logAndMatch(new StringBuilder("onEventEdit: ").append(event.extras).append(" "), event.type,
                "ProjectSticker3", ProjectSticker3.class))
            return;

        Map<String, String> map = event.extras;
        // If the key is missing this is null, and TextView.setText(null) shows empty text.
        String location = map.get("定位");
        mTvLocation.setText(location);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    // endregion
}
