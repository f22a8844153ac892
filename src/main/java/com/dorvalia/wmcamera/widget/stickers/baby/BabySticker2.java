/*
 * Baby sticker combining the name with a day count, a label built from the birth month and day,
 * the current time and the weather. Construction inflates the layout, applies the bundled font to
 * the title only, wires the container to ViewClickHandler with 4 and runs refreshDisplay. Unlike
 * the other baby stickers, the time pattern comes from the sp_stickers preferences and is reread
 * on each refresh. While attached, each StickerEvent triggers refreshDisplay, and setData adds the
 * weather text and temperature.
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

import com.blankj.utilcode.util.SPUtils;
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
import util.ConstellationUtil;

public class BabySticker2 extends StickerView implements StickerEditable {
    public static final int TMB = R.drawable.tmb_baby2;

    private RelativeLayout mRlContainer;
    private TextView mTvTitle;
    private TextView mTvConstellation;
    private TextView mTvWeather;
    private TextView mTvTemperature;
    private TextView mTvTime;

    /**
     * Falls back to the default pattern when key_timeformat is unset; refreshDisplay, run from the
     * constructors, reads it again at once.
     */
    private String dateFormat = SPUtils.getInstance("sp_stickers")
            .getString("key_timeformat", "yyyy年MM月dd日 HH时mm分");

    /**
     * Cached by refreshDisplay and sent by edit(); this sticker keeps no date format from
     * BabyManager.
     */
    String name;
    long birthday;

    public BabySticker2(Context context) {
        super(context);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        mInflater.inflate(R.layout.view_bsticker2, this, true);

        mRlContainer = findViewById(R.id.rl_sticker_container);
        mTvTitle = findViewById(R.id.vbs2_title);
        mTvConstellation = findViewById(R.id.tv_vbs2_constellation);
        mTvWeather = findViewById(R.id.tv_vbs2_weather);
        mTvTemperature = findViewById(R.id.tv_vbs2_temperature);
        mTvTime = findViewById(R.id.tv_vbs2_time);

        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/kuaileti.ttf");
        mTvTitle.setTypeface(typeface);

        mRlContainer.setOnClickListener(new ViewClickHandler(this, 4));

        refreshDisplay();
    }

    /**
     * Name and birthday come from BabyManager, but the time format comes from sp_stickers.
     */
    public final void refreshDisplay() {
        name = BabyManager.INSTANCE.getBabyName();
        birthday = BabyManager.INSTANCE.getBirthday();

        DateTime birthDateTime = new DateTime(birthday);
        DateTime now = DateTime.now();
        // Whole days from birth to now; 0 shows 刚刚出生, and otherwise e.g. 5 shows "name·5天".
        Days days = Days.daysBetween(birthDateTime, now);

        if (days.getDays() == 0) {
            mTvTitle.setText(name + "·刚刚出生");
        } else {
            mTvTitle.setText(name + "·" + days.getDays() + "天");
        }

        // Reread here, so a time format saved to sp_stickers applies on the next refresh.
        dateFormat = SPUtils.getInstance("sp_stickers")
                .getString("key_timeformat", "yyyy年MM月dd日 HH时mm分");

        mTvTime.setText(TimeUtils.millis2String(System.currentTimeMillis(), dateFormat));

        // 星座
        String star = ConstellationUtil.star(birthDateTime.getMonthOfYear(), birthDateTime.getDayOfMonth())
                .replace("座", "宝宝");
        // The label comes from the birth month (Joda, 1 to 12) and day, with every 座 replaced by
        // 宝宝.
        mTvConstellation.setText(star);
    }

    @Override
    public void edit() {
        HashMap<String, String> values = new HashMap<>();
        // The birthday uses a fixed yyyy.MM.dd pattern, and the format entry is keyed 日期格式, both
        // unlike BabySticker0 and BabySticker1.
        values.put("宝宝出生日期", TimeUtils.millis2String(birthday, "yyyy.MM.dd"));
        values.put("宝宝名字", name);
        // Sends today's time rendered with the format from the last refresh.
        values.put("日期格式", TimeUtils.millis2String(System.currentTimeMillis(), dateFormat));

        JalvaZoActivity.start(getContext(), values, BabySticker2.class);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with unregister on detach, so only attached stickers receive StickerEvents.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs for any StickerEvent type on the posting thread (EventBus default), so posts must come
     * from the main thread for the text updates.
     */
    @Subscribe
    public void onEventEdit(StickerEvent event) {
        Log.d("BabySticker2", "onEventEdit: " + event.extras + " " + event.type);
        refreshDisplay();
    }

    @Override
    public void setData(WeatherVO weatherVO) {
        if (weatherVO == null) return;

        // Uses the cached dateFormat without rereading sp_stickers.
        mTvTime.setText(TimeUtils.millis2String(System.currentTimeMillis(), dateFormat));

        // 天气
        mTvWeather.setText(weatherVO.getWeatherText());
        // The temperature is followed by 度, e.g. 25 shows as 25度.
        mTvTemperature.setText(weatherVO.getTemperature() + "度");
    }


    public BabySticker2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BabySticker2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public BabySticker2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }
}
