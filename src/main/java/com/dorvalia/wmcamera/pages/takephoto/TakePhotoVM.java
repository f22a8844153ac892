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
    /** The time the sticker list was last dismissed. */
    public final MutableLiveData stickerDismissTime;
    /** The latest weather (WeatherVO), location-only until the weather service answers. */
    public final MutableLiveData weather = new MutableLiveData<>();
    /** The sticker view of the page in sight. */
    public final MutableLiveData selectedSticker = new MutableLiveData<>();
    /**
     * Mode 0 resets zoom on resume. Mode 1 routes the flash to the video camera view.
     */
    public int cameraMode = 0;// 标记当前相机页面
    /** true while the preview is 1:1, false for 3:4. */
    public boolean squareMode = false;
    public boolean initialized = false;

    {
        // This instance is created and then dropped. Only stickerDismissTime is kept.
        new MutableLiveData<>();
        stickerDismissTime = new MutableLiveData<>();
    }
}
