/*
 * Baby sticker that shows "name·出生第N天" and the current date. initView inflates the layout, applies
 * a bundled font, wires the container to ViewClickHandler with 2 and fills the text through
 * refreshDisplay. edit() opens JalvaZoActivity with the cached values. While attached, the sticker
 * is registered with EventBus, and each StickerEvent reruns refreshDisplay.
 */
package com.dorvalia.wmcamera.widget.stickers.baby;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.sticker.ui.ViewClickHandler;

import com.blankj.utilcode.util.TimeUtils;
import com.dorvalia.wmcamera.R;
import com.dorvalia.wmcamera.orm.vo.WeatherVO;
import com.dorvalia.wmcamera.pages.jalvazo.JalvaZoActivity;
import com.dorvalia.wmcamera.widget.stickers.StickerEvent;
import com.dorvalia.wmcamera.widget.stickers.StickerView;
import com.dorvalia.wmcamera.widget.stickers.StickerEditable;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;
import org.joda.time.Days;

import com.dorvalia.wmcamera.util.BabyManager;

/**
 * Editable baby sticker showing the name, age in days and today's date. Its content comes from
 * BabyManager, not from weather data.
 */
public class BabySticker0 extends StickerView implements StickerEditable {
    public static final int TMB = R.drawable.tmb_baby0;

    private RelativeLayout mRlContainer;
    private TextView mTvText;
    private TextView mTvDate;

    /**
     * Cached by refreshDisplay and reused by edit(), so the editor sees the values from the last
     * refresh.
     */
    String name;
    long birthday;
    String dateFormat;

    public BabySticker0(Context context) {
        super(context);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        mInflater.inflate(R.layout.view_bsticker0, this, true);

        mRlContainer = findViewById(R.id.rl_sticker_container);
        mTvText = findViewById(R.id.tv_vbs0_text);
        mTvDate = findViewById(R.id.tv_vbs0_date);

        // Typeface.createFromAsset throws if the font asset is missing.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/kuaileti.ttf");
        mTvText.setTypeface(typeface);
        mTvDate.setTypeface(typeface);

        mRlContainer.setOnClickListener(new ViewClickHandler(this, 2));

        // Fills the text at construction, so it shows before any StickerEvent arrives.
        refreshDisplay();
    }

    /**
     * Rereads BabyManager on every call, so saved edits appear after the next event.
     */
    public final void refreshDisplay() {
        name = BabyManager.INSTANCE.getBabyName();
        birthday = BabyManager.INSTANCE.getBirthday();
        dateFormat = BabyManager.INSTANCE.getDateFormat();

        DateTime birthDateTime = new DateTime(birthday);
        DateTime now = DateTime.now();
        // Counts whole days; a birth 36 hours ago gives 1 and "name·出生第1天", while under 24 hours
        // gives 0 and the 刚刚出生 text.
        Days days = Days.daysBetween(birthDateTime, now);

        if (days.getDays() == 0) {
            mTvText.setText(name + "·刚刚出生");
        } else {
            mTvText.setText(name + "·出生第" + days.getDays() + "天");
        }
        mTvDate.setText(TimeUtils.millis2String(System.currentTimeMillis(), dateFormat));
    }

    @Override
    public void edit() {
        HashMap<String, String> values = new HashMap<>();
        // The birthday and today's date are both formatted with the same format from BabyManager.
        values.put("宝宝出生日期", TimeUtils.millis2String(birthday, dateFormat));
        values.put("宝宝日期格式", TimeUtils.millis2String(System.currentTimeMillis(), dateFormat));
        values.put("宝宝名字", name);

        JalvaZoActivity.start(getContext(), values, BabySticker0.class);
    }

    /**
     * Weather data is ignored; content changes only through refreshDisplay.
     */
    @Override
    public void setData(WeatherVO weatherVO) {

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with unregister on detach, so a detached sticker stops receiving events and the
        // bus drops its reference.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Refreshes on every StickerEvent whatever its type; under EventBus's default posting thread
     * mode the event must be posted on the main thread for the setText calls.
     */
    @Subscribe
    public void onEventEdit(StickerEvent event) {
        Log.d("BabySticker0", "onEventEdit: " + event.extras + " " + event.type);
        refreshDisplay();
    }


    public BabySticker0(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BabySticker0(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public BabySticker0(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }
}
