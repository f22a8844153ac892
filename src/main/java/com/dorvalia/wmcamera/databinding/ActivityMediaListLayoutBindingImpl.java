/*
 * Concrete binding for the media list layout that wires three clickable text views to the
 * MediaListController click proxy. The constructor finds views through
 * ViewDataBinding.mapBindings, creates three callbacks numbered 1 to 3 and calls invalidateAll,
 * which schedules executeBindings to attach them. A click comes back through
 * _internalCallbackOnClick, which reads mClickProxy at that moment. Because of this, a proxy set
 * later takes effect without reattaching the listeners. mDirtyFlags is guarded by
 * synchronized(this) and records what needs rebinding.
 */
package com.dorvalia.wmcamera.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.dorvalia.wmcamera.pages.media.Util;
import com.zenvivel.umlibrary.UMPostUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.dorvalia.wmcamera.R;
import com.dorvalia.wmcamera.pages.media.MediaListActivity;

import java.util.Collection;

import callback.CallbackImpl;
import callback.CallbackListener;

import app.gallery.MediaListController;

public class ActivityMediaListLayoutBindingImpl extends ActivityMediaListLayoutBinding implements CallbackListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Puts the views found by ID into slots 4 to 8 of the array mapBindings fills. Slots 0 to 3
     * hold the root and the three views with click bindings, so the array has 9 slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Each callback is built with this binding as listener and its own id, which
     * _internalCallbackOnClick switches on.
     */
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;
    /**
     * Bit 1 marks a clickProxy change and bit 2 a full invalidation. Only bit 2 makes
     * executeBindings attach the listeners.
     */
    private long mDirtyFlags;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView3;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.media_appbar, 4);
        sViewsWithIds.put(R.id.all_shot_toolbar, 5);
        sViewsWithIds.put(R.id.tabs, 6);
        sViewsWithIds.put(R.id.view_pager, 7);
        sViewsWithIds.put(R.id.share_layout, 8);
    }

    public ActivityMediaListLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityMediaListLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is multipleText, slot 2 multipleShare and slot 3 the unnamed text view.
        // executeBindings gives callback 1, 2 and 3 to these views in the same order.
        super(bindingComponent, root, 0
                , (Toolbar) bindings[5]
                , (AppBarLayout) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (LinearLayout) bindings[8]
                , (TabLayout) bindings[6]
                , (ViewPager) bindings[7]
        );
        // invalidateAll overwrites this with bit 2 and schedules the first rebind.
        this.mDirtyFlags = -1;
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.multipleShare.setTag(null);
        this.multipleText.setTag(null);
        setRootTag(root);
        this.mCallback3 = new CallbackImpl(this, 3);
        this.mCallback1 = new CallbackImpl(this, 1);
        this.mCallback2 = new CallbackImpl(this, 2);
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId == 3) {
                    MediaListController mediaListController = this.mClickProxy;
                    if (mediaListController != null) {
                        mediaListController.delete();
                    }
                }
            } else {
                MediaListController mediaListController = this.mClickProxy;
                if (mediaListController != null) {
                    MediaListActivity mediaListActivity = mediaListController.mediaListActivity;
                    // The image tab logs a photo share event. Any other tab logs a video share event.
                    if (mediaListActivity.getBinding().viewPager.getCurrentItem() == MediaListActivity.IMAGE_TAB) {
                        UMPostUtils.INSTANCE.onEvent(mediaListActivity, "photo_share_click");
                    } else {
                        UMPostUtils.INSTANCE.onEvent(mediaListActivity, "video_share_click");
                    }
                    // A null or empty selection returns here after the event is already logged, so
                    // nothing is shared and multi-select stays on.
                    Collection<String> selectedMedia = MediaListActivity.getSelectedMedia(mediaListActivity);
                    if (selectedMedia == null || selectedMedia.isEmpty()) {
                        return;
                    }
                    // The last argument is true only when tab 1 is showing.
                    Util.INSTANCE.share(mediaListActivity, selectedMedia.toArray(new String[0]), mediaListActivity.getBinding().viewPager.getCurrentItem() == 1);
                    // Reached only after a non-empty share.
                    mediaListController.toggleMultiSelect();
                }
            }
        } else {
            MediaListController mediaListController = this.mClickProxy;
            if (mediaListController != null) {
                mediaListController.toggleMultiSelect();
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        if ((dirtyFlags & 2) != 0) {
            this.mboundView3.setOnClickListener(this.mCallback3);
            this.multipleShare.setOnClickListener(this.mCallback2);
            this.multipleText.setOnClickListener(this.mCallback1);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit is set, such as bit 1 left by setClickProxy until the next
        // executeBindings.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setClickProxy(@Nullable MediaListController clickProxy) {
        this.mClickProxy = clickProxy;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (2 != variableId) {
            variableSet = false;
        } else {
            setClickProxy((MediaListController) variable);
        }
        return variableSet;
    }
}
