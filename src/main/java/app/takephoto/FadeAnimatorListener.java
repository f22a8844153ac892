/*
 * Finishes a photo shot. The white shutter cover is shown when the fade starts and hidden when it
 * ends. At the end, the still in fakePreviewView is saved on an io thread and the results are
 * handled on the main thread. Success and failure both finish through PermissionCallback kind 2,
 * which unlocks the shot controls and, on success, reloads the media list.
 */
package app.takephoto;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.blankj.utilcode.util.ImageUtils;
import com.dorvalia.wmcamera.pages.takephoto.TakePhotoFragment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.camera.StorageDirs;
import gesture.ActionObserver;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * The white fade of a shot. At its end the frame shown in fakePreviewView is saved: with the
 * sticker in sight drawn on it (unless removeWatermark) under StorageDirs.imageDir, and the
 * unmarked frame under StorageDirs.originShotDir when saveOrigin is set.
 */
public final class FadeAnimatorListener extends AnimatorListenerAdapter {
    public final TakePhotoFragment fragment;
    public final boolean saveOrigin;
    public final boolean removeWatermark;

    public FadeAnimatorListener(TakePhotoFragment fragment, boolean saveOrigin, boolean removeWatermark) {
        this.fragment = fragment;
        this.saveOrigin = saveOrigin;
        this.removeWatermark = removeWatermark;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        this.fragment.coverView.setVisibility(View.GONE);
        this.fragment.zoomText.setVisibility(View.GONE);
        // The cast holds because TakePhotoClickListener fills fakePreviewView with setImageBitmap,
        // which wraps the bitmap in a BitmapDrawable.
        Bitmap frame = ((BitmapDrawable) fragment.fakePreviewView.getDrawable()).getBitmap();
        Bitmap shot = removeWatermark ? frame : drawSticker(frame);
        // Named like the videos: the shot time down to the second.
        String name = new SimpleDateFormat("yyyy.MM.dd.HH.mm.ss").format(new Date()) + ".jpg";
        StorageDirs.createDir(StorageDirs.imageDir);
        Observable<Object> save = Observable.create(new PhotoSaver(fragment, shot, new File(StorageDirs.imageDir + name), 0));
        if (saveOrigin) {
            StorageDirs.createDir(StorageDirs.originShotDir);
            // concatWith starts the unmarked save only after the marked one completes, and if the
            // first save fails the second never runs. Both files use the same name in different
            // directories.
            save = save.concatWith(Observable.create(new PhotoSaver(fragment, frame, new File(StorageDirs.originShotDir + name), 1)));
        }
        PermissionCallback done = new PermissionCallback(fragment, 2);
        ActionObserver saved = new ActionObserver(this);
        save.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(saved::accept, error -> {
                    fragment.zoomText.setVisibility(View.VISIBLE);
                    fragment.showPreview(true);
                    done.onDismissed(false);
                }, () -> {
                    fragment.showPreview(true);
                    done.onDismissed(true);
                });
    }

    /** The frame with the sticker pager's page drawn where it shows over the preview. */
    private Bitmap drawSticker(Bitmap frame) {
        View page = fragment.stickerPager;
        // A mutable ARGB_8888 copy is drawn on, so frame itself stays unmarked for the origin
        // save.
        Bitmap marked = frame.copy(Bitmap.Config.ARGB_8888, true);
        // A page that has zero width or height is skipped, and the copy is returned unmarked.
        if (page.getWidth() > 0 && page.getHeight() > 0) {
            int[] pageAt = new int[2];
            int[] frameAt = new int[2];
            page.getLocationInWindow(pageAt);
            fragment.fakePreviewView.getLocationInWindow(frameAt);
            // The page is placed by the window offset between the two views. For example, a page
            // at (0, 300) and a frame at (0, 200) put the sticker at (0, 100) inside the frame.
            new Canvas(marked).drawBitmap(ImageUtils.view2Bitmap(page), pageAt[0] - frameAt[0], pageAt[1] - frameAt[1], null);
        }
        return marked;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        this.fragment.coverView.setVisibility(View.VISIBLE);
    }
}
