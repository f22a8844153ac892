/*
 * Turns an inflated fragment_video_layout into a binding whose two view fields are found through
 * the static id table. The constructor asks mapBindings for three slots, the root plus two ids. It
 * hands slots 1 and 2 to the parent's fields, tags the root with this binding and marks it dirty.
 * invalidateAll sets the single dirty bit and requests a rebind, executeBindings clears the bit,
 * and hasPendingBindings reads it. All three touch mDirtyFlags under the object's lock, so a
 * rebind and an invalidate from different threads see one value.
 */
package com.dorvalia.wmcamera.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvalia.wmcamera.R;

/**
 * This layout has no variables and no expressions. A binding pass only clears the dirty flag.
 */
public class FragmentVideoLayoutBindingImpl extends FragmentVideoLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // The numbers here are indexes into the bindings array, so video_recyclerView lands in
        // slot 1 and no_layout in slot 2. The 3 passed to mapBindings must stay one more than the
        // highest index.
        sViewsWithIds.put(R.id.video_recyclerView, 1);
        sViewsWithIds.put(R.id.no_layout, 2);
    }

    public FragmentVideoLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentVideoLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[1]
                , (LinearLayout) bindings[2]
        );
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
