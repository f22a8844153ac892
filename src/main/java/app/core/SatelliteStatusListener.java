/*
 * Keeps the owner GpsLocator's usedSatelliteCount in step with GNSS callbacks. Each status change
 * overwrites it with the number of satellites used in the current fix, and stopping resets it to
 * 0. onFirstFix and onStarted do nothing.
 */
package app.core;

import android.location.GnssStatus;
import android.os.Build;

public final class SatelliteStatusListener extends GnssStatus.Callback {
    public final GpsLocator owner;

    public SatelliteStatusListener(GpsLocator gpsLocator) {
        owner = gpsLocator;
    }


    @Override
    public final void onFirstFix(int i) {
    }

    @Override
    public final void onSatelliteStatusChanged(GnssStatus gnssStatus) {
        GpsLocator gpsLocator = owner;
        // Counts the satellites used in the current fix; keeps the partial count on failure.
        int usedInFix = 0;
        if (gnssStatus != null) {
            try {
                // Below Android N the loop is skipped and the count written is 0.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    int satelliteCount = gnssStatus.getSatelliteCount();
                    for (int i = 0; i < satelliteCount; i++) {
                        if (gnssStatus.usedInFix(i)) {
                            usedInFix++;
                        }
                    }
                }
            } catch (Throwable e) {
                // The error is logged under these tags, and the count is still written below.
                ErrorTracker.record("GpsLocation_Gnss", "GPS_EVENT_SATELLITE_STATUS", e);
            }
        }
        // A null status also reaches this line and writes 0.
        gpsLocator.usedSatelliteCount = usedInFix;
    }

    @Override
    public final void onStarted() {
    }

    @Override
    public final void onStopped() {
        // Zeroing on stop keeps a stale count from being left behind after GNSS reporting ends.
        owner.usedSatelliteCount = 0;
    }
}
