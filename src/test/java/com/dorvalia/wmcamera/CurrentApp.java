package com.dorvalia.wmcamera;

import android.app.Application;

import com.dorvalia.wmcamera.app.AppViewModel;
import com.dorvalia.wmcamera.app.BaseApp;

import org.robolectric.RuntimeEnvironment;

/**
 * On a device the process has one application. Robolectric makes one per test, while utilcode's Utils and
 * the view-model factory keep the first: this points both at the test's application (its location manager,
 * geocoder and permissions).
 */
public final class CurrentApp {
    private CurrentApp() {
    }

    public static Application use() {
        Application app = RuntimeEnvironment.getApplication();
        com.blankj.utilcode.util.Utils.init(app);
        BaseApp.appViewModel = new AppViewModel(app);
        return app;
    }
}
