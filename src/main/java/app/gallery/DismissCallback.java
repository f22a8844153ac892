package app.gallery;

/**
 * One boolean answer from a dialog or a finished task (true: done / confirmed).
 */
public interface DismissCallback {
    void onDialogResult(boolean result);
}
