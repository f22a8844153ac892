// Stand-in for AspectRatio of CameraX (androidx.camera:camera-core), which no Maven registry here serves.
package androidx.camera.core;

public final class AspectRatio {
    public static final int RATIO_4_3 = 0;

    private AspectRatio() {
    }
}
