/*
 * Singleton that lists photo Uris, either from the app's own image folder or from the device's
 * MediaStore images, as one-shot Observables that do the work on an io thread and deliver the list
 * on the main thread.
 */
package app.camera;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 照片数据类
 */
public enum PhotoRepository {
    INSTANCE;

    /**
     * The photos in the app's image folder (StorageDirs.imageDir), newest first.
     */
    public Observable<List<Uri>> getAppPhotos() {
        Observable<List<Uri>> photoSource = Observable.fromCallable(() -> {
            // listFiles returns null when the folder is missing or unreadable; the null check
            // below then gives an empty list.
            File[] files = new File(StorageDirs.imageDir).listFiles(File::isFile);
            List<Uri> photos = new ArrayList<>();
            if (files != null) {
                // Comparing b to a sorts by last-modified time in descending order, so a file
                // saved at 2000 ms comes before one saved at 1000 ms.
                Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
                for (File file : files) {
                    photos.add(Uri.fromFile(file));
                }
            }
            return photos;
        });
        return photoSource.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The device's images (MediaStore), newest first.
     */
    public Observable<List<Uri>> readAlbum(Context context) {
        Observable<List<Uri>> albumSource = Observable.fromCallable(() -> {
            List<Uri> photos = new ArrayList<>();
            try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media._ID}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
                // query can return a null cursor, which ends the loop at once and gives an empty
                // list; try-with-resources closes a non-null cursor.
                while (cursor != null && cursor.moveToNext()) {
                    photos.add(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0)));
                }
            }
            return photos;
        });
        return albumSource.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
