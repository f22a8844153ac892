// Stand-in for the second Pangle full-screen video facade api.fullvideo (no registry serves the
// ad SDK): the loader's shape and the listener that the app implements; TT_More_FullVideo is the
// loader.
package api.fullvideo;

import android.app.Activity;

public abstract class FullVideo_API_TT_MORE {

    public abstract void LoadTTFullVideo(Activity activity, String posId, int mode, TTFullVideoListener listener);

    public interface TTFullVideoListener {
        void onVideoComplete();

        void onError(int code, String message);

        void onShow();

        void onVideoBarClick();

        void onClose();

        void onSkippedVideo();
    }
}
