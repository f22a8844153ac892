/*
 * Scan callback for PhotoSaver modes other than 0.
 */
package app.takephoto;

import android.media.MediaScannerConnection;
import android.net.Uri;

import io.reactivex.rxjava3.core.ObservableEmitter;

public final class ScanCompleteListener implements
        MediaScannerConnection.OnScanCompletedListener {
    public final PhotoSaver saver;
    public final ObservableEmitter<Object> emitter;

    public ScanCompleteListener(PhotoSaver saver, ObservableEmitter<Object> emitter) {
        this.saver = saver;
        this.emitter = emitter;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // The path and Uri are ignored, so the subscriber sees completion with no value, unlike
        // mode 0.
        emitter.onComplete();
    }
}
