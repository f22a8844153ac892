package app.takephoto;

import android.media.MediaScannerConnection;

import androidx.annotation.NonNull;

import com.dorvalia.wmcamera.pages.takephoto.TakePhotoFragment;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.VideoResult;

/**
 * The video camera's listener: a finished recording is scanned into MediaStore and the
 * thumbnail then shows the newest video.
 */
public final class FragmentHolder extends CameraListener {
    public final TakePhotoFragment fragment;

    public FragmentHolder(TakePhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onVideoTaken(@NonNull VideoResult result) {
        MediaScannerConnection.scanFile(fragment.requireContext().getApplicationContext(),
                new String[]{result.getFile().getAbsolutePath()}, null,
                (path, uri) -> fragment.appViewModel.loadVideos(fragment.requireContext()));
    }
}
