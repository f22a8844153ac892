/*
 * Computes a riding route on the calling thread and posts the outcome through the searcher's
 * handler. The message carries what 103, arg1 1, and obj set to the searcher's target. Its Bundle
 * holds errorCode, which is 1000 on success or the AMapException code, and result, which stays
 * null on failure.
 */
package app.core;

import android.os.Bundle;
import android.os.Message;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;

public final class RideRouteTask implements Runnable {
    public final RouteSearcher searcher;
    public final RouteSearch.RideRouteQuery query;

    public RideRouteTask(RouteSearcher routesearcher, RouteSearch.RideRouteQuery riderouteQuery) {
        searcher = routesearcher;
        query = riderouteQuery;
    }

    @Override
    public final void run() {
        RouteSearcher routeSearcher = searcher;
        Message msg = HandlerProvider.get().obtainMessage();
        msg.what = 103;
        msg.arg1 = 1;
        Bundle bundle = new Bundle();
        RideRouteResult rideRouteResult = null;
        try {
            rideRouteResult = routeSearcher.calculateRideRoute(query);
            bundle.putInt("errorCode", 1000);
        } catch (AMapException e) {
            bundle.putInt("errorCode", e.getErrorCode());
        } finally {
            // Filling and sending in finally posts a message after any outcome; an exception that
            // is not an AMapException still sends one before it propagates.
            msg.obj = routeSearcher.target;
            bundle.putParcelable("result", rideRouteResult);
            msg.setData(bundle);
            routeSearcher.handler.sendMessage(msg);
        }
    }
}
