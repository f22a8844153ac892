package com.dorvalia.wmcamera.pages.takephoto.stickers.select;

import androidx.appcompat.app.AppCompatActivity;

import com.dorvalia.wmcamera.R;
import com.dorvalia.wmcamera.sp.SPManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import event.DismissEvent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Issue 8: the watermark sheet, hosted as the camera screen hosts it. */
@RunWith(RobolectricTestRunner.class)
public class ChooseStickerTest {
    private AppCompatActivity host;
    private DismissEvent dismissed;

    @Subscribe
    public void onDismiss(DismissEvent event) {
        dismissed = event;
    }

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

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
        assertEquals(2, SPManager.INSTANCE.getStickerTabs());

        StickerSelectFragment again = open();
        assertEquals(2, again.viewPager.getCurrentItem());
    }
}
