// Stand-in for the Kuaishou splash facade api.splash (no registry serves the ad SDK): this build
// has no Kuaishou SDK, so there is no instance and the splash moves on to the next platform.
package api.splash;

public final class Splash_API_KS {
    private Splash_API_KS() {
    }

    public static Splash_API_KS getInstance() {
        return null;
    }
}
