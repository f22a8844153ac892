package com.dorvalia.wmcamera.pages.media;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Waits for the album's background loads: runs the main looper (and the clock) until the condition holds (at most 5 s).
 */
final class AlbumTestSupport {
    private AlbumTestSupport() {
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
        if (!condition.getAsBoolean()) {
            throw new AssertionError("condition not reached");
        }
    }

    /** Rows of a grid that show a photo or video (the date headers left out). */
    static int mediaRows(RecyclerView grid) {
        int count = 0;
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            count += grid.getAdapter().getItemViewType(i) == 0 ? 1 : 0;
        }
        return count;
    }

    /** Taps the photo in adapter position (laid out first). */
    static void tap(RecyclerView grid, int position) {
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(position).itemView
                .findViewById(com.dorvalia.wmcamera.R.id.item_img).performClick();
    }
}
