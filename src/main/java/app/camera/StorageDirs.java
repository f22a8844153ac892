/*
 * Builds the app's image, original-shot and video folder paths under external storage, each ending
 * with a separator so file names can be appended directly, and provides helpers that create
 * folders and register files with the media scanner.
 */
package app.camera;

import android.app.Application;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Environment;

import java.io.File;

/**
 * 文件路径常量
 */
public abstract class StorageDirs {

  public static String imageDir = Environment.getExternalStorageDirectory().getPath()+
          File.separator + "WMCAMERA" + File.separator + "IMAGES" + File.separator;
  public static final String originShotDir = Environment.getExternalStorageDirectory().getPath()+
          File.separator + "WMCAMERA" + File.separator + "ORIGIN_SHOT" + File.separator;
  public static String videoDir = Environment.getExternalStorageDirectory().getPath()+
          File.separator + "WMCAMERA" + File.separator + "VIDEO" + File.separator;

  public static void createDir(String path) {
    File dir = new File(path);
    // mkdirs also creates any missing parent folders along the path.
    if (!dir.exists()) {
      dir.mkdirs();
    }
  }

  public static void scanMediaFile(Application context, String filePath, MediaScannerConnection.OnScanCompletedListener listener) {
    // Below API 24 no scan happens and the listener is never called.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      MediaScannerConnection.scanFile(context, new String[]{filePath}, new String[]{"image/*", "video/*"}, listener);
    }
  }

}
