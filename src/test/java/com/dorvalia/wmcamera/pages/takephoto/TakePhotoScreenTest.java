/*
 * Exercises the camera screen end to end under Robolectric with native graphics, so preview frames
 * and saved JPEGs hold real pixels that can be compared. Before each test, start() turns off the
 * watermark-removal, origin-image and mirror settings, points StorageDirs at folders under the
 * app's files directory and opens TakePhotoActivity through open(). Tests click the fragment's
 * views and advance time with idle(), which alternates 50 ms of looper time with short real sleeps
 * so background camera work can post back. They then check saved files, zoom and torch state,
 * dialogs, started intents and layout. The FakeMediaStore scanner is installed as a shadow for the
 * whole class.
 */
package com.dorvalia.wmcamera.pages.takephoto;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.UtilsTransActivity;
import com.dorvalia.wmcamera.CurrentApp;
import com.dorvalia.wmcamera.pages.media.FakeMediaStore;
import com.dorvalia.wmcamera.pages.takephoto.stickers.StickersVPFragment;
import com.dorvalia.wmcamera.pages.takephoto.stickers.select.StickerListFragment;
import com.dorvalia.wmcamera.pages.takephoto.stickers.select.StickerSelectFragment;
import com.dorvalia.wmcamera.sp.SPManager;
import com.dorvalia.wmcamera.widget.stickers.sports.SportSticker1;

import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.VideoResult;
import com.otaliastudios.cameraview.overlay.OverlayLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;

import app.camera.StorageDirs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The camera screen as the user works it (issue 6). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = FakeMediaStore.Scanner.class)
public class TakePhotoScreenTest {
    /**
     * Reassigned by open(), so after a reopen it refers to the new activity's fragment.
     */
    private TakePhotoFragment fragment;

    @Before
    public void start() {
        Application app = CurrentApp.use();
        SPManager.INSTANCE.setRemoveWaterMark(false);
        SPManager.INSTANCE.setSaveOriginImg(false);
        SPManager.INSTANCE.setMirror(false);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // The image and video folders are redirected into the app's files directory, which is
        // where shoot() and the video test look for output.
        StorageDirs.imageDir = new File(app.getFilesDir(), "IMAGES").getPath() + File.separator;
        StorageDirs.videoDir = new File(app.getFilesDir(), "VIDEO").getPath() + File.separator;
        open();
    }

    private void open() {
        TakePhotoActivity activity = Robolectric.buildActivity(TakePhotoActivity.class).setup().get();
        // 1.5 s lets the camera bind and the fragment lay out before a test touches its views.
        idle(1500);
        fragment = (TakePhotoFragment) activity.getSupportFragmentManager().findFragmentById(com.dorvalia.wmcamera.R.id.fl_atp_container);
    }

