/*
 * Defines folders under external storage for edited images, original shots and videos, creates
 * folders on demand and asks the media scanner to index new files. Each path ends in a separator
 * and is built once, when the class loads.
 */
package com.dorvalia.wmcamera.util;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Environment;

import java.io.File;

public class FilePathUtils {
    private static final String TAG = "FilePathUtils";

    private FilePathUtils(){
    }

    // 图案编辑的存储路径
    public static final String IMAGE_PATH = Environment.getExternalStorageDirectory().getPath() + File.separator + "WMCAMERA"+ File.separator + "IMAGES" + File.separator;
    // 拍摄的原图的存储路径
    public static final String ORIGIN_IMAGE_PATH = Environment.getExternalStorageDirectory().getPath() + File.separator + "WMCAMERA"+ File.separator + "ORIGIN_SHOT" + File.separator;
    // 拍摄的视频的存储路径
    public static final String ORIGIN_VIDEO_PATH = Environment.getExternalStorageDirectory().getPath() + File.separator + "WMCAMERA"+ File.separator + "VIDEO" + File.separator;


    public static void createDirectory(String path) {
        File file = new File(path);
        // mkdirs also creates missing parent folders, such as WMCAMERA above IMAGES, and an
        // existing path is left as it is.
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    public static void notifyMediaUpdate(Context context, String filePath, MediaScannerConnection.OnScanCompletedListener callback) {
        // Below API 24 nothing is scanned and the callback is never called, so callers should not
        // wait on it there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Both image and video MIME patterns are passed for the single path.
            MediaScannerConnection.scanFile(context, new String[]{filePath}, new String[]{"image/*", "video/*"}, callback);
        }
    }

}
