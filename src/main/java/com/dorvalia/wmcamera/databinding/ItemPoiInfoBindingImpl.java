/*
 * Binds item_poi_info by resolving txt_title and txt_snippet through the static id table into its
 * own public fields; no expression sets their text. The constructor maps the root and both ids,
 * clears the root's tag, registers this binding on the root and marks it dirty. The dirty bit is
 * the only state: invalidateAll sets it, executeBindings clears it and hasPendingBindings reads
 * it, all synchronized on the instance.
 */
package com.dorvalia.wmcamera.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvalia.wmcamera.R;

/**
 * Binding for item_poi_info: one nearby place, its name and its address. It declares no variables.
 */
public class ItemPoiInfoBindingImpl extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    public final TextView txtTitle;
    @NonNull
    public final TextView txtSnippet;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_title, 1);
        sViewsWithIds.put(R.id.txt_snippet, 2);
    }

    public ItemPoiInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: index 0 is the root, 1 is txt_title and 2 is txt_snippet, matching the
        // casts in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemPoiInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count: no observables are tracked, which is why onFieldChange
        // returns false.
        super(bindingComponent, root, 0);
        this.txtTitle = (TextView) bindings[1];
        this.txtSnippet = (TextView) bindings[2];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // There is nothing to bind. Clearing the flag is what makes hasPendingBindings return
        // false.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return false;
    }
}
