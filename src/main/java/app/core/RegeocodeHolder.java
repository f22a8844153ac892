/*
 * Pairs a reverse-geocode listener with its result so both travel together in one object.
 */
package app.core;

import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;

/**
 * 逆地理编码临时封装类
 */
public final class RegeocodeHolder {
    public GeocodeSearch.OnGeocodeSearchListener listener;
    public RegeocodeResult regeocodeResult;

    public RegeocodeHolder() {
    }
}
