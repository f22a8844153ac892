// Stand-in for the DOPermissions runtime-permission library (no registry serves it), over
// Android's own permission API.
package com.tools.permissions.library;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public final class DOPermissions {
    private static DOPermissions instance;

    private DOPermissions() {
    }

    public static synchronized DOPermissions getInstance() {
        if (instance == null) {
            instance = new DOPermissions();
        }
        return instance;
    }

    /** true when every one of the permissions is granted. */
    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Hands an activity's permission result on: each receiver that is a DOPermissionsCallbacks
     * hears onPermissionGranted when every permission asked for was granted, else
     * onPermissionDenied.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Object... receivers) {
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        for (Object receiver : receivers) {
            if (receiver instanceof DOPermissionsCallbacks) {
                if (granted) {
                    ((DOPermissionsCallbacks) receiver).onPermissionGranted();
                } else {
                    ((DOPermissionsCallbacks) receiver).onPermissionDenied();
                }
            }
        }
    }

    public interface DOPermissionsCallbacks {
        void onPermissionGranted();

        void onPermissionDenied();
    }
}
