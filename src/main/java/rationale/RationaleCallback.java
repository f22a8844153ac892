package rationale;

/**
 * What a permission rationale dialog (ListState.getDialog().showRationale) calls when the user
 * confirms it.
 */
public interface RationaleCallback {
    void onRationaleConfirmed();
}
