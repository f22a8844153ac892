/*
 * Builds one page per photo for ViewPager2 from the list it is given, keeping that same list, so
 * removals made on it elsewhere change the page count.
 */
package albumui;

import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.dorvalia.wmcamera.pages.album.AlbumFragment;

import java.util.List;

/**
 * One AlbumFragment per photo, its Uri under "key_uri".
 */
public final class AlbumPagerAdapter extends FragmentStateAdapter {
    public final List<Uri> photos;

    public AlbumPagerAdapter(FragmentActivity activity, List<Uri> photos) {
        super(activity);
        this.photos = photos;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        Bundle args = new Bundle();
        args.putParcelable("key_uri", photos.get(position));
        AlbumFragment fragment = new AlbumFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    // Deleting a page changes which photo a position holds, so pages are told apart by their Uri.
    @Override
    public long getItemId(int position) {
        return photos.get(position).hashCode();
    }

    @Override
    public boolean containsItem(long itemId) {
        for (Uri photo : photos) {
            if (photo.hashCode() == itemId) {
                return true;
            }
        }
        return false;
    }
}
