// Stand-in for the second Pangle full-screen video loader of com.vallelia.morelibrary (no
// registry serves the ad SDK): it loads no ad and says so through the listener's onError, later
// on the main looper, as an SDK would.
package com.vallelia.morelibrary

import android.app.Activity
import android.os.Handler
import android.os.Looper
import api.fullvideo.FullVideo_API_TT_MORE

class TT_More_FullVideo : FullVideo_API_TT_MORE() {
    override fun LoadTTFullVideo(activity: Activity, posId: String, mode: Int, listener: TTFullVideoListener) {
        val why = if (TTMoreManagerHolder.initialized) "no ad SDK in this build" else "TTMoreManagerHolder.doInit was not called"
        Handler(Looper.getMainLooper()).post { listener.onError(-1, "no ad: $why ($posId)") }
    }
}
