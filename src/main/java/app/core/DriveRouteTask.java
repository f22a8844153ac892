/*
 * Computes a driving route on the calling thread and posts the outcome through the searcher's
 * handler. The message carries what 101, arg1 1, and obj set to the searcher's target. Its Bundle
 * holds errorCode, which is 1000 on success or the AMapException code, and result, which stays
 * null on failure.
 */
package app.core;

import android.os.Bundle;
import android.os.Message;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteSearch;

public final class DriveRouteTask implements Runnable {
    public final RouteSearcher searcher;
    public final RouteSearch.DriveRouteQuery query;

    public DriveRouteTask(RouteSearcher routesearcher, RouteSearch.DriveRouteQuery driverouteQuery) {
        searcher = routesearcher;
        query = driverouteQuery;
    }

    @Override
    public final void run() {
        RouteSearcher routeSearcher = searcher;
        Message msg = HandlerProvider.get().obtainMessage();
        msg.what = 101;
        msg.arg1 = 1;
        Bundle bundle = new Bundle();
        DriveRouteResult driveRouteResult = null;
        try {
            driveRouteResult = routeSearcher.calculateDriveRoute(query);
            bundle.putInt("errorCode", 1000);
        } catch (AMapException e) {
            bundle.putInt("errorCode", e.getErrorCode());
        } finally {
            // Filling and sending in finally posts a message after any outcome; an exception that
            // is not an AMapException still sends one before it propagates.
            msg.obj = routeSearcher.target;
            bundle.putParcelable("result", driveRouteResult);
            msg.setData(bundle);
            routeSearcher.handler.sendMessage(msg);
        }
    }
}
