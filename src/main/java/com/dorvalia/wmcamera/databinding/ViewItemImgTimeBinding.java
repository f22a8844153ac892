/*
 * Abstract binding for view_item_img_time that carries only the date TextView. Its inflate method
 * inflates that layout with the default binding component and casts the result to this type.
 */
package com.dorvalia.wmcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorvalia.wmcamera.R;

/**
 * Binding for view_item_img_time: the date header row of the album grid. It declares no
 * variables. Instances are ViewItemImgTimeBindingImpl.
 */
public abstract class ViewItemImgTimeBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvDate;

    public ViewItemImgTimeBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView tvDate
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvDate = tvDate;
    }

    @NonNull
    public static ViewItemImgTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The cast holds only while the layout is a data-binding layout whose generated class
        // extends this one.
        return (ViewItemImgTimeBinding) inflateInternal(inflater, R.layout.view_item_img_time, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
