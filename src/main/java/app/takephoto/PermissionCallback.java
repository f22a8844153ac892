package app.takephoto;

import android.view.View;

import com.blankj.utilcode.util.PermissionUtils;
import com.dorvalia.wmcamera.R;
import com.dorvalia.wmcamera.pages.takephoto.TakePhotoFragment;

import app.gallery.DismissCallback;
import app.runner.ListState;
import rationale.RationaleCallback;

/**
 * Callback for the rationale dialog. On confirm, kind picks the permission to request: 0 and 2
 * request camera, 1 audio, 3 storage, and any other value location.
 */
public final class PermissionCallback implements RationaleCallback, DismissCallback {
    public final int kind;
    public final TakePhotoFragment fragment;

    public PermissionCallback(TakePhotoFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onDismissed(boolean saved) {
        // Undoes the capture lock set in TakePhotoClickListener. When the shot was saved, it also
        // reloads the images or the videos according to cameraMode.
        this.fragment.bgView.setVisibility(View.GONE);
        this.fragment.flashView.setImageResource(R.mipmap.ic_tp_flash_off);
        this.fragment.photosView.setEnabled(true);
        this.fragment.shotView.setEnabled(true);
        if (saved) {
            if (this.fragment.viewModel.cameraMode == 0) {
                this.fragment.appViewModel.loadImages(this.fragment.requireContext());
            } else {
                this.fragment.appViewModel.loadVideos(this.fragment.requireContext());
            }
        }
    }

    @Override
    public void onRationaleConfirmed() {
        // Every branch dismisses the shared dialog before requesting, so the rationale does not
        // stay open over the permission prompt.
        switch (kind) {
            case 0:
                // 关闭对话框，请求获得摄像头权限
                ListState.getDialog().dismiss();
                this.fragment.requestCameraPermission();
                break;
            case 1: {
                // 关闭对话框
                ListState.getDialog().dismiss();
                // 请求录音权限
                PermissionUtils.permission(this.fragment.audioPermissions).request();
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
                PermissionUtils.permission(this.fragment.storagePermissions)
                        .callback(new GalleryPermissionHandler(this.fragment)).request();
                break;
            }
            default: {
                // 关闭对话框
                ListState.getDialog().dismiss();
                // 请求定位权限
                // Granting location leads to PreviewLoadObserver.onGranted, which starts tracking
                // and thumbnail loading.
                PermissionUtils.permission(this.fragment.locationPermissions)
                        .callback(new PreviewLoadObserver(this.fragment)).request();
                break;
            }
        }
    }
}
