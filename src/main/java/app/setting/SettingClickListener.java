/*
 * Handles taps on the settings page, with the type given at construction choosing the action. Type
 * 0 closes the activity. Types 1 to 5 start feedback email, store rating or one of three
 * WebViewActivity pages, and each reports an event through SettingActivity.reportFunction. Any
 * other type opens ICPActivity and reports nothing. Every action runs on the activity passed in,
 * which also supplies the package manager and package name used to build intents.
 */
package app.setting;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.blankj.utilcode.util.RomUtils;
import com.zenvivel.dtcommon.privacy.ICPActivity;
import com.dorvalia.wmcamera.pages.setting.SettingActivity;
import com.dorvalia.wmcamera.pages.webview.WebViewActivity;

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
                activity.finish();
                break;
            case 1:
                sendEmail();
                activity.reportFunction("YiJianFanKui", "YiJianFanKui");
                break;
            case 2:
                rateApp();
                activity.reportFunction("GeiHaoPing", "GeiHaoPing");
                break;
            case 3:
                WebViewActivity.open(activity, "https://docs.example/about", "关于我们");
                activity.reportFunction("GuanYuWoMen", "GuanYuWoMen");
                break;
            case 4:
                WebViewActivity.open(activity, "http://pages.example/user-agreement", "用户协议");
                activity.reportFunction("YongHuXieYi", "YongHuXieYi");
                break;
            case 5:
                WebViewActivity.open(activity, "https://pages.example/privacy-policy", "隐私政策");
                activity.reportFunction("YinSiZhengCe", "YinSiZhengCe");
                break;
            // This covers every type outside 0 to 5, and unlike the other cases it reports no
            // event.
            default:
                activity.startActivity(new Intent(activity, ICPActivity.class));
                break;
        }
    }

    /**
     * Builds the subject as prefix, app label, then versionCode in parentheses, a dash, and device
     * model with OS release. For example, label "Cam", version 12, model "X1" and release "13"
     * give "…Cam(12)-X1(13)".
     */
    private void sendEmail() {
        String email = "feedback@mail.example";
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:" + email));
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
            version = 0;
        }
        subject.append(version)
                .append(")-")
                .append(Build.MODEL).append('(')
                .append(Build.VERSION.RELEASE).append(')');
        intent.putExtra(Intent.EXTRA_SUBJECT, subject.toString());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // An intent with no matching app would throw when started, so the code checks for a
        // handler first and shows a toast instead.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        } else {
            Toast.makeText(activity, "手机中未安装邮箱APP！请先到市场中下载", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the store details page for this package through a market: URI. When RomUtils detects
     * that vendor's ROM, it pins the intent to the vendor store package.
     */
    private void rateApp() {
        Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (RomUtils.isXiaomi()) {
            intent.setPackage("com.xiaomi.market");
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

}
