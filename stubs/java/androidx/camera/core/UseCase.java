// Stand-in for UseCase of CameraX (androidx.camera:camera-core), which no Maven registry here serves: what
// ProcessCameraProvider binds to a camera (a preview, an image capture).
package androidx.camera.core;

public abstract class UseCase {
    private Camera camera;

    /**
     * The camera this use case is bound to, or null.
     */
    public Camera getCamera() {
        return camera;
    }

    /**
     * Called by ProcessCameraProvider when it binds (camera) or unbinds (null) this use case.
     */
    public void setCamera(Camera camera) {
        this.camera = camera;
    }
}
