/*
 * Shows two free-text values, a weight line and a day-count line, stored in the "sp_stickers"
 * preferences under key_sp_weight and key_sp_day. initViews restores them or falls back to
 * defaults. edit sends the current on-screen strings to JalvaZoActivity under "体重(kg)" and "打卡天数".
 * A StickerEvent of this class's type writes the returned values back to both views and to
 * preferences. The values stay plain strings, so nothing is parsed as a number and any text
 * returned is accepted.
 */
package com.dorvalia.wmcamera.widget.stickers.mood;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.dorvalia.wmcamera.R;
import com.dorvalia.wmcamera.orm.vo.WeatherVO;
import com.dorvalia.wmcamera.pages.jalvazo.JalvaZoActivity;
import com.dorvalia.wmcamera.widget.stickers.StickerEditable;
import com.dorvalia.wmcamera.widget.stickers.StickerEvent;
import com.dorvalia.wmcamera.widget.stickers.StickerView;
import com.dorvalia.wmcamera.widget.stickers.project.ProjectClickListener;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MoodSticker2 extends StickerView implements StickerEditable {

    public static final int TMB = R.drawable.tmb_mood4;

    private RelativeLayout mRlContainer;
    private TextView mTvTitle;
    private TextView mTvText;

    public MoodSticker2(Context context) {
        super(context);
        initViews(context);
    }

    public MoodSticker2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public MoodSticker2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public MoodSticker2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_msticker2, this, true);
        mTvTitle = findViewById(R.id.tv_vms2_title);
        mTvText = findViewById(R.id.tv_vms2_text);
        mRlContainer = findViewById(R.id.rl_sticker_container);

        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/kuaileti.ttf");
        mTvTitle.setTypeface(typeface);
        mTvText.setTypeface(typeface);

        // Both defaults carry their display text because the stored values are whole display
        // strings, not numbers.
        String weightStr = SPUtils.getInstance("sp_stickers").getString("key_sp_weight", "116斤");
        String dayStr = SPUtils.getInstance("sp_stickers").getString("key_sp_day", "减肥打卡·第7天");

        mTvTitle.setText(weightStr);
        mTvText.setText(dayStr);

        mRlContainer.setOnClickListener(new ProjectClickListener(this, context, 19));
    }

    @Override
    public void setData(WeatherVO vo) {

    }

    @Override
    public void edit() {
        HashMap<String, String> map = new HashMap<>();
        // onEventEdit reads these same two keys, so renaming one side alone would lose that value.
        map.put("体重(kg)", mTvTitle.getText().toString());
        map.put("打卡天数", mTvText.getText().toString());

        JalvaZoActivity.start(getContext(), map, MoodSticker2.class);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Registration is undone in onDetachedFromWindow, so only attached instances receive
        // edits.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventEdit(StickerEvent event) {
        Log.d("MoodSticker2", "onEventEdit: " + event.extras + " " + event.type);

        // All stickers share the StickerEvent type, so this filters out events meant for other
        // classes.
        if (!event.type.equals(MoodSticker2.class)) {
            return;
        }

        Map<String, String> extras = event.extras;

        String day = extras.get("打卡天数");
        String weight = extras.get("体重(kg)");

        mTvText.setText(day);
        mTvTitle.setText(weight);

        // Both views and preferences get the same strings, so the next construction shows what is
        // on screen now.
        SPUtils.getInstance("sp_stickers").put("key_sp_day", day);
        SPUtils.getInstance("sp_stickers").put("key_sp_weight", weight);
    }
}
