/*
 * When the photo list arrives, it builds a new pager adapter and stores it on the activity before
 * giving it to the pager, so click handling reads the same list the pager shows.
 */
package albumui;

import android.net.Uri;

import com.dorvalia.wmcamera.pages.album.AlbumActivity;

import java.util.List;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Fills the album's pager with the app's photos.
 */
public final class AlbumPhotosCallback implements Consumer<List<Uri>> {
    public final AlbumActivity activity;

    public AlbumPhotosCallback(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(List<Uri> photos) {
        activity.pagerAdapter = new AlbumPagerAdapter(activity, photos);
        activity.viewPager.setAdapter(activity.pagerAdapter);
    }
}
