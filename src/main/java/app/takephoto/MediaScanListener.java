package app.takephoto;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import capture.Holder;

/**
 * Handles completion callbacks of MediaScannerConnection scans.
 */
public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    /**
     * kind fixes what target must be: 0 expects a Holder, and any other value a VideoCameraListener. A
     * mismatched pair throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public MediaScanListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // handle mediaScanConnection's callback
    @Override
    public void onScanCompleted(final String path, final Uri uri) {
        // The scanner reports completion off the main thread, so both branches post their UI work
        // with runOnUiThread.
        switch (kind) {
            case 0: {
                final Holder holder = (Holder) target;
                Log.d("TakePhotoFragment", "accept: 保存结果: " + path + " uri: " + uri);
                ((FadeAnimatorListener) holder.listener).fragment.getActivity()
                        .runOnUiThread(new androidx.core.content.res.a_2(holder, uri, 21));
                break;
            }
            default: {
                final VideoCameraListener videoListener = (VideoCameraListener) target;
                videoListener.fragment.requireActivity()
                        .runOnUiThread(new androidx.core.content.res.a_2(videoListener, path, 22));
                break;
            }
        }
    }
}
