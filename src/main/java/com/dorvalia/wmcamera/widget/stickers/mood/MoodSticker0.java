/*
 * Shows a mood text kept in the "sp_stickers" preferences under key_ms0_text, plus a title that
 * setData fills with the city from a WeatherVO. initViews restores the saved text, or a default,
 * at construction. edit sends the on-screen text under the key "心情" to JalvaZoActivity. When a
 * StickerEvent whose type is this class arrives on the EventBus, that same key is read back, saved
 * and shown. Events arrive only between onAttachedToWindow and onDetachedFromWindow.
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

public class MoodSticker0 extends StickerView implements StickerEditable {

    public static final int TMB = R.drawable.tmb_mood2;

    private TextView mTvTitle;
    private TextView mTvText;
    private RelativeLayout mRlContainer;

    public MoodSticker0(Context context) {
        super(context);
        initViews(context);
    }

    public MoodSticker0(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public MoodSticker0(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public MoodSticker0(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_msticker0, this, true);

        mRlContainer = findViewById(R.id.rl_sticker_container);
        mTvTitle = findViewById(R.id.tv_vms0_title);
        mTvText = findViewById(R.id.tv_vms0_text);

        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/weibeijancuti.ttf");
        // Only the title gets the asset font; the mood text keeps the layout's typeface.
        mTvTitle.setTypeface(typeface);

        // A stored value wins over the default, so after the first edit every new instance starts
        // with the edited text.
        String text = SPUtils.getInstance("sp_stickers").getString("key_ms0_text", "请输入心情");
        mTvText.setText(text);

        mRlContainer.setOnClickListener(new ProjectClickListener(this, context, 18));
    }

    @Override
    public void setData(WeatherVO vo) {
        // A null WeatherVO leaves the previous title in place.
        if (vo == null) return;

        // Every 市 character is removed from the city name, so 杭州市 is shown as 杭州.
        String city = vo.getLocationBO().getCity().replace("市", "");
        mTvTitle.setText(city);
    }

    @Override
    public void edit() {
        HashMap<String, String> map = new HashMap<>();
        map.put("心情", mTvText.getText().toString());

        JalvaZoActivity.start(getContext(), map, MoodSticker0.class);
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
        Log.d("MoodSticker0", "onEventEdit: " + event.extras + " " + event.type);

        // Each subscribed sticker receives every StickerEvent, so this check drops edits meant for
        // other sticker classes. Two MoodSticker0 instances attached at once would both apply the
        // same edit.
        if (!event.type.equals(MoodSticker0.class)) {
            return;
        }

        Map<String, String> extras = event.extras;

        String text = extras.get("心情");
        // Persisting here means later instances start with this text through initViews.
        SPUtils.getInstance("sp_stickers").put("key_ms0_text", text);

        mTvText.setText(text);
    }
}
