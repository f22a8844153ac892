/*
 * Runs one bus station search on the calling thread and always posts the outcome through the
 * searcher's handler. The message has arg1 7 and an obj payload with the searcher's query; what is
 * 1000 on success or the AMapException error code on failure.
 */
package app.core;

import android.os.Message;

import com.amap.api.services.busline.BusStationResult;
import com.amap.api.services.core.AMapException;

public final class BusStationTask implements Runnable {
    public final BusStationSearcher searcher;

    public BusStationTask(BusStationSearcher busstationsearch) {
        searcher = busstationsearch;
    }

    @Override
    public final void run() {
        BusStationSearcher busStationSearcher = searcher;
        Message obtainMessage = HandlerProvider.get().obtainMessage();
        try {
            obtainMessage.arg1 = 7;
            BusStationPayload busStationPayload = new BusStationPayload();
            busStationPayload.searcher = busStationSearcher.query;
            obtainMessage.obj = busStationPayload;
            BusStationResult busStationResult = busStationSearcher.searchBusStation();
            obtainMessage.what = 1000;
            // The result is stored only on success, so a failed search posts a payload whose
            // centerPoint stays unset.
            busStationPayload.centerPoint = busStationResult;
        } catch (AMapException e) {
            obtainMessage.what = e.getErrorCode();
        } finally {
            // Sending in finally means listeners hear back even on failure.
            busStationSearcher.handler.sendMessage(obtainMessage);
        }
    }
}
