package app.camera;

/**
 * Reports only the outcome; onError carries no cause or message.
 */
public interface ActionCallback {

  void onSuccess();

  void onError();
}
