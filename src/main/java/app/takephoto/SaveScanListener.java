package app.takephoto;

import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

import io.reactivex.rxjava3.core.ObservableEmitter;

/**
 * Scan callback for mode 0 saves: hands on the scanned Uri (the file's own when the scanner
 * gives none) and ends the save.
 */
public final class SaveScanListener
        implements MediaScannerConnection.OnScanCompletedListener {
    public final PhotoSaver saver;
    public final ObservableEmitter<Object> emitter;
    public final File file;

    public SaveScanListener(PhotoSaver saver, ObservableEmitter<Object> emitter, File file) {
        this.saver = saver;
        this.emitter = emitter;
        this.file = file;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        emitter.onNext(uri != null ? uri : Uri.fromFile(file));
        emitter.onComplete();
    }
}
