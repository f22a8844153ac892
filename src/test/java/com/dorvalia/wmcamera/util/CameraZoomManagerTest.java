/*
 * Checks that the shared zoom manager moves one step per updateRatio call through RATIO_15,
 * RATIO_20 and RATIO_40, then wraps to RATIO_10, depending on the largest ratio passed in.
 */
package com.dorvalia.wmcamera.util;

import static org.junit.Assert.assertEquals;

import com.dorvalia.wmcamera.util.CameraZoomManager.ZOOM_RATIO;
import org.junit.After;
import org.junit.Test;

public class CameraZoomManagerTest {

    /**
     * INSTANCE is one object for every test, so its ratio would carry into the next test and make
     * the results depend on test order.
     */
    @After
    public void reset() {
        CameraZoomManager.INSTANCE.resetRatio();
    }

    @Test
    public void zoomCyclesThroughTheFourStepsAndWraps() {
        CameraZoomManager zoom = CameraZoomManager.INSTANCE;
        assertEquals(ZOOM_RATIO.RATIO_15, zoom.updateRatio(10f));
        assertEquals(ZOOM_RATIO.RATIO_20, zoom.updateRatio(10f));
        assertEquals(ZOOM_RATIO.RATIO_40, zoom.updateRatio(10f));
        assertEquals(ZOOM_RATIO.RATIO_10, zoom.updateRatio(10f));
    }

    @Test
    public void fourTimesIsSkippedWhenTheCameraCannotZoomThatFar() {
        CameraZoomManager zoom = CameraZoomManager.INSTANCE;
        // With 3 as the largest ratio, the first two calls give RATIO_15 and RATIO_20; the third
        // is expected to pass over RATIO_40 and wrap to RATIO_10.
        zoom.updateRatio(3f);
        zoom.updateRatio(3f);
        assertEquals(ZOOM_RATIO.RATIO_10, zoom.updateRatio(3f));
    }

    @Test
    public void resetGoesBackToOneTimes() {
        CameraZoomManager zoom = CameraZoomManager.INSTANCE;
        zoom.updateRatio(10f);
        zoom.resetRatio();
        // After the reset, the first step gives RATIO_15 again, as it would from the start.
        assertEquals(ZOOM_RATIO.RATIO_15, zoom.updateRatio(10f));
    }
}
