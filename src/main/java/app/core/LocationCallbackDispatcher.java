package app.core;

import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.poisearch.PoiSearch;
import com.dorvalia.wmcamera.orm.bo.location.LocationBO;

import java.util.ArrayList;

import org.json.JSONObject;

import location.LocationHolder;
import location.LocationManager;
import location.PoiSearchCallback;
import app.takephoto.ViewModelHolder;

/**
 * callbackType picks the target's type: 0 is LocationController, 1 is H5LocationClient, and any
 * other value is LocationManager.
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
        switch (callbackType) {
            case 0:
                try {
                    LocationController amapLocationObj = (LocationController) this.target;
                    // Fixes that arrive after destroy or before start are dropped.
                    if (amapLocationObj.destroyed || !amapLocationObj.started) {
                        break;
                    }
                    // Stored before the error check, so failed fixes are kept as the last location
                    // too.
                    amapLocationObj.lastLocation = location;
                    int errorCode;
                    int ret;
                    if (location != null) {
                        errorCode = location.getErrorCode();
                        if (location.getErrorCode() == 0) {
                            amapLocationObj.lastSuccessTime = SystemClock.elapsedRealtime();
                            amapLocationObj.postMessage(5, null, 0);
                            ret = 1;
                        } else {
                            String resultStr = "定位失败";
                            int failCode = location.getErrorCode();
                            String info = location.getErrorInfo();
                            String detailInfo = "locationDetail:" + location.getLocationDetail();
                            LocationController.reportError(resultStr, failCode, info, detailInfo);
                            ret = 0;
                        }
                    } else {
                        // A null fix counts as a failure with error code 8.
                        ret = 0;
                        errorCode = 8;
                    }
                    // A success resets the failure count and posts message 5, then message 6.
                    if (ret != 0) {
                        amapLocationObj.failCount = 0;
                        amapLocationObj.postMessage(6, null, 0);
                    } else {
                        Bundle bundle = new Bundle();
                        // Only one retry is queued: message 7 is removed and message 8 is posted
                        // after 2000 ms with the same interval.
                        if (!amapLocationObj.retryScheduled) {
                            amapLocationObj.removeMessage(7);
                            long l = 2000L;
                            bundle.putLong("interval", l);
                            amapLocationObj.postMessage(8, bundle, 2000L);
                        }
                        amapLocationObj.failCount++;
                        // Once three failures in a row are reached, every further failure
                        // dispatches 1002 again until a success resets the count.
                        if (amapLocationObj.failCount >= 3) {
                            bundle.putInt("location_errorcode", errorCode);
                            amapLocationObj.dispatchResult(1002, bundle);
                        }
                    }
                } catch (Throwable e) {
                }
                break;
            case 1:
                H5LocationClient jsonStr = ((H5LocationClient) target);
                if (jsonStr.active) {
                    H5LocationClient h8Val = jsonStr;
                    JSONObject json = new JSONObject();
                    try {
                        JSONObject contentJson;
                        // A null fix is reported to the page as errorCode -1, "unknownError".
                        if (location == null) {
                            json.put("errorCode", -1);
                            json.put("errorInfo", "unknownError");
                        } else if (location.getErrorCode() == 0) {
                            json.put("errorCode", 0);
                            contentJson = new JSONObject();
                            contentJson.put("x", location.getLongitude());
                            contentJson.put("y", location.getLatitude());
                            contentJson.put("precision", location.getAccuracy());
                            contentJson.put("type", location.getLocationType());
                            contentJson.put("country", location.getCountry());
                            contentJson.put("province", location.getProvince());
                            contentJson.put("city", location.getCity());
                            contentJson.put("cityCode", location.getCityCode());
                            contentJson.put("district", location.getDistrict());
                            contentJson.put("adCode", location.getAdCode());
                            contentJson.put("street", location.getStreet());
                            contentJson.put("streetNum", location.getStreetNum());
                            contentJson.put("floor", location.getFloor());
                            contentJson.put("address", location.getAddress());
                            json.put("result", contentJson);
                        } else {
                            json.put("errorCode", location.getErrorCode());
                            json.put("errorInfo", location.getErrorInfo());
                            json.put("locationDetail", location.getLocationDetail());
                        }
                    } catch (Throwable io) {
                    }
                    String jsonString = json.toString();
                    try {
                        // The result is passed as a single-quoted string argument to the named
                        // page function.
                        if (h8Val.webView != null) {
                            jsonStr.webView.evaluateJavascript("javascript:" + h8Val.callbackName + "('" + jsonString + "')", new JsEvalCallback());
                        }
                    } catch (Throwable jsonBuild) {
                        ErrorLogger.log("H5LocationClient", "callbackJs()", jsonBuild);
                    }
                }
                break;
            default:
                Log.d("LocationManager", "onLocationChanged: " + location.toStr());
                String locationStr = location.toStr();
                // The fix is turned into a string and read back as a LocationBO.
                LocationBO localBo = com.blankj.utilcode.util.GsonUtils.fromJson(locationStr, LocationBO.class);
                LocationHolder.location = localBo;
                double longitude = localBo.getLon();
                double latitude = localBo.getLat();
                String poiName = localBo.getPoiname();
                String city = localBo.getCity();
                LocationManager targetObj = (LocationManager) target;
                try {
                    PoiSearch.Query query = new PoiSearch.Query(poiName, "", city);
                    query.setPageSize(20);
                    query.setPageNum(0);
                    targetObj.poiSearch = new PoiSearch(targetObj.context, query);
                    // Searches for the POI name in the city within 200 m of the fix, 20 results
                    // per page, page 0.
                    targetObj.poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latitude, longitude), 200));
                    targetObj.poiSearch.setOnPoiSearchListener(new PoiSearchCallback(targetObj, localBo));
                    targetObj.poiSearch.searchPOIAsyn();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Observers get the LocationBO right away. They do not wait for the asynchronous
                // POI search.
                for (ViewModelHolder viewModelHolder : (ArrayList<ViewModelHolder>) targetObj.observers) {
                    Log.d("TakePhotoVM", "onChanged: " + localBo);
                    viewModelHolder.viewModel.locationData.setValue(localBo);
                }
                break;
        }
    }

}
