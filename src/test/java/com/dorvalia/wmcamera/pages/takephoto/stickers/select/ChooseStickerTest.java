/*
 * Hosts the watermark sheet in a bare AppCompatActivity and checks three things: the chosen tab is
 * saved and restored, closing posts a DismissEvent, and a rotation leaves the sheet open. The test
 * registers itself on EventBus and records the last DismissEvent and any SubscriberExceptionEvent,
 * which EventBus posts when a subscriber throws. setUp() replaces the default bus before each
 * test, and tearDown() unregisters the test and destroys the host.
 */
package com.dorvalia.wmcamera.pages.takephoto.stickers.select;

import androidx.appcompat.app.AppCompatActivity;

import com.dorvalia.wmcamera.R;
import com.dorvalia.wmcamera.sp.SPManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import event.DismissEvent;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** Issue 8: the watermark sheet, hosted as the camera screen hosts it. */
@RunWith(RobolectricTestRunner.class)
public class ChooseStickerTest {
    private ActivityController<AppCompatActivity> controller;
    private AppCompatActivity host;
    private DismissEvent dismissed;
    private SubscriberExceptionEvent failure;

    @Subscribe
    public void onDismiss(DismissEvent event) {
        dismissed = event;
    }

    @Subscribe
    public void onFailure(SubscriberExceptionEvent event) {
        failure = event;
    }

    @Before
    public void setUp() throws Exception {
        // A bus of this test's own: sheets that other tests left open would answer this one's events.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        host = controller.get();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        controller.pause().stop().destroy();
    }

    /**
     * Shows the sheet under the tag the camera screen uses to look it up, then runs the looper so
     * the sheet's views exist.
     */
    private StickerSelectFragment open() {
        StickerSelectFragment sheet = new StickerSelectFragment();
        sheet.show(host.getSupportFragmentManager(), "StickerSelectFragment");
        ShadowLooper.idleMainLooper();
        return sheet;
    }

    @Test
    public void openTabIsKeptAndClosingIsHeard() {
        StickerSelectFragment sheet = open();
        sheet.tabLayout.getTabAt(2).select();
        ShadowLooper.idleMainLooper();
        sheet.closeButton.performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(dismissed);
        // Closing saves tab index 2 to SPManager, and a newly opened sheet must start on that tab.
        assertEquals(2, SPManager.INSTANCE.getStickerTabs());

        StickerSelectFragment again = open();
        assertEquals(2, again.viewPager.getCurrentItem());
    }

    /** Issue 26: a rotation with the sheet open keeps it open; its own dismiss event no longer fails its dismissal. */
    @Test
    public void sheetStaysOpenAcrossARotation() {
        open();
        // recreate() rebuilds the activity as a rotation would. The fragment manager must restore
        // the sheet, and no subscriber exception may have been posted on the way.
        controller.recreate();
        ShadowLooper.idleMainLooper();
        assertNull(failure);
        assertNotNull(controller.get().getSupportFragmentManager().findFragmentByTag("StickerSelectFragment"));
    }
}
