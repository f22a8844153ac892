// Stand-in for the Huawei splash facade api.splash (no registry serves the ad SDK): it loads no
// ad and says so through the listener's onError, later on the main looper, as an SDK would.
package api.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public class Splash_API_HW {
    private static Splash_API_HW instance;

    public static synchronized Splash_API_HW getInstance() {
        if (instance == null) {
            instance = new Splash_API_HW();
        }
        return instance;
    }

    public void LoadSplash(Context context, String posId, ViewGroup container, int mode, HWSplashListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(-1, "no ad: no ad SDK in this build"));
    }

    public interface HWSplashListener {
        void onClicked();

        void onError(int code, String msg);

        void onLoaded();

        void onShow();

        void onTimeOver();
    }
}
