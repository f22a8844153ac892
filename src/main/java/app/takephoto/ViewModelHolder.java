package app.takephoto;

import com.dorvalia.wmcamera.pages.takephoto.TakePhotoVM;

/**
 * Holds one view model reference, set once in the constructor.
 */
public final class ViewModelHolder {
    public final TakePhotoVM viewModel;

    public ViewModelHolder(TakePhotoVM viewModel) {
        this.viewModel = viewModel;
    }
}
