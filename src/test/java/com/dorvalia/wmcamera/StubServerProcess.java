/*
 * Starts the stub servers as a child java process and reads the port the server chose from its
 * first output line. A thread drains the rest of the output so the child never blocks on a full
 * pipe, and stop destroys the process.
 */
package com.dorvalia.wmcamera;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/** Runs stubs/server/StubServers.java on a free port of 127.0.0.1 for a test or a start of the app. */
public final class StubServerProcess {
    private final Process process;
    public final String baseUrl;

    private StubServerProcess(Process process, String baseUrl) {
        this.process = process;
        this.baseUrl = baseUrl;
    }

    public static StubServerProcess start() throws Exception {
        Process server = new ProcessBuilder("java", "stubs/server/StubServers.java", "--port", "0").redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream()));
        String port = out.readLine().replaceAll(".*127\\.0\\.0\\.1:(\\d+)/.*", "$1");
        new Thread(() -> {
            try {
                while (out.readLine() != null) {
                }
            } catch (Exception ignored) {
            }
        }).start();
        return new StubServerProcess(server, "http://127.0.0.1:" + port + "/");
    }

    public void stop() {
        process.destroy();
    }
}
