// Stand-in for the Tencent (GDT) splash facade api.splash (no registry serves the ad SDK): this
// build has no GDT SDK, so there is no instance and the splash moves on to the next platform.
package api.splash;

public final class Splash_API_TX {
    private Splash_API_TX() {
    }

    public static Splash_API_TX getInstance() {
        return null;
    }
}
