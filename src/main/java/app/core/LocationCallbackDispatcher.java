/*
 * Receives AMap location fixes and fans them out. Each fix is parsed into a LocationBO and stored
 * in the static LocationHolder.location. It then starts an asynchronous nearby POI search on the
 * helper and is pushed to every registered view model. The target must be a LocationHelper, whose
 * context, poiSearch and listeners fields are read and written here.
 */
package app.core;

import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.poisearch.PoiSearch;
import com.dorvalia.wmcamera.orm.bo.location.LocationBO;

import java.util.ArrayList;

import location.LocationHolder;
import location.LocationHelper;
import location.PoiSearchCallback;
import app.takephoto.ViewModelHolder;

/**
 * callbackType picks the target's type; the app creates only the LocationHelper kind (2). The
 * AMap SDK's own kinds (0 LocationController, 1 H5LocationClient) are not part of this build.
 */
public final class LocationCallbackDispatcher implements AMapLocationListener {
    public final Object target;
    public final int callbackType;

    public LocationCallbackDispatcher(Object target, int callbackType) {
        this.callbackType = callbackType;
        this.target = target;
    }

    @Override
    public final void onLocationChanged(AMapLocation location) {
        // The switch has only a default branch, so callbackType does not change the path taken.
        switch (callbackType) {
            default:
                // The client may hand on no fix at all: nothing to store or search.
                if (location == null) break;
                Log.d("LocationManager", "onLocationChanged: " + location.toStr());
                String locationStr = location.toStr();
                // The fix's string form is parsed as JSON into a LocationBO, and every later step
                // reads coordinates, POI name and city from this copy.
                LocationBO locationBo = com.blankj.utilcode.util.GsonUtils.fromJson(locationStr, LocationBO.class);
                LocationHolder.location = locationBo;
                double longitude = locationBo.getLon();
                double latitude = locationBo.getLat();
                String poiName = locationBo.getPoiname();
                String city = locationBo.getCity();
                LocationHelper helper = (LocationHelper) target;
                try {
                    // Searches with the POI name as keyword in the fix's city, asking for the
                    // first page of up to 20 results within a 200 m circle centred on the fix; the
                    // new PoiSearch replaces any earlier one on the helper.
                    PoiSearch.Query query = new PoiSearch.Query(poiName, "", city);
                    query.setPageSize(20);
                    query.setPageNum(0);
                    helper.poiSearch = new PoiSearch(helper.context, query);
                    helper.poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latitude, longitude), 200));
                    helper.poiSearch.setOnPoiSearchListener(new PoiSearchCallback(helper, locationBo));
                    helper.poiSearch.searchPOIAsyn();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                for (ViewModelHolder viewModelHolder : helper.listeners) {
                    Log.d("TakePhotoVM", "onChanged: " + locationBo);
                    viewModelHolder.viewModel.locationData.setValue(locationBo);
                }
                break;
        }
    }

}
