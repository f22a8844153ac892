package com.dorvalia.wmcamera.pages.takephoto;

import androidx.lifecycle.MutableLiveData;

import com.dorvalia.wmcamera.base.BaseViewModel;

/**
 * Activity-scoped state shared by the take-photo screen.
 */
public class TakePhotoVM extends BaseViewModel {
    public final TakePhotoRepository repository = new TakePhotoRepository();
    public final MutableLiveData locationData = new MutableLiveData<>();
    public final MutableLiveData extraData = new MutableLiveData<>();
    public final MutableLiveData stickerData = new MutableLiveData<>();
    public final MutableLiveData mediaData = new MutableLiveData<>();
    public final MutableLiveData statusData;
    /**
     * Mode 0 resets zoom on resume. Mode 1 routes the flash to the video camera view.
     */
    public int cameraMode = 0;// 标记当前相机页面
    public boolean initialized = false;

    {
        // This instance is created and then dropped. Only statusData is kept.
        new MutableLiveData<>();
        statusData = new MutableLiveData<>();
    }
}
