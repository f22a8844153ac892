/*
 * Runs SMHolder against a stub switch server that is started once for the class and reached
 * through the switchmodel.baseUrl system property. init fetches in the background, so each test
 * polls until a switch reads open or a log line appears. Clearing SwitchModelManager.instance then
 * makes a new manager, which has to read the stored switches back. Tear-down empties the stored
 * config and drops the manager, so no test sees another's switches.
 */
package com.zenvivel.switchmodel;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dorvalia.wmcamera.StubServerProcess;
import com.dorvalia.wmcamera.app.BaseApp;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.function.BooleanSupplier;

import switchmodel.SwitchModelManager;

/**
 * Issue 15: the switches fetched from the switch-model server are stored and read back; a failed
 * fetch keeps them.
 */
@RunWith(RobolectricTestRunner.class)
public class SMHolderTest {
    private static StubServerProcess server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServerProcess.start();
        // Set before any test calls init, so every fetch in the class goes to the stub.
        System.setProperty("switchmodel.baseUrl", server.baseUrl);
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("switchmodel.baseUrl");
        server.stop();
    }

    @After
    public void tearDown() {
        // DataStore outlives a test's application
        SwitchModelManager.instance.switchHandler.saveConfigJson(BaseApp.instance, "");
        SwitchModelManager.instance = null;
    }

    /**
     * Polls up to 500 times with a 10 ms sleep, about 5 s in all. The final assert fails with a
     * message instead of letting a slow fetch pass silently.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    /** Fetches the huawei channel's switches (splash open, interaction closed) and waits until they are stored. */
    private Context fetchHuawei() throws InterruptedException {
        Context context = BaseApp.instance;
        SMHolder.Companion.getInstance().init(context, "com.dorvalia.wmcamera", 2, "huawei");
        // A splash switch that reads open shows that the fetch has finished and its result was
        // stored.
        waitFor(() -> SMHolder.Companion.getInstance().isOpen(context, "splash"));
        return context;
    }

    @Test
    public void fetchedSwitchesAreStoredAndReadBack() throws Exception {
        Context context = fetchHuawei();
        // a new manager reads them from DataStore
        SwitchModelManager.instance = null;
        SMHolder holder = SMHolder.Companion.getInstance();
        assertTrue(holder.isOpen(context, "full_video"));
        assertFalse(holder.isOpen(context, "interaction"));
        // A name the server never sent reads as closed.
        assertFalse(holder.isOpen(context, "no_such_switch"));
    }

    @Test
    public void aFetchAnsweredWithABadStatusKeepsTheStoredSwitches() throws Exception {
        Context context = fetchHuawei();
        // The stub answers an unknown package with 404. A failed fetch changes no switch, so the
        // test waits for the logged response code instead.
        SMHolder.Companion.getInstance().init(context, "com.unknown.app", 2, "huawei");
        waitFor(() -> ShadowLog.getLogsForTag("SwitchModel").stream()
                .anyMatch(log -> log.msg.contains("responseCode=404")));

        // A new manager still reads the huawei switches, so the failed fetch did not overwrite
        // what was stored.
        SwitchModelManager.instance = null;
        assertTrue(SMHolder.Companion.getInstance().isOpen(context, "splash"));
        assertFalse(SMHolder.Companion.getInstance().isOpen(context, "interaction"));
    }
}
