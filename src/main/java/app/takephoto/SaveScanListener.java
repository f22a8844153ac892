package app.takephoto;

import android.media.MediaScannerConnection;
import android.net.Uri;

import app.dispatch.DispatchTask;

import java.io.File;

/**
 * Scan callback for mode 0 saves. It keeps the file so the UI-thread task receives it together
 * with the scanned Uri.
 */
public final class SaveScanListener
        implements MediaScannerConnection.OnScanCompletedListener {
    public final PhotoSaver saver;
    public final io.reactivex.rxjava3.internal.operators.observable.e_2 emitter;
    public final File file;

    public SaveScanListener(PhotoSaver saver, io.reactivex.rxjava3.internal.operators.observable.e_2 emitter, File file) {
        this.saver = saver;
        this.emitter = emitter;
        this.file = file;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // Work is posted to the activity's UI thread. requireActivity throws if the fragment is no
        // longer attached when the scan finishes.
        saver.fragment.requireActivity().runOnUiThread(
                new DispatchTask(
                        saver,
                        uri,
                        emitter,
                        file,
                        3
                )
        );
    }
}
