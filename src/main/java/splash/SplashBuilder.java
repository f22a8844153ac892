package splash;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.zenvivel.switchmodel.SMADVTypeEnum;

import observer.ObserverAdapter;

/**
 * Settings of one splash screen (app.splash.SplashView): where it shows, which ad platforms it
 * tries in order, and the logo countdown.
 */
public class SplashBuilder {
    public Activity activity;
    public ViewGroup container;
    public String appId;
    public String posId;
    public String csjPosId;
    public String csjMorePosId;
    /** Its target is the SplashActivity that the splash finishes. */
    public ObserverAdapter observer;
    public int timeoutSeconds;
    public SMADVTypeEnum[] adPlatforms = new SMADVTypeEnum[0];
    public boolean showLogo;
    public int skipTime = 5;

    public Context getContext() {
        return activity;
    }

    /** No KS position is configured. */
    public String getKSNativePosID() {
        return null;
    }
}
