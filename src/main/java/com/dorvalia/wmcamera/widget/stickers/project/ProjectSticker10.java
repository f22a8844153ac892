/*
 * A work-content sticker that shows a saved work-content line, the date with a weekday, and a work
 * place. initViews restores the content from the sp_stickers store and seeds the place from
 * LocationHolder. setData refreshes the date and place from a WeatherVO. edit passes the content
 * and POI name to JalvaZoActivity. onEventEdit shows the edited values with their label prefixes,
 * saves the content and updates the content field for the next edit.
 */
package com.dorvalia.wmcamera.widget.stickers.project;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.dorvalia.wmcamera.R;
import com.dorvalia.wmcamera.orm.bo.location.LocationBO;
import com.dorvalia.wmcamera.orm.vo.WeatherVO;
import com.dorvalia.wmcamera.pages.jalvazo.JalvaZoActivity;
import com.dorvalia.wmcamera.widget.stickers.StickerEditable;
import com.dorvalia.wmcamera.widget.stickers.StickerEvent;
import com.dorvalia.wmcamera.widget.stickers.StickerView;

import debug.DebugLog;
import util.ConstellationUtil;
import location.LocationHolder;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ProjectSticker10 extends StickerView implements StickerEditable {

    public final static int TMB = R.drawable.tmb_project10;
    private TextView mTvContent, mTvDate, mTvLocation;
    private RelativeLayout mRlContainer;

    public ProjectSticker10(Context context) {
        super(context);
        initViews(context);
    }

    public ProjectSticker10(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ProjectSticker10(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public ProjectSticker10(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_psticker10, this, true);

        mRlContainer = findViewById(R.id.rl_sticker_container);
        mTvDate = findViewById(R.id.tv_vps8_date);
        mTvLocation = findViewById(R.id.tv_vps8_location);
        mTvContent = findViewById(R.id.tv_vps8_content);

        // Taps on the container go to ProjectClickListener with 2 as its third argument.
        mRlContainer.setOnClickListener(new ProjectClickListener(this, context, 2));

        // The content field holds the stored text without the label, and the label is added only
        // for display. With nothing stored, the label is followed by an empty string.
        content = SPUtils.getInstance("sp_stickers").getString("key_ps10_content", "");
        mTvContent.setText("上班内容: " + content);

        LocationBO locationData = LocationHolder.location;
        if (locationData != null) {
            // This first place text has no label, while setData and onEventEdit add the work-place
            // prefix to theirs.
            mTvLocation.setText(locationData.getPoiname());
        }
    }

    @Override
    public void edit() {
        Map<String, String> params = new HashMap<>();
        // content has no display prefix, so the editor never receives the label.
        params.put("上班内容", content);
        // The editor gets the POI name (empty before the first fix), not any edited place.
        params.put("定位", LocationHolder.location != null ? LocationHolder.location.getPoiname() : "");


        JalvaZoActivity.start(getContext(), params, ProjectSticker10.class);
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

    /**
     * content mirrors the last saved or edited work text, and initViews sets it before any other
     * method runs.
     */
    String content, person;

    @Subscribe
    public void onEventEdit(StickerEvent event) {
        if (!DebugLog.logAndMatch(new StringBuilder("onEventEdit: ").append(event.extras).append(" "), event.type, "ProjectSticker10", ProjectSticker10.class)) {
            return;
        }

        Map<String, String> extras = event.extras;
        String  text = extras.get("上班内容");
        String  location = extras.get("定位");
        mTvContent.setText("上班内容: " + text);
        mTvLocation.setText("上班地点: " + location);
        // Writing key_ps10_content and the content field together keeps the stored value and the
        // next edit in step.
        SPUtils.getInstance("sp_stickers").put("key_ps10_content", text);
        content = text;

    }

    @Override
    public void setData(WeatherVO data) {
        if (data == null) return;
        long timeMillis = System.currentTimeMillis();
        // The date and weekday come from the same timeMillis: the yyyy年MM月dd日 date, a space, then
        // the weekday.
        String date = TimeUtils.millis2String(timeMillis, "yyyy年MM月dd日") + " " + ConstellationUtil.INSTANCE.getWeekZH(timeMillis);
        mTvDate.setText(date);

        // setData replaces any edited place with the location's POI name.
        mTvLocation.setText("上班地点: " + data.getLocationBO().getPoiname());
    }
}
