/*
 * Settings screen. onCreate binds each row's views, attaches listeners, sets the texts from string
 * resources and finally applies the three stored switch states read through SPManager. The close
 * icon, the feedback, praise, about, agreement and privacy rows, and the case-number text send
 * taps to SettingClickListener with tags 0 to 6. The save-origin, mirror and remove-watermark
 * switches go to SettingCheckListener with tags 0 to 2. onResume reapplies status-bar styling.
 */
package com.dorvalia.wmcamera.pages.setting;

import android.os.Bundle;
import android.text.Html;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.dorvalia.wmcamera.R;
import com.dorvalia.wmcamera.base.BaseActivity;

import app.setting.SettingClickListener;
import app.setting.SettingCheckListener;

import com.dorvalia.wmcamera.sp.SPManager;

public class SettingActivity extends BaseActivity {

    // data
    public static final int INITIAL_INDEX = 0;

    // ui
    public TextView headerTitle;
    public ImageView headerClose;
    public RelativeLayout saveOriginItem;
    public TextView saveOriginTitle;
    public TextView saveOriginSubtitle;
    public SwitchCompat saveOriginSwitch;
    public RelativeLayout mirrorItem;
    public TextView mirrorTitle;
    public SwitchCompat mirrorSwitch;
    public RelativeLayout removeWatermarkItem;
    public TextView removeWatermarkTitle;
    public SwitchCompat removeWatermarkSwitch;
    public RelativeLayout ratioItem;
    public TextView ratioTitle;
    public TextView ratioValue;
    public RelativeLayout feedbackItem;
    public TextView feedbackTitle;
    public RelativeLayout praiseItem;
    public TextView praiseTitle;
    public RelativeLayout aboutItem;
    public TextView aboutTitle;
    public RelativeLayout agreementItem;
    public TextView agreementTitle;
    public RelativeLayout privacyItem;
    public TextView privacyTitle;
    public RelativeLayout caseNumberItem;
    public TextView caseNumberTitle;
    public TextView caseNumberValue;


    @Override
    public final int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        headerTitle = findViewById(R.id.tv_header_title);
        headerClose = findViewById(R.id.iv_header_close);
        // Every row includes the same inner ids (tv_siv_title1, switch_siv and others). Each
        // lookup is therefore made on its own row, because findViewById on the activity would
        // return the first matching view in the tree.
        saveOriginItem = findViewById(R.id.siv_as_origin);
        saveOriginTitle = saveOriginItem.findViewById(R.id.tv_siv_title1);
        saveOriginSubtitle = saveOriginItem.findViewById(R.id.tv_siv_subtitle);
        saveOriginSwitch = saveOriginItem.findViewById(R.id.switch_siv);
        mirrorItem = findViewById(R.id.siv_as_mirror);
        mirrorTitle = mirrorItem.findViewById(R.id.tv_siv_title1);
        mirrorSwitch = mirrorItem.findViewById(R.id.switch_siv);
        removeWatermarkItem = findViewById(R.id.siv_as_remove_wm);
        removeWatermarkTitle = removeWatermarkItem.findViewById(R.id.tv_siv_title1);
        removeWatermarkSwitch = removeWatermarkItem.findViewById(R.id.switch_siv);
        // Only the title and a fixed right-hand text are set for the ratio row; no listener is
        // attached to it here.
        ratioItem = findViewById(R.id.siv_as_ratio);
        ratioTitle = ratioItem.findViewById(R.id.tv_siv_title1);
        ratioValue = ratioItem.findViewById(R.id.tv_siv_text_right);
        feedbackItem = findViewById(R.id.siv_as_feedback);
        feedbackTitle = feedbackItem.findViewById(R.id.tv_siv_title1);
        praiseItem = findViewById(R.id.siv_as_praise);
        praiseTitle = praiseItem.findViewById(R.id.tv_siv_title1);
        aboutItem = findViewById(R.id.siv_as_about);
        aboutTitle = aboutItem.findViewById(R.id.tv_siv_title1);
        agreementItem = findViewById(R.id.siv_as_agreement);
        agreementTitle = agreementItem.findViewById(R.id.tv_siv_title1);
        privacyItem = findViewById(R.id.siv_as_privacy);
        privacyTitle = privacyItem.findViewById(R.id.tv_siv_title1);
        caseNumberItem = findViewById(R.id.siv_case_number);
        caseNumberTitle = caseNumberItem.findViewById(R.id.tv_siv_title1);
        caseNumberValue = caseNumberItem.findViewById(R.id.tv_siv_text_right);

        // click
        ClickUtils.applySingleDebouncing(headerClose, new SettingClickListener(this, 0));
        ClickUtils.applySingleDebouncing(feedbackItem, new SettingClickListener(this, 1));
        ClickUtils.applySingleDebouncing(praiseItem, new SettingClickListener(this, 2));
        ClickUtils.applySingleDebouncing(aboutItem, new SettingClickListener(this, 3));
        ClickUtils.applySingleDebouncing(agreementItem, new SettingClickListener(this, 4));
        ClickUtils.applySingleDebouncing(privacyItem, new SettingClickListener(this, 5));
        // Check listeners are attached before the stored values are applied at the end of
        // onCreate. A stored value that differs from a switch's current state therefore fires its
        // listener during onCreate.
        saveOriginSwitch.setOnCheckedChangeListener(new SettingCheckListener(this, 0));
        mirrorSwitch.setOnCheckedChangeListener(new SettingCheckListener(this, 1));
        removeWatermarkSwitch.setOnCheckedChangeListener(new SettingCheckListener(this, 2));
        // The listener sits on the value text, not on the row, so only a tap on the number text
        // itself is handled.
        ClickUtils.applySingleDebouncing(caseNumberValue, new SettingClickListener(this, 6));

        // title
        headerTitle.setText(StringUtils.getString(R.string.title_setting));
        saveOriginTitle.setText(StringUtils.getString(R.string.title_save_origin));
        saveOriginSubtitle.setText(StringUtils.getString(R.string.subtitle_save_origin));
        mirrorTitle.setText(StringUtils.getString(R.string.title_mirror));
        removeWatermarkTitle.setText(StringUtils.getString(R.string.title_remove_watermark));
        ratioTitle.setText(StringUtils.getString(R.string.title_ratio));
        ratioValue.setText(StringUtils.getString(R.string.right_text_ratio));
        feedbackTitle.setText(StringUtils.getString(R.string.title_feedback));
        praiseTitle.setText(StringUtils.getString(R.string.title_praise));
        aboutTitle.setText(StringUtils.getString(R.string.title_about));
        agreementTitle.setText(StringUtils.getString(R.string.title_agreement));
        privacyTitle.setText(StringUtils.getString(R.string.title_privacy));
        caseNumberTitle.setText(StringUtils.getString(R.string.title_case_number));
        // The fixed text is wrapped in a <u> tag and parsed by Html.fromHtml, so it shows
        // underlined.
        caseNumberValue.setText(Html.fromHtml("<u>京ICP备18060885号-9A</u>"));

        // data
        boolean isSaveOrigin = SPManager.INSTANCE.getSaveOriginImg();
        saveOriginSwitch.setChecked(isSaveOrigin);
        boolean isMirror = SPManager.INSTANCE.getMirror();
        mirrorSwitch.setChecked(isMirror);
        boolean isRemoveWaterMark = SPManager.INSTANCE.getRemoveWaterMark();
        removeWatermarkSwitch.setChecked(isRemoveWaterMark);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Unlike the sticker editor, no status-bar colour is set here; only window fitting and
        // dark icons are applied on each resume.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init();
    }
}
