/*
 * Renders a sport sticker with a day count, today's date and a location. The count is kept in
 * callCountValue as a bare value and is shown wrapped as "第N天". The location text can be set from
 * three places in turn: LocationHolder at construction, setData with weather data, and the
 * editor's "定位" value when that value is not empty. edit() hands the bare count and
 * LocationHolder's POI name to JalvaZoActivity. The EventBus handler, registered only while the
 * view is attached, saves the count under "key_sp0_bike_text" and updates both the field and the
 * labels.
 */
package com.dorvalia.wmcamera.widget.stickers.sports;

import android.content.Context;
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

public class SportSticker2 extends StickerView implements StickerEditable {

    /**
     * Drawable resource id held in a static constant, so it can be read without an instance.
     */
    public static final int TMB = R.drawable.tmb_sport2;

    private RelativeLayout mRlContainer;
    private TextView mTxtTime;
    private TextView mTxtCallCount;
    private TextView mTxtLocation;
    /**
     * Bare count without the "第" and "天" wrapping; for example, a stored "3" shows as "第3天", but
     * edit() sends "3". It is package-private and is updated by both initView and onEventEdit.
     */
    String callCountValue;

    /**
     * Each constructor runs the StickerView constructor and then initView, so the views, count and
     * date are always filled in.
     */
    public SportSticker2(Context context) {
        super(context);
        initView(context);
    }

    public SportSticker2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SportSticker2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SportSticker2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Final, so the constructors always run this body; inflating into this view is what lets the
     * findViewById calls below resolve.
     */
    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_sticker_sport2, this,true);

        mRlContainer = findViewById(R.id.rl_sticker_container);
        mTxtTime = findViewById(R.id.txt_time);
        mTxtCallCount = findViewById(R.id.txt_call_count);
        mTxtLocation = findViewById(R.id.txt_location);

        // This sticker has its own key, separate from the other sport stickers' keys, and "1" is
        // the default until an edit is saved.
        callCountValue = SPUtils.getInstance("sp_stickers").getString("key_sp0_bike_text", "1");
        mTxtCallCount.setText("第"+callCountValue+"天");
        // The date is formatted once, at construction, as year.month.day, and nothing here
        // refreshes it later.
        mTxtTime.setText("运动时间:"+ TimeUtils.millis2String(System.currentTimeMillis(), "yyyy.MM.dd"));

        // When no location is held yet, the label keeps whatever text the layout gives it.
        if(LocationHolder.location != null){
            mTxtLocation.setText("运动地点:"+ LocationHolder.location.getPoiname());
        }

        mRlContainer.setOnClickListener(new ProjectClickListener(this, context ,13));
    }

    @Override
    public void setData(final WeatherVO weather) {
        if (weather == null) return;

        // District and POI name are joined without a separator and without the "运动地点:" prefix, and
        // this replaces the text set in initView.
        String txtLoc = weather.getLocationBO().getDistrict() + weather.getLocationBO().getPoiname();
        mTxtLocation.setText(txtLoc);
    }

    @Override
    public void edit() {
        Map<String,String> extras = new HashMap<>();
        extras.put("打卡天数", callCountValue);
        // The location sent comes from LocationHolder and not from the label, so a value shown
        // through setData or an earlier edit is not what the editor receives; when no location is
        // held, an empty string is sent.
        extras.put("定位", LocationHolder.location != null ? LocationHolder.location.getPoiname() : "");
        JalvaZoActivity.start(getContext(),extras, SportSticker2.class);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the unregister on detach, because EventBus refuses to register the same
        // object twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops edit delivery to a view that is no longer attached.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Posting-thread delivery, so events that touch these TextViews have to be posted on the main
     * thread.
     */
    @Subscribe
    public void onEventEdit(StickerEvent event){
        // only handle edits meant for this sticker
        if(!DebugLog.logAndMatch(new StringBuilder("onEventEdit: ").append(event.extras).append(" "), event.type,
                "SportSticker0", SportSticker2.class)){
            return;
        }

        // The chained assignment updates callCountValue as well, so the next edit() sends the new
        // count.
        String call = callCountValue = event.extras.get("打卡天数");
        String loc = event.extras.get("定位");

        SPUtils.getInstance("sp_stickers").put("key_sp0_bike_text", call);

        mTxtCallCount.setText("第"+call+"天");
        // An empty or missing location leaves the current label as it is, so clearing the field in
        // the editor does not blank it.
        if(!TextUtils.isEmpty(loc)){
            mTxtLocation.setText("运动地点:"+loc);
        }
    }
}
