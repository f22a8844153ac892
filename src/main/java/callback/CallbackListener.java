package callback;

import android.view.View;

/**
 * A binding that handles the clicks of its views; sourceId tells which view's callback it is.
 */
public interface CallbackListener {
    void _internalCallbackOnClick(int sourceId, View callbackArg_0);
}
