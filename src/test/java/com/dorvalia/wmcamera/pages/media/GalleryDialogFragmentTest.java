/*
 * Checks the gallery viewer and the video player over a fresh FakeMediaStore with three photos in
 * the app's image folder. Each test first waits for the album grid to load, opens a viewer by
 * tapping a grid cell, then drives its buttons and reads back what the activity launched or
 * returned. Deletes go through the store's pending request: the test captures the intent sender
 * the activity launched, confirms the delete in the store, then hands RESULT_OK back through the
 * activity result registry. Player tests build VideoPlayActivity on their own and watch the
 * player's state.
 */
package com.dorvalia.wmcamera.pages.media;

import static com.dorvalia.wmcamera.pages.media.AlbumTestSupport.mediaRows;
import static com.dorvalia.wmcamera.pages.media.AlbumTestSupport.tap;
import static com.dorvalia.wmcamera.pages.media.AlbumTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvalia.wmcamera.R;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Issue 13: the gallery viewer pages, shares and deletes; the player reports a file it cannot play.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FakeMediaStore.Scanner.class)
public class GalleryDialogFragmentTest {
    private MediaListActivity activity;
    private RecyclerView grid;

    @Before
    public void setUp() throws Exception {
        // A new provider per test also clears the pending delete list left by an earlier test.
        FakeMediaStore.install();
        for (String name : new String[]{"a.jpg", "b.jpg", "c.jpg"}) {
            FakeMediaStore.add("DCIM/WMCAMERA/IMAGES", name, false);
        }
        activity = Robolectric.buildActivity(MediaListActivity.class).setup().get();
        grid = activity.getImageFragment().getBinding().imageRecyclerView;
        // Loading runs in the background, so the test polls until the three photo cells are in the
        // grid; date header rows are not counted.
        waitFor(() -> mediaRows(grid) == 3);
    }

    /** Taps the second photo of the grid; the viewer it opens. */
    private GalleryDialogFragment openSecond() {
        // Position 0 of the adapter is the date header, so adapter position 2 is the second photo,
        // which the 2/3 title in the delete test confirms.
        tap(grid, 2);
        return (GalleryDialogFragment) activity.getImageFragment().getChildFragmentManager()
                .findFragmentByTag("GalleryDialogFragment");
    }

    private TextView view(GalleryDialogFragment viewer, int id) {
        return viewer.requireView().findViewById(id);
    }

