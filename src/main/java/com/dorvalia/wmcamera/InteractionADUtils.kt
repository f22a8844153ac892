/*
 * Shows a full-video ad through TT_More_FullVideo and turns its callbacks into analytics events.
 * showHalfInteraction creates a new loader, stores it in the shared fullVideo field, and hands it
 * an anonymous listener. Each reporting callback maps the caller's page string to one event name
 * and passes it to UMPostUtils.onEvent with the same activity. Completion and close are received
 * but never reported.
 */
package com.dorvalia.wmcamera

import android.app.Activity
import android.util.Log

import api.fullvideo.FullVideo_API_TT_MORE

import com.zenvivel.umlibrary.UMPostUtils
import com.vallelia.morelibrary.TT_More_FullVideo

object InteractionADUtils {
    /**
     * Holds the most recently created loader; each showHalfInteraction call replaces it, so only
     * the last request stays referenced here.
     */
    private var fullVideo: TT_More_FullVideo?=null

    /**
     * page selects the analytics event names. posId is the ad position passed straight to the
     * loader.
     */
    fun showHalfInteraction(activity: Activity, page: String, posId: String) {
        // A fresh loader is built on every call rather than reused from the field.
        fullVideo = TT_More_FullVideo()
        fullVideo?.LoadTTFullVideo(activity, posId, 1, object :
            FullVideo_API_TT_MORE.TTFullVideoListener {
            override fun onVideoComplete() {

            }

            override fun onError(code: Int, message: String) {
                // Only the three matched page names send an event; any other page, e.g.
                // "SettingsActivity", sends nothing here, though the error is still logged below.
                when (page) {
                    "CountDownActivity" -> {
                        UMPostUtils.onEvent(activity, "countdown_halfscreen_chaping_pullfailed")
                    }
                    "TimeActivity" -> {
                        UMPostUtils.onEvent(activity, "timer_halfscreen_chaping_pullfailed")
                    }
                    "MainActivity" -> {
                        UMPostUtils.onEvent(activity, "main_chaping_pullfailed")

                    }
                }
                // Runs for every page, matched or not, and writes the text as message--code, e.g.
                // "timeout--40001".
                Log.e("FullVideoError",message+"--"+code)
            }

            override fun onShow() {
                // Same page-to-event mapping as onError with a show suffix; MainActivity events
                // use the main_chaping prefix with no halfscreen part.
                when (page) {
                    "CountDownActivity" -> {
                        UMPostUtils.onEvent(activity, "countdown_halfscreen_chaping_show")
                    }
                    "TimeActivity" -> {
                        UMPostUtils.onEvent(activity, "timer_halfscreen_chaping_show")
                    }
                    "MainActivity" -> {
                        UMPostUtils.onEvent(activity, "main_chaping_show")

                    }
                }
            }

            override fun onVideoBarClick() {
                when (page) {
                    "CountDownActivity" -> {
                        UMPostUtils.onEvent(activity, "countdown_halfscreen_chaping_click")
                    }
                    "TimeActivity" -> {
                        UMPostUtils.onEvent(activity, "timer_halfscreen_chaping_click")
                    }
                    "MainActivity" -> {
                        UMPostUtils.onEvent(activity, "main_chaping_click")

                    }
                }
            }

            override fun onClose() {
            }

            override fun onSkippedVideo() {
                // Skip events follow the same mapping, and unmatched pages again record nothing.
                when (page) {
                    "CountDownActivity" -> {
                        UMPostUtils.onEvent(activity, "countdown_halfscreen_chaping_skip")
                    }
                    "TimeActivity" -> {
                        UMPostUtils.onEvent(activity, "timer_halfscreen_chaping_skip")
                    }
                    "MainActivity" -> {
                        UMPostUtils.onEvent(activity, "main_chaping_skip")

                    }
                }
            }
        })
    }
}
