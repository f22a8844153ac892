package com.dorvalia.wmcamera.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for fragment_video_layout. It holds the video list and the empty-state layout, and it
 * declares no variables.
 */
public abstract class FragmentVideoLayoutBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView videoRecyclerView;
    @NonNull
    public final LinearLayout noLayout;

    public FragmentVideoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView videoRecyclerView
            , LinearLayout noLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.videoRecyclerView = videoRecyclerView;
        this.noLayout = noLayout;
    }
}
