/*
 * A sticker view with three user-edited text lines, saved under the ps7 keys in the "sp_stickers"
 * preferences, plus time, weather and place lines filled from a WeatherVO. initViews loads the
 * three saved strings and shows them with their labels. edit() sends the current values to
 * JalvaZoActivity under the same keys that onEventEdit reads back. onEventEdit updates the fields,
 * the labels and the preferences, so instances created later start with the edited text. EventBus
 * delivers edits only while the view is attached, and setData never touches the three edited
 * lines.
 */
package com.dorvalia.wmcamera.widget.stickers.project;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.dorvalia.wmcamera.R;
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

public class ProjectSticker7 extends StickerView implements StickerEditable {

    public static final int TMB = R.drawable.tmb_project7;

    private RelativeLayout mRlContainer;

    private TextView mTvContent;
    private TextView mTvTime;
    private TextView mTvWeather;
    private TextView mTvLocation;
    private TextView mTvCompany;
    private TextView mTvPerson;

    /**
     * These are null until initViews, which every constructor calls, loads them. After that they
     * hold the shown values, or empty strings if nothing was saved.
     */
    String content;
    String company;
    String person;

    public ProjectSticker7(Context context) {
        super(context);
        initViews(context);
    }

    public ProjectSticker7(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ProjectSticker7(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public ProjectSticker7(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    /**
     * 初始化模板风格的布局。与模板相对应
     */
    public final void initViews(Context ctx) {
        LayoutInflater.from(ctx).inflate(R.layout.view_psticker7, this, true);

        mRlContainer = findViewById(R.id.rl_sticker_container);
        mTvContent = findViewById(R.id.tv_vps7_content);
        mTvTime = findViewById(R.id.tv_vps7_time);
        mTvWeather = findViewById(R.id.tv_vps7_weather);
        mTvPerson = findViewById(R.id.tv_vps7_person);
        mTvCompany = findViewById(R.id.tv_vps7_company);
        mTvLocation = findViewById(R.id.tv_vps7_location);

        // Tap handling lives on the container, and this class does not override onTouchEvent.
        mRlContainer.setOnClickListener(new ProjectClickListener(this, ctx, 7));

        // This uses the same file and keys that onEventEdit writes. Keys with no saved value give
        // empty strings.
        SPUtils sps = SPUtils.getInstance("sp_stickers");
        content = sps.getString("key_ps7_content", "");
        company = sps.getString("key_ps7_company", "");
        person = sps.getString("key_ps7_person", "");

        mTvContent.setText("巡检内容: " + content);
        mTvCompany.setText("物业单位: " + company);
        mTvPerson.setText("巡检人员: " + person);

    }

    @Override
    public void setData(WeatherVO vo) {
        // A null vo leaves time, weather and place unchanged. getLocationBO() must return a
        // non-null object.
        if (vo == null) return;

        // 时间
        long current = System.currentTimeMillis();
        // The pattern zero-pads each field and uses 24-hour time, so five past nine in the evening
        // shows as "21:05" after the date.
        mTvTime.setText("拍摄时间: " + TimeUtils.millis2String(current, "yyyy.MM.dd HH:mm"));

        // 天气
        mTvWeather.setText("天  气: " + vo.getWeatherText());

        // 位置
        mTvLocation.setText("定  位: " + vo.getLocationBO().getPoiname());
    }

    // region edit

    @Override
    public void edit() {
        // These keys must equal the ones onEventEdit reads, or the edited values come back as
        // null.
        Map<String, String> map = new HashMap<>();
        map.put("巡检内容", content);
        map.put("物业单位", company);
        map.put("巡检人员", person);
        JalvaZoActivity.start(getContext(), map, ProjectSticker7.class);
    }

    @SuppressLint({"SetTextI18n"})
    @Subscribe
    public void onEventEdit(StickerEvent event) {
        // Events that logAndMatch does not match return early and change nothing.
        if (!DebugLog.logAndMatch(new StringBuilder("onEventEdit: ").append(event.extras).append(" "), event.type,
                "ProjectSticker7", ProjectSticker7.class))
            return;

        Map<String, String> map = event.extras;
        // A key absent from extras gives null, which the labels below then show as "null".
        content = map.get("巡检内容");
        company = map.get("物业单位");
        person = map.get("巡检人员");

        mTvContent.setText("巡检内容: " + content);
        mTvCompany.setText("物业单位: " + company);
        mTvPerson.setText("巡检人员: " + person);

        // Saved after the labels are updated, so that initViews in new instances loads these
        // values.
        SPUtils sps = SPUtils.getInstance("sp_stickers");
        sps.put("key_ps7_content", content);
        sps.put("key_ps7_company", company);
        sps.put("key_ps7_person", person);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered only while attached. Unregistering on detach stops delivery to a removed view
        // and releases EventBus's reference to it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    // endregion
}
