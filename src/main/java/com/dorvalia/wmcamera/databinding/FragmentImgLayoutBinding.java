/*
 * Abstract binding for the fragment_img_layout layout, holding final references to its
 * imageRecyclerView and noLayout views. FragmentImgLayoutBindingImpl supplies the rebinding logic.
 * Overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated
 * overloads with an Object component. Those call ViewDataBinding bind or inflateInternal using
 * R.layout.fragment_img_layout and cast the result.
 */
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

public abstract class FragmentImgLayoutBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView imageRecyclerView;
    @NonNull
    public final LinearLayout noLayout;

    /**
     * Stores views the subclass has already located; _localFieldCount is forwarded to
     * ViewDataBinding, and the subclass passes 0.
     */
    public FragmentImgLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView imageRecyclerView
            , LinearLayout noLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageRecyclerView = imageRecyclerView;
        this.noLayout = noLayout;
    }

    /**
     * Wraps a view already inflated from this layout rather than creating one.
     */
    public static FragmentImgLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentImgLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentImgLayoutBinding bind(@NonNull View view
            , @Nullable Object bindingComponent
    ) {
        return (FragmentImgLayoutBinding) bind(bindingComponent, view, R.layout.fragment_img_layout);
    }

    @Deprecated
    @NonNull
    public static FragmentImgLayoutBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup root
            , boolean attachToRoot
            , @Nullable Object component
    ) {

        return (FragmentImgLayoutBinding) inflateInternal(inflater, R.layout.fragment_img_layout, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentImgLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentImgLayoutBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable Object component
    ) {

        // A null root leaves the returned view without parent layout parameters until something
        // attaches it.
        return (FragmentImgLayoutBinding) inflateInternal(inflater, R.layout.fragment_img_layout, null, false, component);
    }
}
