// Stand-in for MeteringPointFactory of CameraX (androidx.camera:camera-core), which no Maven registry here
// serves: turns a position in a view of the given size into a point of the camera frame.
package androidx.camera.core;

public class MeteringPointFactory {
    private final float width;
    private final float height;

    public MeteringPointFactory(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public final MeteringPoint createPoint(float x, float y) {
        return new MeteringPoint(x / width, y / height);
    }
}
