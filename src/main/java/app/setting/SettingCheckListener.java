/*
 * Persists one on/off setting through SPManager.INSTANCE when a switch changes, then has the
 * owning SettingActivity report the change. The type passed to the constructor picks which setting
 * is written and which event key is reported.
 */
package app.setting;

import android.widget.CompoundButton;

import com.dorvalia.wmcamera.pages.setting.SettingActivity;

import com.dorvalia.wmcamera.sp.SPManager;

final public class SettingCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final int type;

    public final SettingActivity activity;

    public SettingCheckListener(SettingActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // type selects the switch this listener was created for
        switch (type) {
            case 0:
                SPManager.INSTANCE.setSaveOriginImg(isChecked);
                // The new state goes into the report as "true" or "false", and is sent only after
                // the preference write.
                activity.reportFunction("BaoCunYuanTu", String.valueOf(isChecked));
                break;
            case 1:
                SPManager.INSTANCE.setMirror(isChecked);
                activity.reportFunction("ZiPaiJingXiang", String.valueOf(isChecked));
                break;
            // Any type other than 0 or 1 lands here, so a mistyped value silently toggles this
            // setting.
            default:
                SPManager.INSTANCE.setRemoveWaterMark(isChecked);
                activity.reportFunction("YinCangShuiYin", String.valueOf(isChecked));
                break;
        }
    }

}
