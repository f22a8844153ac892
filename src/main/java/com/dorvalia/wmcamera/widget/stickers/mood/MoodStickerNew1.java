/*
 * A mood sticker that shows a saved mood line in a bundled font, a place name, the current HH:mm
 * time and a weather icon. initViews inflates the layout and fills the mood and place from
 * SharedPreferences and LocationHolder. setData later refreshes the clock, icon and place from a
 * WeatherVO. edit hands the current mood and place to JalvaZoActivity, and the edited values come
 * back as a StickerEvent on EventBus. onEventEdit shows and saves them, so the map keys used in
 * edit and onEventEdit must match.
 */
package com.dorvalia.wmcamera.widget.stickers.mood;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;
import com.dorvalia.wmcamera.R;
import com.dorvalia.wmcamera.orm.bo.location.LocationBO;
import com.dorvalia.wmcamera.orm.vo.WeatherVO;
import com.dorvalia.wmcamera.pages.jalvazo.JalvaZoActivity;
import com.dorvalia.wmcamera.widget.stickers.StickerEditable;
import com.dorvalia.wmcamera.widget.stickers.StickerEvent;
import com.dorvalia.wmcamera.widget.stickers.StickerView;
import com.dorvalia.wmcamera.widget.stickers.project.ProjectClickListener;

import debug.DebugLog;
import com.dorvalia.wmcamera.util.weathers.WeatherHelper;
import location.LocationHolder;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MoodStickerNew1 extends StickerView implements StickerEditable {

    public final static int TMB = R.drawable.tmb_mood1;

    private TextView mTvTime, mTvLocation, mTvContentText;
    private ImageView mIvWeather;
    private RelativeLayout mRlContainer;

    public MoodStickerNew1(Context context) {
        super(context);
        initViews(context);
    }

    public MoodStickerNew1(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public MoodStickerNew1(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public MoodStickerNew1(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    /**
     * Every constructor ends here, so each instance inflates R.layout.view_msticker_new1 into
     * itself and looks up its child views before any other method touches them.
     */
    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_msticker_new1, this, true);
        mTvTime = findViewById(R.id.tv_vmsn1_time);
        mIvWeather = findViewById(R.id.iv_vmsn1_weather);
        mTvLocation = findViewById(R.id.tv_vmsn1_location);
        mRlContainer = findViewById(R.id.rl_sticker_container);
        mTvContentText = findViewById(R.id.txt_content);

        // The mood text survives restarts in the sp_stickers store under key_msn1_text, which is
        // the key onEventEdit writes. With nothing saved, the default string passed here is shown.
        String savedText = SPUtils.getInstance("sp_stickers").getString("key_msn1_text", "早安");
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/kuaileti.ttf");
        mTvContentText.setTypeface(typeface);
        mTvContentText.setText(savedText);

        // LocationHolder.location can still be null when the sticker is built. The place text
        // then keeps the layout's value until setData or an edit fills it.
        LocationBO locationData = LocationHolder.location;
        if (locationData != null) {
            mTvLocation.setText(locationData.getPoiname());
        }

        // The third argument to ProjectClickListener is 22 here, while the project stickers pass
        // 0, 1 and 2.
        mRlContainer.setOnClickListener(new ProjectClickListener(this, context, 22));
    }

    @Override
    public void edit() {
        // These two keys are the ones onEventEdit reads back, so renaming either side loses that
        // field after an edit. Double quotes are stripped from the mood before it is sent.
        Map<String, String> params = new HashMap<>();
        params.put("心情", mTvContentText.getText().toString().replace("\"", ""));
        params.put("定位", mTvLocation.getText().toString());

        JalvaZoActivity.start(getContext(), params, MoodStickerNew1.class);
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and unregistering on detach means edits reach this sticker only
        // while it is on screen, and the bus stops holding a detached view.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventEdit(StickerEvent event) {
        // Events that DebugLog.logAndMatch rejects for this class are ignored, so edits meant for
        // other stickers leave this one unchanged.
        if (!DebugLog.logAndMatch(new StringBuilder("onEventEdit: ").append(event.extras).append(" "), event.type, "ModdStickerNew1", MoodStickerNew1.class)) {
            return;
        }

        Map<String, String> extras = event.extras;
        String text = extras.get("心情");
        String location = extras.get("定位");
        mTvContentText.setText(text);
        mTvLocation.setText(location);

        // Only the mood is saved, so the next sticker built by initViews starts with it; the
        // edited place is not stored.
        SPUtils.getInstance("sp_stickers").put("key_msn1_text", text);
    }

    @Override
    public void setData(WeatherVO data) {
        if (data == null) return;
        // The icon and the place are each updated only when the matching field is not empty,
        // while the clock is always refreshed.
        if (ObjectUtils.isNotEmpty(data.getWeatherIcon())) {
            int weatherIcon = WeatherHelper.INSTANCE.parseWeatherIcon(data.getWeatherIcon());
            // The icon resource comes from WeatherHelper. Glide is given the application context,
            // so the load is not tied to an activity's lifecycle.
            Glide.with(Utils.getApp()).load(weatherIcon).into(mIvWeather);
        }
        mTvTime.setText(TimeUtils.millis2String(System.currentTimeMillis(), "HH:mm"));
        if (ObjectUtils.isNotEmpty(data.getCity())) {
            LocationBO locationBO = data.getLocationBO();
            String city = locationBO.getCity();
            String poiname = locationBO.getPoiname();

            // The place becomes the location's POI name and replaces any place set by an edit.
            mTvLocation.setText(poiname);
        }
    }
}
