// Stand-in for FocusMeteringAction of CameraX (androidx.camera:camera-core), which no Maven registry here
// serves: where and how CameraControl.startFocusAndMetering focuses.
package androidx.camera.core;

import java.util.concurrent.TimeUnit;

public final class FocusMeteringAction {
    public static final int FLAG_AF = 1;

    final MeteringPoint meteringPoint;

    private FocusMeteringAction(MeteringPoint meteringPoint) {
        this.meteringPoint = meteringPoint;
    }

    public static final class Builder {
        private final MeteringPoint point;

        public Builder(MeteringPoint point, int meteringMode) {
            this.point = point;
        }

        /**
         * The stand-in's focus does not drift, so there is nothing to cancel later.
         */
        public Builder setAutoCancelDuration(long duration, TimeUnit timeUnit) {
            return this;
        }

        public FocusMeteringAction build() {
            return new FocusMeteringAction(point);
        }
    }
}
