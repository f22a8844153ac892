/*
 * Runs a POI search on the calling thread and posts the outcome to the task's handler as a message
 * with what 600 and arg1 6. The listener and result travel in a PoiSearchResultHolder, and the
 * error code travels in the data bundle.
 */
package app.core;

import android.os.Bundle;
import android.os.Message;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.poisearch.PoiResult;

/**
 * Poi 查询任务类
 */
public final class PoiSearchRunnable implements Runnable {

    public final PoiSearchTask searchTask;

    public PoiSearchRunnable(PoiSearchTask task) {
        this.searchTask = task;
    }


    @Override
    public final void run() {
        Message localMessage = this.searchTask.handler.obtainMessage();
        localMessage.arg1 = 6;
        localMessage.what = 600;
        Bundle localBundle = new Bundle();
        PoiResult result = null;
        try {
            result = this.searchTask.searchPOI();
            localBundle.putInt("errorCode", 1000);
        } catch (AMapException localThrowable) {
            localBundle.putInt("errorCode", localThrowable.getErrorCode());
            return;
        } finally {
            PoiSearchResultHolder resultHolder = new PoiSearchResultHolder();
            resultHolder.listener = this.searchTask.listener;
            resultHolder.poiResult = result;
            localMessage.obj = resultHolder;
            localMessage.setData(localBundle);
            this.searchTask.handler.sendMessage(localMessage);
        }
    }
}
