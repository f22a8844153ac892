/*
 * Records which activity is on top by writing its name into the app's shared process lifecycle
 * observer each time an activity is created or resumed, logging both events at error level; the
 * other lifecycle callbacks do nothing.
 */
package com.dorvalia.wmcamera.app

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log

class ActivityTracker(private val app: BaseApp) :
    Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        Log.e("onActivityCreated", activity.localClassName)
        app.lifecycleObserver.topActivityName = activity.localClassName
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        Log.e("onActivityResumed", activity.localClassName)
        // Resume overwrites the value set on create, so going back to an older activity makes its
        // name current again.
        app.lifecycleObserver.topActivityName = activity.localClassName
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

}
