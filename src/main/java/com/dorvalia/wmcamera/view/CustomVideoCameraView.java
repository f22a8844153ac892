/*
 * Subclass of CameraView that adds no behaviour. Its two constructors forward to the parent, so it
 * can be built from code or inflated from XML with attributes.
 */
package com.dorvalia.wmcamera.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.otaliastudios.cameraview.CameraView;

/**
 * The camera screen's video camera (fragment_take_photo's videoCameraView): a CameraView.
 */
public class CustomVideoCameraView extends CameraView {

    public CustomVideoCameraView(@NonNull Context context) {
        super(context);
    }

    public CustomVideoCameraView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
