/*
 * Handles the album buttons by index, reading the photo list from the activity's pagerAdapter and
 * the position from its pager, so until that adapter is set and holds photos, only closing does
 * anything.
 */
package albumui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.dorvalia.wmcamera.pages.album.AlbumActivity;

import java.io.File;

/**
 * The album's buttons: 0 closes it, 1 shares the photo on screen, 2 deletes it (the album closes
 * with its last photo).
 */
public final class AlbumClickListener implements View.OnClickListener {
    public final AlbumActivity activity;
    public final int index;

    public AlbumClickListener(AlbumActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        if (index == 0) {
            activity.finish();
            return;
        }
        AlbumPagerAdapter adapter = activity.pagerAdapter;
        if (adapter == null || adapter.photos.isEmpty()) {
            return;
        }
        // The pager position indexes the adapter's own list, so the two must stay in step.
        int position = activity.viewPager.getCurrentItem();
        File file = new File(adapter.photos.get(position).getPath());
        if (index == 1) {
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
            Intent share = new Intent(Intent.ACTION_SEND).setType("image/*")
                    .putExtra(Intent.EXTRA_STREAM, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(Intent.createChooser(share, null));
        } else if (file.delete()) {
            adapter.photos.remove(position);
            adapter.notifyItemRemoved(position);
            // Removing the last photo leaves nothing to show.
            if (adapter.photos.isEmpty()) {
                activity.finish();
            }
        }
    }
}
