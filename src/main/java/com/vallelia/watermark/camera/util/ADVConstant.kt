/*
 * Holds ad position IDs and ad-type keys, and wraps SMHolder lookups for whether an ad type is
 * switched on and in what order ad modes apply. Each helper queries the shared SMHolder instance
 * with the context and one type key. The splash helpers check splash_more first and fall back to
 * splash.
 */
package com.vallelia.watermark.camera.util

import android.content.Context

import com.zenvivel.switchmodel.SMADVTypeEnum
import com.zenvivel.switchmodel.SMHolder

object ADVConstant {

    /**
     * 激励视频广告
     */
    const val JRTT_FULLVIDEO_INFO_ID = "YOUR_JRTT_FULLVIDEO_INFO_ID"
    const val JRTT_FULLVIDEO_INFO_ID_HW = ""

    /**
     * 主页二跳激励视频广告
     */
    const val JRTT_MAIN_FULLVIDEO_INFO_ID = "YOUR_JRTT_MAIN_FULLVIDEO_INFO_ID"

    /**
     * 二跳激励视频广告
     */
    const val JRTT_MORE_FULLVIDEO_INFO_ID = "YOUR_JRTT_MORE_FULLVIDEO_INFO_ID"
    const val JRTT_MORE_MAIN_FULLVIDEO_INFO_ID = "YOUR_JRTT_MORE_MAIN_FULLVIDEO_INFO_ID"

    const val APP_WALL_ADV_TYPE = "app_wall"

    const val SPLASH_MORE_ADV_TYPE = "splash_more"
    const val SPLASH_ADV_TYPE = "splash"

    /**
     * True if either splash key is open; because || short-circuits, the splash lookup runs only
     * when splash_more is closed.
     */
    fun getSpOpen(context:Context): Boolean {
        return SMHolder.getInstance()
            .isOpen(context, SPLASH_MORE_ADV_TYPE) || SMHolder.getInstance()
            .isOpen(context, SPLASH_ADV_TYPE)
    }

    //配量中心控制广告优先级
    fun getSpOrder(context:Context): Array<SMADVTypeEnum>? {
        // The splash_more order is used whenever it is non-null; only a null result falls back to
        // the splash order, and null overall means neither key has one.
        return SMHolder.getInstance().getADVModeOrder(context, SPLASH_MORE_ADV_TYPE)
            ?: SMHolder.getInstance()
                .getADVModeOrder(context, SPLASH_ADV_TYPE)
    }

    const val MAIN_INTERACTION_MORE_ADV_TYPE = "interaction_more"

    /**
     * This and the next two helpers each check a single key, with no fallback.
     */
    fun getMainInteractionOpen(context:Context): Boolean {
        return SMHolder.getInstance()
            .isOpen(context, MAIN_INTERACTION_MORE_ADV_TYPE)
    }

    const val FULLVIDEO_MORE_ADV_TYPE = "full_video_more"

    fun getFullVideoOpen(context:Context): Boolean {
        return SMHolder.getInstance()
            .isOpen(context, FULLVIDEO_MORE_ADV_TYPE)
    }

    fun getAppWallOpen(context:Context): Boolean {
        return SMHolder.getInstance()
            .isOpen(context, APP_WALL_ADV_TYPE)
    }

    /**
     * 今日头条开屏广告
     */
    const val JRTT_SPLASH_ID = "YOUR_JRTT_SPLASH_ID"

    const val GDT_SPLASH_ID = "YOUR_GDT_SPLASH_ID"

    /**
     * 二跳今日头条开屏广告
     */
    const val JRTT_MORE_SPLASH_ID = "YOUR_JRTT_MORE_SPLASH_ID"
}
