/*
 * Checks that FullVideoActivity, once set up with no ad to show, opened its own loading dialog,
 * dismissed it, and is finishing.
 */
package com.dorvalia.wmcamera;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FullVideoActivityTest {

    @Test
    public void showsItsLoadingDialogAndClosesWhenNoAdComes() {
        FullVideoActivity activity = Robolectric.buildActivity(FullVideoActivity.class).setup().get();
        // the stand-in reports no fill on the main looper, which setup() has run
        assertSame(activity.loadingDialog, ShadowDialog.getLatestDialog());
        // The dialog is the latest one shown, yet it no longer shows, so it was dismissed before
        // the activity closed.
        assertFalse(activity.loadingDialog.isShowing());
        assertTrue(activity.isFinishing());
    }
}
