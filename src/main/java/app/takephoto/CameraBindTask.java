/*
 * Finishes binding the camera that PreviewBinder started: it builds the fragment's still-capture
 * use case and binds the selector, preview and capture to the activity's lifecycle. It runs from
 * the preview view's message queue and reads the view's width and height as they are at that
 * moment.
 */
package app.takephoto;

import android.util.Size;

import androidx.camera.core.ImageCapture;
import androidx.camera.lifecycle.ProcessCameraProvider;

public final class CameraBindTask implements Runnable {
    public final PreviewBinder binder;
    public final ProcessCameraProvider provider;

    public CameraBindTask(
            PreviewBinder binder,
            ProcessCameraProvider provider
    ) {
        this.binder = binder;
        this.provider = provider;
    }

    @Override
    public void run() {
        binder.fragment.imageCapture = new ImageCapture.Builder()
                .setCaptureMode(0)
                .setTargetResolution(new Size(
                        binder.fragment.previewView.getWidth(),
                        binder.fragment.previewView.getHeight()
                ))
                .build();
        // The selector and preview must already be set by PreviewBinder.bindPreview; the returned
        // camera is what pinch zoom later controls.
        binder.fragment.camera = provider.bindToLifecycle(binder.fragment.getActivity(),
                binder.fragment.cameraSelector,
                binder.fragment.preview,
                binder.fragment.imageCapture
        );
    }
}
