/*
 * Follows a sticker on a plain camera activity into JalvaZoActivity and back. A tap or edit()
 * starts the editor, which the test builds from the recorded intent; a row is edited through its
 * sheet, POI list or calendar. After the editor is destroyed, the test checks the sticker's text
 * and sp_stickers. Other tests post StickerEvent maps to check that each sticker type keeps its
 * own fields, and that a tap with no fix and no permission starts nothing and posts
 * PermissionDeniedEvent. LocationHolder.location and lastClickTime are static, so setUp resets
 * both.
 */
package com.dorvalia.wmcamera.pages.jalvazo;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.dorvalia.wmcamera.R;
import com.dorvalia.wmcamera.orm.bo.location.LocationBO;
import com.dorvalia.wmcamera.widget.dialog.CalendarDialog;
import com.dorvalia.wmcamera.widget.stickers.baby.BabySticker0;
import com.dorvalia.wmcamera.widget.stickers.StickerEvent;
import com.dorvalia.wmcamera.widget.stickers.project.ProjectSticker10;
import com.dorvalia.wmcamera.widget.stickers.project.ProjectSticker7;
import com.dorvalia.wmcamera.widget.stickers.project.ProjectSticker8;
import com.dorvalia.wmcamera.widget.stickers.project.ProjectSticker9;
import com.dorvalia.wmcamera.widget.stickers.StickerEditable;
import com.dorvalia.wmcamera.widget.stickers.StickerView;
import com.dorvalia.wmcamera.widget.stickers.mood.MoodStickerNew0;
import com.dorvalia.wmcamera.widget.stickers.sports.SportSticker2;
import com.dorvalia.wmcamera.widget.stickers.sports.SportSticker3;
import com.dorvalia.wmcamera.widget.stickers.sports.SportSticker4;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import listener.DateChangeListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import event.PermissionDeniedEvent;
import location.LocationHolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 9: a sticker's fields edited in JalvaZoActivity reach the sticker and are kept. */
@RunWith(RobolectricTestRunner.class)
public class EditStickerTest {
    private AppCompatActivity camera;
    private ProjectSticker10 sticker;

    @Before
    public void setUp() {
        // The JSON sets only poiname, so the editor's location row has the value 东门 to show.
        LocationHolder.location = new Gson().fromJson("{\"poiname\":\"东门\"}", LocationBO.class);
        camera = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        sticker = new ProjectSticker10(camera);
        camera.setContentView(sticker);
        // Static, so it carries over from earlier tests. Zeroing it lets this test's first tap
        // through the click guard.
        JalvaZoActivity.lastClickTime = 0;
    }

    @Test
    public void editedTextShowsOnTheStickerAndIsKept() {
        // Granted so that the tap starts the editor instead of posting the denial checked in
        // editorRefusedWithoutLocationPermission.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(JalvaZoActivity.LOCATION_PERMISSIONS);
        sticker.findViewById(R.id.rl_sticker_container).performClick();
        // The sticker starts the editor through the camera activity. Robolectric only records that
        // intent, so the editor is built from it by hand.
        Intent intent = shadowOf(camera).getNextStartedActivity();
        ActivityController<JalvaZoActivity> editor = Robolectric.buildActivity(JalvaZoActivity.class, intent).setup();
        JalvaZoActivity activity = editor.get();
        // The row is found by the first title: 上班内容 on top gives row 0, otherwise row 1.
        int row = activity.stickerTitle0.getText().toString().equals("上班内容") ? 0 : 1;
        activity.itemLayouts.get(row).performClick();
        ShadowLooper.idleMainLooper();
        // The row click shows the sheet under the tag EditBottomSheet.class.getCanonicalName().
        EditBottomSheet sheet = (EditBottomSheet) activity.getSupportFragmentManager()
                .findFragmentByTag(EditBottomSheet.class.getCanonicalName());
        ((EditText) sheet.getView().findViewById(R.id.et_bsse)).setText("盘点库存");
        sheet.getView().findViewById(R.id.tv_bsse_done).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("盘点库存", activity.itemValues.get(row).getText().toString());

        activity.confirmButton.performClick();
        editor.pause().stop().destroy();

        // This is checked after the editor is destroyed, so the confirmed value must already have
        // reached the sticker, shown with its 上班内容 label.
        assertEquals("上班内容: 盘点库存", ((TextView) sticker.findViewById(R.id.tv_vps8_content)).getText().toString());
        // The edit is also saved under key_ps10_content, so the next start gets it back.
        assertEquals("盘点库存", SPUtils.getInstance("sp_stickers").getString("key_ps10_content"));
    }

    @Test
    public void placePickedFromTheListBecomesTheLocation() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(JalvaZoActivity.LOCATION_PERMISSIONS);
        // Two POIs are put on the current fix; row 1, 南门, is picked below.
        LocationHolder.location.setPoiList(new ArrayList<>(Arrays.asList(
                new LocationBO.PoiBean("北门", "人民路1号"), new LocationBO.PoiBean("南门", "人民路9号"))));
        sticker.edit();
        ActivityController<JalvaZoActivity> editor = Robolectric.buildActivity(JalvaZoActivity.class,
                shadowOf(camera).getNextStartedActivity()).setup();
        JalvaZoActivity activity = editor.get();
        int row = activity.stickerTitle0.getText().toString().equals("定位") ? 0 : 1;
        activity.itemLayouts.get(row).performClick();
        // A tap on the 定位 row opens the POI list rather than a sheet. Picking a POI hides the list
        // again and puts the POI name in the row.
        assertEquals(View.VISIBLE, activity.poiListView.getVisibility());
        // Lays the list out so that the holder at position 1 exists.
        activity.poiListView.measure(0, 0);
        activity.poiListView.layout(0, 0, 1080, 1920);
        activity.poiListView.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(View.GONE, activity.poiListView.getVisibility());
        assertEquals("南门", activity.itemValues.get(row).getText().toString());
        editor.pause().stop().destroy();

