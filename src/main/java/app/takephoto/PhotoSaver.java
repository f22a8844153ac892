package app.takephoto;

import android.app.Application;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.v_2;
import com.dorvalia.wmcamera.pages.takephoto.TakePhotoFragment;

import app.media.GestureEvent;
import app.stream.SubscribeHandler;

import java.io.File;

/**
 * Hands the bitmap and path to GestureEvent on a new thread, with a scan listener. Mode 0 passes
 * the file on to that listener; any other mode does not.
 */
public final class PhotoSaver implements SubscribeHandler {
    public final int mode;
    public final TakePhotoFragment fragment;
    public final Bitmap bitmap;
    public final File file;

    public PhotoSaver(TakePhotoFragment fragment, Bitmap bitmap, File file, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.bitmap = bitmap;
        this.file = file;
    }

    @Override
    public void subscribe(@NonNull io.reactivex.rxjava3.internal.operators.observable.e_2 emitter) {
        // Both branches start a fresh thread on every subscribe, so subscribing twice starts the
        // same work twice.
        switch (mode) {
            case 0: {
                Application application = v_2.h();
                String path = file.getAbsolutePath();
                SaveScanListener listener = new SaveScanListener(this, emitter, file);
                new Thread(new GestureEvent(path, bitmap, application, listener)).start();
                return;
            }
            default: {
                Application application = v_2.h();
                String path = file.getAbsolutePath();
                ScanCompleteListener listener = new ScanCompleteListener(this, emitter);
                new Thread(new GestureEvent(path, bitmap, application, listener)).start();
                return;
            }
        }
    }
}
