/*
 * Click dispatcher for the sticker edit screen, with one instance per view, chosen by action.
 * Actions 0 to 2 pick an editor from the matching stickerTitle text: a calendar dialog for
 * "宝宝出生日期", the date-format sheet for "宝宝日期格式" (false) or "日期格式" (true), the location picker for
 * "定位", and the text-edit sheet otherwise. Actions 3 and 4 always open the text-edit sheet, 5
 * closes the screen, and any other value reports an "editsave" event before closing.
 */
package app.jalvazo.listeners;

import android.view.View;

import com.zenvivel.umlibrary.UMPostUtils;
import com.dorvalia.wmcamera.pages.jalvazo.EditBottomSheet;
import com.dorvalia.wmcamera.pages.jalvazo.EditDateFormatBottomSheet;
import com.dorvalia.wmcamera.pages.jalvazo.JalvaZoActivity;
import com.dorvalia.wmcamera.widget.dialog.CalendarDialog;

import app.core.TaskHandler;
import gesture.ActionObserver;
import observer.ObserverAdapter;

public final class JalvaZoClickListener implements View.OnClickListener {
    /**
     * 0 to 2 read stickerTitle0 to stickerTitle2, 3 and 4 read stickerTitle3 and stickerTitle4, 5
     * closes without the event, and any other value saves and closes.
     */
    public final int action;
    public final JalvaZoActivity activity;

    public JalvaZoClickListener(JalvaZoActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // Titles are matched by exact string, so any change to the displayed title sends
                // this row to the generic text-edit sheet instead.
                if (activity.stickerTitle0.getText().toString().equals("宝宝出生日期")) {
                    // Each row's calendar gets a different callback class (ActionObserver here,
                    // TaskHandler for row 1, ObserverAdapter for row 2), so a date picked here is
                    // delivered through a different handler.
                    ActionObserver callback = new ActionObserver(activity);
                    CalendarDialog calendarDialog = new CalendarDialog();
                    calendarDialog.dateCallback = callback;
                    calendarDialog.show(
                            activity.getSupportFragmentManager(), "calendar"
                    );
                } else {
                    if (activity.stickerTitle0.getText().toString().equals("宝宝日期格式")) {
                        // The boolean passed to newInstance is the only difference between the two
                        // format titles.
                        EditDateFormatBottomSheet.newInstance(false)
                                .show(activity.getSupportFragmentManager(),
                                        EditDateFormatBottomSheet.class.getCanonicalName());
                    } else if (activity.stickerTitle0.getText().toString().equals("日期格式")) {
                        EditDateFormatBottomSheet.newInstance(true)
                                .show(activity.getSupportFragmentManager(),
                                        EditDateFormatBottomSheet.class.getCanonicalName());
                    } else if (activity.stickerTitle0.getText().toString().equals("定位")) {
                        // Passes this row's own subtitle view; rows 1 and 2 pass stickerSubtitle1
                        // and stickerSubtitle2 with the same true flag.
                        activity.toggleLocationPicker(activity.stickerSubtitle0, true);
                    } else {
                        // Any unmatched title, including an empty one, opens the generic text-edit
                        // sheet with that title text.
                        EditBottomSheet
                                .newInstance(activity.stickerTitle0.getText().toString())
                                .show(activity.getSupportFragmentManager(),
                                        EditBottomSheet.class.getCanonicalName());
                    }
                }
                break;
            case 1:
                // Same dispatch as action 0, reading stickerTitle1 and stickerSubtitle1.
                if (activity.stickerTitle1.getText().toString().equals("宝宝出生日期")) {
                    TaskHandler callback = new TaskHandler(activity, 29);
                    CalendarDialog calendarDialog = new CalendarDialog();
                    calendarDialog.dateCallback = callback;
                    calendarDialog.show(
                            activity.getSupportFragmentManager(), "calendar"
                    );
                } else {
                    if (activity.stickerTitle1.getText().toString().equals("宝宝日期格式")) {
                        EditDateFormatBottomSheet.newInstance(false)
                                .show(activity.getSupportFragmentManager(),
                                        EditDateFormatBottomSheet.class.getCanonicalName());
                    } else if (activity.stickerTitle1.getText().toString().equals("日期格式")) {
                        EditDateFormatBottomSheet.newInstance(true)
                                .show(activity.getSupportFragmentManager(),
                                        EditDateFormatBottomSheet.class.getCanonicalName());
                    } else if (activity.stickerTitle1.getText().toString().equals("定位")) {
                        activity.toggleLocationPicker(activity.stickerSubtitle1, true);
                    } else {
                        EditBottomSheet
                                .newInstance(activity.stickerTitle1.getText().toString())
                                .show(activity.getSupportFragmentManager(),
                                        EditBottomSheet.class.getCanonicalName());
                    }
                }
                break;
            case 2:
                // Same dispatch again for stickerTitle2 and stickerSubtitle2; only the calendar
                // callback class differs.
                if (activity.stickerTitle2.getText().toString().equals("宝宝出生日期")) {
                    ObserverAdapter callback = new ObserverAdapter(activity);
                    CalendarDialog calendarDialog = new CalendarDialog();
                    calendarDialog.dateCallback = callback;

                    calendarDialog.show(
                            activity.getSupportFragmentManager(), "calendar"
                    );
                } else {
                    if (activity.stickerTitle2.getText().toString().equals("宝宝日期格式")) {
                        EditDateFormatBottomSheet.newInstance(false)
                                .show(activity.getSupportFragmentManager(),
                                        EditDateFormatBottomSheet.class.getCanonicalName());
                    } else if (activity.stickerTitle2.getText().toString().equals("日期格式")) {
                        EditDateFormatBottomSheet.newInstance(true)
                                .show(activity.getSupportFragmentManager(),
                                        EditDateFormatBottomSheet.class.getCanonicalName());
                    } else if (activity.stickerTitle2.getText().toString().equals("定位")) {
                        activity.toggleLocationPicker(activity.stickerSubtitle2, true);
                    } else {
                        EditBottomSheet
                                .newInstance(activity.stickerTitle2.getText().toString())
                                .show(activity.getSupportFragmentManager(),
                                        EditBottomSheet.class.getCanonicalName());
                    }
                }
                break;
            case 3:
                // Rows 3 and 4 skip title matching and always use the text-edit sheet, even if
                // their title is one of the special ones above.
                EditBottomSheet
                        .newInstance(activity.stickerTitle3.getText().toString())
                        .show(activity.getSupportFragmentManager(),
                                EditBottomSheet.class.getCanonicalName());
                break;
            case 4:
                EditBottomSheet
                        .newInstance(activity.stickerTitle4.getText().toString())
                        .show(activity.getSupportFragmentManager(),
                                EditBottomSheet.class.getCanonicalName());
                break;
            case 5:
                // Closes without the "editsave" event; the default branch is the only one that
                // reports it.
                activity.finish();
                break;
            default:
                // Any action outside 0 to 5 counts as save: the event is reported first, then the
                // screen closes.
                UMPostUtils.INSTANCE.onEvent(activity, "editsave");
                activity.finish();
                break;
        }
    }

}
