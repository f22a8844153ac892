/*
 * Renders a sticker whose subtitle joins a name and a whole-day count since a birthday, both
 * pulled from BabyManager each time updateSubtitle runs. initViews inflates the layout, applies
 * one asset font to both text views, attaches the click handler and computes the first subtitle.
 * edit packs the last-read birthday and name into a map for JalvaZoActivity. While attached to a
 * window the view is registered on the default EventBus, so a value saved into BabyManager
 * elsewhere shows up here on the next StickerEvent.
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

import com.dorvalia.wmcamera.util.BabyManager;

import com.blankj.utilcode.util.TimeUtils;
import com.dorvalia.wmcamera.R;
import com.dorvalia.wmcamera.orm.vo.WeatherVO;
import com.dorvalia.wmcamera.pages.jalvazo.JalvaZoActivity;
import com.dorvalia.wmcamera.widget.stickers.StickerEditable;
import com.dorvalia.wmcamera.widget.stickers.StickerEvent;
import com.dorvalia.wmcamera.widget.stickers.StickerView;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;
import org.joda.time.Days;

/**
 * Shows the baby's name and age in days. Both are read from BabyManager, not stored by the view.
 */
public class BabySticker3 extends StickerView implements StickerEditable {

    public static final int TMB = R.drawable.tmb_baby3;

    private TextView mTvTitle;
    private TextView mTvSubTitle;
    private RelativeLayout mRlContainer;

    /**
     * Copies of the values last read in updateSubtitle. edit sends these, not the text on screen,
     * and initViews fills them at construction before edit can run.
     */
    String name;
    long birthday;

    public BabySticker3(Context context) {
        super(context);
        initViews(context);
    }

    public BabySticker3(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public BabySticker3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public BabySticker3(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_bsticker3, this, true);

        mTvTitle = findViewById(R.id.tv_vbs3_title);
        mTvSubTitle = findViewById(R.id.tv_vbs3_subtitle);
        mRlContainer = findViewById(R.id.rl_sticker_container);

        // One typeface instance is shared by the title and the subtitle.
        Typeface kuaile = Typeface.createFromAsset(getContext().getAssets(), "fonts/kuaileti.ttf");

        mTvTitle.setTypeface(kuaile);
        mTvSubTitle.setTypeface(kuaile);

        mRlContainer.setOnClickListener(new ViewClickHandler(this, 5));

        updateSubtitle();
    }

    public final void updateSubtitle() {
        name = BabyManager.INSTANCE.getBabyName();
        birthday = BabyManager.INSTANCE.getBirthday();

        DateTime startTime = new DateTime(birthday);
        DateTime endTime = DateTime.now();
        // daysBetween counts only whole days, so a birthday 30 hours ago gives 1 and one 20 hours
        // ago gives 0. A birthday in the future gives a negative count, which takes the else
        // branch and is shown as it is.
        Days days = Days.daysBetween(startTime, endTime);

        if (days.getDays() == 0) {
            mTvSubTitle.setText(name + "·刚刚出生");
        } else {
            mTvSubTitle.setText(name + "·" + days.getDays() + "天");
        }
    }

    @Override
    public void setData(WeatherVO vo) {

    }

    @Override
    public void edit() {
        HashMap<String, String> map = new HashMap<>();
        // The birthday goes out as a yyyy.MM.dd string rather than as milliseconds.
        map.put("宝宝出生日期", TimeUtils.millis2String(birthday, "yyyy.MM.dd"));
        map.put("宝宝名字", name);

        JalvaZoActivity.start(getContext(), map, BabySticker3.class);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Paired with unregister in onDetachedFromWindow so a detached sticker stops getting
        // events. EventBus refuses to register the same object twice, so this relies on attach and
        // detach alternating.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventEdit(StickerEvent event) {
        Log.d("BabySticker3", "onEventEdit: " + event.extras + " " + event.type);

        // There is no type check, so any StickerEvent from any sticker recomputes the subtitle
        // from BabyManager.
        updateSubtitle();
    }
}
