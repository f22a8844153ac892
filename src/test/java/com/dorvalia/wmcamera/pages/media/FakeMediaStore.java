package com.dorvalia.wmcamera.pages.media;

import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Test stand-in for the device's media provider (authority "media"), which Robolectric lacks: rows in an
 * in-memory table, and the system delete request whose confirmation the test gives with confirmDelete().
 * Scanner is the media scanner: it answers each path with that row's uri (the file's uri when no store is
 * installed, none for a file that is not on disk). Install it with @Config(shadows = FakeMediaStore.Scanner.class).
 */
public class FakeMediaStore extends ContentProvider {
    static FakeMediaStore current;
    static final List<Uri> pendingDelete = new ArrayList<>();
    private SQLiteDatabase db;

    static void install() {
        pendingDelete.clear();
        current = Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
    }

    /** Writes a file under the external storage folder and adds its row; returns the file. */
    static File add(String folder, String name, boolean video) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), folder + "/" + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Files.FileColumns.DATA, file.getPath());
        values.put(MediaStore.Files.FileColumns.DISPLAY_NAME, name);
        values.put(MediaStore.Files.FileColumns.MIME_TYPE, video ? "video/mp4" : "image/jpeg");
        values.put(MediaStore.Files.FileColumns.MEDIA_TYPE, video ? MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
                : MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
        values.put(MediaStore.Files.FileColumns.SIZE, 3);
        values.put(MediaStore.Files.FileColumns.DURATION, video ? 5000 : 0);
        current.db.insert("files", null, values);
        return file;
    }

    /** The user allows the pending delete: rows and files go. */
    static void confirmDelete() {
        for (Uri uri : pendingDelete) {
            current.delete(uri, null, null);
        }
        pendingDelete.clear();
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT,"
                + " date_modified INTEGER, mime_type TEXT, _size INTEGER, duration INTEGER, media_type INTEGER)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        return db.query("files", projection, selection, args, null, null, sortOrder);
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        String id = String.valueOf(ContentUris.parseId(uri));
        try (Cursor c = db.query("files", new String[]{"_data"}, "_id=?", new String[]{id}, null, null, null)) {
            while (c.moveToNext()) {
                new File(c.getString(0)).delete();
            }
        }
        return db.delete("files", "_id=?", new String[]{id});
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        ClipData clip = extras.getParcelable("clip_data");
        for (int i = 0; i < clip.getItemCount(); i++) {
            pendingDelete.add(clip.getItemAt(i).getUri());
        }
        Bundle result = new Bundle();
        result.putParcelable("result", PendingIntent.getActivity(getContext(), 0,
                new Intent(method), PendingIntent.FLAG_IMMUTABLE));
        return result;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(uri, db.insert("files", null, values));
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }

    @Implements(MediaScannerConnection.class)
    public static class Scanner {
        @Implementation
        protected static void scanFile(android.content.Context context, String[] paths, String[] mimeTypes,
                MediaScannerConnection.OnScanCompletedListener callback) {
            for (String path : paths) {
                // A file with no row (or no store installed) is answered with its file uri, a missing file
                // with none, as the device does.
                Uri uri = new File(path).exists() ? Uri.fromFile(new File(path)) : null;
                if (current != null) {
                    try (Cursor c = current.db.query("files", new String[]{"_id"}, "_data=?", new String[]{path},
                            null, null, null)) {
                        if (uri != null && c.moveToFirst()) {
                            uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, c.getLong(0));
                        }
                    }
                }
                if (callback != null) {
                    callback.onScanCompleted(path, uri);
                }
            }
        }
    }
}
