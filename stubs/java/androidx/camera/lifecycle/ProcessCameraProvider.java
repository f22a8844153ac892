// Stand-in for ProcessCameraProvider of CameraX (androidx.camera:camera-lifecycle), which no Maven
// registry here serves: the process's one camera provider. It binds use cases to a camera for the
// selected lens and unbinds them when asked or when their lifecycle owner is destroyed.
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.camera.core.impl.DoneFuture;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;

public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    private final List<UseCase> boundUseCases = new ArrayList<>();
    private LifecycleOwner boundOwner;
    private Camera boundCamera;
    private int boundLens;

    private final LifecycleEventObserver destroyObserver = new LifecycleEventObserver() {
        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_DESTROY && source == boundOwner) {
                unbindAll();
            }
        }
    };

    private ProcessCameraProvider() {
    }

    /**
     * The provider needs no start-up here, so the future is already complete.
     */
    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return DoneFuture.of(INSTANCE);
    }

    /**
     * Binds the use cases to the camera of the selector's lens (back when it names none) for as long
     * as the owner lives. Binding again for the same owner and lens keeps that camera and its state;
     * otherwise a new camera starts at zoom 1 with the torch off.
     */
    public Camera bindToLifecycle(LifecycleOwner lifecycleOwner, CameraSelector cameraSelector, UseCase... useCases) {
        final Integer selected = cameraSelector.getLensFacing();
        final int lens = selected == null ? CameraSelector.LENS_FACING_BACK : selected;
        if (boundCamera == null || boundOwner != lifecycleOwner || boundLens != lens) {
            unbindAll();
            boundCamera = new Camera(lens);
            boundLens = lens;
            boundOwner = lifecycleOwner;
            lifecycleOwner.getLifecycle().addObserver(destroyObserver);
        }
        for (UseCase useCase : useCases) {
            if (!boundUseCases.contains(useCase)) {
                boundUseCases.add(useCase);
                useCase.setCamera(boundCamera);
            }
        }
        return boundCamera;
    }

    public void unbindAll() {
        for (UseCase useCase : boundUseCases) {
            useCase.setCamera(null);
        }
        boundUseCases.clear();
        if (boundOwner != null) {
            boundOwner.getLifecycle().removeObserver(destroyObserver);
        }
        boundOwner = null;
        boundCamera = null;
    }
}
