/*
 * Screen for editing the fields of one watermark sticker. start() guards and launches it with the
 * sticker class and a label-to-value map. onCreate stores the map in a JalvaZoVM scoped to this
 * activity, so an EditBottomSheet hosted here reads the same map, and update() shows one of five
 * fixed rows per entry. The location row can swap the form for a POI list through
 * toggleLocationPicker. On destroy, the class and the view model's latest map are posted on
 * EventBus as a StickerEvent.
 */
package com.dorvalia.wmcamera.pages.jalvazo;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.zenvivel.umlibrary.UMPostUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.dorvalia.wmcamera.R;
import com.dorvalia.wmcamera.app.BaseApp;
import com.dorvalia.wmcamera.base.BaseActivity;
import com.dorvalia.wmcamera.orm.bo.location.LocationBO;
import com.dorvalia.wmcamera.pages.takephoto.TakePhotoFragment;
import com.dorvalia.wmcamera.pages.takephoto.TakePhotoVM;
import com.dorvalia.wmcamera.widget.stickers.StickerEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import location.LocationHolder;

import com.tools.permissions.library.DOPermissions;

import event.PermissionDeniedEvent;

import callback.MultiCallback;

import com.dorvalia.wmcamera.util.BabyManager;

import app.jalvazo.listeners.JalvaZoClickListener;

import app.takephoto.TakePhotoObserver;

public class JalvaZoActivity extends BaseActivity {

    // data
    public static long lastClickTime;
    /**
     * Both location permissions are checked together in start(). A failed check stops the launch.
     */
    public static final String[] LOCATION_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * The map is copied into a HashMap so it can travel in the Intent as a Serializable, which
     * means its keys and values must be serializable too. Because it is a copy, later changes to
     * the caller's map are not seen here.
     */
    public static void start(Context context, Map map, Class stickerClass) {
        long time = System.currentTimeMillis();
        // Example: calls at 5000 ms and 5600 ms differ by 600, which is less than 1000, so the
        // second call returns. A call at 6100 ms passes.
        if (time - lastClickTime < 1000) {
            // 防止快速点击造成重复跳页面
            return;
        }
        // The time is stamped before the recording and permission checks, so a blocked attempt
        // still starts a new one-second window.
        lastClickTime = System.currentTimeMillis();
        if(TakePhotoFragment.isRecordingVideo) return;

        DOPermissions.getInstance();
        boolean locationPermissionEnabled = DOPermissions.hasPermissions(BaseApp.instance, LOCATION_PERMISSIONS);
        if (!locationPermissionEnabled) {
            // When the check fails, a PermissionDeniedEvent is posted for any subscriber and the
            // screen is not opened.
            EventBus.getDefault().post(new PermissionDeniedEvent());
            return;
        }
        Intent intent = new Intent(context, JalvaZoActivity.class);
        intent.putExtra("key_clazz", stickerClass);
        intent.putExtra("key_map", new HashMap<>(map));
        // The next line casts context to Activity for the transition. A non-Activity context
        // throws ClassCastException there, after startActivity has already run.
        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(R.anim.trans_y_up, R.anim.anim_silent);
    }

    /**
     * Created once per activity and reused each time the POI list is entered. Only its list and
     * click listener are replaced.
     */
    public final PoiListAdapter poiAdapter = new PoiListAdapter();

    // ui
    public TextView headerTitle;
    public ImageView headerClose;
    public AppCompatButton confirmButton;

    public RelativeLayout stickerItem0;
    public RelativeLayout stickerItem1;
    public RelativeLayout stickerItem2;
    public RelativeLayout stickerItem3;
    public RelativeLayout stickerItem4;

    public SwitchCompat stickerSwitch0;
    public SwitchCompat stickerSwitch1;
    public SwitchCompat stickerSwitch2;
    public SwitchCompat stickerSwitch3;
    public SwitchCompat stickerSwitch4;

