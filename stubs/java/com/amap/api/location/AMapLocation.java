// Stand-in for the AMap location SDK's fix (no registry serves the SDK): an Android Location plus
// the place names that Android's Geocoder gives for it, or an error code when no fix was had.
package com.amap.api.location;

import android.location.Address;
import android.location.Location;

import org.json.JSONException;
import org.json.JSONObject;

public class AMapLocation extends Location {
    /** 0: a fix; 12: no location permission; 13: no enabled provider; 14: privacy not agreed. */
    private int errorCode;
    private String errorInfo = "success";
    private String country;
    private String province;
    private String city;
    private String district;
    private String street;
    private String streetNum;
    private String address;
    private String poiName;

    AMapLocation(Location fix, Address place) {
        super(fix);
        if (place != null) {
            country = place.getCountryName();
            province = place.getAdminArea();
            // Cities that are themselves a province-level area carry no locality.
            city = firstOf(place.getLocality(), place.getSubAdminArea(), place.getAdminArea());
            district = place.getSubLocality();
            street = place.getThoroughfare();
            streetNum = place.getSubThoroughfare();
            address = place.getMaxAddressLineIndex() >= 0 ? place.getAddressLine(0) : null;
            poiName = firstOf(place.getFeatureName(), place.getPremises(), street);
        }
    }

    AMapLocation(String provider, int errorCode, String errorInfo) {
        super(provider);
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    private static String firstOf(String... values) {
        for (String value : values) {
            if (value != null && !value.isEmpty()) {
                return value;
            }
        }
        return null;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNum() {
        return streetNum;
    }

    public String getAddress() {
        return address;
    }

    /**
     * The fix as JSON. The keys are the field names of the app's LocationBO, which is read back
     * from this text with Gson: lat, lon, altitude, accuracy, province, city, district, address,
     * poiname, ... Absent names are left out.
     */
    public String toStr() {
        JSONObject json = new JSONObject();
        try {
            json.put("errorCode", errorCode);
            json.put("errorInfo", errorInfo);
            json.put("provider", getProvider());
            json.put("time", getTime());
            json.put("lat", getLatitude());
            json.put("lon", getLongitude());
            json.put("altitude", getAltitude());
            json.put("accuracy", getAccuracy());
            json.putOpt("country", country);
            json.putOpt("province", province);
            json.putOpt("city", city);
            json.putOpt("district", district);
            json.putOpt("street", street);
            json.putOpt("streetNum", streetNum);
            json.putOpt("address", address);
            json.putOpt("poiname", poiName);
        } catch (JSONException e) {
            // Only non-finite numbers are refused; a fix never holds one.
            throw new IllegalStateException(e);
        }
        return json.toString();
    }
}
