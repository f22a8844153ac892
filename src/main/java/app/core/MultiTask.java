package app.core;

import com.otaliastudios.cameraview.CameraView;

import java.io.File;

/**
 * One Runnable whose fields mean different things per type. Type 5 starts a video snapshot of the
 * CameraView in target into the file in payload; argument is unused by it.
 */
public final class MultiTask implements Runnable {
    public final int type;
    public final Object target;
    public final Object argument;
    public Object payload;

    public MultiTask(Object target, int type, Object argument, Object payload) {
        this.type = type;
        this.target = target;
        this.argument = argument;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (type) {
            case 5:
                // The snapshot records what the preview shows, overlays included, with the
                // view's current video settings; the result goes to the view's CameraListeners.
                ((CameraView) target).takeVideoSnapshot((File) payload);
                return;
            default:
                return;
        }
    }
}
