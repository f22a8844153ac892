/*
 * Filters implausible jumps between consecutive AMap fixes and adjusts location types.
 * smoothLocation keeps the last accepted fix and rejects a new one that lies farther from it than
 * the two speeds, the two accuracies and a 3000 margin allow. reset clears that state.
 * applyLocationType separately rewrites the type of an inner location object.
 */
package app.core;

import android.os.SystemClock;

import com.amap.api.col.jmsl.js;
import com.amap.api.location.AMapLocation;

/**
 * 对定位修正平滑
 */
public final class LocationSmoother {
    public js innerLocation = null;
    public long startTime = 0;
    public long updateTime = 0;
    /**
     * 为true且时间校验通过时，将定位类型5和6改为4；否则使用fallbackType
     */
    public boolean enabled = true;
    public int fallbackType;
    public long savedTime = 0;
    /**
     * 上一次接受的定位
     */
    public AMapLocation lastLocation = null;
    public long lastSmoothTime = 0;

    public final AMapLocation smoothLocation(AMapLocation locationBase) {
        if (!LogFileWriter.isLocationValid(locationBase)) {
            return locationBase;
        } else {
            // Calls more than 5000 ms apart skip every check and leave lastLocation untouched; on
            // the first call lastSmoothTime is 0, so this path is taken whenever the device has
            // been up for over 5 s.
            long currentTime = SystemClock.elapsedRealtime();
            long sinceLastSmooth = currentTime - lastSmoothTime;
            lastSmoothTime = SystemClock.elapsedRealtime();
            if (sinceLastSmooth > 5000) {
                return locationBase;
            }
            if (lastLocation == null) {
                lastLocation = locationBase;
                return locationBase;
            } else {
                // Only a previous fix of type 1 or from the gps provider serves as a reference;
                // any other previous fix is simply replaced.
                if (1 != lastLocation.getLocationType() && !"gps".equalsIgnoreCase(lastLocation.getProvider())) {
                    lastLocation = locationBase;
                    return locationBase;
                } else if (lastLocation.getLatitude() == locationBase.getLatitude() && lastLocation.getLongitude() == locationBase.getLongitude()) {
                    lastLocation = locationBase;
                    return locationBase;
                } else {
                    long timeDiff = Math.abs(locationBase.getTime() - lastLocation.getTime());
                    float distance;
                    // Fixes more than 30 s apart are accepted without a distance check.
                    if (30000L < timeDiff) {
                        lastLocation = locationBase;
                        return locationBase;
                    } else {
                        // 计算两个点附件的最大距离
                        float maxDistance = (lastLocation.getSpeed() + locationBase.getSpeed()) * timeDiff / 2000;
                        // 计算距离差
                        distance = LogFileWriter.distance(locationBase, lastLocation);
                        float maxAccuracy = lastLocation.getAccuracy() + locationBase.getAccuracy();
                        // The allowed distance adds the average speed times the gap in seconds.
                        // Example: speeds 10 and 12 with a 10000 ms gap give 22 * 10000 / 2000 =
                        // 110, and accuracies 20 and 30 make the limit 100 + 110 + 3000 = 3210, so
                        // a 4000 jump is rejected.
                        if (distance > maxAccuracy * 2 + maxDistance + 3000) {
                            // A rejected fix does not replace lastLocation, so the next fix is
                            // still compared with the last accepted one.
                            return lastLocation;
                        } else {
                            // 缓存最近一次有误差之内的定位信息
                            lastLocation = locationBase;
                            return locationBase;
                        }
                    }
                }
            }
        }
    }

    public final void reset() {
        innerLocation = null;
        startTime = 0;
        updateTime = 0;
        lastLocation = null;
        lastSmoothTime = 0;
    }

    public final void applyLocationType(js locationBase) {
        if (!LogFileWriter.isInnerLocationValid(locationBase)) { return; }
        if (!enabled || !TimeChecker.isInRange(locationBase.getTime())) {
            locationBase.setLocationType(fallbackType);
            return;
        }
        // When enabled and the time check passes, types other than 5 and 6 keep their value.
        if (locationBase.getLocationType() == 5 || locationBase.getLocationType() == 6) {
            locationBase.setLocationType(4);
        }
    }

}