    public TextView stickerTitle0;
    public TextView stickerTitle1;
    public TextView stickerTitle2;
    public TextView stickerTitle3;
    public TextView stickerTitle4;

    public TextView stickerSubtitle0;
    public TextView stickerSubtitle1;
    public TextView stickerSubtitle2;
    public TextView stickerSubtitle3;
    public TextView stickerSubtitle4;

    public JalvaZoVM viewModel;
    public Class stickerClass;
    public Map editValues;
    /**
     * The three lists run in parallel: index i in each refers to row i, and update() depends on
     * that.
     */
    public ArrayList<RelativeLayout> itemLayouts;
    public ArrayList<TextView> itemTitles;
    public ArrayList<TextView> itemValues;
    public RecyclerView poiListView;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_sticker_edit;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TakePhotoVM vm = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(TakePhotoVM.class);
        UMPostUtils.INSTANCE.onEvent(this, "custom_watermark_edit_show");
        editLayout = findViewById(R.id.edit_layout);
        poiListView = findViewById(R.id.poiListView);
        headerTitle = findViewById(R.id.tv_header_title);
        headerClose = findViewById(R.id.iv_header_close);
        confirmButton = findViewById(R.id.btn_ase_confirm);
        stickerItem0 = findViewById(R.id.item_vse_0);
        stickerItem1 = findViewById(R.id.item_vse_1);
        stickerItem2 = findViewById(R.id.item_vse_2);
        stickerItem3 = findViewById(R.id.item_vse_3);
        stickerItem4 = findViewById(R.id.item_vse_4);
        stickerSwitch0 = stickerItem0.findViewById(R.id.switch_siv);
        stickerSwitch1 = stickerItem1.findViewById(R.id.switch_siv);
        stickerSwitch2 = stickerItem2.findViewById(R.id.switch_siv);
        stickerSwitch3 = stickerItem3.findViewById(R.id.switch_siv);
        stickerSwitch4 = stickerItem4.findViewById(R.id.switch_siv);
        stickerTitle0 = stickerItem0.findViewById(R.id.tv_vse_title);
        stickerTitle1 = stickerItem1.findViewById(R.id.tv_vse_title);
        stickerTitle2 = stickerItem2.findViewById(R.id.tv_vse_title);
        stickerTitle3 = stickerItem3.findViewById(R.id.tv_vse_title);
        stickerTitle4 = stickerItem4.findViewById(R.id.tv_vse_title);
        stickerSubtitle0 = stickerItem0.findViewById(R.id.tv_vse_subtitle);
        stickerSubtitle1 = stickerItem1.findViewById(R.id.tv_vse_subtitle);
        stickerSubtitle2 = stickerItem2.findViewById(R.id.tv_vse_subtitle);
        stickerSubtitle3 = stickerItem3.findViewById(R.id.tv_vse_subtitle);
        stickerSubtitle4 = stickerItem4.findViewById(R.id.tv_vse_subtitle);

        // items and switches
        stickerItem0.setVisibility(View.GONE);
        stickerItem1.setVisibility(View.GONE);
        stickerItem2.setVisibility(View.GONE);
        stickerItem3.setVisibility(View.GONE);
        stickerItem4.setVisibility(View.GONE);
        // Rows above stay GONE until update() shows one per map entry. The switches are hidden,
        // checked and disabled, so no row ever takes toggle input.
        stickerSwitch0.setVisibility(View.GONE);
        stickerSwitch1.setVisibility(View.GONE);
        stickerSwitch2.setVisibility(View.GONE);
        stickerSwitch3.setVisibility(View.GONE);
        stickerSwitch4.setVisibility(View.GONE);
        stickerSwitch0.setChecked(true);
        stickerSwitch1.setChecked(true);
        stickerSwitch2.setChecked(true);
        stickerSwitch3.setChecked(true);
        stickerSwitch4.setChecked(true);
        stickerSwitch0.setEnabled(false);
        stickerSwitch1.setEnabled(false);
        stickerSwitch2.setEnabled(false);
        stickerSwitch3.setEnabled(false);
        stickerSwitch4.setEnabled(false);

