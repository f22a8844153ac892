/*
 * Listens on fragment.cameraProviderFuture and runs on the main executor. Once the provider is
 * ready, it clears earlier bindings, stores a lens selector and a 4:3 preview wired to the preview
 * view's surface on the fragment, then posts CameraBindTask to the preview view to add image
 * capture and bind everything. The fragment fields are the hand-off between the two steps.
 */
package app.takephoto;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.camera.core.AspectRatio;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;

import com.dorvalia.wmcamera.pages.takephoto.TakePhotoFragment;

import java.util.concurrent.ExecutionException;

public final class PreviewBinder implements Runnable {
    public final TakePhotoFragment fragment;
    public final int lensFacing;

    public PreviewBinder(TakePhotoFragment fragment, int lensFacing) {
        this.fragment = fragment;
        this.lensFacing = lensFacing;
    }

    @Override
    public void run() {
        try {
            // The listener runs only after the future is done, so get() returns at once. If get()
            // fails, the stack trace is printed and nothing is bound.
            bindPreview(fragment.cameraProviderFuture.get(), lensFacing);
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public void bindPreview(@NonNull ProcessCameraProvider processCameraProvider, int lensFacing) {
        // Releases any use cases bound before, so a rebind, for example with another lens, starts
        // from none.
        processCameraProvider.unbindAll();
        fragment.cameraSelector = new CameraSelector.Builder().requireLensFacing(lensFacing).build();
        fragment.preview = new Preview.Builder().setTargetAspectRatio(AspectRatio.RATIO_4_3).build();
        fragment.preview.setSurfaceProvider(fragment.previewView.getSurfaceProvider());
        Log.d("TakePhotoFragment", "bindPreview: w: " + fragment.previewView.getWidth() + " h: " + fragment.previewView.getHeight());
        // CameraBindTask reads the selector and preview assigned above, so those assignments must
        // come first.
        fragment.previewView.post(new CameraBindTask(this, processCameraProvider));
    }
}
