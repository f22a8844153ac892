/*
 * Lists the two camera facings with their int values 0 and 1. fromValue maps an int back to a
 * facing. DEFAULT asks device.CameraAvailability whether each facing is available, trying them in
 * order.
 */
package com.otaliastudios.cameraview.controls;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public enum Facing implements Control {
    BACK(0),
    FRONT(1);

    private int value;
    
    // First available of BACK, FRONT; BACK if none is available or there is no context.
    @NonNull
    public static Facing DEFAULT(@Nullable Context context) {
        if (context == null) {
            return BACK;
        }
        // BACK comes first in this array, so it wins whenever both facings are available.
        Facing[] candidates = new Facing[]{BACK, FRONT};
        int length = candidates.length;
        int i = 0;
        while (i < length) {
            Facing value = candidates[i];
            if (!device.CameraAvailability.hasFacing(value)) {
                i++;
            } else {
                return value;
            }
        }
        return BACK;
    }

    @Nullable
    public static Facing fromValue(int value) {
        // A linear scan over values(); an int that matches neither facing, such as 2, returns
        // null.
        for (Facing facing : values()) {
            if (facing.value() == value) {
                return facing;
            }
        }
        return null;
    }

    private Facing(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }
}
