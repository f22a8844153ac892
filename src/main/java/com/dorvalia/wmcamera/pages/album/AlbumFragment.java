/*
 * Shows one photo. It inflates the preview layout and has Glide load the Uri passed under
 * "key_uri" into a zoomable PhotoView.
 */
package com.dorvalia.wmcamera.pages.album;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.dorvalia.wmcamera.R;
import com.dorvalia.wmcamera.base.BaseFragment;

public class AlbumFragment extends BaseFragment {

    // ui
    public PhotoView photoView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_preview, container, false);
        photoView = rootView.findViewById(R.id.photo_view_fp);
        // The fragment must be created with arguments. Without them getArguments() is null and
        // this throws, and a missing key leaves uri null.
        Uri uri = getArguments().getParcelable("key_uri");
        // Loading through the application context ties the request to the app lifecycle, not to
        // this fragment's.
        Glide.with(Utils.getApp()).load(uri).into(photoView);
        return rootView;
    }
}
