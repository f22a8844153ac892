/*
 * Runs the camera screen. onCreateView binds views, wires each control to a TakePhotoClickListener
 * by index, requests camera permission, builds the sticker type list off the main thread, and
 * observes sticker, location, image and video LiveData. TakePhotoVM is scoped to the activity, so
 * cameraMode and its other fields outlive a rebuilt view, while the observers follow the view
 * lifecycle. EventBus handlers switch the sticker page, react to a dismissed sticker list and ask
 * again for location, and they run only between onStart and onStop. When cameraMode is 1, flash
 * and video go through CustomVideoCameraView; otherwise the flash goes through the CameraX
 * camera's torch.
 */
package com.dorvalia.wmcamera.pages.takephoto;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.runner.ListState;
import app.core.MultiTask;
import event.PermissionDeniedEvent;
import event.DismissEvent;
import event.StickerSelectEvent;
import com.dorvalia.wmcamera.widget.stickers.project.StickerStyleClickListener;
import location.LocationHelper;
import com.tools.permissions.library.DOPermissions;
import app.takephoto.CameraPermissionHandler;
import app.takephoto.VideoCameraListener;
import app.takephoto.ViewModelHolder;
import app.takephoto.PermissionCallback;
import app.takephoto.StickerPageCallback;
import app.takephoto.TakePhotoClickListener;
import app.takephoto.TakePhotoObserver;
import app.takephoto.TakePhotoRunnable;
import app.takephoto.TakePhotoTicker;
import sticker.StickerType;
import app.camera.StorageDirs;
import com.dorvalia.wmcamera.util.CameraZoomManager;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dorvalia.wmcamera.orm.vo.WeatherVO;
import com.google.common.util.concurrent.ListenableFuture;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.zenvivel.umlibrary.UMPostUtils;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.controls.Flash;
import com.dorvalia.wmcamera.R;
import com.dorvalia.wmcamera.app.AppViewModel;
import com.dorvalia.wmcamera.app.BaseApp;
import com.dorvalia.wmcamera.base.BaseFragment;
import com.dorvalia.wmcamera.pages.media.GalleryDialogFragment;
import com.dorvalia.wmcamera.pages.takephoto.adapter.StickerVPAdapter;
import com.dorvalia.wmcamera.view.CustomVideoCameraView;


import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.schedulers.Schedulers;
import observer.ObserverAdapter;
import gesture.ActionObserver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;


public class TakePhotoFragment extends BaseFragment {
    public View bgView;
    public TextView zoomText,locationText,takePhotoText,takeVideoText;
    /** The zoom label again: hidden while a shot is saved, shown by ActionObserver once it is. */
    public TextView zoomLabel;
    public ImageView flashView, photosView, filtersView, switchView, watermarkView, settingView, shotView, coverView,sizeModeView;
    public ViewPager2 stickerPager;
    public PreviewView previewView;
    public ImageView fakePreviewView;
    public RelativeLayout previewLayout,takePhotoLayout;
    public LinearLayout photosLayout,watermarkLayout,switchLayout,settingLayout,cameraModeLayout,recordingLayout;

    /**
     * These flags are static, so every instance shares them and they persist when the fragment or
     * its view is recreated within the process.
     */
    public static boolean isStickerOpen, isRecordingVideo;
    public TakePhotoVM viewModel;
    public ListenableFuture<ProcessCameraProvider> cameraProviderFuture;
    public Preview preview;
    /**
     * Stays null until a camera is bound, which is why toggleFlash and onPause check it before
     * touching the torch.
     */
    public Camera camera;
    public CameraSelector cameraSelector;
    public ImageCapture imageCapture;

    public GalleryDialogFragment galleryDialog;
    public OrientationEventListener orientationListener = null;

    public AppViewModel appViewModel = null;
    /**
     * true while the gallery thumbnail shows a video (there are no photos); the album then opens
     * on its video tab.
     */
    public boolean thumbnailIsVideo = false;

