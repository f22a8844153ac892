/*
 * Fills the camera screen's gallery thumbnail from an Observable of Uris and also serves as the
 * location-permission callback. Each emitted Uri is loaded into photosView with Glide. An error
 * falls back to the default preview image, and both paths mark the thumbnail as not a video.
 * Granting permission starts location and observes the fragment's location data.
 */
package app.takephoto;

import android.net.Uri;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.dorvalia.wmcamera.R;
import com.dorvalia.wmcamera.app.BaseApp;
import com.dorvalia.wmcamera.pages.takephoto.TakePhotoFragment;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 相机界面缩略图的载入观察者
 */
public final class PreviewLoadObserver implements Observer<Uri>, PermissionUtils.SimpleCallback {
    public final TakePhotoFragment fragment;

    public PreviewLoadObserver(TakePhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable throwable) {
        // Handle the case where no images are found, or an error occurred
        Glide.with(Utils.getApp())
                .load(R.mipmap.ic_preview_default)  // Reset to the default preview image
                .error(R.mipmap.ic_preview_default)
                .apply(this.fragment.requestOptions)
                .into(this.fragment.photosView);
        // TakePhotoClickListener's gallery branch reads thumbnailIsVideo and passes it to
        // MediaListActivity as isPreViewAlbumVideo.
        fragment.thumbnailIsVideo = false;
    }

    /**
     * Reached from PermissionCallback's location branch once the user grants the permission; a
     * denial does nothing.
     */
    @Override
    public void onGranted() {
        // 初始化定位客户端
        BaseApp.appViewModel.startLocation();
        // 开始获取设备的经纬度信息
        this.fragment.startLocationTracking();
        // 监听定位结果
        this.fragment.viewModel.locationData.observe(this.fragment.getViewLifecycleOwner(), new TakePhotoObserver(this.fragment, 5));
    }

    @Override
    public void onDenied() {
    }

    @Override
    public void onNext(Uri uri) {
        //处理载入成功后返回的Uri
        Glide.with(Utils.getApp()).load(uri).error(R.mipmap.ic_preview_default).apply(this.fragment.requestOptions).into(this.fragment.photosView);
        fragment.thumbnailIsVideo = false;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }
}
