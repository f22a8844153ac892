/*
 * The rationale and the request form a loop: onDenied shows the rationale with this handler as its
 * callback, and confirming it asks for the permission again through the fragment. Once the
 * permission is granted, the fragment's shared fields are wired in order. The provider future
 * feeds PreviewBinder on the main thread, PreviewBinder posts CameraBindTask, and that task sets
 * fragment.camera, which the zoom listener later reads. Touches on the preview go through
 * FocusTouchListener, which is given the scale detector.
 */
package app.takephoto;

import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ZoomState;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.ContextCompat;

import com.dorvalia.wmcamera.pages.takephoto.TakePhotoFragment;

import app.runner.ListState;
import rationale.RationaleCallback;
import com.blankj.utilcode.util.PermissionUtils;
import com.tools.permissions.library.DOPermissions;

/**
 * Camera-permission callback. onRationaleConfirmed() hides the rationale and asks again. onGranted() sets up the preview,
 * pinch zoom and the location hint.
 */
public final class CameraPermissionHandler implements RationaleCallback, PermissionUtils.SimpleCallback {
    public final TakePhotoFragment fragment;

    public CameraPermissionHandler(TakePhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRationaleConfirmed() {
        ListState.getDialog().dismiss();
        fragment.requestCameraPermission();
    }

    /** Refused: the rationale, whose confirm asks again. */
    @Override
    public void onDenied() {
        ListState.getDialog().showRationale(fragment.requireActivity(),
                "摄像头权限：用于拍摄照片。请同意权限申请！", this);
    }

    @Override
    public void onGranted() {
        fragment.showPreview(true);
        // cameraProviderFuture must be assigned before the listener is added, because
        // PreviewBinder reads fragment.cameraProviderFuture when it runs.
        fragment.cameraProviderFuture = ProcessCameraProvider.getInstance(fragment.getActivity());
        fragment.cameraProviderFuture.addListener(
                new PreviewBinder(fragment, CameraSelector.LENS_FACING_BACK),
                ContextCompat.getMainExecutor(fragment.getActivity())
        );
        // Each pinch step multiplies the current zoom ratio by the gesture's scale factor, for
        // example 2.0 × 1.1 = 2.2. It relies on fragment.camera having been set by CameraBindTask.
        ScaleGestureDetector detector = new ScaleGestureDetector(fragment.getActivity(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector scale) {
                        ZoomState zoom = fragment.camera.getCameraInfo().getZoomState().getValue();
                        fragment.camera.getCameraControl().setZoomRatio(zoom.getZoomRatio() * scale.getScaleFactor());
                        return true;
                    }
                });
        // The detector is handed to the touch listener, so pinch gestures reach it only through
        // that listener.
        fragment.previewView.setOnTouchListener(
                new FocusTouchListener(fragment, detector)
        );
        // The observer is tied to the fragment as lifecycle owner, so it follows the fragment's
        // lifecycle.
        fragment.viewModel.stickerDismissTime.observe(fragment, new TakePhotoObserver(fragment, 1));
        DOPermissions.getInstance();
        // Without location permission, the hint shows for 5000 ms.
        if (!DOPermissions.hasPermissions(fragment.requireContext(), fragment.locationPermissions)) {
            fragment.locationText.setVisibility(View.VISIBLE);
            // The hide is posted on the fragment's handler, so it runs on that handler's thread
            // after the delay.
            fragment.handler.postDelayed(() -> fragment.locationText.setVisibility(View.GONE), 5000);
        }
    }
}