        itemLayouts = new ArrayList<>();
        itemTitles = new ArrayList<>();
        itemValues = new ArrayList<>();
        // The order 0 to 4 must match the item_vse_ ids, so that update() lines up layout i, title
        // i and value i.
        Collections.addAll(itemLayouts, stickerItem0, stickerItem1, stickerItem2, stickerItem3, stickerItem4);
        Collections.addAll(itemTitles, stickerTitle0, stickerTitle1, stickerTitle2, stickerTitle3, stickerTitle4);
        Collections.addAll(itemValues, stickerSubtitle0, stickerSubtitle1, stickerSubtitle2, stickerSubtitle3, stickerSubtitle4);

        headerTitle.setText("自定义水印");

        // 点击编辑水印
        ClickUtils.applySingleDebouncing(stickerItem0, 0L, new JalvaZoClickListener(this, 0));
        // Rows pass 0 ms as their debounce duration, while the close and confirm buttons use
        // ClickUtils' default duration.
        ClickUtils.applySingleDebouncing(stickerItem1, 0L, new JalvaZoClickListener(this, 1));
        ClickUtils.applySingleDebouncing(stickerItem2, 0L, new JalvaZoClickListener(this, 2));
        ClickUtils.applySingleDebouncing(stickerItem3, 0L, new JalvaZoClickListener(this, 3));
        ClickUtils.applySingleDebouncing(stickerItem4, 0L, new JalvaZoClickListener(this, 4));

        // The close icon's touch area grows by 20 dp in pixels. Tags 5 and 6 follow the row tags 0
        // to 4 in JalvaZoClickListener.
        ClickUtils.expandClickArea(headerClose, SizeUtils.dp2px(20.0F));
        ClickUtils.applySingleDebouncing(headerClose, new JalvaZoClickListener(this, 5));
        ClickUtils.applySingleDebouncing(confirmButton, new JalvaZoClickListener(this, 6));

