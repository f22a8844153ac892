/*
 * Full-screen photo viewer. onCreate binds the close, share and delete icons and a ViewPager2, and
 * sends each icon's taps through a debounced AlbumClickListener tagged 0, 1 or 2 with this
 * activity. It then subscribes an AlbumPhotosCallback to the app photo source from
 * PhotoRepository. onResume reapplies the status-bar styling on every return to the screen.
 */
package com.dorvalia.wmcamera.pages.album;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.ClickUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.dorvalia.wmcamera.R;
import com.dorvalia.wmcamera.base.BaseActivity;

import albumui.AlbumClickListener;
import albumui.AlbumPagerAdapter;
import albumui.AlbumPhotosCallback;

import app.camera.PhotoRepository;

public class AlbumActivity extends BaseActivity {

    public static final int START_POSITION = 0;

    public ImageView closeButton;
    public ImageView shareButton;
    public ImageView deleteButton;
    public ViewPager2 viewPager;
    public AlbumPagerAdapter pagerAdapter;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_preview;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        closeButton = this.findViewById(R.id.iv_ap_close);
        shareButton = this.findViewById(R.id.iv_ap_share);
        deleteButton = this.findViewById(R.id.iv_ap_delete);
        viewPager = this.findViewById(R.id.vp_ap);
        // Keeps up to three pages on each side of the current one laid out, so neighbouring photos
        // are already built while swiping.
        viewPager.setOffscreenPageLimit(3);
        ClickUtils.applySingleDebouncing(closeButton, new AlbumClickListener(this, 0));
        ClickUtils.applySingleDebouncing(shareButton, new AlbumClickListener(this, 1));
        ClickUtils.applySingleDebouncing(deleteButton, new AlbumClickListener(this, 2));
        // Posted rather than called directly, so the jump to START_POSITION runs after the pager's
        // first layout pass. false skips the scroll animation.
        viewPager.post(() -> viewPager.setCurrentItem(START_POSITION, false));

        // The subscription is made after every view field above is assigned.
        PhotoRepository.INSTANCE.getAppPhotos().subscribe(new AlbumPhotosCallback(this));
    }

    @Override
    public final void onResume() {
        super.onResume();
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }
}