    @Test
    public void deletingTheSecondOfThreeLeavesTwoInTheViewerAndTheAlbum() throws Exception {
        GalleryDialogFragment viewer = openSecond();
        assertEquals("2/3", view(viewer, R.id.gallery_title).getText().toString());
        // The pager has to hold all three pages before the delete, or the later check that it
        // drops to two would prove nothing.
        waitFor(() -> viewer.getViewPager().getChildCount() == 3);

        view(viewer, R.id.delete_text).performClick();
        // The delete button launches the store's delete request as an intent sender; its request
        // code is needed to send the result back.
        ShadowActivity.IntentSenderRequest request = shadowOf(activity).getLastIntentSenderRequest();
        // The rows and files must be gone before the result is dispatched, because the viewer and
        // album reload from the store when RESULT_OK arrives.
        FakeMediaStore.confirmDelete();
        activity.getActivityResultRegistry().dispatchResult(request.requestCode, Activity.RESULT_OK, null);

        assertEquals(2, viewer.getList().size());
        // Removing the middle of three leaves the viewer at index 1 of a two-item list, so the
        // title reads 2/2.
        assertEquals("2/2", view(viewer, R.id.gallery_title).getText().toString());
        // Issue 27: the pager keeps no page past the end of the list.
        waitFor(() -> viewer.getViewPager().getChildCount() == 2);
        viewer.dismiss();
        waitFor(() -> mediaRows(grid) == 2);
        // The album reports the delete to its caller through the isDelPhoto extra of its result
        // intent.
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("isDelPhoto", false));
    }

    @Test
    public void shareSendsTheShownItem() {
        GalleryDialogFragment viewer = openSecond();
        String shown = new File(viewer.getList().get(viewer.getPosition()).getPath()).getName();

        view(viewer, R.id.share_text).performClick();
        // Share starts a chooser, and the send intent travels inside it as EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        // The stream uri has to end in the name of the shown file, not a neighbour's, so the share
        // follows the viewer's current position.
        assertEquals(shown, ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());
    }

    @Test
    public void aMissingVideoReportsThatPlaybackFailed() throws Exception {
        Intent intent = new Intent(activity, VideoPlayActivity.class).putExtra("path", "/missing/video.mp4");
        Robolectric.buildActivity(VideoPlayActivity.class, intent).setup();
        // The failure arrives asynchronously, so the test polls until the latest toast shows the
        // failure text.
        waitFor(() -> "播放失败了".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Writes a second of 8 kHz 16-bit mono silence as a WAV file, a clip ExoPlayer plays without a MediaCodec. */
    private static void writeWav(File file) throws Exception {
        // 8000 samples per second times 2 bytes times 1 channel times 1 second gives 16000 data
        // bytes.
        int bytes = 16000;
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeBytes("RIFF");
            // DataOutputStream writes big-endian and WAV fields are little-endian, so each number
            // is byte-reversed. The RIFF size is the file length minus 8: 4 + 24 + 8 header bytes
            // plus the data, which is 36 + 16000.
            out.writeInt(Integer.reverseBytes(36 + bytes));
            out.writeBytes("WAVEfmt ");
            out.writeInt(Integer.reverseBytes(16));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeInt(Integer.reverseBytes(8000));
            // Byte rate 16000 is 8000 samples × 2 bytes. The block align of 2 that follows is the
            // size of one mono 16-bit frame.
            out.writeInt(Integer.reverseBytes(16000));
            out.writeShort(Short.reverseBytes((short) 2));
            out.writeShort(Short.reverseBytes((short) 16));
            out.writeBytes("data");
            out.writeInt(Integer.reverseBytes(bytes));
            out.write(new byte[bytes]);
        }
    }

    @Test
    public void theVideoPagePlayButtonOpensThePlayerWithTheFile() throws Exception {
        // The video file is added after the album opened, so the test starts the video tab's load
        // itself and waits for its one cell.
        File clip = FakeMediaStore.add("DCIM/WMCAMERA/VIDEO", "v.mp4", true);
        ListVideoFragment videos = activity.getVideoFragment();
        videos.getViewModel().loadVideos(activity);
        RecyclerView videoGrid = videos.getBinding().videoRecyclerView;
        waitFor(() -> mediaRows(videoGrid) == 1);
        // Position 1 is the first video after the date header.
        tap(videoGrid, 1);
        GalleryDialogFragment viewer = (GalleryDialogFragment) videos.getChildFragmentManager()
                .findFragmentByTag("GalleryDialogFragment");

        // The video page is built asynchronously, so the test polls until its play button exists.
        waitFor(() -> viewer.getViewPager().findViewById(R.id.video_play) != null);
        viewer.getViewPager().findViewById(R.id.video_play).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(clip.getPath(), play.getStringExtra("path"));
    }

    @Test
    public void thePlayerPausesStopsAndReleasesWithTheScreenAndBackReturnsOk() throws Exception {
        File clip = FakeMediaStore.add("DCIM/WMCAMERA/VIDEO", "v.mp4", true);
        // The three-byte file from add() is overwritten with a WAV so the player can really
        // prepare and leave STATE_IDLE.
        writeWav(clip);
        Intent intent = new Intent(activity, VideoPlayActivity.class).putExtra("path", clip.getPath());
        ActivityController<VideoPlayActivity> controller = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup();
        VideoPlayActivity screen = controller.get();
        Player player = screen.getPlayer();
        AtomicBoolean released = new AtomicBoolean();
        // Release is only seen through this listener's callback, which arrives on the looper, so
        // the test polls for it after destroy.
        screen.getPlayer().addAnalyticsListener(new AnalyticsListener() {
            @Override
            public void onPlayerReleased(EventTime eventTime) {
                released.set(true);
            }
        });
        assertTrue(player.getPlayWhenReady());
        assertTrue(player.getPlaybackState() != Player.STATE_IDLE);

        controller.pause();
        assertFalse(player.getPlayWhenReady());
        controller.stop();
        // Stopping reaches STATE_IDLE only after the player's events are delivered, hence the
        // wait.
        waitFor(() -> player.getPlaybackState() == Player.STATE_IDLE);
        screen.getBinding().videoPlayBack.performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        controller.destroy();
        waitFor(released::get);
    }
}
