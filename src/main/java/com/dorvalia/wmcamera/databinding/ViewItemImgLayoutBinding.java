/*
 * Abstract binding for view_item_img_layout that exposes the cell's image and time text views and
 * keeps the bound MediaBean in mBean for getBean. Writing the bean is left to the generated
 * subclass through setBean. inflate passes the layout id and the default binding component to
 * inflateInternal and casts the result, so the layout must be a data-binding layout generating a
 * subclass of this type.
 */
package com.dorvalia.wmcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorvalia.wmcamera.R;
import com.dorvalia.wmcamera.bean.MediaBean;

/**
 * Binding for view_item_img_layout: one photo or video cell of the album grid, bound to a
 * MediaBean (variable id 1). Instances are ViewItemImgLayoutBindingImpl.
 */
public abstract class ViewItemImgLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView itemImg;
    @NonNull
    public final TextView timeText;
    @Bindable
    protected MediaBean mBean;

    public ViewItemImgLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView itemImg
            , TextView timeText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemImg = itemImg;
        this.timeText = timeText;
    }

    public abstract void setBean(@Nullable MediaBean bean);

    @Nullable
    public MediaBean getBean() {
        return mBean;
    }

    @NonNull
    public static ViewItemImgLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ViewItemImgLayoutBinding) inflateInternal(inflater, R.layout.view_item_img_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
