package app.takephoto;

import android.media.MediaScannerConnection;

import androidx.annotation.NonNull;

import com.dorvalia.wmcamera.pages.takephoto.TakePhotoFragment;
import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.VideoResult;

/**
 * The video camera's listener: a finished recording is scanned into MediaStore and then ends as
 * a photo does (PermissionCallback.onDismissed: the capture lock goes, the videos reload); a
 * camera error ends it as a failed shot.
 */
public final class VideoCameraListener extends CameraListener {
    public final TakePhotoFragment fragment;

    public VideoCameraListener(TakePhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onVideoTaken(@NonNull VideoResult result) {
        MediaScannerConnection.scanFile(fragment.requireContext().getApplicationContext(),
                new String[]{result.getFile().getAbsolutePath()}, null,
                (path, uri) -> fragment.requireActivity().runOnUiThread(
                        () -> new PermissionCallback(fragment, 1).onDismissed(true)));
    }

    @Override
    public void onCameraError(@NonNull CameraException exception) {
        new PermissionCallback(fragment, 1).onDismissed(false);
    }
}
