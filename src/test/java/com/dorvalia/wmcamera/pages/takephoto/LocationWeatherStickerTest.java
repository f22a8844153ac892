/*
 * Checks that a simulated GPS fix, reverse-geocoded through the shared Geocoder shadow, reaches
 * the camera screen's stickers, and that weather fetched from a local stub server is added to
 * them. The stub server starts once per class, and its URL reaches the app through the
 * wmcamera.weather.url system property, which one test swaps out and restores. atPlace() grants
 * permissions, seeds the geocoder, opens TakePhotoActivity, waits for the sticker adapter, selects
 * a sticker page and only then fires the location. waitForSticker() polls that page's text until
 * the wanted words appear.
 */
package com.dorvalia.wmcamera.pages.takephoto;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.greenrobot.eventbus.EventBus;
import event.PermissionDeniedEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.dorvalia.wmcamera.CurrentApp;
import com.dorvalia.wmcamera.StubServerProcess;
import com.dorvalia.wmcamera.pages.takephoto.stickers.StickersVPFragment;
import location.LocationHolder;
import sticker.StickerType;
import stubs.SharedGeocoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A place on this machine reaches the stickers (issue 10), and its weather from the weather server (issue 11). */
@RunWith(RobolectricTestRunner.class)
public class LocationWeatherStickerTest {
    /**
     * Shared by every test in the class; it is started in startWeatherServer and stopped in
     * stopWeatherServer.
     */
    private static StubServerProcess server;

    @BeforeClass
    public static void startWeatherServer() throws Exception {
        server = StubServerProcess.start();
        // Set before any activity is built so the app reads the stub's weather endpoint, which is
        // the server's base URL followed by "weather/".
        System.setProperty("wmcamera.weather.url", server.baseUrl + "weather/");
    }

    @AfterClass
    public static void stopWeatherServer() {
        server.stop();
    }

    @Before
    public void start() {
        CurrentApp.use();
    }

    /**
     * Flattens a view tree depth first into one string: each TextView's text followed by a space,
     * then its children's text in order. Views without text add nothing, so the result suits
     * contains() checks.
     */
    private static String textOf(View view) {
        StringBuilder text = new StringBuilder();
        if (view instanceof TextView) {
            text.append(((TextView) view).getText()).append(' ');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(textOf(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }

    /** Starts the camera screen on the given sticker page, then sets the place on the machine. */
    private TakePhotoFragment atPlace(double lat, double lon, String city, String poi, StickerType page) {
        Application app = RuntimeEnvironment.getApplication();
        // CAMERA lets the screen open, and the two location permissions let it receive the fix.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The sub-locality is fixed while the feature name comes from the argument, so the
        // location sticker is expected to show them joined, e.g. "黄浦区" + "外滩" gives "黄浦区外滩".
        Address address = new Address(Locale.CHINA);
        address.setLatitude(lat);
        address.setLongitude(lon);
        address.setLocality(city);
        address.setSubLocality("黄浦区");
        address.setAdminArea(city);
        address.setFeatureName(poi);
        address.setAddressLine(0, city + poi);
        List<Address> places = new ArrayList<>();
        places.add(address);
        // The geocoder is seeded before the activity exists, so reverse lookups return this single
        // address.
        shadowOf(SharedGeocoder.get(app)).setFromLocation(places);
        TakePhotoActivity activity = Robolectric.buildActivity(TakePhotoActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS);
        TakePhotoFragment fragment = (TakePhotoFragment) activity.getSupportFragmentManager().findFragmentById(com.dorvalia.wmcamera.R.id.fl_atp_container);
        // The adapter is set asynchronously. Up to 50 rounds of 100 ms looper time plus 20 ms real
        // sleep (5 s of looper time) let background work post its result. If it never appears, the
        // loop simply ends and the later lines fail on null.
        for (int i = 0; i < 50 && fragment.stickerAdapter == null; i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException ignored) {
            }
        }
        ShadowLooper.idleMainLooper(1100, java.util.concurrent.TimeUnit.MILLISECONDS);
        // The pager position equals the StickerType ordinal; passing false switches pages without
        // a scroll animation.
        fragment.stickerPager.setCurrentItem(page.ordinal(), false);
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        // The fix is simulated only after the page is selected, so the chosen sticker is on screen
        // when the location update arrives.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        return fragment;
    }

    /**
     * Polls up to 100 rounds (10 s of looper time), reading the current page's sticker text each
     * round. It returns the last text seen, so the caller's assertion message shows what was on
     * screen if the wanted text never came.
     */
    private static String waitForSticker(TakePhotoFragment fragment, String want) {
        String shown = "";
        for (int i = 0; i < 100 && !shown.contains(want); i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException ignored) {
            }
            int page = fragment.stickerPager.getCurrentItem();
            // The page is reread each round, and the adapter's fragment list is indexed by pager
            // position.
            shown = textOf(((StickersVPFragment) fragment.stickerAdapter.fragments.get(page)).sticker);
        }
        return shown;
    }

    @Test
    public void placeShowsOnLocationSticker() {
        TakePhotoFragment fragment = atPlace(31.2317, 121.4846, "上海市", "外滩", StickerType.MOOD_NEW0);
        String shown = waitForSticker(fragment, "黄浦区外滩");
        assertTrue(shown, shown.contains("黄浦区外滩"));
        // The first POI title comes from the feature name seeded into the geocoder.
        assertEquals("外滩", LocationHolder.location.getPoiList().get(0).getTitle());
    }

    @Test
    public void twoPlacesShowTheirOwnWeather() {
        // Each call opens a fresh activity on the same page with different coordinates. Because
        // the asserted temperatures and conditions differ, each sticker must show its own place's
        // answer.
        String shanghai = waitForSticker(atPlace(31.2317, 121.4846, "上海市", "外滩", StickerType.BABY2), "多云");
        assertTrue(shanghai, shanghai.contains("22.1") && shanghai.contains("多云"));
        String beijing = waitForSticker(atPlace(39.9288, 116.4164, "北京市", "故宫", StickerType.BABY2), "晴");
        assertTrue(beijing, beijing.contains("24.3") && beijing.contains("晴"));
    }
    @Test
    public void weatherServerDownLeavesTheLocationOnlySticker() {
        String url = System.getProperty("wmcamera.weather.url");
        // Points the weather URL away from the stub server, so no weather answer can arrive while
        // the location still resolves.
        System.setProperty("wmcamera.weather.url", "http://127.0.0.1:9/weather/");
        try {
            String shown = waitForSticker(atPlace(31.2317, 121.4846, "上海市", "外滩", StickerType.MOOD_NEW0), "黄浦区外滩");
            assertTrue(shown, shown.contains("黄浦区外滩") && !shown.contains("多云"));
        } finally {
            // Restored in finally, so later tests in the class reach the stub even when the
            // assertion fails.
            System.setProperty("wmcamera.weather.url", url);
        }
    }

    @Test
    public void stickerWithoutLocationPermissionAsksWithRationale() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Robolectric.buildActivity(TakePhotoActivity.class).setup();
        // Posting the event stands for the refused location request, and the screen must answer
        // with a rationale dialog.
        EventBus.getDefault().post(new PermissionDeniedEvent());
        // Runs the pending main-looper tasks so the dialog exists before it is read.
        ShadowLooper.idleMainLooper();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(message.getText().toString().startsWith("定位权限"));
    }
}
