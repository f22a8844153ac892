/*
 * Hosts the take-photo screen. onCreate puts a new TakePhotoFragment into the fl_atp_container
 * layout. Both onCreate and onNewIntent read the isShowHalfSplash extra, and when it is true they
 * post TaskRunnable 24 on the handler after 500 ms. onResume sets a white status bar with dark
 * icons and raises the resumed flag, and onPause clears it.
 */
package com.dorvalia.wmcamera.pages.takephoto;

import app.runner.TaskRunnable;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.gyf.immersionbar.ImmersionBar;
import com.dorvalia.wmcamera.R;
import com.dorvalia.wmcamera.base.BaseActivity;

public class TakePhotoActivity extends BaseActivity {
    public boolean resumed;
    public boolean showHalfSplash = false;
    public final Handler handler = new Handler();

    @Override
    public final int getLayoutId() {
        return R.layout.activity_take_photo;
    }

    public final void showSplashIfNeeded() {
        if (getIntent() != null) {
            // A missing extra reads as false. With no intent, the flag keeps its previous value.
            showHalfSplash = getIntent().getBooleanExtra("isShowHalfSplash", false);
        }
        if (showHalfSplash) {
            handler.postDelayed(new TaskRunnable(this, 24), 500L);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_atp_container, new TakePhotoFragment()).commit();
        showSplashIfNeeded();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is stored first, so showSplashIfNeeded reads this intent's extra and not
        // the one that started the activity.
        setIntent(intent);
        showSplashIfNeeded();
    }

    @Override
    public final void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        ImmersionBar.with(this).statusBarDarkFont(true).barColor(R.color.white).fitsSystemWindows(true).init();
        resumed = true;
    }
}
