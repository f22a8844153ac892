/*
 * Gives the app typed reads and writes over SPUtils key-value stores, and each getter supplies a
 * default for a missing key. The keys live in three named stores: sp_setting for preferences and
 * policy agreement, sp_use_record for the last launch time, and SP_FOREGROUND for the ad fetch
 * time. Every call looks up its store again through SPUtils.getInstance rather than holding a
 * reference.
 */
package com.dorvalia.wmcamera.sp;

import com.blankj.utilcode.util.SPUtils;

/**
 * A single-constant enum, so INSTANCE is the one shared object and Java creates it exactly once.
 */
public enum SPManager {
    INSTANCE;

    /**
     * Private, so these store names and keys can be reached only through the methods below.
     */
    private static class Constants {
        /**
         * setting相关
         */
        public static final String SP_SETTINGS = "sp_setting";

        public static final String KEY_FIRST_USE_TIME = "key_first_use_time";//首次使用时间
        public static final String KEY_AGREE_POLICY = "key_agree_policy";//是否已同意隐私协议

        /**
         * 上次启动时间
         */
        public static final String SP_USE_RECORD = "sp_use_record";
        public static final String KEY_LAST_USE_TIME = "key_last_use_time";

        //前台时拉取广告的记录时间
        public static final String SP_FOREGROUND = "SP_FOREGROUND";
        public static final String KEY_FETCH_AD_TIME = "key_fetch_ad_time";

        public static final String KEY_DENIED_LOCATION_PERMISSION = "key_denied_location_permission";

        public static final String KEY_SAVE_ORIGIN_IMG = "key_save_origin_img"; //保存原图
        public static final String KEY_MIRROR = "key_mirror"; //前置反相
        public static final String KEY_REMOVE_WATERMARK = "key_remove_watermark"; //移除水印
    }

    public void setFirstUseTime(long time) {
        SPUtils.getInstance(Constants.SP_SETTINGS).put(Constants.KEY_FIRST_USE_TIME, time);
    }
    /**
     * Returns -1 until setFirstUseTime has run, so -1 means no first use has been recorded.
     */
    public long getFirstUseTime() {
        return SPUtils.getInstance(Constants.SP_SETTINGS).getLong(Constants.KEY_FIRST_USE_TIME, -1);
    }

    public void setAgreePolicy(boolean isAgree) {
        SPUtils.getInstance(Constants.SP_SETTINGS).put(Constants.KEY_AGREE_POLICY, isAgree);
    }
    public boolean getAgreePolicy() {
        return SPUtils.getInstance(Constants.SP_SETTINGS).getBoolean(Constants.KEY_AGREE_POLICY, false);
    }

    public void setLastLaunchTime(long time) {
        SPUtils.getInstance(Constants.SP_USE_RECORD).put(Constants.KEY_LAST_USE_TIME, time);
    }
    /**
     * Reads from sp_use_record, not sp_setting; -1 means no launch has been stored.
     */
    public long getLastLaunchTime() {
        return SPUtils.getInstance(Constants.SP_USE_RECORD).getLong(Constants.KEY_LAST_USE_TIME, -1);
    }

    public void setFetchADTime(long time) {
        SPUtils.getInstance(Constants.SP_FOREGROUND).put(Constants.KEY_FETCH_AD_TIME, time);
    }
    /**
     * Defaults to 1 rather than the -1 used by the other time getters, so here -1 never signals a
     * missing value.
     */
    public long getFetchADTime() {
        return SPUtils.getInstance(Constants.SP_FOREGROUND).getLong(Constants.KEY_FETCH_AD_TIME, 1);
    }

    public void setLocationPermissionDenied(boolean isDenied) {
        SPUtils.getInstance(Constants.SP_SETTINGS).put(Constants.KEY_DENIED_LOCATION_PERMISSION, isDenied);
    }

    public boolean getLocationPermissionDenied() {
        return SPUtils.getInstance(Constants.SP_SETTINGS).getBoolean(Constants.KEY_DENIED_LOCATION_PERMISSION, false);
    }

    public void setSaveOriginImg(boolean isSaved) {
        SPUtils.getInstance(Constants.SP_SETTINGS).put(Constants.KEY_SAVE_ORIGIN_IMG, isSaved);
    }
    /**
     * Defaults to true, so original images count as saved until setSaveOriginImg(false) is stored.
     */
    public boolean getSaveOriginImg() {
        return SPUtils.getInstance(Constants.SP_SETTINGS).getBoolean(Constants.KEY_SAVE_ORIGIN_IMG, true);
    }

    public void setMirror(boolean isMirror) {
        SPUtils.getInstance(Constants.SP_SETTINGS).put(Constants.KEY_MIRROR, isMirror);
    }
    public boolean getMirror() {
        return SPUtils.getInstance(Constants.SP_SETTINGS).getBoolean(Constants.KEY_MIRROR, false);
    }

    public void setRemoveWaterMark(boolean removeWaterMark) {
        SPUtils.getInstance(Constants.SP_SETTINGS).put(Constants.KEY_REMOVE_WATERMARK, removeWaterMark);
    }
    /**
     * Also defaults to true, while getMirror and getLocationPermissionDenied default to false.
     */
    public boolean getRemoveWaterMark() {
        return SPUtils.getInstance(Constants.SP_SETTINGS).getBoolean(Constants.KEY_REMOVE_WATERMARK, true);
    }

    /**
     * 当前使用的水印贴纸
     */
    private static final String SP_KEY_CUR_STICKER_TABS = "cur_sticker_tabs";
    /**
     * Stores the tab index in sp_setting under a key declared outside Constants; no bounds check
     * is made, and getStickerTabs returns 0 when nothing is stored.
     */
    public void setStickerTabs(int tabIndex) {
        SPUtils.getInstance(Constants.SP_SETTINGS).put(SP_KEY_CUR_STICKER_TABS, tabIndex);
    }
    public int getStickerTabs() {
        return SPUtils.getInstance(Constants.SP_SETTINGS).getInt(SP_KEY_CUR_STICKER_TABS, 0);
    }
}
