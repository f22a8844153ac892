package com.dorvalia.wmcamera.pages.takephoto.stickers.select;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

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
import event.StickerSelectEvent;
import sticker.StickerType;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Issue 8: the watermark sheet, hosted as the camera screen hosts it. */
@RunWith(RobolectricTestRunner.class)
public class ChooseStickerTest {
    private AppCompatActivity host;
    private StickerSelectEvent selected;
    private DismissEvent dismissed;

    @Subscribe
    public void onSelect(StickerSelectEvent event) {
        selected = event;
    }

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
    public void pickingAStickerOnAnotherTabAnnouncesIt() {
        StickerSelectFragment sheet = open();
        sheet.tabLayout.getTabAt(3).select();
        ShadowLooper.idleMainLooper();
        StickerListFragment page = (StickerListFragment) sheet.tabAdapter.fragments.get(3);
        RecyclerView list = page.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(selected);
        assertEquals(StickerType.SPORT1, selected.type);
        assertTrue(((app.sticker.ui.StickerListItem) page.adapter.getData().get(1)).selected);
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
