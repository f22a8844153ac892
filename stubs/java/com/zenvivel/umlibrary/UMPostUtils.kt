// Stand-in for the Umeng analytics wrapper com.zenvivel.umlibrary (no registry serves it): it
// sends nothing and writes each call, with its values, to the Android log.
package com.zenvivel.umlibrary

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log

object UMPostUtils {
    private const val TAG = "UMPostUtils"

    /** Lets Kotlin callers write UMPostUtils.INSTANCE, as Java callers do. */
    val INSTANCE: UMPostUtils
        get() = this

    private var debugLog = false

    /** Hears the device's advertising id (OAID); this machine has none, so it hears "". */
    fun interface OaidCallback {
        fun onOaid(oaid: String?)
    }

    fun setDebugLog(enabled: Boolean) {
        debugLog = enabled
        Log.i(TAG, "setDebugLog $enabled")
    }

    fun preInit(context: Context, appKey: String, channel: String?) {
        Log.i(TAG, "preInit appKey=$appKey channel=$channel package=${context.packageName}")
    }

    fun init(context: Context, callback: OaidCallback) {
        Log.i(TAG, "init package=${context.packageName}")
        Handler(Looper.getMainLooper()).post { callback.onOaid("") }
    }

    fun onEvent(context: Context, eventId: String) {
        Log.i(TAG, "onEvent $eventId")
    }

    fun onEventMap(context: Context, eventId: String, values: Map<String, String>) {
        Log.i(TAG, "onEventMap $eventId $values")
    }

    fun onActivityResume(context: Context) {
        if (debugLog) Log.d(TAG, "onActivityResume ${context.javaClass.simpleName}")
    }

    fun onActivityPause(context: Context) {
        if (debugLog) Log.d(TAG, "onActivityPause ${context.javaClass.simpleName}")
    }

    fun onFragmentResume(context: Context, name: String) {
        if (debugLog) Log.d(TAG, "onFragmentResume $name")
    }

    fun onFragmentPause(context: Context, name: String) {
        if (debugLog) Log.d(TAG, "onFragmentPause $name")
    }
}
