/*
 * Turns a day picked in a CalendarView into epoch milliseconds for that day, then hands the value
 * on.
 */
package listener;

import android.widget.CalendarView;

import com.dorvalia.wmcamera.util.BabyManager;
import com.dorvalia.wmcamera.widget.dialog.CalendarDialog;

import java.util.Calendar;

/**
 * CalendarDialog's day picked: saved as the baby's birthday, handed to the dialog's callback, and
 * the dialog closes.
 */
public final class DateChangeListener implements CalendarView.OnDateChangeListener {
    public final CalendarDialog dialog;

    public DateChangeListener(CalendarDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time of day, so the value is local midnight of the chosen day.
        // CalendarView and Calendar both count months from zero.
        calendar.clear();
        calendar.set(year, month, dayOfMonth);
        long millis = calendar.getTimeInMillis();
        BabyManager.INSTANCE.setBirthday(millis);
        // The callback is optional; the birthday is saved either way.
        if (dialog.dateCallback != null) {
            dialog.dateCallback.onTimeSelected(millis);
        }
        dialog.dismiss();
    }
}
