// Stand-in for Camera of CameraX (androidx.camera:camera-core), which no Maven registry here serves. The
// camera is a device: this one has no sensor, only the state (lens, zoom, torch) that its control changes
// and its info reports, which PreviewView draws into its frames.
package androidx.camera.core;

public final class Camera {
    private final CameraInfo cameraInfo;
    private final CameraControl cameraControl;

    /**
     * A camera for the lens that lensFacing names (CameraSelector.LENS_FACING_*), at zoom 1 with its
     * torch off. Made by ProcessCameraProvider when it binds.
     */
    public Camera(int lensFacing) {
        cameraInfo = new CameraInfo(lensFacing);
        cameraControl = new CameraControl(cameraInfo);
    }

    public CameraControl getCameraControl() {
        return cameraControl;
    }

    public CameraInfo getCameraInfo() {
        return cameraInfo;
    }
}
