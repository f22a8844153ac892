package app.setting;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.core.MapState;

import com.blankj.utilcode.util.RomUtils;
import com.zenvivel.dtcommon.privacy.ICPActivity;
import com.dorvalia.wmcamera.pages.setting.SettingActivity;
import com.dorvalia.wmcamera.pages.webview.WebViewActivity;

/**
 * One listener class serves every settings item, and type picks the action.
 */
final public class SettingClickListener implements View.OnClickListener {

    public final int type;

    public final SettingActivity activity;

    public SettingClickListener(SettingActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // type selects the settings item this listener was created for
        switch (type) {
            case 0:
                // Only closes the settings screen and reports nothing.
                activity.finish();
                break;
            case 1:
                sendEmail();
                // The report is sent whether the email app opened or the toast was shown.
                activity.reportFunction("YiJianFanKui", "YiJianFanKui");
                break;
            case 2:
                rateApp();
                activity.reportFunction("GeiHaoPing", "GeiHaoPing");
                break;
            case 3:
                // Cases 3 to 5 open an in-app web page, with the given title shown for it.
                WebViewActivity.g(activity, "https://docs.example/about", "关于我们");
                activity.reportFunction("GuanYuWoMen", "GuanYuWoMen");
                break;
            case 4:
                WebViewActivity.g(activity, "http://pages.example/user-agreement", "用户协议");
                activity.reportFunction("YongHuXieYi", "YongHuXieYi");
                break;
            case 5:
                WebViewActivity.g(activity, "https://pages.example/privacy-policy", "隐私政策");
                activity.reportFunction("YinSiZhengCe", "YinSiZhengCe");
                break;
            default:
                // Any type above 5 opens the ICP page without reporting.
                activity.startActivity(new Intent(activity, ICPActivity.class));
                break;
        }
    }

