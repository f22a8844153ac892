package com.dorvalia.wmcamera.pages.jalvazo;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.dorvalia.wmcamera.R;
import com.dorvalia.wmcamera.orm.bo.location.LocationBO;
import com.dorvalia.wmcamera.widget.dialog.CalendarDialog;
import com.dorvalia.wmcamera.widget.stickers.baby.BabySticker0;
import com.dorvalia.wmcamera.widget.stickers.project.ProjectSticker10;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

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
        LocationHolder.location = new Gson().fromJson("{\"poiname\":\"东门\"}", LocationBO.class);
        camera = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        sticker = new ProjectSticker10(camera);
        camera.setContentView(sticker);
        JalvaZoActivity.lastClickTime = 0;
    }

    @Test
    public void editedTextShowsOnTheStickerAndIsKept() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(JalvaZoActivity.LOCATION_PERMISSIONS);
        sticker.findViewById(R.id.rl_sticker_container).performClick();
        Intent intent = shadowOf(camera).getNextStartedActivity();
        ActivityController<JalvaZoActivity> editor = Robolectric.buildActivity(JalvaZoActivity.class, intent).setup();
        JalvaZoActivity activity = editor.get();
        int row = activity.stickerTitle0.getText().toString().equals("上班内容") ? 0 : 1;
        activity.itemLayouts.get(row).performClick();
        ShadowLooper.idleMainLooper();
        EditBottomSheet sheet = (EditBottomSheet) activity.getSupportFragmentManager()
                .findFragmentByTag(EditBottomSheet.class.getCanonicalName());
        ((EditText) sheet.getView().findViewById(R.id.et_bsse)).setText("盘点库存");
        sheet.getView().findViewById(R.id.tv_bsse_done).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("盘点库存", activity.itemValues.get(row).getText().toString());

        activity.confirmButton.performClick();
        editor.pause().stop().destroy();

        assertEquals("上班内容: 盘点库存", ((TextView) sticker.findViewById(R.id.tv_vps8_content)).getText().toString());
        assertEquals("盘点库存", SPUtils.getInstance("sp_stickers").getString("key_ps10_content"));
    }

    @Test
    public void placePickedFromTheListBecomesTheLocation() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(JalvaZoActivity.LOCATION_PERMISSIONS);
        LocationHolder.location.setPoiList(new ArrayList<>(Arrays.asList(
                new LocationBO.PoiBean("北门", "人民路1号"), new LocationBO.PoiBean("南门", "人民路9号"))));
        sticker.edit();
        ActivityController<JalvaZoActivity> editor = Robolectric.buildActivity(JalvaZoActivity.class,
                shadowOf(camera).getNextStartedActivity()).setup();
        JalvaZoActivity activity = editor.get();
        int row = activity.stickerTitle0.getText().toString().equals("定位") ? 0 : 1;
        activity.itemLayouts.get(row).performClick();
        assertEquals(View.VISIBLE, activity.poiListView.getVisibility());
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
        Calendar tenDaysAgo = Calendar.getInstance();
        tenDaysAgo.add(Calendar.DAY_OF_MONTH, -10);
        new DateChangeListener(dialog).onSelectedDayChange(dialog.calendarView, tenDaysAgo.get(Calendar.YEAR),
                tenDaysAgo.get(Calendar.MONTH), tenDaysAgo.get(Calendar.DAY_OF_MONTH));
        ShadowLooper.idleMainLooper();
        editor.pause().stop().destroy();

        assertEquals("宝宝·出生第10天", ((TextView) baby.findViewById(R.id.tv_vbs0_text)).getText().toString());
    }

    private PermissionDeniedEvent denied;

    @Subscribe
    public void onDenied(PermissionDeniedEvent event) {
        denied = event;
    }

    /** Issue 20: a 上班记录 sticker tapped before the first location fix, location refused. */
    @Test
    public void editorRefusedWithoutLocationPermission() {
        LocationHolder.location = null;
        EventBus.getDefault().register(this);
        sticker.findViewById(R.id.rl_sticker_container).performClick();
        EventBus.getDefault().unregister(this);
        assertNull(shadowOf(camera).getNextStartedActivity());
        assertTrue(denied != null);
    }
}
