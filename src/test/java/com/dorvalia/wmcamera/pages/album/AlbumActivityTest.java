/*
 * Writes two one-byte photos with different modification times into the app's image folder, opens
 * AlbumActivity, and waits for its pager to fill. The first delete click removes the newer file,
 * which shows first at index 0. The second click, after the one-second guard, removes the last
 * photo and finishes the activity.
 */
package com.dorvalia.wmcamera.pages.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import app.camera.StorageDirs;

@RunWith(RobolectricTestRunner.class)
public class AlbumActivityTest {

    /**
     * The written byte makes the file non-empty. The modification time is set after writing,
     * because writing would move it.
     */
    private static File photo(String name, long modified) throws Exception {
        File file = new File(StorageDirs.imageDir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(1);
        }
        file.setLastModified(modified);
        return file;
    }

    private static AlbumActivity open() throws InterruptedException {
        AlbumActivity activity = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        // the photo list is read on the io scheduler and handed over on the main looper
        for (int i = 0; i < 100 && activity.pagerAdapter == null; i++) {
            // Up to 100 rounds of 20 ms, about two seconds of real time, because the list is read
            // on another thread that the looper cannot advance.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void showsTheAppPhotosAndDeletesTheOneOnScreen() throws Exception {
        StorageDirs.createDir(StorageDirs.imageDir);
        File older = photo("older.jpg", 1_000_000L);
        File newer = photo("newer.jpg", 2_000_000L);
        AlbumActivity activity = open();
        assertEquals(2, activity.pagerAdapter.getItemCount());
        assertEquals(0, activity.viewPager.getCurrentItem());

        activity.deleteButton.performClick();
        assertFalse(newer.exists());
        assertTrue(older.exists());
        assertEquals(1, activity.pagerAdapter.getItemCount());

        // a button takes one click a second
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
        activity.deleteButton.performClick();
        assertFalse(older.exists());
        assertTrue(activity.isFinishing());
    }
}