    /**
     * Builds a feedback email whose subject looks like 意见反馈:Camera(12)-X1(13), that is label,
     * versionCode, device model and OS release.
     */
    private void sendEmail() {
        String email = "feedback@mail.example";
        Intent data = new Intent(Intent.ACTION_SENDTO);
        data.setData(Uri.parse("mailto:" + email));
        StringBuilder subject = new StringBuilder()
                .append("意见反馈:")
                .append(activity.getPackageManager().getApplicationLabel(activity.getApplicationInfo()))
                .append('(');
        int version;
        try {
            PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            version = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Falls back to 0 so the subject is still built and the email can still be sent.
            version = 0;
        }
        subject.append(version)
                .append(")-")
                .append(Build.MODEL).append('(')
                .append(Build.VERSION.RELEASE).append(')');
        data.putExtra(Intent.EXTRA_SUBJECT, subject.toString());
        // NEW_TASK keeps the start valid even when the context is not treated as an activity task.
        data.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // With no app that handles mailto:, startActivity would throw, so a toast says no email
        // app is installed and to get one from the market first.
        if (data.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(data);
        } else {
            Toast.makeText(activity, "手机中未安装邮箱APP！请先到市场中下载", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens this app's store page through a market: URI, and on a Xiaomi ROM it targets the Xiaomi
     * market directly.
     */
    private void rateApp() {
        Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        String xiaomiName = RomUtils.ROM_XIAOMI[0];
        MapState romInfo = RomUtils.u;
        // RomUtils.u caches the detected ROM, and null means detection has not run yet.
        if (romInfo == null) {
            // detect the ROM once and cache it
            RomUtils.u = new MapState(4, false);
            String brand;
            // The brand is lower-cased for matching, and an empty or unreadable value becomes
            // "unknown".
            try {
                String value = Build.BRAND;
                if (!TextUtils.isEmpty(value)) {
                    brand = value.toLowerCase();
                } else {
                    brand = "unknown";
                }
            } catch (Throwable e) {
                brand = "unknown";
            }
            // The manufacturer gets the same treatment, keeping "unknown" when it is empty or
            // reading it throws.
            String manufacturer = "unknown";
            try {
                String value = Build.MANUFACTURER;
                if (!TextUtils.isEmpty(value)) {
                    manufacturer = value.toLowerCase();
                }
            } catch (Throwable e) {
                // keep the default
            }
            // Checks run in this fixed order and the first match wins, so reordering can change
            // the detected ROM.
            if (RomUtils.isRightRom(brand, manufacturer, RomUtils.ROM_HUAWEI)) {
                RomUtils.u.name = RomUtils.ROM_HUAWEI[0];
                String version = RomUtils.getRomVersion("ro.build.version.emui");
                // Keeps only the second underscore-separated piece, so "EmotionUI_9.1.0" gives
                // "9.1.0". A value without an underscore is kept whole.
                String[] parts = version.split("_");
                if (parts.length > 1) {
                    RomUtils.u.version = parts[1];
                } else {
                    RomUtils.u.version = version;
                }
            } else if (RomUtils.isRightRom(brand, manufacturer, RomUtils.ROM_VIVO)) {
                RomUtils.u.name = RomUtils.ROM_VIVO[0];
                RomUtils.u.version = RomUtils.getRomVersion("ro.vivo.os.build.display.id");
            } else if (RomUtils.isRightRom(brand, manufacturer, RomUtils.ROM_XIAOMI)) {
                RomUtils.u.name = RomUtils.ROM_XIAOMI[0];
                RomUtils.u.version = RomUtils.getRomVersion("ro.build.version.incremental");
            } else if (RomUtils.isRightRom(brand, manufacturer, RomUtils.ROM_OPPO)) {
                RomUtils.u.name = RomUtils.ROM_OPPO[0];
                RomUtils.u.version = RomUtils.getRomVersion("ro.build.version.opporom");
            } else if (RomUtils.isRightRom(brand, manufacturer, RomUtils.ROM_LEECO)) {
                RomUtils.u.name = RomUtils.ROM_LEECO[0];
                RomUtils.u.version = RomUtils.getRomVersion("ro.letv.release.version");
            } else if (RomUtils.isRightRom(brand, manufacturer, RomUtils.ROM_360)) {
                RomUtils.u.name = RomUtils.ROM_360[0];
                RomUtils.u.version = RomUtils.getRomVersion("ro.build.uiversion");
            } else if (RomUtils.isRightRom(brand, manufacturer, RomUtils.ROM_ZTE)) {
                RomUtils.u.name = RomUtils.ROM_ZTE[0];
                RomUtils.u.version = RomUtils.getRomVersion("ro.build.MiFavor_version");
            } else if (RomUtils.isRightRom(brand, manufacturer, RomUtils.ROM_ONEPLUS)) {
                RomUtils.u.name = RomUtils.ROM_ONEPLUS[0];
                RomUtils.u.version = RomUtils.getRomVersion("ro.rom.version");
            } else if (RomUtils.isRightRom(brand, manufacturer, RomUtils.ROM_NUBIA)) {
                RomUtils.u.name = RomUtils.ROM_NUBIA[0];
                RomUtils.u.version = RomUtils.getRomVersion("ro.build.rom.id");
            } else {
                // These lists set only the name, and the version lookup after them is shared.
                if (RomUtils.isRightRom(brand, manufacturer, RomUtils.j)) {
                    RomUtils.u.name = RomUtils.j[0];
                } else if (RomUtils.isRightRom(brand, manufacturer, RomUtils.k)) {
                    RomUtils.u.name = RomUtils.k[0];
                } else if (RomUtils.isRightRom(brand, manufacturer, RomUtils.l)) {
                    RomUtils.u.name = RomUtils.l[0];
                } else if (RomUtils.isRightRom(brand, manufacturer, RomUtils.m)) {
                    RomUtils.u.name = RomUtils.m[0];
                } else if (RomUtils.isRightRom(brand, manufacturer, RomUtils.n)) {
                    RomUtils.u.name = RomUtils.n[0];
                } else if (RomUtils.isRightRom(brand, manufacturer, RomUtils.o)) {
                    RomUtils.u.name = RomUtils.o[0];
                } else if (RomUtils.isRightRom(brand, manufacturer, RomUtils.p)) {
                    RomUtils.u.name = RomUtils.p[0];
                } else if (RomUtils.isRightRom(brand, manufacturer, RomUtils.q)) {
                    RomUtils.u.name = RomUtils.q[0];
                } else if (RomUtils.isRightRom(brand, manufacturer, RomUtils.r)) {
                    RomUtils.u.name = RomUtils.r[0];
                } else if (RomUtils.isRightRom(brand, manufacturer, RomUtils.s)) {
                    RomUtils.u.name = RomUtils.s[0];
                } else if (RomUtils.isRightRom(brand, manufacturer, RomUtils.t)) {
                    RomUtils.u.name = RomUtils.t[0];
                } else {
                    // When nothing matches, the lower-cased manufacturer (or "unknown") becomes
                    // the name.
                    RomUtils.u.name = manufacturer;
                }
                RomUtils.u.version = RomUtils.getRomVersion("");
            }
            romInfo = RomUtils.u;
        }
        // Only a Xiaomi ROM pins the intent to the Xiaomi market package; every other ROM lets the
        // system pick a handler.
        if (xiaomiName.equals((String) romInfo.name)) {
            intent.setPackage("com.xiaomi.market");
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

}
