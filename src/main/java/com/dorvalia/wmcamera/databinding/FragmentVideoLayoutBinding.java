package com.dorvalia.wmcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvalia.wmcamera.R;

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

    @NonNull
    public static FragmentVideoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentVideoLayoutBinding) inflateInternal(inflater, R.layout.fragment_video_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentVideoLayoutBinding bind(@NonNull View view) {
        return (FragmentVideoLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_video_layout);
    }
}
