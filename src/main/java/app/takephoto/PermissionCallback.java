package app.takephoto;

import com.blankj.utilcode.util.u_2;
import com.dorvalia.wmcamera.R;
import com.dorvalia.wmcamera.pages.takephoto.TakePhotoFragment;

import app.gallery.DismissCallback;
import app.runner.ListState;
import rationale.RationaleCallback;

/**
 * Callback for the rationale dialog. On confirm, step picks the permission to request: 0 and 2
 * request camera, 1 audio, 3 storage, and any other value location.
 */
public final class PermissionCallback implements RationaleCallback, DismissCallback {
    public final int step;
    public final TakePhotoFragment fragment;

    public PermissionCallback(TakePhotoFragment fragment, int step) {
        this.step = step;
        this.fragment = fragment;
    }

    @Override
    public void onDialogResult(boolean result) {
        // Undoes the capture lock set in TakePhotoClickListener. When result is true, it also
        // starts photo or video according to captureMode.
        this.fragment.bgView.setVisibility(8);
        this.fragment.flashView.setImageResource(R.mipmap.ic_tp_flash_off);
        this.fragment.photosView.setEnabled(true);
        this.fragment.shotView.setEnabled(true);
        if (result) {
            if (this.fragment.viewModel.captureMode == 0) {
                this.fragment.appViewModel.startPhoto(this.fragment.requireContext());
            } else {
                this.fragment.appViewModel.startVideo(this.fragment.requireContext());
            }
        }
    }

    @Override
    public void onRationaleConfirmed() {
        // Every branch dismisses the shared dialog before requesting, so the rationale does not
        // stay open over the permission prompt.
        switch (step) {
            case 0:
                // 关闭对话框，请求获得摄像头权限
                ListState.getDialog().dismiss();
                this.fragment.requestCameraPermission();
                break;
            case 1: {
                // 关闭对话框
                ListState.getDialog().dismiss();
                // 请求录音权限
                u_2 permissionRequest = new u_2();
                permissionRequest.a = this.fragment.audioPermissions;
                u_2.h = permissionRequest;
                permissionRequest.b = new io.reactivex.rxjava3.internal.operators.observable.n_2(12);
                permissionRequest.b();
                break;
            }
            case 2:
                // 关闭对话框，请求获得摄像头权限
                ListState.getDialog().dismiss();
                this.fragment.requestCameraPermission();
                break;

            case 3: {
                // 关闭对话框
                ListState.getDialog().dismiss();
                // 请求存储权限
                u_2 permissionRequest = new u_2();
                permissionRequest.a = this.fragment.storagePermissions;
                u_2.h = permissionRequest;
                permissionRequest.b = new GalleryPermissionHandler(this.fragment);
                permissionRequest.b();
                break;
            }
            default: {
                // 关闭对话框
                ListState.getDialog().dismiss();
                // 请求定位权限
                u_2 permissionRequest = new u_2();
                permissionRequest.a = this.fragment.locationPermissions;
                u_2.h = permissionRequest;
                // Granting location leads to PreviewLoadObserver.onGranted, which starts tracking
                // and thumbnail loading.
                permissionRequest.b = new PreviewLoadObserver(this.fragment);
                permissionRequest.b();
                break;
            }
        }
    }
}
