// Stand-in for the Pangle SDK holder of com.zenvivel.toutiaolibrary (no registry serves the ad
// SDK): init only records that it was called; no SDK is started.
package com.zenvivel.toutiaolibrary;

import android.content.Context;
import android.util.Log;

public final class TTManagerHolder {
    static boolean initialized;

    private TTManagerHolder() {
    }

    public static void init(Context context, String appId, boolean debug) {
        initialized = true;
        Log.i("TTManagerHolder", "init appId=" + appId + " debug=" + debug + " (no ad SDK in this build)");
    }
}
