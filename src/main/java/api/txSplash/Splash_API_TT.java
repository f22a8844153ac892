/*
 * Abstract splash loader found by reflection: getInstance instantiates the class named in clazz,
 * caches it behind a SoftReference and returns null when loading fails. Callers pass ids and a
 * timeout flag to LoadSplash and get results through SplashListener callbacks.
 */
package api.txSplash;

import android.content.Context;
import android.view.View;

import java.lang.ref.SoftReference;

public abstract class Splash_API_TT {

    // 安全的
    public synchronized static Splash_API_TT getInstance() {
        Splash_API_TT t = null;
        if (sf == null || sf.get() == null) {
            Object tObj = null;

            try {
                tObj = Class.forName(clazz).newInstance();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            if (tObj != null) {
                sf = new SoftReference<>((Splash_API_TT) tObj);
                return (Splash_API_TT) tObj;
            }

        }
        if (sf != null) {
            t = sf.get();
        }
        return t;
    }

    /**
     * Read only when no live instance is cached, so changing it after a successful call has no
     * effect until the reference is cleared.
     */
    static public String clazz = "com.zenvivel.toutiaolibrary.TT_Splash";//default
    private static SoftReference<Splash_API_TT> sf;

    public abstract void LoadSplash(Context context, String codeid, String tagid,
                                    boolean isDisplayTimeout, final SplashListener listener);


    public interface SplashListener {
        void onClicked(View view, int type);

        void onLoaged(View view);

        void onShow(View view, int type);

        void onSkip();

        void onError(int code, String message);

        //超时
        void onTimeout();

        void onTimeOver();
    }
}