    /**
     * Works in 50 ms slices, so a length that is not a multiple of 50 rounds up: idle(120) runs
     * three slices, 150 ms. The 5 ms real sleep between slices gives worker threads time to post
     * to the main looper.
     */
    private static void idle(long millis) {
        for (long t = 0; t < millis; t += 50) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(5);
            } catch (InterruptedException ignored) {
            }
        }
    }

    /**
     * Clicks the shutter and polls the image folder for a .jpg, up to 60 rounds of 100 ms (6 s).
     * It returns the first match listed, or null if none appears, and callers assert against null.
     */
    private File shoot() {
        fragment.shotView.performClick();
        File dir = new File(StorageDirs.imageDir);
        for (int i = 0; i < 60; i++) {
            idle(100);
            File[] shots = dir.listFiles((d, name) -> name.endsWith(".jpg"));
            if (shots != null && shots.length > 0) {
                return shots[0];
            }
        }
        return null;
    }

    /** The saved frame differs from the live frame over the shown sticker only when the sticker is drawn. */
    private boolean stickerDrawn(File shot) throws Exception {
        byte[] jpeg = java.nio.file.Files.readAllBytes(shot.toPath());
        Bitmap saved = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        Bitmap frame = fragment.previewView.getBitmap();
        View sticker = ((StickersVPFragment) fragment.stickerAdapter.fragments.get(fragment.stickerPager.getCurrentItem())).sticker;
        int[] stickerAt = new int[2];
        int[] frameAt = new int[2];
        sticker.getLocationInWindow(stickerAt);
        fragment.previewView.getLocationInWindow(frameAt);
        int differing = 0;
        int samples = 0;
        // Samples every 4th pixel in both directions across the sticker's rectangle. Each point is
        // mapped into frame coordinates by subtracting the preview's window position from the
        // sticker's, and points outside the saved image are skipped.
        for (int dy = 0; dy < sticker.getHeight(); dy += 4) {
            for (int dx = 0; dx < sticker.getWidth(); dx += 4) {
                int x = stickerAt[0] - frameAt[0] + dx;
                int y = stickerAt[1] - frameAt[1] + dy;
                if (x < 0 || y < 0 || x >= saved.getWidth() || y >= saved.getHeight()) {
                    continue;
                }
                int a = saved.getPixel(x, y);
                int b = frame.getPixel(x, y);
                samples++;
                // The colour distance is the sum of the absolute red, green and blue differences,
                // ranging from 0 to 765. A sample counts as differing above 60.
                if (Math.abs(((a >> 16) & 0xff) - ((b >> 16) & 0xff)) + Math.abs(((a >> 8) & 0xff) - ((b >> 8) & 0xff)) + Math.abs((a & 0xff) - (b & 0xff)) > 60) {
                    differing++;
                }
            }
        }
        // Drawn means more than 2% of the samples differ (differing * 50 > samples): 3 of 100
        // passes, 2 of 100 does not. With no samples, as when the sticker lies outside the frame,
        // the result is false.
        return samples > 0 && differing * 50 > samples;
    }

    @Test
    public void shutterSavesJpegWithSticker() throws Exception {
        File shot = shoot();
        assertNotNull("no JPEG under " + StorageDirs.imageDir, shot);
        // The name must be six dot-separated numeric groups, four digits then five groups of two,
        // as in NNNN.NN.NN.NN.NN.NN.jpg.
        assertTrue(shot.getName().matches("\\d{4}\\.\\d{2}\\.\\d{2}\\.\\d{2}\\.\\d{2}\\.\\d{2}\\.jpg"));
        assertTrue(stickerDrawn(shot));
        idle(200);
        // After 200 ms more, the shutter must be enabled again.
        assertTrue("the shutter works again once the photo is saved", fragment.shotView.isEnabled());
    }

    @Test
    public void removeWatermarkSavesNoSticker() throws Exception {
        SPManager.INSTANCE.setRemoveWaterMark(true);
        File shot = shoot();
        assertNotNull(shot);
        // With watermark removal on, the sampled sticker area must match the live frame.
        assertTrue(!stickerDrawn(shot));
    }

    @Test
    public void zoomCyclesAndLensSwitchResetsIt() {
        // One click moves the zoom from 1.0X to 1.5X. Both the label and the camera's zoom ratio
        // are checked, the ratio within 0.01.
        fragment.zoomText.performClick();
        assertEquals("1.5X", fragment.zoomText.getText().toString());
        assertEquals(1.5f, fragment.camera.getCameraInfo().getZoomState().getValue().getZoomRatio(), 0.01f);
        // Switching lens and waiting 1.2 s must reset both the label and the ratio to 1.0.
        fragment.switchView.performClick();
        idle(1200);
        assertEquals("1.0X", fragment.zoomText.getText().toString());
        assertEquals(1.0f, fragment.camera.getCameraInfo().getZoomState().getValue().getZoomRatio(), 0.01f);
    }

    @Test
    public void torchOnBackLensOnly() {
        fragment.flashView.performClick();
        // Torch state 1 means on.
        assertEquals(1, (int) fragment.camera.getCameraInfo().getTorchState().getValue());
        // The torch is turned off again before the lens switch. On the front lens the next click
        // must not turn it on.
        fragment.flashView.performClick();
        fragment.switchView.performClick();
        idle(1200);
        fragment.flashView.performClick();
        assertNotEquals(1, (int) fragment.camera.getCameraInfo().getTorchState().getValue());
    }

    /** Issue 26: an intent delivered to the open camera screen decides the half splash by its own flag. */
    @Test
    public void aNewIntentDecidesTheHalfSplash() {
        TakePhotoActivity activity = (TakePhotoActivity) fragment.requireActivity();
        // onNewIntent is called directly on the open screen; its true extra must set
        // showHalfSplash.
        activity.onNewIntent(new Intent(activity, TakePhotoActivity.class).putExtra("isShowHalfSplash", true));
        assertTrue(activity.showHalfSplash);
    }

    @Test
    public void refusedCameraPermissionShowsRationale() {
        // Denied before reopening, so the new screen finds the camera permission refused.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        open();
        fragment.shotView.performClick();
        idle(100);
        Dialog rationale = ShadowDialog.getLatestDialog();
        assertTrue(rationale.isShowing());
        TextView message = rationale.findViewById(android.R.id.message);
        assertTrue(message.getText().toString().startsWith("摄像头权限"));

        // Issue 21: confirming asks through utilcode's request screen, an activity that the manifest declares.
        ((AlertDialog) rationale).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The rationale's positive button starts an activity whose intent must resolve through the
        // package manager. Building UtilsTransActivity from that intent must end in a CAMERA
        // permission request.
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(request, 0));
        Activity prompt = Robolectric.buildActivity(UtilsTransActivity.class, request).setup().get();
        assertEquals(Manifest.permission.CAMERA, shadowOf(prompt).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void videoModeRecordsUntilShutterAgain() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Entering video mode needs RECORD_AUDIO, granted above, and the 1.6 s wait outlasts the
        // 1.5 s switch period. cameraMode 1 is video mode; 0 is photo mode.
        fragment.takeVideoText.performClick();
        idle(1600);
        assertEquals(1, fragment.viewModel.cameraMode);
        fragment.shotView.performClick();
        assertTrue(TakePhotoFragment.isRecordingVideo);
        assertTrue(fragment.videoPath.startsWith(StorageDirs.videoDir));
        assertTrue(new File(fragment.videoPath).getName().matches("\\d{4}(\\.\\d{2}){5}\\.mp4"));
        assertEquals(View.VISIBLE, fragment.videoWaterLayout.getVisibility());
        // 2.1 s of looper time must tick the recording clock to 00:02.
        idle(2100);
        assertEquals("00:02", fragment.timeText.getText().toString());
        idle(1000);
        // The second shutter click stops recording, resets the clock to 00:00 and shows the
        // sticker pager again.
        fragment.shotView.performClick();
        assertTrue(!TakePhotoFragment.isRecordingVideo);
        assertEquals("00:00", fragment.timeText.getText().toString());
        assertEquals(View.VISIBLE, fragment.stickerPager.getVisibility());

        // Issue 19: the watermark still is drawn into the video, and the finished file unlocks the screen.
        OverlayLayout.LayoutParams overlay = (OverlayLayout.LayoutParams) fragment.videoWaterLayout.getLayoutParams();
        assertTrue(overlay.drawOnVideoSnapshot && overlay.drawOnPreview);
        assertEquals(fragment.videoCameraView, fragment.videoWaterLayout.getParent().getParent());
        // bgView stays visible until the recorded file is delivered. Delivery plus 1.1 s must hide
        // it and enable the shutter again.
        assertEquals(View.VISIBLE, fragment.bgView.getVisibility());
        deliverVideo(new File(fragment.videoPath));
        idle(1100);
        assertEquals(View.GONE, fragment.bgView.getVisibility());
        assertTrue(fragment.shotView.isEnabled());
        // A further click starts a new recording, and the final click stops it, leaving the static
        // isRecordingVideo false.
        fragment.shotView.performClick();
        assertTrue(TakePhotoFragment.isRecordingVideo);
        fragment.shotView.performClick();
    }

    /** What CameraView's engine does when a recording is written: its callbacks dispatch the result to the listeners. */
    private void deliverVideo(File file) throws Exception {
        // Reads CameraView's private callback object, builds a VideoResult.Stub through its
        // non-public constructor with only the file set, and hands it to dispatchOnVideoTaken. If
        // the library renames the field or method, reflection throws and the video test fails.
        Field callbacks = CameraView.class.getDeclaredField("mCameraCallbacks");
        callbacks.setAccessible(true);
        Object engineCallback = callbacks.get(fragment.videoCameraView);
        Constructor<VideoResult.Stub> newStub = VideoResult.Stub.class.getDeclaredConstructor();
        newStub.setAccessible(true);
        VideoResult.Stub result = newStub.newInstance();
        result.file = file;
        Method dispatch = engineCallback.getClass().getMethod("dispatchOnVideoTaken", VideoResult.Stub.class);
        dispatch.setAccessible(true);
        dispatch.invoke(engineCallback, result);
    }

    @Test
    public void videoModeNeedsRecordAudioAndSwitchesOncePerPeriod() {
        // With RECORD_AUDIO refused, the click keeps photo mode (0) and shows a dialog.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        fragment.takeVideoText.performClick();
        assertEquals(0, fragment.viewModel.cameraMode);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        fragment.takeVideoText.performClick();
        assertEquals("a second switch within 1.5 s is ignored", 0, fragment.viewModel.cameraMode);
        try {
            // A real 1.6 s sleep and 1.1 s of looper time both pass before the third click, so the
            // period has elapsed on either clock and the switch to mode 1 is accepted.
            Thread.sleep(1600);
        } catch (InterruptedException ignored) {
        }
        idle(1100);
        fragment.takeVideoText.performClick();
        assertEquals(1, fragment.viewModel.cameraMode);
    }
    @Test
    public void saveOriginAlsoSavesTheUnmarkedFrame() {
        SPManager.INSTANCE.setSaveOriginImg(true);
        // The origin folder is created up front. The unmarked copy must appear there under the
        // same file name as the marked shot after 500 ms more.
        StorageDirs.createDir(StorageDirs.originShotDir);
        File shot = shoot();
        idle(500);
        assertNotNull(shot);
        assertTrue(new File(StorageDirs.originShotDir, shot.getName()).exists());
    }

    @Test
    public void squareModeMakesThePreviewSquare() {
        // The first click makes the preview square. After a 1.1 s wait and a second click, a third
        // click must give a height of width * 5 / 4 in integer arithmetic, e.g. 1080 wide gives
        // 1350 high.
        fragment.sizeModeView.performClick();
        idle(100);
        assertEquals(fragment.previewLayout.getLayoutParams().width, fragment.previewLayout.getLayoutParams().height);
        fragment.sizeModeView.performClick();
        idle(1100);
        fragment.sizeModeView.performClick();
        assertEquals(fragment.previewLayout.getLayoutParams().width * 5 / 4, fragment.previewLayout.getLayoutParams().height);
    }
    @Test
    public void settingsAndThumbnailOpenTheirScreens() {
        // Settings opens with a plain start, while the thumbnail opens with a start for result, so
        // they are read from different shadow queues.
        fragment.settingView.performClick();
        assertEquals("com.dorvalia.wmcamera.pages.setting.SettingActivity",
                shadowOf(fragment.requireActivity()).getNextStartedActivity().getComponent().getClassName());
        fragment.photosView.performClick();
        assertEquals("com.dorvalia.wmcamera.pages.media.MediaListActivity",
                shadowOf(fragment.requireActivity()).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    /** Issue 8: the watermark button opens the sheet; a sticker picked on another tab shows on the camera screen. */
    @Test
    public void stickerPickedOnAnotherTabShowsOnTheCameraScreen() {
        fragment.watermarkView.performClick();
        idle(400);
        // The sheet is found by the tag it is shown under. Tab 3 is selected, and its RecyclerView
        // is measured and laid out by hand at 1080×1920 so that a view holder exists for position
        // 1.
        StickerSelectFragment sheet = (StickerSelectFragment) fragment.requireActivity().getSupportFragmentManager().findFragmentByTag("StickerSelectFragment");
        sheet.tabLayout.getTabAt(3).select();
        idle(300);
        StickerListFragment page = (StickerListFragment) sheet.tabAdapter.fragments.get(3);
        page.recyclerView.measure(0, 0);
        page.recyclerView.layout(0, 0, 1080, 1920);
        page.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle(300);
        assertTrue(((app.sticker.ui.StickerListItem) page.adapter.getData().get(1)).selected);
        // After the pick, the camera screen's current page must hold a SportSticker1.
        assertTrue(((StickersVPFragment) fragment.stickerAdapter.fragments.get(fragment.stickerPager.getCurrentItem())).sticker instanceof SportSticker1);
    }

    @Test
    public void mirrorSavesTheFrontFrameFlipped() throws Exception {
        // Watermark removal is on, so no sticker is drawn over the sampled pixels.
        SPManager.INSTANCE.setRemoveWaterMark(true);
        SPManager.INSTANCE.setMirror(true);
        fragment.switchView.performClick();
        idle(1200);
        Bitmap frame = fragment.previewView.getBitmap();
        File shot = shoot();
        assertNotNull(shot);
        byte[] jpeg = java.nio.file.Files.readAllBytes(shot.toPath());
        Bitmap saved = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        // Samples one row at a third of the height, 10 px in from each edge. The saved left pixel
        // must match the frame's right one and the reverse. The two frame pixels must differ from
        // each other, or a plain copy would also pass.
        int w = frame.getWidth();
        int y = frame.getHeight() / 3;
        assertTrue(near(frame.getPixel(w - 11, y), saved.getPixel(10, y)));
        assertTrue(near(frame.getPixel(10, y), saved.getPixel(w - 11, y)));
        assertTrue(!near(frame.getPixel(10, y), frame.getPixel(w - 11, y)));
    }

    /**
     * Uses the same channel-sum distance as stickerDrawn; pixels count as near below 30 out of
     * 765.
     */
    private static boolean near(int a, int b) {
        return Math.abs(((a >> 16) & 0xff) - ((b >> 16) & 0xff)) + Math.abs(((a >> 8) & 0xff) - ((b >> 8) & 0xff)) + Math.abs((a & 0xff) - (b & 0xff)) < 30;
    }

    @Test
    public void stickerPageIsKeptAcrossStarts() {
        // Page 5 is selected, and after reopening the screen the same page must be current.
        fragment.stickerPager.setCurrentItem(5, false);
        idle(100);
        open();
        assertEquals(5, fragment.stickerPager.getCurrentItem());
    }
}
