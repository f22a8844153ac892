package app.takephoto;

import com.blankj.utilcode.util.PermissionUtils;
import com.dorvalia.wmcamera.pages.takephoto.TakePhotoFragment;

import app.camera.PhotoRepository;
import app.runner.ListState;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import rationale.RationaleCallback;

/**
 * Storage-permission callback for the gallery preview.
 */
public final class GalleryPermissionHandler implements RationaleCallback, PermissionUtils.SimpleCallback {
    public final TakePhotoFragment fragment;

    public GalleryPermissionHandler(TakePhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRationaleConfirmed() {
        // Hides the rationale, then re-requests storage permissions with a fresh handler as
        // callback.
        ListState.getDialog().dismiss();
        PermissionUtils.permission(fragment.storagePermissions)
                .callback(new GalleryPermissionHandler(fragment)).request();
    }

    @Override
    public void onGranted() {
        // The newest of the app's photos goes to the thumbnail; none (an empty list) ends in
        // PreviewLoadObserver.onError, which shows the default image.
        PhotoRepository.INSTANCE.getAppPhotos()
                .map(photos -> photos.get(0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PreviewLoadObserver(fragment));
    }

    @Override
    public void onDenied() {
    }
}
