/*
 * Click handler for the date-format bottom sheet. Action 0 only dismisses the sheet; any other
 * action saves the picker's chosen format and then dismisses. Time formats go to the "sp_stickers"
 * preferences under "key_timeformat", and date formats go to BabyManager.
 */
package app.jalvazo.listeners;

import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.dorvalia.wmcamera.pages.jalvazo.EditDateFormatBottomSheet;

import com.dorvalia.wmcamera.util.BabyManager;

import java.util.Map;

public final class DateFormatClickListener implements View.OnClickListener {
    public final int action;
    public final EditDateFormatBottomSheet sheet;

    public DateFormatClickListener(EditDateFormatBottomSheet sheet, int action) {
        this.action = action;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                sheet.dismiss();
                break;
            default:
                // The mode selects both the storage target and the array that
                // picker.selectedIndex must index into.
                if (sheet.timeFormatMode) {
                    SPUtils.getInstance("sp_stickers").put("key_timeformat",
                            sheet.timeFormats[sheet.picker.selectedIndex]);
                } else {
                    BabyManager.INSTANCE.setDateFormat(
                            sheet.dateFormats[sheet.picker.selectedIndex]
                    );
                }
                // The map is written back to valuesData unchanged, so anything observing
                // valuesData is handed it again after the format has been stored.
                Map<String, String> values = sheet.viewModel.valuesData.getValue();
                sheet.viewModel.valuesData.setValue(values);
                sheet.dismiss();
                break;
        }
    }

}
