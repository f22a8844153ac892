/*
 * Renders a sport sticker with a day count shown in a custom font, today's date and a location.
 * The count is read from "key_sp0_run_text" into callCountValue and is displayed exactly as
 * stored, with no wrapping. The location label is set first from LocationHolder, then by setData
 * if weather arrives, and then by an editor result if that result is not empty. edit() sends the
 * count and LocationHolder's POI name to JalvaZoActivity. The EventBus handler, registered only
 * while the view is attached, saves the returned count and shows it.
 */
package com.dorvalia.wmcamera.widget.stickers.sports;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.dorvalia.wmcamera.R;
import com.dorvalia.wmcamera.orm.vo.WeatherVO;
import com.dorvalia.wmcamera.pages.jalvazo.JalvaZoActivity;
import com.dorvalia.wmcamera.widget.stickers.StickerEditable;
import com.dorvalia.wmcamera.widget.stickers.StickerEvent;
import com.dorvalia.wmcamera.widget.stickers.StickerView;
import com.dorvalia.wmcamera.widget.stickers.project.ProjectClickListener;

import debug.DebugLog;
import location.LocationHolder;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SportSticker3 extends StickerView implements StickerEditable {

    /**
     * Drawable resource id held in a static constant, so it can be read without an instance.
     */
    public static final int TMB = R.drawable.tmb_sport3;

    private RelativeLayout mRlContainer;
    private TextView mTxtTime;
    private TextView mTxtCallCount;
    private TextView mTxtLocation;
    /**
     * Package-private copy of the stored count. edit() sends this field, and onEventEdit keeps it
     * up to date.
     */
    String callCountValue;

    /**
     * Each constructor runs the StickerView constructor and then initView, so the views and font
     * are always set up.
     */
    public SportSticker3(Context context) {
        super(context);
        initView(context);
    }

    public SportSticker3(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SportSticker3(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SportSticker3(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Final, so construction always runs this body; the inflate has to come before the
     * findViewById calls because it adds the children to this view.
     */
    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_sticker_sport3, this,true);

        mRlContainer = findViewById(R.id.rl_sticker_container);
        mTxtTime = findViewById(R.id.txt_time);
        mTxtCallCount = findViewById(R.id.txt_call_count);
        mTxtLocation = findViewById(R.id.txt_location);

        // Key separate from the other stickers' keys, and the default "1" applies until an edit is
        // saved.
        callCountValue = SPUtils.getInstance("sp_stickers").getString("key_sp0_run_text", "1");
        mTxtCallCount.setText(callCountValue);
        // A Typeface is loaded for each instance, and createFromAsset throws when the asset path
        // cannot be found.
        Typeface typeFace =Typeface.createFromAsset(getContext().getAssets(), "fonts/kuaileti.ttf");
        mTxtCallCount.setTypeface(typeFace);

        // The date is formatted once, as year.month.day, and stays unchanged for the life of the
        // view.
        mTxtTime.setText("运动时间:"+ TimeUtils.millis2String(System.currentTimeMillis(), "yyyy.MM.dd"));

        // Without a held location, the label keeps the text that comes from the layout.
        if(LocationHolder.location != null){
            mTxtLocation.setText("运动地点:"+ LocationHolder.location.getPoiname());
        }

        mRlContainer.setOnClickListener(new ProjectClickListener(this, context ,14));
    }

    @Override
    public void setData(final WeatherVO weather) {
        if (weather == null) return;

        // Joins district and POI name with no separator and drops the "运动地点:" prefix, replacing
        // the label set in initView.
        String txtLoc = weather.getLocationBO().getDistrict() + weather.getLocationBO().getPoiname();
        mTxtLocation.setText(txtLoc);
    }

    @Override
    public void edit() {
        Map<String,String> extras = new HashMap<>();
        extras.put("打卡天数", callCountValue);
        // The editor receives LocationHolder's POI name, or an empty string, rather than the text
        // currently on the label.
        extras.put("定位", LocationHolder.location != null ? LocationHolder.location.getPoiname() : "");
        JalvaZoActivity.start(getContext(),extras, SportSticker3.class);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Must be paired with the unregister on detach, because EventBus rejects a duplicate
        // registration.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Once detached, the sticker no longer receives edits.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The handler runs on the posting thread, so posts that reach these views have to come from
     * the main thread.
     */
    @Subscribe
    public void onEventEdit(StickerEvent event){
        // only handle edits meant for this sticker
        if(!DebugLog.logAndMatch(new StringBuilder("onEventEdit: ").append(event.extras).append(" "), event.type,
                "SportSticker3", SportSticker3.class)){
            return;
        }

        // Updating callCountValue here means the next edit() starts from the new count.
        String call = callCountValue = event.extras.get("打卡天数");
        String loc = event.extras.get("定位");

        SPUtils.getInstance("sp_stickers").put("key_sp0_run_text", call);

        mTxtCallCount.setText(call);
        // An empty or absent "定位" keeps the current location label.
        if(!TextUtils.isEmpty(loc)){
            mTxtLocation.setText("运动地点:"+loc);
        }
    }
}
