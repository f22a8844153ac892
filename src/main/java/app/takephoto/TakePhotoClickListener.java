/*
 * One listener class handles every control of the camera screen's navigation bar, with an action
 * code fixed at construction choosing the branch. Each branch reads and writes state on the shared
 * TakePhotoFragment. When a permission is missing, a rationale dialog is shown, and its callback
 * carries on after the user confirms. Most branches report a UMPostUtils event. The shutter branch
 * hands off to FadeAnimatorListener, whose save finishes in PermissionCallback.onDismissed. The
 * mode and lens switches disable shotView and post TakePhotoRunnable tasks on the fragment
 * handler.
 */
package app.takephoto;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.os.Build;
import android.util.Log;
import android.view.View;

import androidx.camera.core.CameraSelector;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.ContextCompat;

import com.dorvalia.wmcamera.util.CameraZoomManager.ZOOM_RATIO;
import com.dorvalia.wmcamera.util.CameraZoomManager;
import app.runner.ListState;

import com.zenvivel.umlibrary.UMPostUtils;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.controls.Mode;
import com.dorvalia.wmcamera.R;
import com.dorvalia.wmcamera.pages.media.MediaListActivity;
import com.dorvalia.wmcamera.pages.setting.SettingActivity;
import com.dorvalia.wmcamera.pages.takephoto.TakePhotoFragment;
import com.dorvalia.wmcamera.pages.takephoto.TakePhotoVM;
import com.dorvalia.wmcamera.pages.takephoto.stickers.select.StickerSelectFragment;

import com.tools.permissions.library.DOPermissions;
import com.dorvalia.wmcamera.sp.SPManager;

/**
 * 功能导航栏的点击单击事件处理
 */
