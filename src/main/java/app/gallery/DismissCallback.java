package app.gallery;

/**
 * Told once when a dialog closes: true when the user confirmed (for the gallery viewer: when it
 * deleted something).
 */
public interface DismissCallback {
    void onDialogResult(boolean result);
}
