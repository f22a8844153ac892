/*
 * Renders a sport sticker with a single editable check-in count and a title, and sets a font
 * loaded from assets on both. The count is read from its own preference key, "key_sp0_sport_text",
 * when the view is built. edit() sends the displayed count to JalvaZoActivity. The EventBus
 * handler, registered only while the view is attached, saves the returned count under the same key
 * and shows it, so later constructions restore it.
 */
package com.dorvalia.wmcamera.widget.stickers.sports;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.blankj.utilcode.util.SPUtils;
import com.dorvalia.wmcamera.R;
import com.dorvalia.wmcamera.orm.vo.WeatherVO;
import com.dorvalia.wmcamera.pages.jalvazo.JalvaZoActivity;
import com.dorvalia.wmcamera.widget.stickers.StickerEditable;
import com.dorvalia.wmcamera.widget.stickers.StickerEvent;
import com.dorvalia.wmcamera.widget.stickers.StickerView;
import com.dorvalia.wmcamera.widget.stickers.project.ProjectClickListener;

import debug.DebugLog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SportSticker5 extends StickerView implements StickerEditable {

    /**
     * Drawable resource id held in a static constant, so it can be read without an instance.
     */
    public static final int TMB = R.drawable.tmb_sport5;

    private RelativeLayout mRlContainer;
    private TextView mTxtTitle;
    private TextView mTxtCallCount;

    /**
     * Every constructor runs the StickerView constructor and then initView, so the font and count
     * are applied on every creation path.
     */
    public SportSticker5(Context context) {
        super(context);
        initView(context);
    }

    public SportSticker5(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SportSticker5(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SportSticker5(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Final, so construction always runs this body; the inflate into this view has to come before
     * the findViewById calls.
     */
    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_sticker_sport5, this,true);

        mRlContainer = findViewById(R.id.rl_sticker_container);
        mTxtCallCount = findViewById(R.id.txt_call_count);
        mTxtTitle = findViewById(R.id.txt_title);

        // A font is loaded for each instance, and createFromAsset throws if the asset cannot be
        // found.
        Typeface typeFace =Typeface.createFromAsset(getContext().getAssets(), "fonts/kuaileti.ttf");
        mTxtTitle.setTypeface(typeFace);

        // The default "1" shows until an edit is saved under this key.
        String lastCall = SPUtils.getInstance("sp_stickers").getString("key_sp0_sport_text", "1");
        mTxtCallCount.setText(lastCall);
        mTxtCallCount.setTypeface(typeFace);

        // Passes 16, a number distinct from the values used by the other sport stickers.
        mRlContainer.setOnClickListener(new ProjectClickListener(this, context ,16));
    }

    /**
     * Empty, so weather updates leave this sticker unchanged.
     */
    @Override
    public void setData(WeatherVO weather) {

    }

    @Override
    public void edit() {
        Map<String, String> extras = new HashMap<>();
        // The editor starts from the text on screen, under the same "打卡天数" key that onEventEdit
        // reads.
        extras.put("打卡天数", mTxtCallCount.getText().toString());
        JalvaZoActivity.start(getContext(), extras, SportSticker5.class);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the unregister on detach, because EventBus rejects registering the same
        // object twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After detaching, this instance stops receiving edits.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the posting thread, so events that update this TextView have to be posted on the
     * main thread.
     */
    @Subscribe
    public void onEventEdit(StickerEvent event) {
        // only handle edits meant for this sticker
        if (!DebugLog.logAndMatch(new StringBuilder("onEventEdit: ").append(event.extras).append(" "), event.type,
                "SportSticker5", SportSticker5.class)) {
            return;
        }

        // A missing "打卡天数" entry yields null.
        String call = event.extras.get("打卡天数");
        // The value is stored before it is displayed, so initView restores it on the next
        // construction.
        SPUtils.getInstance("sp_stickers").put("key_sp0_sport_text", call);
        mTxtCallCount.setText(call);
    }
}