        // data
        viewModel = new ViewModelProvider(JalvaZoActivity.this, new ViewModelProvider.NewInstanceFactory()).get(JalvaZoVM.class);
        // These are the extras start() puts in. Opening this activity any other way leaves them
        // null, and stickerClass.getCanonicalName() below then throws.
        stickerClass = (Class) getIntent().getSerializableExtra("key_clazz");
        editValues = (Map) getIntent().getSerializableExtra("key_map");
        // valuesData holds the same map object as editValues, so a put on editValues changes both
        // before the value is set again.
        viewModel.valuesData.setValue(editValues);
        Log.d("JalvaZoActivity", "initData: " + editValues + stickerClass.getCanonicalName());
        update();
        // Registered after setValue, so LiveData hands this observer the current map once the
        // activity is started, and again on each later setValue.
        viewModel.valuesData.observe(this, new TakePhotoObserver(this, 6));
    }

    /**
     * Walks editValues in its iteration order, which for the HashMap from start() is hash order,
     * not the caller's order, and fills rows 0, 1 and onward in turn. Keys must be Strings. Rows
     * past the entry count keep their earlier state, and more than five entries run past the lists
     * with IndexOutOfBoundsException. Example: a two-entry map makes only rows 0 and 1 visible.
     */
    private void update() {
        Iterator iterator = editValues.entrySet().iterator();
        int index = 0;
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            itemLayouts.get(index).setVisibility(View.VISIBLE);
            itemTitles.get(index).setText((CharSequence) entry.getKey());
            TextView value = itemValues.get(index);
            // Three keys show a value computed here instead of the stored one: the current time in
            // the baby date format, the current time in the saved sticker format, and the stored
            // birthday in the baby format.
            if (((String)entry.getKey()).equals("宝宝日期格式")) {
                value.setText(TimeUtils.millis2String(System.currentTimeMillis(), BabyManager.INSTANCE.getDateFormat()));
            } else if (((String)entry.getKey()).equals("日期格式")) {
                // Falls back to the given pattern when "sp_stickers" has no "key_timeformat".
                String timeFormatRule = SPUtils.getInstance("sp_stickers").getString("key_timeformat", "yyyy年MM月dd日 HH时mm分");
                value.setText(TimeUtils.millis2String(System.currentTimeMillis(), timeFormatRule));
            } else if (((String)entry.getKey()).equals("宝宝出生日期")) {
                long birthday = BabyManager.INSTANCE.getBirthday();
                String babyFormatRule = BabyManager.INSTANCE.getDateFormat();
                value.setText(TimeUtils.millis2String(birthday, babyFormatRule));
            } else {
                // Every other value is cast to CharSequence, so map values must be strings or
                // other CharSequences.
                value.setText((CharSequence) entry.getValue());
            }
            ++index;
        }
    }

    /**
     * On enter, the POI list replaces the form only when the holder has at least one POI; with
     * none, nothing changes but the event is still sent. On exit, the form comes back and
     * pickedLocation is written into the row and the "定位" entry. pickedLocation must be
     * assigned before exit, or null is written.
     */
    public final void toggleLocationPicker(TextView item, boolean isEnter) {
        if (isEnter) {
            // LocationHolder.location is read directly, so it must be non-null before the picker
            // is entered.
            List<LocationBO.PoiBean> poiList = LocationHolder.location.getPoiList();
            if (poiList != null && poiList.size() > 0) {
                editLayout.setVisibility(View.GONE);
                poiListView.setVisibility(View.VISIBLE);
                confirmButton.setVisibility(View.GONE);
                poiListView.setLayoutManager(new LinearLayoutManager(this));
                // The cast assumes the holder's list is an ArrayList; any other List type throws
                // ClassCastException. The adapter then shares that same list object.
                poiAdapter.poiList = (ArrayList) poiList;
                poiAdapter.clickListener = new MultiCallback(this, 8, item, false);
                poiListView.setAdapter(poiAdapter);
            }
            // Sent on every entry, whether or not the list was shown.
            UMPostUtils.INSTANCE.onEvent(this, "loctionrevise");

        } else {
            editLayout.setVisibility(View.VISIBLE);
            poiListView.setVisibility(View.GONE);
            confirmButton.setVisibility(View.VISIBLE);
            item.setText(pickedLocation);
            editValues.put("定位", pickedLocation);
            // Setting the same map object again still notifies observers, because LiveData
            // dispatches on every setValue.
            viewModel.valuesData.setValue(editValues);
        }
    }

    /**
     * Static entry point that lets code outside this class rerun the private update() on a given
     * activity. It refreshes only row text and visibility and does not notify valuesData
     * observers.
     */
    public static void refresh(JalvaZoActivity activity) {
        activity.update();
    }

    @Override
    public final void onBackPressed() {
        // Back goes through finish(), so it gets the same exit animation as every other close.
        this.finish();
    }

    @Override
    public final void finish() {
        super.finish();
        // The exit slides downward, the reverse of the trans_y_up entry used in start().
        overridePendingTransition(R.anim.anim_silent, R.anim.trans_y_down);
    }

    public String pickedLocation;
    /**
     * Form container that toggleLocationPicker swaps with poiListView.
     */
    public LinearLayout editLayout;

    @Override
    public final void onDestroy() {
        // Runs before super.onDestroy and sends whatever map was last set on valuesData, including
        // a location put by the picker. It fires on every destroy, which also covers recreation
        // after a configuration change.
        StickerEvent event = new StickerEvent();
        event.type = stickerClass;
        event.extras = viewModel.valuesData.getValue();
        EventBus.getDefault().post(event);
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reapplied on each resume: a light status-bar colour with dark icons.
        ImmersionBar.with(this)
                .statusBarColor("#f8f8f8")
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }
}
