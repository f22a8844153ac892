package listener;

/** Told of the date picked in a CalendarDialog, in epoch milliseconds. */
public interface DateCallback {
    void onTimeSelected(long millis);
}
