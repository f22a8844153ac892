// Stand-in for ImageCapture of CameraX (androidx.camera:camera-core), which no Maven registry here serves.
// The app takes its photos from the PreviewView's frame, so this use case is only built and bound.
package androidx.camera.core;

import android.util.Size;

public final class ImageCapture extends UseCase {
    private ImageCapture() {
    }

    public static final class Builder {
        public Builder setCaptureMode(int captureMode) {
            return this;
        }

        public Builder setTargetResolution(Size resolution) {
            return this;
        }

        public ImageCapture build() {
            return new ImageCapture();
        }
    }
}
