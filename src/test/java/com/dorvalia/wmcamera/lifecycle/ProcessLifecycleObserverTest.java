package com.dorvalia.wmcamera.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dorvalia.wmcamera.FullVideoActivity;
import com.dorvalia.wmcamera.app.BaseApp;
import com.dorvalia.wmcamera.pages.setting.SettingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.core.TaskHandler;
import switchmodel.SwitchModelManager;

/** Issue 21: back from the background through the real ProcessLifecycleOwner, started by its manifest provider. */
@RunWith(RobolectricTestRunner.class)
public class ProcessLifecycleObserverTest {

    @After
    public void tearDown() {
        // DataStore outlives a test's application
        SwitchModelManager.instance.switchHandler.saveConfigJson(BaseApp.instance, "");
        SwitchModelManager.instance = null;
    }

    /**
     * A device's process start creates the providers that the manifest declares; Robolectric only on a first use.
     * Starts lifecycle-process's (FileProvider's would keep this test's folders for the next tests).
     */
    private static void startProcessLifecycleProvider() {
        BaseApp.instance.getContentResolver().acquireContentProviderClient("com.dorvalia.wmcamera.lifecycle-process").close();
    }

    /**
     * The app's only screen goes to the background and comes back. The observer reads the wall clock, which the
     * looper's clock does not move: the time away is taken off the stop time that the owner's ON_STOP set.
     */
    private Intent awayFor(ActivityController<SettingActivity> screen, int seconds) {
        screen.pause().stop();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ProcessLifecycleObserver observer = BaseApp.instance.getLifecycleObserver();
        observer.setStopTime(observer.getStopTime() - seconds * 1000L);
        screen.restart().resume();
        return shadowOf(BaseApp.instance).getNextStartedActivity();
    }

    @Test
    public void backAfterTheIntervalOpensTheFullVideo() {
        startProcessLifecycleProvider();
        SwitchModelManager manager = new SwitchModelManager();
        manager.switchHandler = new TaskHandler(22, false);
        manager.switchHandler.saveConfigJson(BaseApp.instance,
                "{\"data\":[{\"adIsOpen\":true,\"uadActionKey\":\"full_video\",\"uadIntervalSeconds\":10}],\"statusCode\":200}");
        SwitchModelManager.instance = manager;
        ActivityController<SettingActivity> screen = Robolectric.buildActivity(SettingActivity.class).setup();

        assertNull(awayFor(screen, 6));
        // more than a minute away counts in full
        Intent next = awayFor(screen, 65);
        assertEquals(FullVideoActivity.class.getName(), next.getComponent().getClassName());
    }
}
