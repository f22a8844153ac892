/*
 * Acts as the source of an Observable. The JPEG is written on whatever thread subscribes, and the
 * stream does not end in subscribe itself. It ends later, when the media scanner calls back
 * through SaveScanListener or ScanCompleteListener, each of which is given the emitter.
 */
package app.takephoto;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.Utils;
import com.dorvalia.wmcamera.pages.takephoto.TakePhotoFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import app.camera.StorageDirs;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

/**
 * Saves one bitmap as a JPEG file and scans it into MediaStore. Mode 0 (the marked photo) emits
 * the scanned Uri; any other mode (the original) only completes.
 */
public final class PhotoSaver implements ObservableOnSubscribe<Object> {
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
    public void subscribe(@NonNull ObservableEmitter<Object> emitter) throws Exception {
        // Try-with-resources closes the stream before the scan starts, so the scanner sees the
        // whole file. An IOException thrown here leaves subscribe, and RxJava turns it into
        // onError.
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        switch (mode) {
            case 0:
                // The return stops a fall-through into default, which would start a second scan on
                // the same emitter.
                StorageDirs.scanMediaFile(Utils.getApp(), file.getAbsolutePath(), new SaveScanListener(this, emitter, file));
                return;
            default:
                StorageDirs.scanMediaFile(Utils.getApp(), file.getAbsolutePath(), new ScanCompleteListener(this, emitter));
        }
    }
}
