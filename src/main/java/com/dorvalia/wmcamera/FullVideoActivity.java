/*
 * Full-screen activity that shows a loading dialog and starts a TT_FullVideo load as soon as it is
 * created, with a listener built around this activity. It tracks whether it is in the foreground
 * in resumed and reports each pause and resume to UMPostUtils. finish closes it without a
 * transition animation.
 */
package com.dorvalia.wmcamera;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvivel.toutiaolibrary.TT_FullVideo;
import com.zenvivel.umlibrary.UMPostUtils;

import app.fullvideo.FullVideoListener;

public final class FullVideoActivity extends AppCompatActivity {
    public TT_FullVideo fullVideo;

    public boolean resumed;

    public LoadingDialog loadingDialog;


    public final void finish() {
        super.finish();
        // Passing 0 for both animations removes the exit transition, so the screen closes without
        // an animation.
        overridePendingTransition(0, 0);
    }

    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.loadingDialog = new LoadingDialog(this, "视频正在加载中,请稍等...");
        this.loadingDialog.show();
        this.fullVideo = new TT_FullVideo();
        this.fullVideo.LoadTTFullVideo(this, "957027482", 1, new FullVideoListener(this));
    }

    public final void onDestroy() {
        super.onDestroy();
    }

    public final void onPause() {
        super.onPause();
        this.resumed = false;
        UMPostUtils.INSTANCE.onActivityPause(this);
    }

    public final void onResume() {
        super.onResume();
        this.resumed = true;
        UMPostUtils.INSTANCE.onActivityResume(this);
    }

}
