// Stand-in for PreviewView of CameraX (androidx.camera:camera-view), which no Maven registry here serves.
// The camera is a device, so the view shows a generated frame of its own size: a diagonal gradient (so a
// mirrored frame shows) whose colours
// tell the lens apart, brightened while the torch is on, with a ring that grows with the zoom ratio.
// getBitmap hands out that frame.
package androidx.camera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.MeteringPointFactory;
import androidx.camera.core.Preview;

public class PreviewView extends FrameLayout {
    private static final int[] BACK_COLORS = {0xFF3A6EA5, 0xFF8FBF6A};
    private static final int[] FRONT_COLORS = {0xFFD9A066, 0xFF7A4E9B};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Camera camera;
    private final Preview.SurfaceProvider surfaceProvider = new Preview.SurfaceProvider() {
        @Override
        public void onCameraChanged(Camera newCamera) {
            camera = newCamera;
            postInvalidate();
        }
    };

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    /**
     * The stand-in draws its frames into the view itself, whatever the mode.
     */
    public void setImplementationMode(ImplementationMode implementationMode) {
    }

    public Preview.SurfaceProvider getSurfaceProvider() {
        return surfaceProvider;
    }

    /**
     * Turns a position in this view into a point of the camera frame.
     */
    public MeteringPointFactory getMeteringPointFactory() {
        return new MeteringPointFactory(getWidth(), getHeight());
    }

    /**
     * The current frame at the view's size, or null while no camera streams to this view or before
     * the view is laid out.
     */
    public Bitmap getBitmap() {
        if (camera == null || getWidth() <= 0 || getHeight() <= 0) {
            return null;
        }
        final Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        drawFrame(new Canvas(bitmap), getWidth(), getHeight());
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (camera != null) {
            drawFrame(canvas, getWidth(), getHeight());
        }
    }

    private void drawFrame(Canvas canvas, int width, int height) {
        final CameraInfo info = camera.getCameraInfo();
        final int[] colors = info.getLensFacing() == CameraSelector.LENS_FACING_FRONT ? FRONT_COLORS : BACK_COLORS;
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(new LinearGradient(0, 0, width, height, colors[0], colors[1], Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, width, height, paint);
        paint.setShader(null);
        final Integer torch = info.getTorchState().getValue();
        if (torch != null && torch == 1) {
            paint.setColor(Color.argb(96, 255, 255, 255));
            canvas.drawRect(0, 0, width, height, paint);
        }
        final float zoom = info.getZoomState().getValue().getZoomRatio();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(Math.max(2f, Math.min(width, height) / 100f));
        paint.setColor(Color.WHITE);
        canvas.drawCircle(width / 2f, height / 2f, Math.min(width, height) / 8f * zoom, paint);
    }

    public enum ImplementationMode {
        COMPATIBLE
    }
}
