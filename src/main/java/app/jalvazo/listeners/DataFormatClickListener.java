package app.jalvazo.listeners;

import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.dorvalia.wmcamera.pages.jalvazo.EditDataFormatBottomSheet;

import com.dorvalia.wmcamera.util.BabyManager;

import java.util.Map;

public final class DataFormatClickListener implements View.OnClickListener {
    public final int action;
    public final EditDataFormatBottomSheet sheet;

    public DataFormatClickListener(EditDataFormatBottomSheet sheet, int action) {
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
                    BabyManager.INSTANCE.setDataFormat(
                            sheet.dateFormats[sheet.picker.selectedIndex]
                    );
                }
                // The map is re-set unchanged only to trigger observers, so they redraw with the
                // newly stored format.
                Map<String, String> values = sheet.viewModel.valuesData.getValue();
                sheet.viewModel.valuesData.setValue(values);
                sheet.dismiss();
                break;
        }
    }

}
