/*
 * Abstract picture taker that hands the result options and listener to ToastStrategy and gives
 * every subclass one shared debug log tagged with this class's simple name.
 */
package app.camera.preview;

import camera.DebugLog;
import camera.PictureResultStub;

import engine.PictureListener;

public abstract class BasePictureTaker extends ToastStrategy {

    public static final DebugLog log = DebugLog.create(BasePictureTaker.class.getSimpleName());

    public BasePictureTaker(
            PictureResultStub options,
            PictureListener stub
    ) {
        super(options, stub);
    }

}
