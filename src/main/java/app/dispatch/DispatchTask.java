/*
 * Runnable that delivers one request's result: run hands the request's id and tag, plus the stored
 * response, data, error and loadFailed flag, to the listener's onDispatched.
 */
package app.dispatch;

import request.RequestData;

import java.io.IOException;

public final class DispatchTask implements Runnable {
    public final RequestData request;
    /**
     * Stored as Object, but the constructor accepts only a DispatchListener, so the cast in run
     * holds.
     */
    public final Object listener;
    public final DispatchResponse response;
    public final DispatchData data;
    public final IOException error;
    public final boolean loadFailed;

    public DispatchTask(RequestData request, DispatchListener listener, DispatchResponse response,
                        DispatchData data, IOException error, boolean loadFailed) {
        this.request = request;
        this.listener = listener;
        this.response = response;
        this.data = data;
        this.error = error;
        this.loadFailed = loadFailed;
    }

    @Override
    public void run() {
        ((DispatchListener) listener).onDispatched(request.id, request.tag, response, data, error, loadFailed);
    }
}
