/*
 * Shows the welcome dialog in a Robolectric FragmentActivity, then presses agree, refuse or the
 * notice's first link. It checks the stored agreement flag, whether the dialog and the activity
 * stay, and which Intent was started. The tests read the dialog's agreeButton, refuseButton and
 * noticeView fields directly, so those fields must be set once the dialog is shown and the main
 * looper has run.
 */
package com.dorvalia.wmcamera.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;

import androidx.fragment.app.FragmentActivity;

import com.dorvalia.wmcamera.pages.webview.WebViewActivity;
import com.dorvalia.wmcamera.sp.SPManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WelcomeDialogTest {

    /**
     * If the agree test runs first, it leaves the flag true, and the false check in refuseLeaves
     * would then fail.
     */
    @After
    public void tearDown() {
        // SPUtils outlives a test's application
        SPManager.INSTANCE.setAgreePolicy(false);
    }

    private WelcomeDialog show(FragmentActivity activity) {
        WelcomeDialog dialog = new WelcomeDialog();
        dialog.show(activity.getSupportFragmentManager(), "welcome");
        // Runs the pending fragment transaction, so the dialog's views exist before the caller
        // touches them.
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    @Test
    public void agreeSavesTheAgreementAndCloses() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WelcomeDialog dialog = show(activity);
        dialog.agreeButton.performClick();
        // Lets the dismissal go through before isAdded is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(SPManager.INSTANCE.getAgreePolicy());
        assertFalse(dialog.isAdded());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void refuseLeaves() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The looper is not idled here, so the assertions hold only if the refuse click calls
        // finish at once.
        show(activity).refuseButton.performClick();
        assertFalse(SPManager.INSTANCE.getAgreePolicy());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void agreementLinkOpensItsPage() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WelcomeDialog dialog = show(activity);
        Spanned notice = (Spanned) dialog.noticeView.getText();
        ClickableSpan[] links = notice.getSpans(0, notice.length(), ClickableSpan.class);
        // Calls the first ClickableSpan directly, without a touch event; the test expects it to be
        // the agreement link.
        links[0].onClick(dialog.noticeView);
        // The shadow records the started Intent instead of launching the page, so its extras can
        // be read here.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("《用户协议》", page.getStringExtra(WebViewActivity.EXTRA_TITLE));
        assertEquals("http://docs.example/agreement", page.getStringExtra(WebViewActivity.EXTRA_URL));
    }
}
