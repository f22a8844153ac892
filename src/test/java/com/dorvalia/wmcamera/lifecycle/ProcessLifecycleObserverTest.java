package com.dorvalia.wmcamera.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.dorvalia.wmcamera.FullVideoActivity;
import com.dorvalia.wmcamera.app.BaseApp;
import com.dorvalia.wmcamera.pages.setting.SettingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.TaskHandler;
import switchmodel.SwitchModelManager;

@RunWith(RobolectricTestRunner.class)
public class ProcessLifecycleObserverTest {

    @After
    public void tearDown() {
        // DataStore outlives a test's application
        SwitchModelManager.instance.switchHandler.saveConfigJson(BaseApp.instance, "");
        SwitchModelManager.instance = null;
    }

    private Intent awayFor(ProcessLifecycleObserver observer, int seconds) {
        observer.onStop(ProcessLifecycleOwner.get());
        observer.setStopTime(observer.getStopTime() - seconds * 1000L);
        observer.onStart(ProcessLifecycleOwner.get());
        return shadowOf(BaseApp.instance).getNextStartedActivity();
    }

    @Test
    public void backAfterTheIntervalOpensTheFullVideo() {
        SwitchModelManager manager = new SwitchModelManager();
        manager.switchHandler = new TaskHandler(22, false);
        manager.switchHandler.saveConfigJson(BaseApp.instance,
                "{\"data\":[{\"adIsOpen\":true,\"uadActionKey\":\"full_video\",\"uadIntervalSeconds\":30}],\"statusCode\":200}");
        SwitchModelManager.instance = manager;
        Robolectric.buildActivity(SettingActivity.class).setup();
        ProcessLifecycleObserver observer = BaseApp.instance.getLifecycleObserver();
        observer.setFirstStart(false);

        assertNull(awayFor(observer, 20));
        // more than a minute away counts in full
        Intent next = awayFor(observer, 65);
        assertEquals(FullVideoActivity.class.getName(), next.getComponent().getClassName());
    }
}
