/*
 * Renders a sport sticker with an editable weight and check-in count, both read from the
 * "sp_stickers" preferences when the view is built. Tapping the container goes to a
 * ProjectClickListener. edit() packs the text currently shown into a label-keyed map and opens
 * JalvaZoActivity with it. Edited values come back as a StickerEvent on the default EventBus,
 * which reaches the sticker only while it is attached to a window. The handler saves them under
 * the same preference keys before showing them, so the next construction restores them.
 */
package com.dorvalia.wmcamera.widget.stickers.sports;

import android.content.Context;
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

/**
 * Sport sticker showing a weight and a check-in count. Both are restored from the "sp_stickers"
 * preferences and can be edited through JalvaZoActivity.
 */
public class SportSticker0 extends StickerView implements StickerEditable {

    /**
     * Drawable resource id held in a static constant, so it can be read from the class without
     * building a view.
     */
    public static final int TMB = R.drawable.tmb_sport0;

    private RelativeLayout mRlContainer;
    private TextView mTxtWeight;
    private TextView mTxtCallCount;

    /**
     * Every constructor first runs the matching StickerView constructor and then initView, so the
     * child views exist however the sticker is created.
     */
    public SportSticker0(Context context) {
        super(context);
        initView(context);
    }

    public SportSticker0(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SportSticker0(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SportSticker0(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Because this method is final, the constructors always run this body. Inflating with
     * attachToRoot true adds the layout's views as children of this sticker, and that is why the
     * findViewById calls that follow can resolve them; they must stay after the inflate.
     */
    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_sticker_sport0, this,true);

        mRlContainer = findViewById(R.id.rl_sticker_container);
        mTxtWeight = findViewById(R.id.txt_weight);
        mTxtCallCount = findViewById(R.id.txt_call_count);

        // The defaults "100斤" and "1" show only until onEventEdit has stored a value under these
        // keys.
        String lastWeight = SPUtils.getInstance("sp_stickers").getString("key_sp0_weight_text", "100斤");
        mTxtWeight.setText(lastWeight);
        String lastCall = SPUtils.getInstance("sp_stickers").getString("key_sp0_call_text", "1");
        mTxtCallCount.setText(lastCall);

        // The number passed here differs for each sticker class (11 for this one, up to 16 for
        // SportSticker5).
        mRlContainer.setOnClickListener(new ProjectClickListener(this, context ,11));
    }

    /**
     * Left empty, so weather updates have no effect on this sticker.
     */
    @Override
    public void setData(WeatherVO weather) {

    }

    @Override
    public void edit() {
        // The keys are display labels, and onEventEdit reads the same strings back, so both places
        // must change together.
        Map<String,String> extras = new HashMap<>();
        extras.put("体重(斤)", mTxtWeight.getText().toString());
        extras.put("打卡天数", mTxtCallCount.getText().toString());
        JalvaZoActivity.start(getContext(),extras, SportSticker0.class);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Pairs with the unregister on detach; EventBus refuses a second registration of the same
        // object, so registration has to follow the attach and detach cycle.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Once unregistered, a detached sticker receives no edits and the bus no longer holds a
        // reference to it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * With no thread mode given, the handler runs on the posting thread, and because it calls
     * setText the event has to be posted on the main thread.
     */
    @Subscribe
    public void onEventEdit(StickerEvent event){
        // only handle edits meant for this sticker
        if(!DebugLog.logAndMatch(new StringBuilder("onEventEdit: ").append(event.extras).append(" "), event.type,
                "SportSticker0", SportSticker0.class)){
            return;
        }

        // A key that is absent from the map gives null here.
        String weight = event.extras.get("体重(斤)");
        String call = event.extras.get("打卡天数");

        // Saving comes before display, so initView on the next construction shows the edited
        // values.
        SPUtils.getInstance("sp_stickers").put("key_sp0_weight_text", weight);
        SPUtils.getInstance("sp_stickers").put("key_sp0_call_text", call);

        mTxtWeight.setText(weight);
        mTxtCallCount.setText(call);
    }
}
