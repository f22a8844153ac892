package app.takephoto;

import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.camera.core.CameraSelector;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.ContextCompat;

import com.dorvalia.wmcamera.pages.takephoto.TakePhotoFragment;

import app.callback.PermissionCallback;
import com.tools.permissions.library.DOPermissions;
import com.tools.permissions.library.DOPermissions;
import app.tips.PermissionTip;

/**
 * Camera-permission callback. a() hides the tip and asks again. onGranted() sets up the preview,
 * pinch zoom and the location hint.
 */
public final class CameraPermissionHandler implements PermissionCallback, com.blankj.utilcode.util.s_2 {
    public final TakePhotoFragment fragment;

    public CameraPermissionHandler(TakePhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        PermissionTip.getInstance().hide();
        fragment.requestCameraPermission();
    }

    @Override
    public void onGranted() {
        fragment.showPreview(true);
        // helper must be assigned before the listener is added, because PreviewBinder reads
        // fragment.helper when it runs.
        fragment.helper = ProcessCameraProvider.getInstance(fragment.getActivity());
        // PreviewBinder runs on the main executor once the provider is ready, and it binds the
        // back lens.
        fragment.helper.addListener(
                new PreviewBinder(fragment, CameraSelector.LENS_FACING_BACK),
                ContextCompat.getMainExecutor(fragment.getActivity())
        );
        // Pinch gestures on the preview reach this detector through PreviewTouchListener.
        ScaleGestureDetector detector = new ScaleGestureDetector(fragment.getActivity(),
                new com.otaliastudios.cameraview.gesture.g_2(fragment, 1));
        fragment.previewView.setOnTouchListener(
                new PreviewTouchListener(fragment, detector)
        );
        fragment.viewModel.state.observe(fragment, new TakePhotoObserver(fragment, 1));
        DOPermissions.getInstance();
        // Without location permission, the hint is shown and a follow-up runs 5000 ms later.
        if (!DOPermissions.hasPermissions(fragment.requireContext(), fragment.locationPermissions)) {
            fragment.locationText.setVisibility(View.VISIBLE);
            fragment.handler.postDelayed(new androidx.activity.a_2(this, 16), 5000);
        }
    }
}