        assertEquals("上班地点: 南门", ((TextView) sticker.findViewById(R.id.tv_vps8_location)).getText().toString());
    }

    @Test
    public void pickedBirthdayGivesTheBabyAge() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(JalvaZoActivity.LOCATION_PERMISSIONS);
        BabySticker0 baby = new BabySticker0(camera);
        camera.setContentView(baby);
        baby.edit();
        ActivityController<JalvaZoActivity> editor = Robolectric.buildActivity(JalvaZoActivity.class,
                shadowOf(camera).getNextStartedActivity()).setup();
        JalvaZoActivity activity = editor.get();
        int row = activity.itemTitles.indexOf(activity.itemTitles.stream()
                .filter(t -> t.getText().toString().equals("宝宝出生日期")).findFirst().get());
        activity.itemLayouts.get(row).performClick();
        ShadowLooper.idleMainLooper();
        CalendarDialog dialog = (CalendarDialog) activity.getSupportFragmentManager().findFragmentByTag("calendar");
        // A birthday ten days back in the device's calendar. Calendar.MONTH is zero-based, which
        // is the form onSelectedDayChange receives.
        Calendar tenDaysAgo = Calendar.getInstance();
        tenDaysAgo.add(Calendar.DAY_OF_MONTH, -10);
        // The listener is called directly, as the calendar view would call it on a pick.
        new DateChangeListener(dialog).onSelectedDayChange(dialog.calendarView, tenDaysAgo.get(Calendar.YEAR),
                tenDaysAgo.get(Calendar.MONTH), tenDaysAgo.get(Calendar.DAY_OF_MONTH));
        ShadowLooper.idleMainLooper();
        editor.pause().stop().destroy();

        // A birth ten days ago reads as 出生第10天.
        assertEquals("宝宝·出生第10天", ((TextView) baby.findViewById(R.id.tv_vbs0_text)).getText().toString());
    }

    /**
     * Set by onDenied while this test object is registered on the default EventBus.
     */
    private PermissionDeniedEvent denied;

    @Subscribe
    public void onDenied(PermissionDeniedEvent event) {
        denied = event;
    }

    /** Issue 20: a 上班记录 sticker tapped before the first location fix, location refused. */
    @Test
    public void editorRefusedWithoutLocationPermission() {
        // No fix and no granted permission, so the tap must be refused.
        LocationHolder.location = null;
        // Registered only around the click, so the event is caught only if it is posted before the
        // click returns.
        EventBus.getDefault().register(this);
        sticker.findViewById(R.id.rl_sticker_container).performClick();
        EventBus.getDefault().unregister(this);
        assertNull(shadowOf(camera).getNextStartedActivity());
        assertTrue(denied != null);
    }

    /** Issue 26: an edit stays with its own sticker, for that sticker's next edit and its next start. */
    @Test
    public void editsStayWithTheirOwnSticker() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(JalvaZoActivity.LOCATION_PERMISSIONS);
        LinearLayout stickers = new LinearLayout(camera);
        StickerView[] counts = {new SportSticker2(camera), new SportSticker3(camera), new SportSticker4(camera)};
        for (StickerView count : counts) {
            stickers.addView(count);
        }
        stickers.addView(new ProjectSticker8(camera));
        stickers.addView(new ProjectSticker9(camera));
        stickers.addView(new MoodStickerNew0(camera));
        camera.setContentView(stickers);
        for (StickerView count : counts) {
            // Each count sticker gets 打卡天数 7 and an empty 定位.
            post(count.getClass(), "打卡天数", "7", "定位", "");
        }
        post(ProjectSticker8.class, "会议内容", "周会", "参与人员", "张三", "定位", "东门");
        post(ProjectSticker9.class, "品牌宣传内容", "新品上市", "业务简介", "装修", "联系方式", "123");
        post(MoodStickerNew0.class, "心情", "开心", "日期格式", "", "定位", "东门");

        for (StickerView count : counts) {
            // Reset before each edit() so that three calls in a row are not dropped by the click
            // guard.
            JalvaZoActivity.lastClickTime = 0;
            ((StickerEditable) count).edit();
            // Each editor intent carries its own sticker's map under key_map, holding the count
            // posted for that type.
            assertEquals("7", ((Map<?, ?>) shadowOf(camera).getNextStartedActivity().getSerializableExtra("key_map")).get("打卡天数"));
        }
        // New stickers load what was posted for their own type: the mood appears in quotes,
        // ProjectSticker8 gets 周会, and ProjectSticker7 must not.
        assertEquals("\"开心\"", text(new MoodStickerNew0(camera), R.id.tv_vmsn0_text));
        assertFalse(text(new ProjectSticker7(camera), R.id.tv_vps7_content).contains("周会"));
        assertEquals("会议内容: 周会", text(new ProjectSticker8(camera), R.id.tv_vps8_content));
        assertEquals("新品上市", text(new ProjectSticker9(camera), R.id.tv_vps9_title));
    }

    /**
     * Builds a StickerEvent for type from key/value pairs; for example, ("心情", "开心") maps 心情 to
     * 开心. An odd number of arguments throws ArrayIndexOutOfBoundsException.
     */
    private static void post(Class<?> type, String... pairs) {
        StickerEvent event = new StickerEvent();
        event.type = type;
        event.extras = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            event.extras.put(pairs[i], pairs[i + 1]);
        }
        EventBus.getDefault().post(event);
    }

    private static String text(View sticker, int id) {
        return ((TextView) sticker.findViewById(id)).getText().toString();
    }
}
