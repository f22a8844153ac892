// Stand-in for Preview of CameraX (androidx.camera:camera-core), which no Maven registry here serves: the
// use case that streams the bound camera's frames to a surface provider (a PreviewView).
package androidx.camera.core;

public final class Preview extends UseCase {
    private SurfaceProvider surfaceProvider;

    private Preview() {
    }

    /**
     * The provider shows the frames of the camera this preview is bound to, from now on.
     */
    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        if (this.surfaceProvider != null && this.surfaceProvider != surfaceProvider) {
            this.surfaceProvider.onCameraChanged(null);
        }
        this.surfaceProvider = surfaceProvider;
        if (surfaceProvider != null) {
            surfaceProvider.onCameraChanged(getCamera());
        }
    }

    @Override
    public void setCamera(Camera camera) {
        super.setCamera(camera);
        if (surfaceProvider != null) {
            surfaceProvider.onCameraChanged(camera);
        }
    }

    /**
     * Where a preview's frames go.
     */
    public interface SurfaceProvider {
        /**
         * The camera whose frames to show from now on, or null when the preview is unbound.
         */
        void onCameraChanged(Camera camera);
    }

    public static final class Builder {
        /**
         * The stand-in's frames take the size of the view that shows them, whatever the ratio.
         */
        public Builder setTargetAspectRatio(int aspectRatio) {
            return this;
        }

        public Preview build() {
            return new Preview();
        }
    }
}
