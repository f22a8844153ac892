/*
 * Click handler for the text-edit bottom sheet. Action 0 dismisses it, and any other action
 * validates and saves the typed text. The field titled "打卡天数" allows at most 5 characters and
 * every other field allows 20; longer input shows a long toast and leaves the sheet open. Accepted
 * text is stored in the view model's map under fieldTitle, and it is also stored in BabyManager
 * when the sheet's visible title is "宝宝名字".
 */
package app.jalvazo.listeners;

import android.view.View;
import android.widget.Toast;

import com.dorvalia.wmcamera.pages.jalvazo.EditBottomSheet;

import com.dorvalia.wmcamera.util.BabyManager;

import java.util.Map;

public final class EditTextConfirmListener implements View.OnClickListener {
    public final int action;
    public final EditBottomSheet sheet;

    public EditTextConfirmListener(EditBottomSheet sheet, int action) {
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
                String input = sheet.inputEdit.getText().toString();
                if (sheet.fieldTitle.equals("打卡天数")) {
                    // The check counts characters, not digits, so "123456" (6) is rejected while
                    // "12a" passes here.
                    if (input.length() > 5) {
                        Toast.makeText(sheet.requireContext(), "最多输入5个数字", Toast.LENGTH_LONG).show();
                        return;
                    }
                } else {
                    if (input.length() > 20) {
                        Toast.makeText(sheet.requireContext(), "最多输入20个字符", Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                // This match is against the visible title text, not fieldTitle, so the title must
                // equal the string exactly.
                if (sheet.titleText.getText().toString().equals("宝宝名字")) {
                    BabyManager.INSTANCE.setBabyName(input);
                }
                Map<String, String> values = sheet.viewModel.valuesData.getValue();
                // The text is read again from inputEdit rather than reusing input; the map from
                // valuesData must be non-null, or put throws.
                values.put(sheet.fieldTitle, sheet.inputEdit.getText().toString());
                sheet.viewModel.valuesData.setValue(values);
                sheet.dismiss();
                break;
        }
    }

}
