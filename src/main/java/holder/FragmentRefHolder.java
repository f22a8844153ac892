package holder;

import androidx.fragment.app.Fragment;

import com.dorvalia.wmcamera.widget.stickers.PositionChangeListener;

/**
 * Ties a sticker to the page fragment that shows it, so the sticker can store where it was
 * dropped.
 */
public final class FragmentRefHolder implements PositionChangeListener {
    public final Fragment fragment;

    public FragmentRefHolder(Fragment fragment) {
        this.fragment = fragment;
    }
}
