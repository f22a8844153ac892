package callback;

import android.view.View;

/**
 * A click listener that hands the click to its binding with its own source id.
 */
public final class CallbackImpl implements View.OnClickListener {
    private final CallbackListener mListener;
    private final int mSourceId;

    public CallbackImpl(CallbackListener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }
}
