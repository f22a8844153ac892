/*
 * A sticker view that shows time, date, weekday, a place name and a province·city·district line.
 * initViews inflates view_psticker4 and shows LocationHolder's place when it is known. setData
 * overwrites the place and region lines from the WeatherVO's location object, and fills time, date
 * and weekday from one clock reading. edit() sends the known place to JalvaZoActivity, and
 * onEventEdit writes the returned text into the place line only. Nothing is persisted, EventBus
 * registration follows window attachment, and onTouchEvent returns false.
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

public class ProjectSticker4 extends StickerView implements StickerEditable {

    public static final int TMB = R.drawable.tmb_project4;

    private RelativeLayout mRlContainer;

    private TextView mTvTime;
    private TextView mTvDate;
    private TextView mTvWeek;

    private TextView mTvLocation;
    private TextView mTvCity;

    public ProjectSticker4(Context context) {
        super(context);
        initViews(context);
    }

    public ProjectSticker4(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ProjectSticker4(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public ProjectSticker4(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    /**
     * 初始化模板风格的布局。与模板相对应
     */
    public final void initViews(Context ctx) {
        LayoutInflater.from(ctx).inflate(R.layout.view_psticker4, this, true);
        // These ids must exist in view_psticker4. findViewById returns null for an id outside the
        // inflated tree, and the later setText calls would then throw.
        mTvTime = findViewById(R.id.tv_vps3_time);
        mTvDate = findViewById(R.id.tv_vps3_date);
        mTvWeek = findViewById(R.id.tv_vps3_week);
        mTvCity = findViewById(R.id.tv_vps3_city);
        mTvLocation = findViewById(R.id.tv_vps3_location);
        mRlContainer = findViewById(R.id.rl_sticker_container);
        // This may be null at construction, in which case the place keeps the layout's text.
        LocationBO lbo = LocationHolder.location;
        if (lbo != null) {
            mTvLocation.setText(lbo.getPoiname());
        }

        // Taps reach this listener on the child container even though onTouchEvent returns false.
        mRlContainer.setOnClickListener(new ProjectClickListener(this, ctx, 5));

    }

    @Override
    public void setData(WeatherVO vo) {
        // A null vo leaves every field unchanged. A vo whose getLocationBO() returns null would
        // throw on the next line.
        if (vo == null) return;

        // 位置
        String location = vo.getLocationBO().getPoiname();
        mTvLocation.setText(location);
        // 城市
        String province = vo.getLocationBO().getProvince();
        String city = vo.getLocationBO().getCity();
        String district = vo.getLocationBO().getDistrict();
        // Any null part prints as "null". For example, province "A", city null and district "C"
        // give "A·null·C".
        mTvCity.setText(province + "·" + city + "·" + district);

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
        // An empty string is sent when no location has been resolved yet.
        map.put("定位", LocationHolder.location != null ? LocationHolder.location.getPoiname() : "");
        JalvaZoActivity.start(getContext(), map, ProjectSticker4.class);
    }

    @SuppressLint({"SetTextI18n"})
    @Subscribe
    public void onEventEdit(StickerEvent event) {
        // Events that do not match return early and leave the view unchanged.
        if (!DebugLog.logAndMatch(new StringBuilder("onEventEdit: ").append(event.extras).append(" "), event.type,
                "ProjectSticker4", ProjectSticker4.class))
            return;

        Map<String, String> map = event.extras;
        String location = map.get("定位");
        // Only the place line changes, and the next setData call overwrites it with vo's place.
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
