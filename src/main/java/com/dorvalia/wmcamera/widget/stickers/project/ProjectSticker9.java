/*
 * Draws a promotion watermark with a title, a business introduction, a contact, the time and the
 * place. initView restores title, introduction and contact from the sp_stickers preferences, and
 * setData fills time and place from the clock and the given data. edit sends the three texts to
 * JalvaZoActivity as a label-keyed map. onEventEdit, registered on the default EventBus only while
 * the view is attached, shows and saves the edited values.
 */
package com.dorvalia.wmcamera.widget.stickers.project;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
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

public class ProjectSticker9 extends StickerView implements StickerEditable {

    /**
     * Thumbnail drawable for this style, readable as a static constant without an instance.
     */
    public static final int TMB = R.drawable.tmb_project9;

    private LinearLayout mLlContainer;
    private TextView mTvTitle;
    private TextView mTvIntro;
    private TextView mTvTime;
    private TextView mTvTel;
    private TextView mTvLocation;
    /**
     * Title, introduction and contact as currently shown: edit sends them out, and onEventEdit
     * replaces them together with their TextViews.
     */
    String title;
    String intro;
    String tel;

    public ProjectSticker9(Context context) {
        super(context);
        initView(context);
    }

    public ProjectSticker9(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ProjectSticker9(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public ProjectSticker9(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_psticker9, this, true);
        // The result is cast to LinearLayout, so the view with this id in view_psticker9 must be
        // one, or construction fails.
        mLlContainer = findViewById(R.id.rl_sticker_container);
        mTvTitle = findViewById(R.id.tv_vps9_title);
        mTvIntro = findViewById(R.id.tv_vps9_intro);
        mTvTime = findViewById(R.id.tv_vps9_time);
        mTvTel = findViewById(R.id.tv_vps9_tel);
        mTvLocation = findViewById(R.id.tv_vps9_location);
        // The container alone carries the click handler, built with this sticker, the context and
        // the number 9.
        mLlContainer.setOnClickListener(new ProjectClickListener(this, context, 9));
        // Initial text comes from the key_ps9_ keys, which onEventEdit writes, so a new instance
        // shows the last edited text.
        title = SPUtils.getInstance("sp_stickers").getString("key_ps9_title", "");
        intro = SPUtils.getInstance("sp_stickers").getString("key_ps9_intro", "");
        tel = SPUtils.getInstance("sp_stickers").getString("key_ps9_tel", "");
        // The title is shown as is, while introduction and contact get a label prefix. Time and
        // place keep the layout's text until setData runs.
        mTvTitle.setText(title);
        mTvIntro.setText("业务简介: "+ intro);
        mTvTel.setText("联系方式: " + tel);
    }

    @Override
    public void setData(WeatherVO vo) {
        if (vo == null) return;
        // One pattern puts date and time in a single string, for example a date followed by 09:05.
        // A null vo leaves both fields unchanged.
        mTvTime.setText("时间: " + TimeUtils.millis2String(System.currentTimeMillis(), "yyyy.MM.dd HH:mm"));
        mTvLocation.setText("地点: " + vo.getLocationBO().getPoiname());
    }

    @Override
    public void edit() {
        HashMap<String, String> hashMap = new HashMap<>();
        // The title travels under this label rather than a key of its own, and onEventEdit reads
        // the same three label strings back, so they must match exactly.
        hashMap.put("品牌宣传内容", title);
        hashMap.put("业务简介", intro);
        hashMap.put("联系方式", tel);
        JalvaZoActivity.start(getContext(), hashMap, ProjectSticker9.class);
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

    @Subscribe
    public void onEventEdit(StickerEvent event) {
        // Ignore edits meant for other stickers
        if (!DebugLog.logAndMatch(new StringBuilder("onEventEdit: ").append(event.extras).append(" "), event.type,
                "ProjectSticker9", ProjectSticker9.class)) return;
        Map<String, String> extras = event.extras;
        title = extras.get("品牌宣传内容");
        intro = extras.get("业务简介");
        tel = extras.get("联系方式");
        mTvTitle.setText(title);
        mTvIntro.setText("业务简介: "+ intro);
        mTvTel.setText("联系方式: " + tel);
        // Saved under the key_ps9_ keys initView reads, so a new instance starts from the last
        // edit; time and place are never stored.
        SPUtils.getInstance("sp_stickers").put("key_ps9_title", title);
        SPUtils.getInstance("sp_stickers").put("key_ps9_intro", intro);
        SPUtils.getInstance("sp_stickers").put("key_ps9_tel", tel);
    }
}
