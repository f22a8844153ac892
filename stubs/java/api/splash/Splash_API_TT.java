// Stand-in for the Pangle (CSJ) splash facade api.splash (no registry serves the ad SDK): it
// loads no ad and says so through the listener's onError, later on the main looper, as an SDK
// would.
package api.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public class Splash_API_TT {
    private static Splash_API_TT instance;

    public static synchronized Splash_API_TT getInstance() {
        if (instance == null) {
            instance = new Splash_API_TT();
        }
        return instance;
    }

    public void LoadSplash(Context context, String posId, ViewGroup container, int mode, TTSplashListener listener) {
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
