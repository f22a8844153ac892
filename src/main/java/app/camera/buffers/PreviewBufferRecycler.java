/*
 * Byte-array buffer handler that feeds preview buffers to the controller's camera. setUp allocates
 * one buffer per pool slot and queues each one. Each released buffer is queued again if recycling
 * was requested and its size still matches. Both paths queue only when the component holder's
 * current and target states are both at least ENGINE; otherwise the buffer is simply not queued
 * and nothing keeps it.
 */
package app.camera.buffers;

import app.camera.engine.CameraController;
import app.geometry.Dimensions;
import app.render.RenderResult;
import app.task.ComponentHolder;
import app.task.EngineState;

public final class PreviewBufferRecycler extends BufferHandler {
    public final CameraController session;
    public final int mode;

    public PreviewBufferRecycler(int capacity, CameraController cameraController) {
        super(capacity, byte[].class);
        this.session = cameraController;
        mode = 0;
    }

    @Override
    public final void onFrameDataReleased(Object data, boolean shouldRecycle) {
        byte[] buffer = (byte[]) data;
        // A buffer whose length differs from the current bufferSize, such as one allocated before
        // a later setUp changed the size, is dropped rather than queued.
        if (shouldRecycle && buffer.length == bufferSize) {
            if (mode != 0) {
                throw null;
            }
            CameraController cameraController = this.session;
            ComponentHolder contextHolder = cameraController.componentHolder;
            // Hand the buffer back to the camera only while the engine is running
            if (contextHolder.currentState.isAtLeast(EngineState.ENGINE) && contextHolder.targetState.isAtLeast(EngineState.ENGINE)) {
                cameraController.camera.addCallbackBuffer(buffer);
            }
        }
    }

    @Override
    public final void release() {
        super.release();
        if (mode == 1) {
            throw null;
        }
    }

    @Override
    public final void setUp(int format, Dimensions dimensions, RenderResult renderResult) {
        super.setUp(format, dimensions, renderResult);
        // Runs after super.setUp, so poolSize and bufferSize already hold the values for the new
        // format and dimensions.
        for (int index = 0; index < this.poolSize; index++) {
            int size = bufferSize;
            if (mode != 0) {
                byte[] buffer = new byte[size];
                throw null;
            }
            byte[] buffer = new byte[size];
            CameraController cameraController = this.session;
            ComponentHolder contextHolder = cameraController.componentHolder;
            if (contextHolder.currentState.isAtLeast(EngineState.ENGINE) && contextHolder.targetState.isAtLeast(EngineState.ENGINE)) {
                cameraController.camera.addCallbackBuffer(buffer);
            }
        }
    }
}
