/*
 * Checks that both config-fetching services reach a stub config server whose base URL is passed
 * through the wmcamera.config.url system property. The fetched result is only written to the log,
 * so the tests observe it through ShadowLog and poll for it with waitFor(). The started service
 * must also stop itself after a successful answer, while the job service's onHandleWork is called
 * directly.
 */
package com.dorvalia.wmcamera.service.fetch_ad_service;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dorvalia.wmcamera.StubServerProcess;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Issue 15: the config services fetch json/conf.json from the config server; the result is only
 * logged, and FetchAdService then stops itself.
 */
@RunWith(RobolectricTestRunner.class)
public class FetchAdServiceTest {
    private static StubServerProcess server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServerProcess.start();
        // Set before any service is built, and cleared again in stopServer.
        System.setProperty("wmcamera.config.url", server.baseUrl);
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("wmcamera.config.url");
        server.stop();
    }

    /** Runs the main looper until the condition holds (at most 5 s). */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of 10 ms looper time plus a 10 ms real sleep. The final check turns a
        // timeout into a failure with a message.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    private static boolean logged(String tag, String text) {
        // Matches a substring of any message logged under the tag.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.contains(text));
    }

    @Test
    public void startedItFetchesTheConfigAndStopsItself() throws Exception {
        // The service is started with flags 0 and start id 1.
        FetchAdService service = Robolectric.buildService(FetchAdService.class).create().startCommand(0, 1).get();
        waitFor(() -> shadowOf(service).isStoppedBySelf());
        // stopped on the answer, not on an error
        assertTrue(logged("FetchAdService", "onNext"));
    }

    @Test
    public void theJobFetchesTheConfig() throws Exception {
        FetchADJobService service = Robolectric.buildService(FetchADJobService.class).create().get();
        service.onHandleWork(new Intent());
        waitFor(() -> logged("FetchADJobService", "onNext: {code=200.0, msg=ok"));
    }
}
