/*
 * Abstract binding for the activity_media_list_layout layout. It holds final references to seven
 * of its views and a bindable MediaListController click proxy. ActivityMediaListLayoutBindingImpl
 * supplies setClickProxy and the rebinding logic. Each bind and inflate overload without a
 * component passes DataBindingUtil.getDefaultComponent() to a deprecated overload taking an Object
 * component. That overload calls ViewDataBinding bind or inflateInternal with
 * R.layout.activity_media_list_layout and casts the result.
 */
package com.dorvalia.wmcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.dorvalia.wmcamera.R;

import app.gallery.MediaListController;

public abstract class ActivityMediaListLayoutBinding extends ViewDataBinding {
    @NonNull
    public final Toolbar allShotToolbar;
    @NonNull
    public final AppBarLayout mediaAppbar;
    @NonNull
    public final TextView multipleShare;
    @NonNull
    public final TextView multipleText;
    @NonNull
    public final LinearLayout shareLayout;
    @NonNull
    public final TabLayout tabs;
    @NonNull
    public final ViewPager viewPager;
    /**
     * Null until setClickProxy runs; the subclass reads it when a click arrives and ignores the
     * click while it is null.
     */
    @Bindable
    protected MediaListController mClickProxy;

    /**
     * Receives the views the subclass has already located; _localFieldCount is forwarded to
     * ViewDataBinding, and the subclass passes 0.
     */
    public ActivityMediaListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Toolbar allShotToolbar
            , AppBarLayout mediaAppbar
            , TextView multipleShare
            , TextView multipleText
            , LinearLayout shareLayout
            , TabLayout tabs
            , ViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.allShotToolbar = allShotToolbar;
        this.mediaAppbar = mediaAppbar;
        this.multipleShare = multipleShare;
        this.multipleText = multipleText;
        this.shareLayout = shareLayout;
        this.tabs = tabs;
        this.viewPager = viewPager;
    }

    /**
     * Binds a view already inflated from this layout rather than inflating a new one.
     */
    public static ActivityMediaListLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMediaListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public MediaListController getClickProxy() {
        return this.mClickProxy;
    }

    public abstract void setClickProxy(@Nullable MediaListController mediaListController);

    @Deprecated
    public static ActivityMediaListLayoutBinding bind(@NonNull View view
            , @Nullable Object bindingComponent
    ) {
        // The layout ID tells ViewDataBinding which binding class to create for the view, and the
        // result is cast to this type.
        return (ActivityMediaListLayoutBinding) bind(bindingComponent, view, R.layout.activity_media_list_layout);
    }

    @Deprecated
    @NonNull
    public static ActivityMediaListLayoutBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup root
            , boolean attachToRoot
            , @Nullable Object component
    ) {

        return (ActivityMediaListLayoutBinding) inflateInternal(inflater, R.layout.activity_media_list_layout, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMediaListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMediaListLayoutBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable Object component
    ) {

        // Passing a null root and false means the root view gets no parent layout parameters until
        // it is attached elsewhere.
        return (ActivityMediaListLayoutBinding) inflateInternal(inflater, R.layout.activity_media_list_layout, null, false, component);
    }
}
