/*
 * Builds an object on demand for a Kotlin Function0 caller: kind 0 creates a
 * ProcessLifecycleObserver for the BaseApp held in source and sets its excluded activity names,
 * and any other kind returns source unchanged.
 */
package com.dorvalia.wmcamera.app;

import com.dorvalia.wmcamera.lifecycle.ProcessLifecycleObserver;

import kotlin.jvm.functions.Function0;

public final class ProcessObserverProvider implements Function0<Object> {
    public final int kind;
    public final Object source;

    public ProcessObserverProvider(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // Kind 0 requires source to be a BaseApp; otherwise this cast throws
                // ClassCastException.
                BaseApp application = (BaseApp) this.source;
                ProcessLifecycleObserver observer = new ProcessLifecycleObserver(application);
                observer.excludedActivities = new String[]{"SplashActivity", "FullVideoActivity", "WebFeedBackActivity", "PortraitADActivity", "Stub_Standard_Portrait_Activity", "FeedDownloadActivity"};
                return observer;
            }
            default:
                return this.source;
        }
    }
}
