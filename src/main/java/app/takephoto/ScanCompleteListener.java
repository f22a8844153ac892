package app.takephoto;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Scan callback for non-zero PhotoSaver modes. It carries only the emitter, not the file or the
 * Uri.
 */
public final class ScanCompleteListener implements
        MediaScannerConnection.OnScanCompletedListener {

    public final PhotoSaver saver;
    public final io.reactivex.rxjava3.internal.operators.observable.e_2 emitter;

    public ScanCompleteListener(PhotoSaver saver, io.reactivex.rxjava3.internal.operators.observable.e_2 emitter) {
        this.saver = saver;
        this.emitter = emitter;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // Runs on the UI thread. It throws if the fragment has detached.
        saver.fragment.requireActivity().runOnUiThread(
                new androidx.activity.a_2(emitter, 15)
        );
    }
}
