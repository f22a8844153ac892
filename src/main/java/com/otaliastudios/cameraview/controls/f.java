package com.otaliastudios.cameraview.controls;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public enum f implements c_2 {
    BACK(0),
    FRONT(1);

    private int value;
    
    // First available of BACK, FRONT; BACK if none is available or there is no context.
    @NonNull
    public static f DEFAULT(@Nullable Context context) {
        // Without a context, availability is not checked and BACK is returned.
        if (context == null) {
            return BACK;
        }
        // The array order sets the preference: BACK wins when both cameras are available.
        f[] candidates = new f[]{BACK, FRONT};
        int length = candidates.length;
        int i = 0;
        while (i < length) {
            f value = candidates[i];
            if (!device.CameraAvailability.hasFacing(value)) {
                i++;
            } else {
                return value;
            }
        }
        return BACK;
    }

    /**
     * Returns null for an unknown value, so callers must handle a missing match.
     */
    @Nullable
    public static f fromValue(int value) {
        for (f action : values()) {
            if (action.value() == value) {
                return action;
            }
        }
        return null;
    }

    private f(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }
}
