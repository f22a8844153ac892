package com.dorvalia.wmcamera.pages.jalvazo;

import androidx.lifecycle.MutableLiveData;

import com.dorvalia.wmcamera.base.BaseViewModel;

public class JalvaZoVM extends BaseViewModel {

    /**
     * The field map being edited. It is a raw type, so readers cast the value to Map.
     */
    public final MutableLiveData values = new MutableLiveData<>();

}
