package app.takephoto;

import com.dorvalia.wmcamera.pages.takephoto.TakePhotoFragment;

/**
 * Holds one fragment reference, set once in the constructor.
 */
public final class FragmentHolder {
    public final TakePhotoFragment fragment;

    public FragmentHolder(TakePhotoFragment fragment) {
        this.fragment = fragment;
    }
}
