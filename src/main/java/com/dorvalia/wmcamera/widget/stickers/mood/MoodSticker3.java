/*
 * Shows an editable mood line and the construction time in Hong Kong time. edit sends the current
 * mood under "心情" to JalvaZoActivity. A StickerEvent of this class's type puts the returned text
 * back in the view. The text is not written to preferences, so a new instance starts without the
 * edited text.
 */
package com.dorvalia.wmcamera.widget.stickers.mood;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvalia.wmcamera.R;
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

public class MoodSticker3 extends StickerView implements StickerEditable {

    public static final int TMB = R.drawable.tmb_mood5;

    private RelativeLayout mRlContainer;
    private TextView mTxtContent;
    private TextView mTxtTime;

    public MoodSticker3(Context context) {
        super(context);
        initViews(context);
    }

    public MoodSticker3(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public MoodSticker3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public MoodSticker3(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_msticker3, this, true);

        mTxtContent = findViewById(R.id.txt_content);
        mTxtTime = findViewById(R.id.txt_time);
        mRlContainer = findViewById(R.id.rl_sticker_container);

        Typeface kuaile = Typeface.createFromAsset(getContext().getAssets(), "fonts/kuaileti.ttf");
        // Only the content text uses the asset font; the time keeps the layout's typeface.
        mTxtContent.setTypeface(kuaile);

        Date date = new Date();
        // The zone is fixed to Asia/Hong_Kong (UTC+8), whatever the device setting, so 12:00 UTC
        // is shown as 20:00.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        format.setTimeZone(TimeZone.getTimeZone("Asia/Hong_Kong"));
        mTxtTime.setText(format.format(date));

        mRlContainer.setOnClickListener(new ProjectClickListener(this, context, 20));
    }

    @Override
    public void setData(WeatherVO vo) {

    }

    @Override
    public void edit() {
        HashMap<String, String> map = new HashMap<>();
        map.put("心情", mTxtContent.getText().toString());

        JalvaZoActivity.start(getContext(), map, MoodSticker3.class);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Paired with unregister in onDetachedFromWindow, so only an attached sticker takes edits.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventEdit(StickerEvent event) {
        Log.d("MoodSticker3", "onEventEdit: " + event.extras + " " + event.type);

        // Events for other sticker classes arrive here too and are ignored.
        if (!event.type.equals(MoodSticker3.class)) {
            return;
        }

        Map<String, String> extras = event.extras;

        String text = extras.get("心情");

        // If the map lacks the key, the text is null and the view shows empty.
        mTxtContent.setText(text);
    }
}
