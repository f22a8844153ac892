package app.takephoto;

import com.dorvalia.wmcamera.pages.takephoto.TakePhotoVM;

/**
 * One view model that hears the location fixes (LocationHelper.listeners). Two holders of the
 * same view model are equal, so a view model is listed once.
 */
public final class ViewModelHolder {
    public final TakePhotoVM viewModel;

    public ViewModelHolder(TakePhotoVM viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ViewModelHolder && ((ViewModelHolder) other).viewModel == viewModel;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(viewModel);
    }
}
