/*
 * Receives GL renderer callbacks for one snapshot started by a SnapshotPictureTaker and writes
 * what it learns into that taker's public fields. When the texture is created, it builds the
 * texture drawer and replaces the result size with the rectangle derived from the current size and
 * outputRatio. If the taker has a snapshot overlay, it then builds an overlay drawer from that new
 * size. A filter change stores a copy of the filter on the drawer, and the first rendered frame
 * unregisters this listener and packages the frame into a SnapshotTask.
 */
package app.camera.preview;

import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLContext;

import camera.PictureResultStub;

import com.otaliastudios.cameraview.internal.h_2;
import com.otaliastudios.cameraview.internal.o_2;

import filter.BaseFilter;
import filter.Filter;

import overlay.OverlayDrawer;

import preview.CameraRenderer;
import preview.RendererFrameCallback;

import size.Dimensions;

public final class CameraFrameListener implements RendererFrameCallback {
    public final SnapshotPictureTaker taker;

    public CameraFrameListener(SnapshotPictureTaker taker) {
        this.taker = taker;
    }

    @Override
    public final void onFilterChanged(Filter event) {
        // Relies on onTextureCreated having run first, since textureDrawer is null until then; the
        // incoming filter must be a BaseFilter or the cast throws.
        taker.textureDrawer.d = ((BaseFilter) event).copy();
    }

    @Override
    public final void onRendererFrame(SurfaceTexture texture, int degrees, float scaleX, float scaleY) {
        // one frame is enough, stop listening before taking the snapshot
        ((CameraRenderer) taker.engine).frameCallbacks.remove(this);
        // Read here on the thread delivering the frame, because an EGL context is current per
        // thread and would differ if queried after the hand-off below.
        EGLContext currentContext = EGL14.eglGetCurrentContext();
        SnapshotTask task = new SnapshotTask(
                taker,
                texture,
                degrees,
                scaleX,
                scaleY,
                currentContext
        );
        o_2.b("FallbackCameraThread").c(task);
    }

    @Override
    public final void onTextureCreated(int textureId) {
        taker.getClass();
        taker.textureDrawer = new h_2(textureId);

        // The result's size is replaced in place, so any code reading result.size after this
        // callback sees the new width and height, not the size the taker was built with.
        Rect rect = com.bumptech.glide.c_2.k(((PictureResultStub) taker.result).size, taker.outputRatio);
        PictureResultStub stub = (PictureResultStub) taker.result;
        stub.size = new Dimensions(rect.width(), rect.height());

        // This runs after the size update above, so the overlay drawer is built with the new size
        // rather than the original one.
        if (taker.hasSnapshotOverlay) {
            taker.overlayDrawer = new OverlayDrawer(taker.overlay, ((PictureResultStub) taker.result).size);
        }
    }
}
