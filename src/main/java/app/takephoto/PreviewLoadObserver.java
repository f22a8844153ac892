package app.takephoto;

import android.net.Uri;

import com.blankj.utilcode.util.s_2;
import com.blankj.utilcode.util.v_2;
import com.dorvalia.wmcamera.R;
import com.dorvalia.wmcamera.app.BaseApp;
import com.dorvalia.wmcamera.pages.takephoto.TakePhotoFragment;

import reactive.ResultObserver;
import subscription.SubscriptionHandle;

/**
 * 相机界面缩略图的载入观察者
 */
public final class PreviewLoadObserver implements ResultObserver, s_2 {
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
        com.bumptech.glide.b_2.d(v_2.h())
                .l(R.mipmap.ic_preview_default)  // Reset to the default preview image
                .j(R.mipmap.ic_preview_default)
                .a(this.fragment.requestOptions)
                .A(this.fragment.photosView);
        fragment.hasSetup = false;
    }

    @Override
    public void onGranted() {
        // 初始化应用程序视图模型
        BaseApp.appViewModel.initialize();

        // 开始获取设备的经纬度信息
        this.fragment.startLocationTracking();

        // 加载缩略图
        this.fragment.viewModel.photoUri.observe(this.fragment.getViewLifecycleOwner(), new TakePhotoObserver(this.fragment, 5));
    }

    @Override
    public void onNext(Object uri) {
        //处理载入成功后返回的Uri
        com.bumptech.glide.b_2.d(v_2.h()).k((Uri) uri).j(R.mipmap.ic_preview_default).a(this.fragment.requestOptions).A(this.fragment.photosView);
        fragment.hasSetup = false;
    }

    @Override
    public void onSubscribe(SubscriptionHandle disposable) {
    }
}
