/*
 * startServers launches the local servers and sets the app's three address properties before the
 * test method runs, and stopServers kills that process afterwards. In between, start restores the
 * data folder, then builds each screen in turn, draws it, scans it for a dialog and polls for the
 * next started intent. The folder is saved back only after queued preference writes have finished.
 */
package com.dorvalia.wmcamera;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in Robolectric as a launcher would: the manifest's Application, then its launcher activity,
 * then each activity that a screen starts (up to five), with the stand-in servers of stubs/ on 127.0.0.1.
 * Saves a PNG of each screen (and of a dialog over it) to target/screens/ and prints the texts on screen; where
 * a dialog offers 同意 (agree), it taps it, as a user going on would. The app's data folder is kept in
 * target/app-data (-Dstart.data=DIR) from one start to the next; delete it for a first start.
 * Not a test: the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private static StubServerProcess servers;

    @BeforeClass
    public static void startServers() throws Exception {
        servers = StubServerProcess.start();
        // These are set in @BeforeClass, so they are in place before start builds any activity.
        System.setProperty("switchmodel.baseUrl", servers.baseUrl);
        System.setProperty("wmcamera.weather.url", servers.baseUrl + "weather/");
        System.setProperty("wmcamera.config.url", servers.baseUrl);
    }

    @AfterClass
    public static void stopServers() {
        servers.stop();
    }

    @Test
    public void start() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        File data = new File(System.getProperty("start.data", "target/app-data"));
        if (data.isDirectory()) {
            copy(data, app.getDataDir());
            // This is called by reflection on the base context's class after the copy, so whatever
            // it reloads sees the restored files. If the method is absent, the call throws
            // NoSuchMethodException and the start fails.
            app.getBaseContext().getClass().getMethod("reloadSharedPreferences").invoke(app.getBaseContext());
        }
        System.out.println("Application: " + app.getClass().getName());
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launch, 0);
        // Takes the first launcher activity found. If the package declares none, get(0) throws
        // IndexOutOfBoundsException.
        Intent next = new Intent(launch).setClassName(app, found.get(0).activityInfo.name);
        File dir = new File("target/screens");
        dir.mkdirs();
        // At most five screens are visited, and the loop also ends when no activity is started
        // within the wait below.
        for (int screen = 1; next != null && screen <= 5; screen++) {
            // Stops on an intent with no explicit class, or one that resolves to no activity, for
            // example a browser link, because buildActivity needs a concrete Activity class.
            if (next.getComponent() == null || app.getPackageManager().resolveActivity(next, 0) == null) {
                System.out.println("Then it starts " + next + ", which is not a screen of the app: stop.");
                break;
            }
            // asSubclass throws ClassCastException if the named class is not an Activity.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, next).setup();
            // Runs main-looper work delayed by up to one second, such as a dialog posted after
            // creation, before the screen is captured.
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            Activity activity = controller.get();
            System.out.println("Screen " + screen + ": " + type.getName());
            save(activity.getWindow().getDecorView(), new File(dir, screen + "-" + type.getSimpleName() + ".png"));
            // The latest dialog may belong to an earlier screen; the isShowing check skips one
            // that has already been dismissed.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("  dialog:");
                save(dialog.getWindow().getDecorView(), new File(dir, screen + "-" + type.getSimpleName() + "-dialog.png"));
                View agree = withText(dialog.getWindow().getDecorView(), "同意");
                if (agree != null) {
                    System.out.println("  tapped 同意");
                    agree.performClick();
                }
            }
            next = null;
            // Polls up to 20 times at half a second of looper time each, so up to ten seconds.
            // Intents the activity itself started are checked before those started through the
            // application.
            for (int wait = 0; next == null && wait < 20; wait++) {
                ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
                next = shadowOf(activity).getNextStartedActivity();
                if (next == null) {
                    next = shadowOf(app).getNextStartedActivity();
                }
            }
        }
        // Waits for pending SharedPreferences apply() writes, so the saved folder holds them.
        android.app.QueuedWork.waitToFinish();
        // copy only adds and overwrites, so files deleted during this run remain in the saved
        // folder.
        copy(app.getDataDir(), data);
    }

    /**
     * Depth-first search for the first shown TextView whose text equals the given text exactly.
     * Buttons match too, since Button extends TextView. Returns null when nothing matches.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Merges from into to recursively: files at the same path are overwritten and extra files in
     * to are kept.
     */
    private static void copy(File from, File to) throws java.io.IOException {
        if (from.isDirectory()) {
            to.mkdirs();
            for (String name : from.list()) {
                copy(new File(from, name), new File(to, name));
            }
        } else {
            java.nio.file.Files.copy(from.toPath(), to.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /**
     * Prints the texts, then draws the view into an ARGB bitmap. A view not yet laid out has zero
     * size and is drawn at 1080x1920 instead, because createBitmap rejects a zero width or height.
     */
    private static void save(View root, File file) throws Exception {
        printTexts(root, "    ");
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  saved " + file.getPath());
    }

    /**
     * Prints each non-empty TextView text in tree order. A view that is not VISIBLE skips its
     * whole subtree.
     */
    private static void printTexts(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
