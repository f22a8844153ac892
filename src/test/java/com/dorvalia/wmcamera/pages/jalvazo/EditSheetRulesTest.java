/*
 * Hosts the editor's sheets in a plain AppCompatActivity whose JalvaZoVM is seeded with two
 * fields. Each test types into a sheet, taps done, and then checks the toast, the map and whether
 * the sheet is still added: a refused value keeps the old map value and leaves the sheet open.
 */
package com.dorvalia.wmcamera.pages.jalvazo;

import android.app.Application;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.dorvalia.wmcamera.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The editor's sheets over the field map that JalvaZoActivity shares through JalvaZoVM. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EditSheetRulesTest {
    private AppCompatActivity activity;
    private JalvaZoVM vm;

    @Before
    public void setUp() {
        // With a plain Application in the config, utilcode's Utils is initialised here by hand
        // with the test's application.
        com.blankj.utilcode.util.Utils.init((Application) org.robolectric.RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(AppCompatActivity.class).create().start().resume().get();
        // NewInstanceFactory builds JalvaZoVM with its no-argument constructor. Any later get of
        // JalvaZoVM from this activity's store returns this same instance.
        vm = new ViewModelProvider(activity, new ViewModelProvider.NewInstanceFactory()).get(JalvaZoVM.class);
        Map<String, String> values = new HashMap<>();
        values.put("打卡天数", "1");
        values.put("项目名称", "A");
        vm.valuesData.setValue(values);
    }

    /**
     * The first idle lets the sheet's view exist before typing. The second idle runs whatever the
     * done click posted, such as the dismissal.
     */
    private EditBottomSheet open(String key, String text) {
        EditBottomSheet sheet = EditBottomSheet.newInstance(key);
        sheet.show(activity.getSupportFragmentManager(), "edit");
        ShadowLooper.idleMainLooper();
        ((EditText) sheet.getView().findViewById(R.id.et_bsse)).setText(text);
        sheet.getView().findViewById(R.id.tv_bsse_done).performClick();
        ShadowLooper.idleMainLooper();
        return sheet;
    }

    @Test
    public void textOverTwentyCharactersIsRefused() {
        // Twenty-one characters, one more than the limit.
        EditBottomSheet sheet = open("项目名称", "123456789012345678901");
        assertEquals("最多输入20个字符", ShadowToast.getTextOfLatestToast());
        assertEquals("A", vm.valuesData.getValue().get("项目名称"));
        assertTrue(sheet.isAdded());
    }

    @Test
    public void checkInDaysTakeAtMostFiveDigits() {
        // Six digits are refused. Below, five digits are stored as typed and close the sheet.
        open("打卡天数", "123456");
        assertEquals("最多输入5个数字", ShadowToast.getTextOfLatestToast());
        assertEquals("1", vm.valuesData.getValue().get("打卡天数"));

        EditBottomSheet sheet = open("打卡天数", "12345");
        assertEquals("12345", vm.valuesData.getValue().get("打卡天数"));
        assertFalse(sheet.isAdded());
    }

    @Test
    public void pickedDateFormatIsSaved() {
        EditDateFormatBottomSheet sheet = EditDateFormatBottomSheet.newInstance(true);
        sheet.show(activity.getSupportFragmentManager(), "format");
        ShadowLooper.idleMainLooper();
        RecyclerView list = sheet.getView().findViewById(R.id.dateformat_list_view);
        // A RecyclerView creates holders only once it is laid out. Measuring and laying it out at
        // 1000x2000 makes the holder at position 2 exist so it can be clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        sheet.getView().findViewById(R.id.tv_bsse_done).performClick();
        ShadowLooper.idleMainLooper();
        // The pattern at position 2 is what done stores under key_timeformat in sp_stickers.
        assertEquals(sheet.timeFormats[2], SPUtils.getInstance("sp_stickers").getString("key_timeformat"));
        assertFalse(sheet.isAdded());
    }
}
