/*
 * A sticker view that shows two user-edited lines, a project name and a manager, along with a date
 * line and a place line. initViews, which every constructor calls, reads the two edited values
 * from the "sp_stickers" preferences and shows them. setData later fills the date and the place
 * from a WeatherVO. edit() sends the current values to JalvaZoActivity, and edited values come
 * back as a StickerEvent. onEventEdit updates the fields, the labels and the preferences together,
 * but it receives events only while the view is attached, because EventBus registration follows
 * window attachment.
 */
package com.dorvalia.wmcamera.widget.stickers.project;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.dorvalia.wmcamera.R;
import com.dorvalia.wmcamera.orm.vo.WeatherVO;
import com.dorvalia.wmcamera.pages.jalvazo.JalvaZoActivity;
import com.dorvalia.wmcamera.widget.stickers.StickerEditable;
import com.dorvalia.wmcamera.widget.stickers.StickerEvent;
import com.dorvalia.wmcamera.widget.stickers.StickerView;

import debug.DebugLog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ProjectSticker2 extends StickerView implements StickerEditable {

    public static final int TMB = R.drawable.tmb_project2;

    private RelativeLayout mRlContainer;

    private TextView mTvTitle;
    private TextView mTvName;
    private TextView mTvLocation;
    private TextView mTvTime;
    private TextView mTvManager;

    /**
     * These hold the values shown in the two edited lines. initViews loads them, edit() sends them
     * out and onEventEdit replaces them.
     */
    String name  = "";
    String manager = "";

    public ProjectSticker2(Context context) {
        super(context);
        initViews(context);
    }

    public ProjectSticker2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ProjectSticker2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public ProjectSticker2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    /**
     * 初始化模板风格的布局。与模板相对应
     */
    public final void initViews(Context ctx) {
        LayoutInflater.from(ctx).inflate(R.layout.view_psticker2, this, true);
        mTvTitle = findViewById(R.id.tv_vps2_title);
        mTvName = findViewById(R.id.tv_vps2_project_name);
        mTvTime = findViewById(R.id.tv_vps2_time);
        mTvLocation = findViewById(R.id.tv_vps2_location);
        mTvManager = findViewById(R.id.tv_vps2_manager);
        mRlContainer = findViewById(R.id.rl_sticker_container);
        // Posted so it runs after layout. Before the first layout pass getWidth() returns 0, and
        // the title would be given zero width.
        mRlContainer.post(() -> syncTitleWidth(ProjectSticker2.this));
        mRlContainer.setOnClickListener(new ProjectClickListener(this, ctx, 3));

        // This uses the same file and keys that onEventEdit writes, so an edit made in one
        // instance appears in any instance created later. A key with no saved value gives an empty
        // string.
        SPUtils sps = SPUtils.getInstance("sp_stickers");
        name = sps.getString("key_sp_ps2_name", "");
        manager = sps.getString("key_sp_ps2_manager", "");

        mTvName.setText("项目名称: " + name);
        mTvManager.setText("负 责 人: " + manager);
    }

    /**
     * 使标题宽度与容器宽度一致
     */
    public static void syncTitleWidth(ProjectSticker2 sticker) {
        // The width is read at call time. The cast needs the title's parent in view_psticker2 to
        // be a RelativeLayout, or it throws ClassCastException.
        int containerWidth = sticker.mRlContainer.getWidth();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) sticker.mTvTitle.getLayoutParams();
        params.width = containerWidth;
        sticker.mTvTitle.setLayoutParams(params);
    }

    @Override
    public void setData(WeatherVO vo) {
        // A null vo leaves both lines unchanged. The date comes from the device clock when setData
        // is called, not from vo, and vo must return a non-null location object.
        if (vo == null) return;

        // 时间
        mTvTime.setText("拍摄时间: " + TimeUtils.millis2String(System.currentTimeMillis(), "yyyy.MM.dd"));

        // 位置
        mTvLocation.setText("位  置: " + vo.getLocationBO().getPoiname());
    }

    // region edit

    @Override
    public void edit() {
        // These keys must equal the keys onEventEdit reads back. The values can be empty strings
        // from the preference defaults.
        Map<String, String> map = new HashMap<>();
        map.put("项目名称", name);
        map.put("负责人", manager);
        JalvaZoActivity.start(getContext(), map, ProjectSticker2.class);
    }

    @SuppressLint({"SetTextI18n"})
    @Subscribe
    public void onEventEdit(StickerEvent event) {
        // When logAndMatch returns false, the handler returns and nothing changes.
        if (!DebugLog.logAndMatch(new StringBuilder("onEventEdit: ").append(event.extras).append(" "), event.type,
                "ProjectSticker2", ProjectSticker2.class))
            return;

        Map<String, String> map = event.extras;
        // If a key is absent from extras, get returns null, and the concatenation below then shows
        // "null" after the label.
        name = map.get("项目名称");
        manager = map.get("负责人");

        mTvName.setText("项目名称: " + name);
        mTvManager.setText("负 责 人: " + manager);

        // Written after the labels, so that instances created later start from the edited values
        // in initViews.
        SPUtils sps = SPUtils.getInstance("sp_stickers");
        sps.put("key_sp_ps2_name", name);
        sps.put("key_sp_ps2_manager", manager);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered only while attached. Unregistering on detach stops delivery to a removed view
        // and drops EventBus's reference to it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    // endregion
}
