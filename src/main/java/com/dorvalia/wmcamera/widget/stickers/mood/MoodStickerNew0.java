/*
 * Shows a quoted mood line with coloured quote marks, a date line and a location line. The mood
 * text is stored unquoted in "sp_stickers" under key_msn0_text, and the date pattern is read from
 * key_timeformat. initViews restores the text and takes the location from LocationHolder; setData
 * then rewrites the date and location from a WeatherVO. edit strips the quotes and sends the mood,
 * location and shown date to JalvaZoActivity. A StickerEvent of this class's type rebuilds the
 * quoted text, rereads the pattern and sets the returned location. The quote-and-span steps appear
 * twice and must be kept alike.
 */
package com.dorvalia.wmcamera.widget.stickers.mood;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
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
import com.dorvalia.wmcamera.widget.stickers.project.ProjectClickListener;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import location.LocationHolder;

public class MoodStickerNew0 extends StickerView implements StickerEditable {

    public static final int TMB = R.drawable.tmb_mood0;

    private TextView mTvDate;
    private TextView mTvText;
    private TextView mTvLocation;
    private RelativeLayout mRlContainer;

    /**
     * The pattern is read at construction and again in onEventEdit. A value saved to
     * key_timeformat therefore takes effect only after an edit event or in a new instance.
     */
    private String dateFormat = SPUtils.getInstance("sp_stickers").getString("key_timeformat", "yyyy年MM月dd日 HH时mm分");

    public MoodStickerNew0(Context context) {
        super(context);
        initViews(context);
    }

    public MoodStickerNew0(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public MoodStickerNew0(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public MoodStickerNew0(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_msticker_new0, this, true);

        mTvText = findViewById(R.id.tv_vmsn0_text);
        mTvDate = findViewById(R.id.tv_vmsn0_date);
        mTvLocation = findViewById(R.id.tv_vmsn0_location);
        mRlContainer = findViewById(R.id.rl_sticker_container);

        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/ruiziruixiannufangheijian.ttf");
        mTvText.setTypeface(typeface);

        String text = SPUtils.getInstance("sp_stickers").getString("key_msn0_text", "定格这一刻");
        // Wrapping first puts the quotes at index 0 and at length-1. The 5-character default
        // becomes 7 characters, so the spans cover [0,1) and [6,7).
        String newText = "\"" + text + "\"";
        SpannableStringBuilder spannableString = new SpannableStringBuilder(newText);
        // colour the opening and closing quote marks
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFBA00")), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFBA00")), spannableString.length() - 1, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvText.setText(spannableString);

        // When LocationHolder.location is null the location view is left alone here, and only
        // setData or an edit event fills it.
        LocationBO bo = LocationHolder.location;
        if (bo != null) {
            mTvLocation.setText(bo.getPoiname());
        }

        mRlContainer.setOnClickListener(new ProjectClickListener(this, context, 21));
    }

    @Override
    public void setData(WeatherVO vo) {
        // A null WeatherVO leaves both date and location unchanged.
        if (vo == null) return;

        // Stamps the current time on each call, using the pattern held in dateFormat.
        mTvDate.setText(TimeUtils.millis2String(System.currentTimeMillis(), dateFormat));

        vo.getLocationBO().getCity();
        // District and POI name are joined with no separator, so district A and POI B are shown as
        // AB.
        String location = vo.getLocationBO().getDistrict() + vo.getLocationBO().getPoiname();

        mTvLocation.setText(location);
    }

    @Override
    public void edit() {
        HashMap<String, String> map = new HashMap<>();

        // The shown date is sent when present. Otherwise, before setData has filled it, a
        // yyyy-MM-dd HH:mm string in Hong Kong time is built instead.
        Date date = new Date();
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        format.setTimeZone(TimeZone.getTimeZone("Asia/Hong_Kong"));
        String dateTime = format.format(date);
        String time = mTvDate.getText().toString();
        if (!TextUtils.isEmpty(mTvDate.getText().toString())) {
            time = mTvDate.getText().toString();
        } else {
            time = dateTime;
        }

        // Removing every double quote strips the added marks, and also any quotes inside the mood
        // text itself.
        map.put("心情", mTvText.getText().toString().replace("\"", ""));
        map.put("定位", mTvLocation.getText().toString());
        map.put("日期格式", time);

        JalvaZoActivity.start(getContext(), map, MoodStickerNew0.class);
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
        Log.d("MoodStickerNew0", "onEventEdit: " + event.extras + " " + event.type);

        if (!event.type.equals(MoodStickerNew0.class)) {
            return;
        }

        Map<String, String> extras = event.extras;

        String text = extras.get("心情");

        String time = extras.get("日期格式");
        String location = extras.get("定位");
        StringBuilder textBuilder = new StringBuilder();

        // An empty or missing mood clears the text and returns early. Date, location and the
        // stored text stay as they were, so the old text comes back in the next instance.
        if (TextUtils.isEmpty(text)) {
            mTvText.setText("");
            return;
        }

        // Reread so that a pattern saved to key_timeformat since construction applies to the new
        // date line.
        dateFormat = SPUtils.getInstance("sp_stickers").getString("key_timeformat", "yyyy年MM月dd日 HH时mm分");

        mTvDate.setText(TimeUtils.millis2String(System.currentTimeMillis(), dateFormat));

        textBuilder.append("\"");
        textBuilder.append(text);
        textBuilder.append("\"");

        SpannableStringBuilder spannableString = new SpannableStringBuilder(textBuilder);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFBA00")), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFBA00")), spannableString.length() - 1, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvText.setText(spannableString);

        // A missing location key sets null, which the TextView shows as empty.
        mTvLocation.setText(location);

        // Saved without the quote marks, which initViews adds again.
        SPUtils.getInstance("sp_stickers").put("key_msn0_text", text);
    }
}
