/*
 * Background task that answers a pending request by key. It finds the request in
 * RequestDispatcher.pendingRequests, builds a result from the request's config and id plus this
 * task's name, type and value, and hands that result to the request's callback.
 */
package app.core;

public final class LocationRequestTask extends BackgroundTask {
    public final String key;
    public final String name;
    public final String type;
    public final String value;

    public LocationRequestTask(String key, String name, String type, String value) {
        this.key = key;
        this.name = name;
        this.type = type;
        this.value = value;
    }

    @Override
    public final void execute() {
        PendingRequest request = (PendingRequest) RequestDispatcher.pendingRequests.get(this.key);
        if (request == null) {
            return;
        }
        RequestCallback locationService = request.callback;
        RequestResult extraInfo = RequestDispatcher.buildResult(RequestDispatcher.context, request.config, request.requestId, this.name, this.type, this.value);
        // A request without a callback still gets its result built, but nothing receives it.
        if (locationService != null) {
            locationService.onResult(extraInfo);
        }
    }

}
