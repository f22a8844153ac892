package app.camera;

/**
 * The answer to a confirmation dialog: onConfirm for its confirm button, onCancel for its cancel
 * button; neither carries anything more.
 */
public interface ActionCallback {

  void onCancel();

  void onConfirm();
}
