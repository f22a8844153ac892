// Stand-in for the AMap location SDK's listener (no registry serves the SDK): receives each fix
// that AMapLocationClient reports, on the main looper.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
