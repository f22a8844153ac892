// Stand-in for the Pangle full-screen video facade api.fullvideo (no registry serves the ad SDK):
// the loader's shape and the listener that the app implements; TT_FullVideo is the loader.
package api.fullvideo;

import android.app.Activity;

public abstract class FullVideo_API_TT {

    public abstract void LoadTTFullVideo(Activity activity, String posId, int mode, TTFullVideoListener listener);

    public interface TTFullVideoListener {
        void onError(int code, String message);

        void onVideoComplete();

        void onObShow();

        void onObClose();

        void onObVideoBarClick();

        void onSkippedVideo();

        void onFullScreenVideoCachedReady();
    }
}
