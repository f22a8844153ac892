package app.camera;

import android.os.Environment;
import android.provider.MediaStore;

/**
 * 资源文件路径
 */
public abstract class MediaConstants {

    /**
     * A compile-time constant is inlined, so reading it does not run the static block below.
     */
    public static final int DEFAULT_VALUE = 0;

    static {
      // The results of these calls are not kept.
      Environment.getExternalStorageDirectory().getPath();
      Environment.getExternalStorageDirectory().getPath();
      MediaStore.Files.getContentUri("external");
    }
}
