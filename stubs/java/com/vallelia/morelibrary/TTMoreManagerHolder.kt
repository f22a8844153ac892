// Stand-in for the second Pangle SDK holder of com.vallelia.morelibrary (no registry serves the
// ad SDK): doInit only records that it was called; no SDK is started.
package com.vallelia.morelibrary

import android.content.Context
import android.util.Log

object TTMoreManagerHolder {
    internal var initialized = false

    /** flags: the SDK switches that the caller passes; this stand-in starts nothing to apply them to. */
    fun doInit(context: Context, appId: String, oaid: String?, siteConfig: String, vararg flags: Boolean) {
        initialized = true
        Log.i("TTMoreManagerHolder", "doInit appId=$appId oaid=$oaid siteConfig=$siteConfig flags=${flags.contentToString()} (no ad SDK in this build)")
    }
}
