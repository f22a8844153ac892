/*
 * Checks the album activity: which files it lists, its multi-select mode, and sharing and deleting
 * the chosen files against a FakeMediaStore installed fresh for each test. A test adds files,
 * opens the activity, waits until the photo grid shows the expected number of media cells, then
 * turns on select mode and taps cells. Deletes go through a confirm dialog, then the store's
 * pending delete request, which the test approves by confirming it in the store and dispatching
 * RESULT_OK with the captured request code. Shares are read from the chooser's wrapped send
 * intent.
 */
package com.dorvalia.wmcamera.pages.media;

import static com.dorvalia.wmcamera.pages.media.AlbumTestSupport.mediaRows;
import static com.dorvalia.wmcamera.pages.media.AlbumTestSupport.tap;
import static com.dorvalia.wmcamera.pages.media.AlbumTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Issue 12: the album lists the app's photos and videos, and selects, shares and deletes them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FakeMediaStore.Scanner.class)
public class MediaListActivityTest {
    /**
     * The album lists files under this folder; a file in any other DCIM folder is left out, which
     * the folder test checks.
     */
    private static final String IMAGES = "DCIM/WMCAMERA/IMAGES";

    @Before
    public void setUp() {
        FakeMediaStore.install();
    }

    private MediaListActivity open() {
        return Robolectric.buildActivity(MediaListActivity.class).setup().get();
    }

    private RecyclerView photos(MediaListActivity activity, int count) throws InterruptedException {
        RecyclerView grid = activity.getImageFragment().getBinding().imageRecyclerView;
        // The grid fills in the background; only photo and video cells count toward count, not
        // date headers.
        waitFor(() -> mediaRows(grid) == count);
        return grid;
    }

    private View deleteButton(MediaListActivity activity) {
        // The delete button is the second child of the share bar, found by position alone, so
        // reordering that layout breaks these tests.
        return ((ViewGroup) activity.getBinding().shareLayout).getChildAt(1);
    }

    @Test
    public void twoPhotosShowUnderTheirDateAndOneIsDeletedAfterConfirming() throws Exception {
        File first = FakeMediaStore.add(IMAGES, "a.jpg", false);
        File second = FakeMediaStore.add(IMAGES, "b.jpg", false);
        MediaListActivity activity = open();
        RecyclerView grid = photos(activity, 2);
        MediaListAdapter adapter = activity.getImageFragment().mediaAdapter;
        // Both files are written moments apart, so they fall under one header at position 0,
        // formatted yyyy.MM.dd from the first file's modified time.
        assertEquals(new SimpleDateFormat("yyyy.MM.dd").format(new Date(first.lastModified())),
                ((app.gallery.DateHeaderItem) adapter.getCurrentList().get(0)).getDate());

        activity.getBinding().multipleText.performClick();
        // In select mode, a tap on position 1 (the first photo after the header) selects it
        // instead of opening the viewer.
        tap(grid, 1);
        deleteButton(activity).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button only starts the delete; idling the looper lets the activity launch
        // the store's delete request before the test reads it.
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentSenderRequest request = shadowOf(activity).getLastIntentSenderRequest();
        FakeMediaStore.confirmDelete();
        activity.getActivityResultRegistry().dispatchResult(request.requestCode, Activity.RESULT_OK, null);

        waitFor(() -> mediaRows(grid) == 1);
        // Exactly one of the two files must remain; the test does not depend on which one sorted
        // first.
        assertTrue(first.exists() != second.exists());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("isDelPhoto", false));
    }

    @Test
    public void onlyTheAppsFoldersAreListedAndAnEmptyTabShowsItsEmptyView() throws Exception {
        FakeMediaStore.add(IMAGES, "a.jpg", false);
        FakeMediaStore.add("DCIM/Camera", "other.jpg", false);
        MediaListActivity activity = open();
        photos(activity, 1);
        // Tab 1 is the video list, which is empty here, so its empty view must become visible.
        activity.getBinding().viewPager.setCurrentItem(1, false);
        waitFor(() -> activity.getVideoFragment().getBinding().noLayout.getVisibility() == View.VISIBLE);
    }

    @Test
    public void selectModeTogglesAnItemAndShareSendsTheChosenFiles() throws Exception {
        FakeMediaStore.add(IMAGES, "a.jpg", false);
        FakeMediaStore.add(IMAGES, "b.jpg", false);
        MediaListActivity activity = open();
        RecyclerView grid = photos(activity, 2);
        activity.getBinding().multipleText.performClick();
        tap(grid, 1);
        tap(grid, 2);
        // Taps on 1, 2, then 1 again select both photos and then deselect the first, leaving one
        // path.
        tap(grid, 1);
        assertEquals(1, activity.getImageFragment().mediaAdapter.getSelectedPaths().size());

        activity.getBinding().multipleShare.performClick();
        // Multi-share starts a chooser; the send intent inside carries one stream per chosen file.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        ArrayList<Uri> streams = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(1, streams.size());
        assertEquals("image/*", send.getType());
    }

    @Test
    public void cancellingTheDeleteKeepsTheFile() throws Exception {
        File photo = FakeMediaStore.add(IMAGES, "a.jpg", false);
        MediaListActivity activity = open();
        RecyclerView grid = photos(activity, 1);
        activity.getBinding().multipleText.performClick();
        tap(grid, 1);
        deleteButton(activity).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Cancelling must launch no delete request, keep the file on disk and leave the grid's one
        // row in place.
        ShadowLooper.idleMainLooper();
        assertTrue(photo.exists());
        assertEquals(1, mediaRows(grid));
        assertFalse(shadowOf(activity).getLastIntentSenderRequest() != null);
    }

    /** Issue 27: a chosen file that the scanner cannot take (gone from disk) is left out of the share and the delete. */
    @Test
    public void aFileGoneFromDiskIsLeftOutOfShareAndDelete() throws Exception {
        File gone = FakeMediaStore.add(IMAGES, "a.jpg", false);
        FakeMediaStore.add(IMAGES, "b.jpg", false);
        MediaListActivity activity = open();
        RecyclerView grid = photos(activity, 2);
        // The file is removed after the grid loaded, so its cell is still there to select.
        assertTrue(gone.delete());
        activity.getBinding().multipleText.performClick();
        tap(grid, 1);
        tap(grid, 2);
        deleteButton(activity).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The request is still made for the file that remains, rather than the whole delete being
        // dropped.
        assertNotNull(shadowOf(activity).getLastIntentSenderRequest());

        activity.getBinding().multipleShare.performClick();
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(1, send.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
    }
}
