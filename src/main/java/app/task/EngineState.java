/*
 * Ordered engine lifecycle stages, where isAtLeast compares rank, so PREVIEW.isAtLeast(BIND) is
 * true.
 */
package app.task;

import androidx.annotation.NonNull;

public enum EngineState {
    OFF (0),
    ENGINE (1),
    BIND (2),
    PREVIEW (3);

    private int mState;

    EngineState(int state) {
        this.mState = state;
    }

    public boolean isAtLeast(@NonNull EngineState threshold) {
        return mState >= threshold.mState;
    }
}
