package picker;

/**
 * Hears the day picked in CalendarDialog, as milliseconds at the start of that day.
 */
public interface TimeSelectListener {
    void onTimeSelected(long millis);
}
