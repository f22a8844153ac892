package app.takephoto;

import android.net.Uri;

import com.blankj.utilcode.util.u_2;
import com.dorvalia.wmcamera.pages.takephoto.TakePhotoFragment;

import app.callback.PermissionCallback;
import app.camera.PhotoRepository;
import app.core.MappingFunction;
import app.mainthread.MainThreadScheduler;
import app.scheduling.SchedulerHolder;
import app.stream.DataStream;
import app.tips.PermissionTip;

import java.util.List;

/**
 * Storage-permission callback for the gallery preview.
 */
public final class GalleryPermissionHandler implements PermissionCallback, com.blankj.utilcode.util.s_2 {
    public final TakePhotoFragment fragment;

    public GalleryPermissionHandler(TakePhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        // Hides the tip, then re-requests storage permissions with a fresh handler as callback.
        // The request is also kept in a static field.
        PermissionTip.getInstance().hide();
        u_2 request = new u_2();
        request.a = fragment.storagePermissions;
        u_2.h = request;
        request.b = new GalleryPermissionHandler(fragment);
        request.b();
    }

    @Override
    public void onGranted() {
        // Maps the app's photo list and subscribes with the background and main-thread schedulers.
        // Results end in PreviewLoadObserver.
        DataStream<List<Uri>> appPhotos = PhotoRepository.INSTANCE.getAppPhotos();
        new io.reactivex.rxjava3.internal.operators.observable.j_2(appPhotos, new MappingFunction(12), 0)
                .d(SchedulerHolder.background)
                .a(MainThreadScheduler.get())
                .b(new PreviewLoadObserver(fragment));
    }
}
