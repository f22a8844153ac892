package app.takephoto;

import android.util.Size;

import androidx.camera.core.ImageCapture;
import androidx.camera.lifecycle.ProcessCameraProvider;

/**
 * Builds an ImageCapture sized to the preview view, then binds it with the preview to the activity
 * lifecycle.
 */
public final class CameraBindTask implements Runnable {
    public final PreviewBinder parent;
    public final ProcessCameraProvider provider;

    public CameraBindTask(
            PreviewBinder parent,
            ProcessCameraProvider provider
    ) {
        this.parent = parent;
        this.provider = provider;
    }

    @Override
    public void run() {
        // Runs from previewView.post, after layout, so width and height are measured. Before
        // layout they can be 0, giving a 0x0 target size.
        parent.fragment.imageCapture = new ImageCapture.Builder()
                .setCaptureMode(0)
                .setTargetResolution(new Size(
                        parent.fragment.previewView.getWidth(),
                        parent.fragment.previewView.getHeight()
                ))
                .build();
        parent.fragment.camera = provider.bindToLifecycle(parent.fragment.getActivity(),
                parent.fragment.cameraSelector,
                parent.fragment.preview,
                parent.fragment.imageCapture
        );
    }
}
