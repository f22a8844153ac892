package rationale;

/** Told when the user confirms a permission rationale dialog. */
public interface RationaleCallback {
    void onRationaleConfirmed();
}