public final class TakePhotoClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 aspect ratio, 1 flash, 2 settings, 3 shutter, 4 stickers, 5
     * zoom, 6 photo mode, 7 video mode, 8 gallery, and any other value the lens flip.
     */
    public final int action;
    public final TakePhotoFragment fragment;

    public TakePhotoClickListener(TakePhotoFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                final TakePhotoVM viewModel = this.fragment.viewModel;
                // wasSquareMode holds the old mode, so !wasSquareMode is the mode just switched
                // to. The icon and the layout follow the new mode.
                boolean wasSquareMode = viewModel.squareMode;
                viewModel.squareMode = !wasSquareMode;
                if (!wasSquareMode) {
                    this.fragment.sizeModeView.setImageResource(R.drawable.ic_sizemode_11);
                    this.fragment.resizePreviewLayout(true);
                } else {
                    this.fragment.sizeModeView.setImageResource(R.drawable.ic_sizemode_34);
                    this.fragment.resizePreviewLayout(false);
                }
                UMPostUtils.INSTANCE.onEvent(this.fragment.requireContext(), "fp_photo_proportion_click");
                break;
            }
            case 1: {
                // 调用函数检测是否已经获取相机权限
                DOPermissions.getInstance();
                final boolean hasCameraPermission = DOPermissions.hasPermissions(this.fragment.requireContext(), this.fragment.cameraPermissions);
                // Without camera permission a rationale is shown instead. On confirm,
                // PermissionCallback kind 0 requests camera permission.
                if (!hasCameraPermission) {
                    // 未获得权限，弹出确认对话框，请求获得摄像头权限
                    ListState.getDialog().showRationale(this.fragment.requireActivity(),
                            "摄像头权限：用于拍摄照片。请同意权限申请！",
                            new PermissionCallback(this.fragment, 0));
                    return;
                }
                if (this.fragment.viewModel.cameraMode == 0) {
                    // In photo mode the flash toggles only on the back lens. On the front lens
                    // the click returns without an event.
                    if (this.fragment.cameraSelector.getLensFacing().intValue() != CameraSelector.LENS_FACING_BACK) {
                        return;
                    }
                    // 调用函数实现拍照时闪光灯的开启或关闭
                    this.fragment.toggleFlash();
                    UMPostUtils.INSTANCE.onEvent(this.fragment.requireContext(), "fp_flash_click");
                }
                // In video mode the flash follows CameraView's facing instead of cameraSelector.
                // On the front lens nothing toggles and no event is sent.
                if (this.fragment.viewModel.cameraMode == 1 && this.fragment.videoCameraView.getFacing() == Facing.BACK) {
                    // 实现录像时闪光灯的开启或关闭
                    this.fragment.toggleFlash();
                    UMPostUtils.INSTANCE.onEvent(this.fragment.requireContext(), "fp_flash_click");
                }
                break;
            }
            case 2: {
                final Context activity = this.fragment.getActivity();
                // 跳转到设置页面
                final Intent intent = new Intent(activity, SettingActivity.class);
                // Settings opens from the fragment's activity, and no result is awaited.
                activity.startActivity(intent);
                UMPostUtils.INSTANCE.onEvent(this.fragment.requireContext(), "fp_settings_click");
                break;
            }
            case 3: {
                // 拍照功能点击事件相关接口

                DOPermissions.getInstance();
                final boolean hasCameraPermission = DOPermissions.hasPermissions(this.fragment.requireContext(), this.fragment.cameraPermissions);
                // On confirm, PermissionCallback kind 2 requests camera permission, the same as
                // kind 0; this click takes no photo.
                if (!hasCameraPermission) {
                    // 提示用户授予相机权限
                    ListState.getDialog().showRationale(this.fragment.requireActivity(),
                            "摄像头权限：用于拍摄照片。请同意权限申请！",
                            new PermissionCallback(this.fragment, 2));
                    return;
                }

                // 这里检查是否有存储权限，如果必要
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    DOPermissions.getInstance();
                    // On confirm, PermissionCallback kind 3 requests storage with
                    // GalleryPermissionHandler as the result callback, and no shot is taken.
                    if (!DOPermissions.hasPermissions(this.fragment.requireContext(), this.fragment.storagePermissions)) {
                        // 提示用户授予存储权限
                        ListState.getDialog().showRationale(this.fragment.requireActivity(),
                                "存储权限：用于拍摄照片。请同意权限申请！",
                                new PermissionCallback(this.fragment, 3));
                        return;
                    }
                }

                // cameraMode 0 is photo; any other value goes to toggleVideoRecording.
                if (this.fragment.viewModel.cameraMode == 0) {
                    // 拍照面板---功能按钮“拍照”
                    UMPostUtils.INSTANCE.onEvent(this.fragment.requireContext(), "fp_shoted_click");
                    // bgView is shown and the shot and photos buttons are disabled so that a
                    // second capture cannot start. PermissionCallback.onDismissed hides bgView
                    // and enables them again.
                    this.fragment.bgView.setVisibility(View.VISIBLE);
                    this.fragment.shotView.setEnabled(false);
                    this.fragment.photosView.setEnabled(false);
                    final SPManager settingPrefs = SPManager.INSTANCE;
                    // Both settings are read at click time and fixed into FadeAnimatorListener, so
                    // changing them during the fade does not affect this shot.
                    final boolean isSaveOrigin = settingPrefs.getSaveOriginImg();
                    final boolean isRemoveWaterMark = settingPrefs.getRemoveWaterMark();
                    // The photo is the frame PreviewView currently displays, read before
                    // showPreview(false) changes the preview.
                    final Bitmap bitmap = this.fragment.previewView.getBitmap();
                    this.fragment.showPreview(false);
                    final boolean mirror = settingPrefs.getMirror();
                    final CameraSelector cameraSelector = this.fragment.cameraSelector;
                    // The still, the fade and the save happen only when cameraSelector is set,
                    // while bgView and the disabled buttons are set either way.
                    if (cameraSelector != null) {
                        final int lensFacing = cameraSelector.getLensFacing();
                        final Bitmap image;
                        if (mirror && lensFacing == CameraSelector.LENS_FACING_FRONT) {
                            final Matrix matrix = new Matrix();
                            // preScale(-1, 1) flips the frame horizontally: in a 1080-pixel-wide
                            // frame, the pixel at x = 10 ends up at x = 1069. Only front-lens
                            // shots are mirrored, and only with the mirror setting on.
                            matrix.preScale(-1.0f, 1.0f);
                            image = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
                        } else {
                            image = bitmap;
                        }
                        // fakePreviewView shows the still while the real preview is hidden, and
                        // FadeAnimatorListener later reads the bitmap back from it to save.
                        this.fragment.fakePreviewView.setImageBitmap(image);
                        final FadeAnimatorListener listener = new FadeAnimatorListener(this.fragment, isSaveOrigin, isRemoveWaterMark);
                        // Fading a white cover out produces the shutter flash.
                        this.fragment.coverView.setBackgroundColor(this.fragment.getResources().getColor(R.color.white));
                        // Six evenly spaced keyframes over the 250 ms set below give five 50 ms
                        // steps from opaque to transparent, and the listener saves the photo when
                        // the fade ends.
                        this.fragment.shutterFadeAnimator = ObjectAnimator.ofFloat(this.fragment.coverView, "alpha", 1.0f, 0.8f, 0.6f, 0.4f, 0.2f, 0.0f);
                        this.fragment.shutterFadeAnimator.addListener(listener);
                        this.fragment.shutterFadeAnimator.setDuration(250L).start();
                    }
                } else {
                    // 录像
                    this.fragment.toggleVideoRecording();
                }
                // Reported for both photo and video shutter clicks, but not when a permission
                // rationale returned early.
                this.fragment.reportFunction("PaiZhao", "PaiZhao");
                break;
            }
            case 4: {
                // The sticker picker is shown on the activity's fragment manager under the tag
                // StickerSelectFragment.
                new StickerSelectFragment().show(this.fragment.getActivity().getSupportFragmentManager(), "StickerSelectFragment");
                // isStickerOpen is static, so every TakePhotoFragment instance shares it.
                TakePhotoFragment.isStickerOpen = true;
                // Posting on stickerPager runs TakePhotoRunnable kind 5 300 ms later on that
                // view's message queue.
                this.fragment.stickerPager.postDelayed(new TakePhotoRunnable(this.fragment, 5), 300L);
                UMPostUtils.INSTANCE.onEvent(this.fragment.requireContext(), "fp_watermark_click");
                break;
            }
            case 5: {
                DOPermissions.getInstance();
                final boolean hasCameraPermission = DOPermissions.hasPermissions(this.fragment.requireContext(), this.fragment.cameraPermissions);
                // Without camera permission the zoom click does nothing and shows no rationale.
                if (!hasCameraPermission) return;

                if (this.fragment.viewModel.cameraMode == 0) {
                    // In photo mode, CameraZoomManager computes the next ratio from the camera's
                    // maximum zoom ratio. Its text goes to zoomText and its value goes straight to
                    // CameraX setZoomRatio.
                    final ZOOM_RATIO zoomRatio = CameraZoomManager.INSTANCE.updateRatio(
                            this.fragment.camera.getCameraInfo().getZoomState().getValue().getMaxZoomRatio());
                    this.fragment.zoomText.setText(zoomRatio.getText());
                    this.fragment.camera.getCameraControl().setZoomRatio(zoomRatio.getVal());
                } else {
                    // Video mode uses a fixed maximum of 4. The value is divided by 5 before
                    // CameraView.setZoom, while zoomText shows the undivided ratio text.
                    final ZOOM_RATIO zoomRatio = CameraZoomManager.INSTANCE.updateRatio(4);
                    Log.e("aabb", zoomRatio.getVal() + " : ratio");
                    this.fragment.zoomText.setText(zoomRatio.getText());
                    this.fragment.videoCameraView.setZoom(zoomRatio.getVal() / 5 /* 为啥除以5*/ );
                }
                this.fragment.reportFunction("SuoFang", "SuoFang");
                break;
            }
            case 6: {
                // Mode switches are throttled to one per 1500 ms. Cases 6 and 7 share
                // lastModeSwitchTime, so a click at 1000 ms followed by one at 2000 ms is ignored,
                // whichever mode each click selects.
                if (System.currentTimeMillis() - this.fragment.lastModeSwitchTime >= 1500L) {
                    this.fragment.lastModeSwitchTime = System.currentTimeMillis();
                    this.fragment.viewModel.cameraMode = 0;
                    this.fragment.takePhotoText.setTextColor(Color.parseColor("#000000"));
                    this.fragment.takeVideoText.setTextColor(Color.parseColor("#777777"));
                    this.fragment.takePhotoText.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                    this.fragment.takeVideoText.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                    this.fragment.shotView.setImageResource(R.mipmap.ic_tp_shot);
                    this.fragment.videoCameraView.setVisibility(View.GONE);
                    this.fragment.takePhotoLayout.setVisibility(View.VISIBLE);
                    this.fragment.stickerPager.setVisibility(View.VISIBLE);

                    this.fragment.shotView.setEnabled(false);
                    // TakePhotoRunnable kind 4 runs 1000 ms after the click on the fragment
                    // handler; this branch itself leaves shotView disabled.
                    this.fragment.handler.postDelayed(new TakePhotoRunnable(this.fragment, 4), 1000L);
                    // The zoom text and flash icon are reset for the new photo session.
                    this.fragment.zoomText.setText("1.0X");
                    this.fragment.flashView.setImageResource(R.mipmap.ic_tp_flash_off);
                    // CameraView is detached from the lifecycle, loses videoCameraListener and is
                    // closed before CameraX is rebound below.
                    this.fragment.videoCameraView.setLifecycleOwner(null);  // 用于解除CameraView与当前Activity的生命周期绑定。这样，当Activity生命周期结束时，CameraView不会自动关闭或销毁，需要手动管理
                    this.fragment.videoCameraView.removeCameraListener(this.fragment.videoCameraListener);
                    this.fragment.videoCameraView.close();
                    this.fragment.showPreview(true);

                    // A fresh ProcessCameraProvider future is fetched. When it resolves,
                    // PreviewBinder runs on the main thread and always receives the back lens,
                    // whatever CameraView faced before.
                    this.fragment.cameraProviderFuture = ProcessCameraProvider.getInstance(this.fragment.getActivity());
                    this.fragment.cameraProviderFuture.addListener(new PreviewBinder(this.fragment, CameraSelector.LENS_FACING_BACK), ContextCompat.getMainExecutor(this.fragment.getActivity()));
                    UMPostUtils.INSTANCE.onEvent(this.fragment.requireContext(), "fp_shot_click");
                }
                break;
            }
            case 7: {
                if (System.currentTimeMillis() - this.fragment.lastModeSwitchTime >= 1500L) {
                    this.fragment.lastModeSwitchTime = System.currentTimeMillis();
                    // Check the audio permission before switching to video mode.
                    DOPermissions.getInstance();
                    // lastModeSwitchTime is already updated at this point, so a refused permission
                    // still starts the 1500 ms wait.
                    final boolean hasAudioPermission = DOPermissions.hasPermissions(this.fragment.requireContext(), this.fragment.audioPermissions);
                    if (!hasAudioPermission) {
                        ListState.getDialog().showRationale(this.fragment.requireActivity(),
                                "录音权限：用于录制视频。请同意权限申请！",
                                new PermissionCallback(this.fragment, 1));
                        return;
                    }

                    // cameraMode becomes 1 only after the audio check passes, so a refusal leaves
                    // photo mode in place.
                    this.fragment.viewModel.cameraMode = 1;
                    this.fragment.takePhotoText.setTextColor(Color.parseColor("#777777"));
                    this.fragment.takeVideoText.setTextColor(Color.parseColor("#000000"));
                    this.fragment.takePhotoText.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                    this.fragment.takeVideoText.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                    this.fragment.shotView.setImageResource(R.drawable.ic_take_video);
                    this.fragment.videoCameraView.setVisibility(View.VISIBLE);

                    // Any exception in this block is printed and skips the block's remaining
                    // steps, but the preview teardown after it still runs.
                    try {
                        this.fragment.shotView.setEnabled(false);
                        this.fragment.handler.postDelayed(new TakePhotoRunnable(this.fragment, 6), 1000L);
                        UMPostUtils.INSTANCE.onEvent(this.fragment.requireContext(), "fp_video_click");
                        this.fragment.zoomText.setText("1.0X");
                        this.fragment.flashView.setImageResource(R.mipmap.ic_tp_flash_off);
                        // Zoom, flash and facing are reset so that video mode starts on the back
                        // lens with the flash off, matching the 1.0X text and the icon set above.
                        this.fragment.videoCameraView.setZoom(0.0F);
                        this.fragment.videoCameraView.setFlash(Flash.OFF);
                        this.fragment.videoCameraView.setFacing(Facing.BACK);
                        ((ProcessCameraProvider) this.fragment.cameraProviderFuture.get()).unbindAll();
                        this.fragment.videoCameraView.setMode(Mode.VIDEO);
                        // A second runnable, kind 7, runs 800 ms after the click, before kind 6 at
                        // 1000 ms.
                        this.fragment.handler.postDelayed(new TakePhotoRunnable(this.fragment, 7), 800L);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // These steps run even if the try block failed: the CameraX preview's children
                    // are removed, and the photo layout and the preview are hidden, leaving
                    // videoCameraView as the visible camera.
                    this.fragment.previewView.removeAllViews();
                    this.fragment.takePhotoLayout.setVisibility(View.GONE);//hide
                    this.fragment.previewView.setVisibility(View.GONE);
                }
                break;
            }
            case 8: {
                // Below Android 13 the gallery needs storage permission, and a rationale with
                // GalleryPermissionHandler replaces the launch. From Android 13 on, the check is
                // skipped.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    DOPermissions.getInstance();
                    if (!DOPermissions.hasPermissions(this.fragment.requireContext(), this.fragment.storagePermissions)) {
                        ListState.getDialog().showRationale(this.fragment.requireActivity(),
                                "存储权限:读取相册功能需要权限，请同意申请授权!",
                                new GalleryPermissionHandler(this.fragment));
                        return;
                    }
                }
                final Intent intent = new Intent(this.fragment.requireContext(), MediaListActivity.class);
                // Tells MediaListActivity whether the thumbnail is a video; PreviewLoadObserver
                // sets this to false whenever it loads a thumbnail.
                intent.putExtra("isPreViewAlbumVideo", this.fragment.thumbnailIsVideo);
                // The result comes back to the fragment with request code 123.
                this.fragment.startActivityForResult(intent, 123);
                UMPostUtils.INSTANCE.onEvent(this.fragment.requireContext(), "fp_preview_click");
                break;
            }
            default: {
                // 其他默认分支
                DOPermissions.getInstance();
                final boolean hasCameraPermission = DOPermissions.hasPermissions(this.fragment.requireContext(), this.fragment.cameraPermissions);
                // Flipping needs camera permission, and here the rationale callback is
                // CameraPermissionHandler, not PermissionCallback.
                if (!hasCameraPermission) {
                    ListState.getDialog().showRationale(this.fragment.requireActivity(),
                            "相机权限:摄像头的翻转需要相机权限，请同意申请授权!",
                            new CameraPermissionHandler(this.fragment));
                    return;
                }

                // shotView is blocked and TakePhotoRunnable kind 1 is posted for 1000 ms later,
                // the same pattern as the mode switches.
                this.fragment.shotView.setEnabled(false);
                this.fragment.handler.postDelayed(new TakePhotoRunnable(this.fragment, 1), 1000L);
                this.fragment.zoomText.setText("1.0X");

                if (this.fragment.viewModel.cameraMode == 0) {
                    // lensFacing holds the lens facing before the flip. PreviewBinder receives the
                    // back lens when that lens is the front one, and the front lens otherwise.
                    this.fragment.lensFacing = this.fragment.cameraSelector.getLensFacing();
                    this.fragment.cameraProviderFuture.addListener(
                            new PreviewBinder(this.fragment, (this.fragment.lensFacing == CameraSelector.LENS_FACING_FRONT ? CameraSelector.LENS_FACING_BACK : CameraSelector.LENS_FACING_FRONT)),
                            ContextCompat.getMainExecutor(this.fragment.getActivity()));
                } else {
                    // In video mode the flash icon is set to off on every flip.
                    this.fragment.flashView.setImageResource(R.mipmap.ic_tp_flash_off);

                    final CameraView videoCameraView = this.fragment.videoCameraView;
                    final Facing facing = videoCameraView.getFacing();
                    // Only FRONT and BACK are handled: CameraView is flipped to the other facing
                    // and its zoom is reset to 0.
                    switch (facing) {
                        case FRONT:
                            videoCameraView.setFacing(Facing.BACK);
                            break;
                        case BACK:
                            videoCameraView.setFacing(Facing.FRONT);
                            break;
                    }
                    this.fragment.videoCameraView.setZoom(0.0F);
                }
                // Resetting the zoom manager keeps its next ratio in step with the 1.0X text set
                // above.
                CameraZoomManager.INSTANCE.resetRatio();
                // In video mode lensFacing is not updated, so this check sees the value from the
                // last photo-mode flip.
                if (this.fragment.lensFacing == CameraSelector.LENS_FACING_BACK) {
                    this.fragment.flashView.setImageResource(R.mipmap.ic_tp_flash_off);
                }
                UMPostUtils.INSTANCE.onEvent(this.fragment.requireContext(), "fp_cam_flap_click");
                break;
            }
        }
    }
}
