package com.dorvalia.wmcamera.pages.jalvazo;

import androidx.lifecycle.MutableLiveData;

import com.dorvalia.wmcamera.base.BaseViewModel;

import java.util.Map;

public class JalvaZoVM extends BaseViewModel {

    /**
     * The field map being edited, label to value.
     */
    public final MutableLiveData<Map<String, String>> valuesData = new MutableLiveData<>();

}