    public StickerVPAdapter stickerAdapter;
    /**
     * Posts the recording timer; the stop branch of toggleVideoRecording removes it from this same
     * handler.
     */
    public final Handler handler = new Handler();
    public ObjectAnimator shutterFadeAnimator;

    public CustomVideoCameraView videoCameraView;
    public final String[] cameraPermissions = new String[]{Manifest.permission.CAMERA}; // 相机权限
    public final String[] audioPermissions = new String[]{Manifest.permission.RECORD_AUDIO};// 音频权限
    public final String[] storagePermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    public final String[] locationPermissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};


    public RequestOptions requestOptions;

    /**
     * onResume skips the zoom reset once while this is true, and then clears it.
     */
    public boolean isPreviewAlbumVideo = false;// 在预览(不是播放)相册视频
    public int lensFacing;

    public long lastModeSwitchTime = 0L;
    /**
     * Elapsed recording time; stopping resets both to 0 and the label to 00:00.
     */
    public int recordSeconds = 0, recordMinutes = 0;
    public TextView timeText;
    public RelativeLayout videoWaterLayout;

    /**
     * Path of the most recently started recording; it is not cleared when recording stops.
     */
    public String videoPath = "";

    /**
     * Undoes any translation and rotation on the sticker pager; scale is not touched.
     */
    public static void resetStickerTransform(TakePhotoFragment fragment) {
        fragment.stickerPager.setTranslationY(0);
        fragment.stickerPager.setTranslationX(0);
        fragment.stickerPager.setRotation(0);
    }


    public final VideoCameraListener videoCameraListener = new VideoCameraListener(this);
    public StickerPageCallback stickerCallback;
    /**
     * TakePhotoTicker with index 1 is the one-second recording tick posted and removed by
     * toggleVideoRecording.
     */
    public final TakePhotoTicker recordTimer = new TakePhotoTicker(this, 1);

    @Subscribe
    public void onEventStickerListDismiss(DismissEvent event) {
        // Runs TakePhotoRunnable 8 half a second after the sticker list is dismissed, queued on
        // the sticker pager.
        stickerPager.postDelayed(new TakePhotoRunnable(this, 8), 500L);
    }

    public TakePhotoFragment() {
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // With no result intent there are no flags to read, so nothing is reloaded.
        if (intent == null) {
            return;
        }
        boolean isDelVideo = intent.getBooleanExtra("isDelVideo", false);
        boolean isDelImage = intent.getBooleanExtra("isDelPhoto", false);
        // Only request code 123 is handled. The isDelVideo and isDelPhoto extras decide which
        // media list appViewModel reloads, so the images and videos observers get fresh lists
        // after deletion. A missing extra counts as false.
        switch (requestCode) {
            case 123:
                if (appViewModel != null) {
                    if (isDelVideo) {
                        appViewModel.loadVideos(requireContext());
                    }
                    if (isDelImage) {
                        appViewModel.loadImages(requireContext());
                    }
                }
                break;
        }
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_take_photo, container, false);
        appViewModel = BaseApp.appViewModel;
        flashView = rootView.findViewById(R.id.iv_ftp_flash);
        settingView = rootView.findViewById(R.id.iv_ftp_setting1);
        coverView = rootView.findViewById(R.id.iv_ftp_cover);
        stickerPager = rootView.findViewById(R.id.vp_ftp_stickers);
        previewView = rootView.findViewById(R.id.pv_ftp);
        shotView = rootView.findViewById(R.id.iv_ftp_shot);
        photosView = rootView.findViewById(R.id.iv_ftp_photos);
        watermarkView = rootView.findViewById(R.id.iv_ftp_watermark);
        filtersView = rootView.findViewById(R.id.iv_ftp_filters);
        switchView = rootView.findViewById(R.id.iv_ftp_switch);
        previewLayout = rootView.findViewById(R.id.rl_ftp_preview);
        fakePreviewView = rootView.findViewById(R.id.iv_ftp_fake_preview);
        TextView txtLoading = rootView.findViewById(R.id.tv_ftp_loading);
        zoomText = rootView.findViewById(R.id.tv_ftp_zoom);
        zoomLabel = zoomText;
        locationText = rootView.findViewById(R.id.txt_msg_location);
        takePhotoText = rootView.findViewById(R.id.txt_take_photo);
        takeVideoText = rootView.findViewById(R.id.txt_take_video);
        videoCameraView = rootView.findViewById(R.id.videoCameraView);
        takePhotoLayout = rootView.findViewById(R.id.rl_take_photo);
        photosLayout = rootView.findViewById(R.id.rl_ftp_photos);
        watermarkLayout = rootView.findViewById(R.id.rl_ftp_watermark);
        switchLayout = rootView.findViewById(R.id.rl_ftp_switch);
        settingLayout = rootView.findViewById(R.id.rl_ftp_setting);
        cameraModeLayout = rootView.findViewById(R.id.ll_camera_mode);
        recordingLayout = rootView.findViewById(R.id.ll_recording);
        timeText = rootView.findViewById(R.id.txt_time);
        videoWaterLayout = rootView.findViewById(R.id.rl_video_waterview);
        ConstraintLayout mainFunLayout = rootView.findViewById(R.id.main_fun_layout);
        sizeModeView = rootView.findViewById(R.id.iv_fp_sizemode);
        bgView = rootView.findViewById(R.id.view_bg);
        // Queued on the preview layout so TakePhotoRunnable 0 runs after the view is attached, not
        // during inflation.
        previewLayout.post(new TakePhotoRunnable(this, 0));
        // COMPATIBLE makes PreviewView draw through a TextureView, which behaves like an ordinary
        // view for transforms and capture.
        previewView.setImplementationMode(PreviewView.ImplementationMode.COMPATIBLE);
        // Center-crop, then 6 dp rounded corners. The options are kept in a field so later
        // thumbnail loads can reuse them.
        requestOptions = new RequestOptions()
                .transform(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(6f)))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        // The default image is used both as the first picture and as the error fallback, so a
        // failed load still shows it.
        com.bumptech.glide.Glide.with(Utils.getApp()).load(R.mipmap.ic_preview_default).error(R.mipmap.ic_preview_default).apply(requestOptions).into(photosView);
        // Enlarges each small control's touch target by 24 dp on every side without changing how
        // it is drawn.
        int padding = SizeUtils.dp2px(24f);
        ClickUtils.expandClickArea(photosView, padding);
        ClickUtils.expandClickArea(watermarkView, padding);
        ClickUtils.expandClickArea(filtersView, padding);
        ClickUtils.expandClickArea(switchView, padding);
        ClickUtils.expandClickArea(settingView, padding);
        ClickUtils.expandClickArea(takeVideoText, padding);
        ClickUtils.expandClickArea(takePhotoText, padding);
        // Each control gets its own listener index. Where a number is given it is the debounce
        // window in ms. The flash uses 0 so no tap is dropped, while the switch, size-mode,
        // shutter, zoom and mode tabs use 1000 so a double tap acts once.
        ClickUtils.applySingleDebouncing(photosView, new TakePhotoClickListener(this, 8));
        ClickUtils.applySingleDebouncing(switchView, 1000, new TakePhotoClickListener(this, 9));
        ClickUtils.applySingleDebouncing(sizeModeView, 1000, new TakePhotoClickListener(this, 0));
        ClickUtils.applySingleDebouncing(flashView, 0, new TakePhotoClickListener(this, 1));
        ClickUtils.applySingleDebouncing(settingView, new TakePhotoClickListener(this, 2));
        ClickUtils.applySingleDebouncing(shotView, 1000, new TakePhotoClickListener(this, 3));
        ClickUtils.applySingleDebouncing(watermarkView, new TakePhotoClickListener(this, 4));
        ClickUtils.applySingleDebouncing(zoomText, 1000, new TakePhotoClickListener(this, 5));
        ClickUtils.applySingleDebouncing(takePhotoText, 1000, new TakePhotoClickListener(this, 6));
        ClickUtils.applySingleDebouncing(takeVideoText, 1000, new TakePhotoClickListener(this, 7));
        bgView.setOnClickListener(new StickerStyleClickListener(requireContext(), 3));

        // Scoped to the activity, so the same TakePhotoVM, with cameraMode, squareMode and its
        // LiveData, survives this fragment's view being rebuilt.
        viewModel = new ViewModelProvider(requireActivity()).get(TakePhotoVM.class);// 绑定并初始化ViewModel
        appViewModel.loadImages(requireContext());
        // Asks when missing; when granted, CameraPermissionHandler.onGranted sets up the preview.
        requestCameraPermission();// 检测请求相机权限
        // The sticker type list is built on an io thread and handed to ActionObserver on the main
        // thread.
        Observable.fromCallable(() -> Arrays.asList(StickerType.values()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Observer<Object>) new ActionObserver(viewModel));
        viewModel.stickerData.observe(getViewLifecycleOwner(), new TakePhotoObserver(this, 0));// 监听贴纸列表
        // getInstance is called before the static hasPermissions check; its result is not kept.
        DOPermissions.getInstance();
        // Location tracking and the location observer start only when hasPermissions reports the
        // location permissions granted. Otherwise the location hint stays visible.
        if (DOPermissions.hasPermissions(requireContext(), locationPermissions)) {
            locationText.setVisibility(View.GONE);
            BaseApp.appViewModel.startLocation();
            startLocationTracking();// 打开地点获取开关
            viewModel.locationData.observe(getViewLifecycleOwner(), new TakePhotoObserver(this, 5));
        }
        // These observers use the view as their owner, so each new view has its own pair.
        appViewModel.images.observe(getViewLifecycleOwner(), new TakePhotoObserver(this, 3));
        appViewModel.videos.observe(getViewLifecycleOwner(), new TakePhotoObserver(this, 4));
        // Queued on the pager rather than run now. It is skipped while a listener from this view
        // is still set, so two listeners are never active together.
        if (orientationListener == null) {
            stickerPager.post(new TakePhotoRunnable(this, 2));
        }
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Stops orientation callbacks once the view they drive is gone; the next view sets up a
        // new listener.
        if (orientationListener != null) orientationListener.disable();
        // Nulling it is what lets the check in onCreateView build a fresh listener for the next
        // view.
        orientationListener = null;
    }

    @Subscribe
    public void onEventPermissionDenied(PermissionDeniedEvent event) {
        //权限
        DOPermissions.getInstance();
        // Any denial event triggers this, and its content is not read. Location is asked for again
        // through ListState with a rationale text and PermissionCallback 5, but only while
        // location is still missing.
        if (!DOPermissions.hasPermissions(requireContext(), locationPermissions)) {
            ListState
                    .getInstance()
                    .requestPermission(requireActivity(), "定位权限:水印相机的部分模版需要定位你的城市,给你更好的美化效果,请同意申请授权!", new PermissionCallback(this, 5));

        }
    }

    @Subscribe
    public void onEventSwitchSticker(StickerSelectEvent event) {
        StickerType stickerType = event.type;
        // Finds the selected type's position by identity and jumps there without animation. If the
        // type is absent, index ends at the list size; for example, a 5-item list gives 5.
        List<StickerType> stickerTypeList = (List<StickerType>) viewModel.stickerData.getValue();
        int index = 0;
        for (StickerType type : stickerTypeList) {
            if (type == stickerType) {
                break;
            }
            index++;
        }
        stickerPager.setCurrentItem(index, false);
    }

    public final void requestCameraPermission() {
        // Asks only for the camera; CameraPermissionHandler receives the grant or denial.
        PermissionUtils.permission(cameraPermissions).callback(new CameraPermissionHandler(this)).request();
    }

    public final void startLocationTracking() {
        LocationHelper locationHelper = LocationHelper.getInstance(Utils.getApp());
        ViewModelHolder locationListener = new ViewModelHolder(viewModel);
        ArrayList<ViewModelHolder> listeners = locationHelper.listeners;
        // contains uses ViewModelHolder.equals, so a new holder is skipped only if equals matches
        // it to one already listed.
        if (!listeners.contains(locationListener)) {
            listeners.add(locationListener);
        }
        // Starts the shared location client, then reads the cached weather JSON on an io thread
        // and passes the parsed WeatherVO to ObserverAdapter on the main thread.
        LocationHelper.getInstance(Utils.getApp()).locationClient.startLocation();
        Observable.fromCallable(() -> GsonUtils.fromJson(CacheDiskUtils.getInstance().getString("key_disk_cache_weather"), WeatherVO.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverAdapter(viewModel));
    }

    public final void resizePreviewLayout(boolean isFullWidth) {
        int screenWidth = ScreenUtils.getScreenWidth();
        // Square when isFullWidth; otherwise the height is five quarters of the width. The
        // multiplication comes first, so 1080 gives 1350 and 1081 gives 1351 after integer
        // truncation.
        int height = isFullWidth ? screenWidth : screenWidth * 5 / 4;
        Log.d("TakePhotoFragment", "run: b " + previewLayout.getHeight());
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) previewLayout.getLayoutParams();
        params.height = height;
        params.width = screenWidth;
        previewLayout.setLayoutParams(params);
        // Both logs show the old height, because the new params only take effect on the next
        // layout pass.
        Log.d("TakePhotoFragment", "run: f " + previewLayout.getHeight());
    }

    public final void toggleVideoRecording() {
        // The static flag picks the branch. Stop restores the idle controls and hides the frozen
        // watermark. Start freezes the sticker page, hides the controls and records into a
        // timestamped file.
        if (isRecordingVideo) {
            bgView.setVisibility(View.VISIBLE);

            videoCameraView.stopVideo();
            isRecordingVideo = false;
            recordSeconds = 0;
            recordMinutes = 0;
            timeText.setText("00:00");
            // Removing the pending tick stops the timer; otherwise the counter would keep
            // advancing after the recording ends.
            handler.removeCallbacks(recordTimer);
            shotView.setImageResource(R.drawable.ic_take_video);

            photosLayout.setVisibility(View.VISIBLE);

            settingLayout.setVisibility(View.VISIBLE);
            switchLayout.setVisibility(View.VISIBLE);
            watermarkLayout.setVisibility(View.VISIBLE);

            cameraModeLayout.setVisibility(View.VISIBLE);
            sizeModeView.setVisibility(View.VISIBLE);
            recordingLayout.setVisibility(View.GONE);
            stickerPager.setVisibility(View.VISIBLE);
            videoWaterLayout.setVisibility(View.GONE);
            UMPostUtils.INSTANCE.onEvent(requireContext(), "stop_recording");

        } else {
            // Clears the snapshot left from the previous recording before adding the new one.
            videoWaterLayout.removeAllViews();
            ImageView imageView = new ImageView(requireContext());
            // ViewPager2's first child is its internal RecyclerView, so this captures the sticker
            // page as drawn right now into one bitmap.
            RecyclerView recyclerView = (RecyclerView) stickerPager.getChildAt(0);
            Bitmap bitmap = ImageUtils.view2Bitmap(recyclerView);
            imageView.setImageBitmap(bitmap);
            videoWaterLayout.addView(imageView);
            // The live pager is hidden and its frozen copy is shown, so the on-screen watermark
            // stays the same for the whole recording.
            stickerPager.setVisibility(View.GONE);
            videoWaterLayout.setVisibility(View.VISIBLE);
            shotView.setImageResource(R.drawable.ic_video_pause);

            photosLayout.setVisibility(View.GONE);

            settingLayout.setVisibility(View.GONE);
            switchLayout.setVisibility(View.GONE);
            watermarkLayout.setVisibility(View.GONE);

            cameraModeLayout.setVisibility(View.GONE);
            recordingLayout.setVisibility(View.VISIBLE);
            sizeModeView.setVisibility(View.GONE);

            // The file name is local time to the second, yyyy.MM.dd.HH.mm.ss plus .mp4, under
            // videoDir.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd.HH.mm.ss");
            Date curDate = Calendar.getInstance().getTime();
            // Makes sure the video directory exists before the file path inside it is used.
            StorageDirs.createDir(StorageDirs.videoDir);
            String filePath = StorageDirs.videoDir + formatter.format(curDate) + ".mp4";
            videoPath = filePath;
            File videoFile = new File(filePath);

            // MultiTask 5 gets the camera view and the target file and runs right away on this
            // thread.
            new MultiTask(videoCameraView, 5, null, videoFile).run();
            // The recording timer ticks once a second until the stop branch removes it.
            handler.postDelayed(recordTimer, 1000L);
            // The flag is raised only after recording and the timer have been started, so the next
            // tap takes the stop branch.
            isRecordingVideo = true;
            UMPostUtils.INSTANCE.onEvent(requireContext(), "record_click");
        }
    }

    public final void toggleFlash() {
        // In cameraMode 1 the video view's flash flips between TORCH and OFF. Any mode other than
        // TORCH counts as off and switches to TORCH.
        if (viewModel.cameraMode==1){
            Flash flashMode = videoCameraView.getFlash();
            if (Flash.TORCH == flashMode) {
                videoCameraView.setFlash(Flash.OFF);
                flashView.setImageResource(R.mipmap.ic_tp_flash_off);
            } else {
                videoCameraView.setFlash(Flash.TORCH);
                flashView.setImageResource(R.mipmap.ic_tp_flash_on);
            }
        }else if (camera != null) {
            // A torch state of 1 is treated as on, none yet as off. Passing the inverse to
            // enableTorch toggles it, and the icon shows the new state. Before the camera is bound
            // there is no torch to toggle.
            Integer torchState = camera.getCameraInfo().getTorchState().getValue();
            int lightType = torchState == null ? 0 : torchState;
            camera.getCameraControl().enableTorch(!(lightType == 1));
            if (lightType == 1) {
                flashView.setImageResource(R.mipmap.ic_tp_flash_off);
            } else {
                flashView.setImageResource(R.mipmap.ic_tp_flash_on);
            }
        }

    }

    public final void showPreview(boolean isShow) {
        if (!isShow) {
            previewView.setVisibility(View.GONE);
            fakePreviewView.setVisibility(View.VISIBLE);
        } else {
            previewView.setVisibility(View.VISIBLE);
            fakePreviewView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Leaving the screen turns off both the video view's flash and the CameraX torch and
        // resets the icon, so the screen returns with the light off.
        flashView.setImageResource(R.mipmap.ic_tp_flash_off);
        if (videoCameraView != null) {
            videoCameraView.setFlash(Flash.OFF);
        }
        if (camera != null) {
            camera.getCameraControl().enableTorch(false);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        Log.e("TakePhotoFragment", "isPreViewAlbumVideo: " + isPreviewAlbumVideo);
        // In cameraMode 0, each resume resets the zoom to 1.0X. The first resume after previewing
        // an album video only clears that flag and keeps the zoom.
        if (!isPreviewAlbumVideo) {
            if (zoomText != null) {
                if (viewModel.cameraMode==0) {
                    CameraZoomManager.INSTANCE.resetRatio();
                    zoomText.setText("1.0X");// 打开默认为1.0X
                }
            }
        } else isPreviewAlbumVideo = false;

    }

    @Override
    public final void onStart() {
        super.onStart();
        // Registration spans onStart to onStop, and unregistering in onStop keeps each
        // registration paired, so the @Subscribe handlers never run while the fragment is stopped.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

}
