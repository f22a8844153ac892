/*
 * Draws a meeting watermark that shows date, time, place, meeting content and participants.
 * initView inflates the layout and restores content and participants from the sp_stickers
 * preferences. It fills the place from LocationHolder, and setData later rewrites date, time and
 * place from the clock and the given data. edit sends the current values to JalvaZoActivity as a
 * label-keyed map. The edited map comes back as a StickerEvent, which onEventEdit shows and saves,
 * but only while the view is attached and registered on the default EventBus.
 */
package com.dorvalia.wmcamera.widget.stickers.project;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import location.LocationHolder;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Meeting watermark sticker showing date, time, place, content and participants, editable through
 * JalvaZoActivity.
 */
public class ProjectSticker8 extends StickerView implements StickerEditable {

    /**
     * Thumbnail drawable for this style, public and static so it can be read without building the
     * view.
     */
    public static final int TMB = R.drawable.tmb_project8;

    private RelativeLayout mRlContainer;
    private TextView mTvDate;
    private TextView mTvTime;
    private TextView mTvLocation;
    private TextView mTvContent;
    private TextView mTvPerson;
    /**
     * Current content text, kept in step with its TextView by initView and onEventEdit, so edit
     * opens the editor on exactly what is shown.
     */
    String content;
    String person;

    public ProjectSticker8(Context context) {
        super(context);
        initView(context);
    }

    public ProjectSticker8(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ProjectSticker8(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public ProjectSticker8(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_psticker8, this, true);
        mRlContainer = findViewById(R.id.rl_sticker_container);
        mTvDate = findViewById(R.id.tv_vps8_date);
        mTvTime = findViewById(R.id.tv_vps8_time);
        mTvLocation = findViewById(R.id.tv_vps8_location);
        mTvContent = findViewById(R.id.tv_vps8_content);
        mTvPerson = findViewById(R.id.tv_vps8_person);
        // Only the container gets the click handler; it is built with this sticker, the context
        // and the number 8.
        mRlContainer.setOnClickListener(new ProjectClickListener(this, context, 8));
        // Content and person start from the key_ps8_ keys, which are the same keys onEventEdit
        // writes, so a new instance shows the last edited text.
        content = SPUtils.getInstance("sp_stickers").getString("key_ps8_content", "");
        person = SPUtils.getInstance("sp_stickers").getString("key_ps8_person", "");
        mTvContent.setText("会议内容: " + content);
        mTvPerson.setText("参与人员: " + person);
        // The place is never saved, so each new instance takes it from LocationHolder. If nothing
        // is held there, the layout's own text stays until setData runs.
        LocationBO locationBO = LocationHolder.location;
        if (locationBO != null) {
            mTvLocation.setText(locationBO.getPoiname());
        }
    }

    @Override
    public void setData(WeatherVO vo) {
        // A null vo leaves every field unchanged; otherwise all three are rewritten, so a place
        // set by an edit is replaced by the POI name from vo.
        if (vo == null) return;
        long currentTimeMillis = System.currentTimeMillis();
        // Date and time come from the same millis value, so they cannot straddle a minute; half
        // past two in the afternoon shows as 14:30.
        mTvTime.setText(TimeUtils.millis2String(currentTimeMillis, "HH:mm"));
        mTvDate.setText(TimeUtils.millis2String(currentTimeMillis, "yyyy年MM月dd日"));
        mTvLocation.setText("会议地点: " + vo.getLocationBO().getPoiname());
    }

    @Override
    public void edit() {
        HashMap<String, String> hashMap = new HashMap<>();
        // These label strings double as the map keys onEventEdit reads back, so both sides must
        // use identical text. The place falls back to an empty string when LocationHolder holds
        // nothing.
        hashMap.put("会议内容", content);
        hashMap.put("参与人员", person);
        hashMap.put("定位",  LocationHolder.location != null ? LocationHolder.location.getPoiname() : "");
        JalvaZoActivity.start(getContext(), hashMap, ProjectSticker8.class);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with unregister in onDetachedFromWindow; EventBus throws if the same object is
        // registered twice, so the two calls must stay balanced.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventEdit(StickerEvent event) {
        // Ignore edits meant for other stickers
        if (!DebugLog.logAndMatch(new StringBuilder("onEventEdit: ").append(event.extras).append(" "), event.type,
                "ProjectSticker8", ProjectSticker8.class)) return;
        Map<String, String> extras = event.extras;
        content = extras.get("会议内容");
        person = extras.get("参与人员");
        String location = extras.get("定位");
        mTvLocation.setText("会议地点: " + location);
        mTvContent.setText("会议内容: " + content);
        mTvPerson.setText("参与人员: " + person);
        // Only content and person are written, under the keys initView reads; the edited place
        // lives on screen only.
        SPUtils.getInstance("sp_stickers").put("key_ps8_content", content);
        SPUtils.getInstance("sp_stickers").put("key_ps8_person", person);
    }
}
