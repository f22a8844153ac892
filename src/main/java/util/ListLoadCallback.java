/*
 * Serves as a single-argument Kotlin function whose behaviour is chosen by kind: as an element
 * formatter for collection text, or as the result callback of the image or video list page. For
 * the page callbacks, target is the fragment, value is the loaded list, and the return is Unit.
 */
package util;

import android.view.View;

import com.dorvalia.wmcamera.pages.media.ListImgFragment;
import com.dorvalia.wmcamera.pages.media.ListVideoFragment;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// kind 决定行为：0 集合元素转字符串，1 图片列表回调，其他为视频列表回调
public final class ListLoadCallback implements Function1 {
    /**
     * Any kind other than 0 or 1 takes the video branch; target must match kind or the cast in
     * invoke throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public ListLoadCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                // Compares by identity, so a collection containing itself prints a marker instead
                // of recursing forever.
                return value != this.target ? String.valueOf(value) : "(this Collection)";
            case 1:
                ArrayList imageList = (ArrayList) value;
                ListImgFragment listImgFragment = (ListImgFragment) this.target;
                if (imageList == null || imageList.isEmpty()) {
                    listImgFragment.getBinding().noLayout.setVisibility(View.VISIBLE);
                    // Null and empty lists are treated alike: the empty-state layout shows and the
                    // adapter receives null.
                    listImgFragment.mediaAdapter.setMediaList(null);
                } else {
                    listImgFragment.getBinding().noLayout.setVisibility(View.GONE);
                    listImgFragment.mediaAdapter.setMediaList(imageList);
                }
                return Unit.INSTANCE;
            default:
                ArrayList videoList = (ArrayList) value;
                ListVideoFragment listVideoFragment = (ListVideoFragment) this.target;
                if (videoList == null || videoList.isEmpty()) {
                    listVideoFragment.getBinding().noLayout.setVisibility(View.VISIBLE);
                    listVideoFragment.videoAdapter.setMediaList(null);
                } else {
                    listVideoFragment.getBinding().noLayout.setVisibility(View.GONE);
                    listVideoFragment.videoAdapter.setMediaList(videoList);
                }
                return Unit.INSTANCE;
        }
    }
}
