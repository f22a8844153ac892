/*
 * Buffer handler whose release hook treats each returned frame as an Image and closes it,
 * swallowing any exception the close throws.
 */
package app.camera.buffers;

import android.media.Image;

public final class ImageReleaser extends BufferHandler {

    public ImageReleaser(int capacity, Class format) {
        super(capacity, format);
    }

    @Override
    public final void onFrameDataReleased(Object image, boolean shouldRecycle) {
        try {
            ((Image) image).close();
        } catch (Exception ignored) {
        }
    }
}
