/*
 * Drives the splash screen under Robolectric through its consent dialog and its switch-driven
 * route to the camera screen. Each test builds the activity with start(), acts on the latest
 * dialog, then advances the main looper's clock with nextStarted() and reads the next started
 * intent. The agree-policy flag in SPManager and the static SwitchModelManager.instance are
 * process-wide state: storeSwitches() seeds them before start(), and tearDown() resets them after
 * every test.
 */
package com.dorvalia.wmcamera.pages.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.dorvalia.wmcamera.pages.takephoto.TakePhotoActivity;
import com.dorvalia.wmcamera.sp.SPManager;
import com.zenvivel.dtcommon.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import app.core.TaskHandler;
import switchmodel.SwitchModelManager;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @After
    public void tearDown() {
        // SPUtils and DataStore outlive a test's application
        SPManager.INSTANCE.setAgreePolicy(false);
        // The stored switch JSON is wiped through the current manager's handler before the
        // instance is dropped, since the handler is only reachable through that instance.
        if (SwitchModelManager.instance != null) {
            SwitchModelManager.instance.switchHandler.saveConfigJson(RuntimeEnvironment.getApplication(), "");
        }
        SwitchModelManager.instance = null;
    }

    /**
     * Writes a one-entry switch config whose "interaction" entry is open or closed, and installs
     * the manager as the static instance that SplashActivity reads. It must run before start() for
     * the activity to see it.
     */
    private static void storeSwitches(boolean interactionOpen) {
        SwitchModelManager manager = new SwitchModelManager();
        manager.switchHandler = new TaskHandler(22, false);
        manager.switchHandler.saveConfigJson(RuntimeEnvironment.getApplication(),
                "{\"data\":[{\"adIsOpen\":" + interactionOpen + ",\"uadActionKey\":\"interaction\",\"uadSdkSort\":\"CSJ\"}],\"statusCode\":200}");
        SwitchModelManager.instance = manager;
    }

    private SplashActivity start() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /**
     * Advances the main looper's clock by millis, running every delayed post that falls due, then
     * pops the next started intent. It returns null when nothing was started in that window.
     */
    private Intent nextStarted(SplashActivity activity, long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void firstStartAgreeKeepsChoiceAndOpensCamera() {
        SplashActivity activity = start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.user_privacy_ok).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(SPManager.INSTANCE.getAgreePolicy());
        // Within 400 ms of agreeing, the camera screen must have been started and the splash must
        // be finishing.
        Intent next = nextStarted(activity, 400);
        assertEquals(TakePhotoActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void disagreeAsksAgainAndLeaving() {
        SplashActivity activity = start();
        Dialog consent = ShadowDialog.getLatestDialog();
        consent.findViewById(R.id.user_privacy_none).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        assertFalse(consent.isShowing());
        // The second ask must be a new dialog instance, not the first one shown again.
        assertTrue(again != consent && again.isShowing());
        again.findViewById(R.id.user_privacy_none).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(SPManager.INSTANCE.getAgreePolicy());
        assertNull(nextStarted(activity, 400));
    }

    @Test
    public void laterStartShowsNoDialogAndGoesOn() {
        SPManager.INSTANCE.setAgreePolicy(true);
        storeSwitches(false);
        SplashActivity activity = start();
        // No dialog at all means the saved agreement skipped the consent step.
        assertNull(ShadowDialog.getLatestDialog());
        Intent next = nextStarted(activity, 400);
        // The default is true, so only an explicit false extra passes.
        assertFalse(next.getBooleanExtra("isShowHalfSplash", true));
    }

    @Test
    public void openInteractionSwitchTakesTheSplashAdPath() {
        SPManager.INSTANCE.setAgreePolicy(true);
        storeSwitches(true);
        SplashActivity activity = start();
        assertTrue(activity.getShowHalfSplash());
        // the splash view counts down ("跳过 n") before the camera opens
        assertNull(nextStarted(activity, 1000));
        Intent next = nextStarted(activity, 6000);
        // The default is false, so only an explicit true extra passes.
        assertTrue(next.getBooleanExtra("isShowHalfSplash", false));
    }
}
