// Stand-in for the Pangle full-screen video loader of com.zenvivel.toutiaolibrary (no registry
// serves the ad SDK): it loads no ad and says so through the listener's onError, later on the
// main looper, as an SDK would; so there is never an ad to show.
package com.zenvivel.toutiaolibrary;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import api.fullvideo.FullVideo_API_TT;

public class TT_FullVideo extends FullVideo_API_TT {

    @Override
    public void LoadTTFullVideo(Activity activity, String posId, int mode, TTFullVideoListener listener) {
        String why = TTManagerHolder.initialized ? "no ad SDK in this build" : "TTManagerHolder.init was not called";
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(-1, "no ad: " + why + " (" + posId + ")"));
    }

    public void show(Activity activity) {
        Log.w("TT_FullVideo", "show: no ad was loaded");
    }
}
