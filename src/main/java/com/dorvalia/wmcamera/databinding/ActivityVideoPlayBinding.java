/*
 * Abstract binding for the activity_video_play layout, holding final references to its PlayerView
 * and its videoPlayBack ImageView. ActivityVideoPlayBindingImpl supplies the rebinding logic. The
 * bind and inflate overloads without a component pass DataBindingUtil.getDefaultComponent() to the
 * deprecated overloads taking an Object component. Those overloads call ViewDataBinding bind or
 * inflateInternal with R.layout.activity_video_play and cast the result.
 */
package com.dorvalia.wmcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.dorvalia.wmcamera.R;

public abstract class ActivityVideoPlayBinding extends ViewDataBinding {
    @NonNull
    public final PlayerView playVideoView;
    @NonNull
    public final ImageView videoPlayBack;

    /**
     * Stores views the subclass has already located; _localFieldCount goes to ViewDataBinding, and
     * the subclass passes 0.
     */
    public ActivityVideoPlayBinding(Object _bindingComponent, View _root, int _localFieldCount
            , PlayerView playVideoView
            , ImageView videoPlayBack
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.playVideoView = playVideoView;
        this.videoPlayBack = videoPlayBack;
    }

    /**
     * Binds an existing view of this layout instead of inflating one.
     */
    public static ActivityVideoPlayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityVideoPlayBinding bind(@NonNull View view
            , @Nullable Object bindingComponent
    ) {
        return (ActivityVideoPlayBinding) bind(bindingComponent, view, R.layout.activity_video_play);
    }

    @Deprecated
    @NonNull
    public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup root
            , boolean attachToRoot
            , @Nullable Object component
    ) {

        return (ActivityVideoPlayBinding) inflateInternal(inflater, R.layout.activity_video_play, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable Object component
    ) {

        // With a null root, the returned view has no parent layout parameters until it is
        // attached.
        return (ActivityVideoPlayBinding) inflateInternal(inflater, R.layout.activity_video_play, null, false, component);
    }
}
