/*
 * Reports analytics events through UMPostUtils and reads the app's channel value from manifest
 * meta-data. The event methods use the context stored by getInstance, so getInstance must run
 * before funcNum or pagesNum. That context and the single instance are static and shared by every
 * caller.
 */
package com.dorvalia.wmcamera.util.youmeng;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.zenvivel.umlibrary.UMPostUtils;

import java.util.HashMap;
import java.util.Map;

public class UMUtils {
    private static UMUtils um;
    private static Context context;

    private static HashMap<String, String> map = new HashMap<>();

    /**
     * Each call overwrites the shared context, so later events use the context of the most recent
     * caller, and clears the static map. The instance is created only once, under the class lock.
     */
    public static synchronized UMUtils getInstance(Context mContext) {
        map.clear();
        context = mContext;
        if (um == null)
            um = new UMUtils();
        return um;
    }

    /**
     * The map argument, not the static field it shadows, is sent as the event's attributes.
     */
    public void funcNum(Map<String, String> map) {
        UMPostUtils.INSTANCE.onEventMap(context, UMConstants.FUNCTION_NUM, map);
    }

    public void pagesNum(Map<String, String> map) {
        UMPostUtils.INSTANCE.onEventMap(context, UMConstants.PAGES_NUM, map);
    }

    public static class UMConstants {
        public static final String FUNCTION_NUM = "function_num";
        public static final String PAGES_NUM = "pages_num";
        public static final String CLICK = "点击";
        public static final String OPEN = "开启";
        public static final String CLOSE = "关闭";
        public static final String ENTER = "进入";
    }

    /**
     * An integer value such as 5 is returned as "5". A missing key, any other value type, or an
     * exception such as absent meta-data all end in the empty string.
     */
    public static String getUmengChannel(Context context) {
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            Object object = appInfo.metaData
                    .get("UMENG_CHANNEL");
            if (object instanceof Integer) {
                return String.valueOf(appInfo.metaData
                        .getInt("UMENG_CHANNEL"));
            } else if (object instanceof String){
                return appInfo.metaData
                        .getString("UMENG_CHANNEL");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}
