/*
 * Holds the state that CameraFrameListener fills in while a snapshot is in flight: the texture
 * drawer, the output ratio it reads and an optional overlay drawer. take() builds a fresh listener
 * for each call and queues it, wrapped in an IndexedRunnable, on the preview GLSurfaceView.
 * GLSurfaceView runs queued events on its rendering thread, so the work starts there rather than
 * on the caller's thread. release() clears the output ratio and then lets the base class release
 * the rest.
 */
package app.camera.preview;

import android.opengl.GLSurfaceView;

import camera.PictureResultStub;

import com.otaliastudios.cameraview.internal.h_2;
import com.otaliastudios.cameraview.overlay.OverlayLayout;

import dispatch.IndexedRunnable;

import engine.PictureListener;

import overlay.Overlay;
import overlay.OverlayDrawer;
import overlay.OverlayTarget;

import preview.CameraRenderer;
import preview.PreviewScaler;
import preview.RendererPreview;

import size.AspectRatio;

/**
 * Takes a picture as a snapshot of the GL preview, drawing the overlay
 * on top when the overlay targets picture snapshots.
 */
public class SnapshotPictureTaker extends BasePictureTaker {

    /**
     * Must be a CameraRenderer whose view is a GLSurfaceView, since take() and CameraFrameListener
     * cast it to both.
     */
    public final RendererPreview engine;
    /**
     * Null until CameraFrameListener.onTextureCreated builds it from the texture id; a filter
     * change that arrives earlier finds no drawer to update.
     */
    public h_2 textureDrawer;
    /**
     * Read once in onTextureCreated to derive the new result size.
     */
    public AspectRatio outputRatio;
    public final Overlay overlay;
    /**
     * Fixed at construction. When false, overlayDrawer is never created and stays null.
     */
    public final boolean hasSnapshotOverlay;
    /**
     * Built in onTextureCreated only when hasSnapshotOverlay is true, using the result size after
     * it has been replaced.
     */
    public OverlayDrawer overlayDrawer;

    public SnapshotPictureTaker(
            PictureResultStub options,
            PictureListener stub,
            RendererPreview engine,
            AspectRatio outputRatio,
            Overlay overlay) {
        super(options, stub);
        this.engine = engine;
        this.outputRatio = outputRatio;
        this.overlay = overlay;
        // The null test short-circuits, so a null overlay yields false without reaching the
        // OverlayLayout cast.
        hasSnapshotOverlay = overlay != null && ((OverlayLayout) overlay).b(OverlayTarget.PICTURE_SNAPSHOT);
    }

    @Override
    public void release() {
        outputRatio = null;
        super.release();
    }

    @Override
    public void take() {
        CameraFrameListener cameraFrameListener = new CameraFrameListener(this);
        PreviewScaler renderer = (CameraRenderer) engine;
        ((GLSurfaceView) renderer.view).queueEvent(new IndexedRunnable(renderer, cameraFrameListener, 10));
    }

}
