// Stand-in for MeteringPoint of CameraX (androidx.camera:camera-core), which no Maven registry here
// serves: a point of the camera frame, as fractions (0 to 1) of its width and height.
package androidx.camera.core;

public final class MeteringPoint {
    final float x;
    final float y;

    MeteringPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
