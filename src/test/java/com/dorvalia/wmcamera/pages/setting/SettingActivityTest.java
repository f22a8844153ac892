/*
 * Checks the settings screen: the remove-watermark switch writes its value through SPManager, and
 * a new activity shows it again. It also checks that each row starts the intent it should. Rows
 * are clicked one at a time, and the intent each starts is taken from the activity's queue of
 * started activities.
 */
package com.dorvalia.wmcamera.pages.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.dorvalia.wmcamera.R;
import com.dorvalia.wmcamera.pages.webview.WebViewActivity;
import com.dorvalia.wmcamera.sp.SPManager;
import com.zenvivel.dtcommon.privacy.ICPActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @After
    public void tearDown() {
        // SPUtils outlives a test's application
        SPManager.INSTANCE.setRemoveWaterMark(false);
    }

    @Test
    public void removeWatermarkIsSavedAndShownAgain() {
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity activity = controller.get();
        // The click goes to the switch view inside the row, which is what saves the setting.
        activity.removeWatermarkItem.findViewById(R.id.switch_siv).performClick();
        assertTrue(SPManager.INSTANCE.getRemoveWaterMark());
        // The first screen is fully destroyed, so the second one can only show the saved value,
        // not state kept in the old view.
        controller.pause().stop().destroy();

        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(again.removeWatermarkSwitch.isChecked());
    }

    private Intent click(SettingActivity activity, View row) {
        row.performClick();
        // Each call takes the next intent from the started-activity queue, so one click pairs with
        // one intent only when the rows are clicked one after another.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eachRowSendsItsIntent() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Intent mail = new Intent(Intent.ACTION_SENDTO, android.net.Uri.parse("mailto:feedback@mail.example"));
        ResolveInfo mailApp = new ResolveInfo();
        mailApp.activityInfo = new android.content.pm.ActivityInfo();
        mailApp.activityInfo.packageName = "mail.app";
        mailApp.activityInfo.name = "Compose";
        // The mail intent is registered with the package manager so it resolves to an activity
        // when the feedback row is clicked.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(mail, mailApp);

        Intent feedback = click(activity, activity.feedbackItem);
        assertEquals("mailto:feedback@mail.example", feedback.getDataString());
        Intent rate = click(activity, activity.praiseItem);
        assertEquals("market://details?id=com.dorvalia.wmcamera", rate.getDataString());

        View[] pages = {activity.aboutItem, activity.agreementItem, activity.privacyItem};
        // Expected titles, in the same order as the rows in pages.
        String[] titles = {"关于我们", "用户协议", "隐私政策"};
        for (int i = 0; i < pages.length; i++) {
            Intent page = click(activity, pages[i]);
            assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(titles[i], page.getStringExtra(WebViewActivity.EXTRA_TITLE));
        }
        // The case number row opens ICPActivity rather than the web page screen.
        assertEquals(ICPActivity.class.getName(), click(activity, activity.caseNumberValue).getComponent().getClassName());
    }
}
