/*
 * Starts the third-party SDKs when the app launches and opens URLs in an external viewer. The
 * SMHolder tool is initialised right after UMPostUtils.init returns, with the package name,
 * version code and channel.
 */
package com.dorvalia.wmcamera.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zenvivel.dtcommon.utils.PackageUtils;
import com.zenvivel.switchmodel.SMHolder;
import com.zenvivel.umlibrary.UMPostUtils;
import com.dorvalia.wmcamera.util.youmeng.UMUtils;
import com.vallelia.morelibrary.TTMoreManagerHolder;

public class DtUtils {

    public static void init3rdSdk(Context cxt){
        /** 友盟统计 */
        UMPostUtils.INSTANCE.setDebugLog(true);
        // TTMoreManagerHolder is set up inside this callback, so it runs only when UMPostUtils
        // invokes it, and it takes the delivered oaid as its third argument.
        UMPostUtils.INSTANCE.init(cxt, oaid -> {
            // 初始化必要的SDK
            TTMoreManagerHolder.INSTANCE.doInit(cxt,
                    "YOUR_TT_APP_ID",  //穿山甲appid
                    oaid,
                    "site_config_YOUR_TT_APP_ID.json",  //穿山甲站点配置信息文件
                    true,
                    false,
                    false,
                    false,
                    false,
                    false);
        });

        //一个方法完成工具的初始化 Initialize switch tool consumer.init(context, packageName,
        // versionCode, channel)
        SMHolder.Companion.getInstance().init(cxt,
                cxt.getPackageName(),
                PackageUtils.getVersionCode(cxt),
                UMUtils.getUmengChannel(cxt));
    }

    /**
     * 打开网页地址
     *
     * @param context
     * @param url
     */
    public static void openBrowser(Context context, String url) {
        // Uri.parse accepts any string, so whether the URL opens depends on an installed app
        // handling ACTION_VIEW for it. An ActivityNotFoundException is not caught here.
        Uri uri = Uri.parse(url);
        // No FLAG_ACTIVITY_NEW_TASK is added, so the caller should pass a context that can start
        // activities directly, such as an Activity.
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }


}
