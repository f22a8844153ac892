// Stand-in for the second Pangle (CSJ "more") splash facade api.splash (no registry serves the ad
// SDK): it loads no ad and says so through the listener's onError, later on the main looper, as
// an SDK would.
package api.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public class Splash_API_TT_MORE {
    private static Splash_API_TT_MORE instance;

    public static synchronized Splash_API_TT_MORE getInstance() {
        if (instance == null) {
            instance = new Splash_API_TT_MORE();
        }
        return instance;
    }

    public void LoadSplash(Activity activity, String posId, ViewGroup container, TTSplashListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(-1, "no ad: no ad SDK in this build (" + posId + ")"));
    }

    public interface TTSplashListener {
        void onClicked();

        void onError(int code, String msg);

        void onLoaded();

        void onShow();

        void onTimeOver();
    }
}
