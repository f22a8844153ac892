package com.dorvalia.wmcamera.orm.bo.location;

import java.util.ArrayList;

/**
 * One location fix, read by Gson from the JSON that AMapLocation.toStr() gives (keys lat, lon,
 * altitude, province, city, district, address, poiname) and saved the same way in the disk cache.
 * poiList is not in that JSON: it holds the places found near the fix, or null until a search
 * has filled it.
 */
public class LocationBO {

    private double lat;
    private double lon;
    private double altitude;
    private String province;
    private String city;
    private String district;
    private String address;
    private String poiname;
    private ArrayList<PoiBean> poiList;

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public double getAltitude() {
        return altitude;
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

    public String getAddress() {
        return address;
    }

    public String getPoiname() {
        return poiname;
    }

    public ArrayList<PoiBean> getPoiList() {
        return poiList;
    }

    public void setPoiList(ArrayList<PoiBean> poiList) {
        this.poiList = poiList;
    }

    @Override
    public String toString() {
        return "LocationBO{" +
                "lat=" + lat +
                ", lon=" + lon +
                ", altitude=" + altitude +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", district='" + district + '\'' +
                ", address='" + address + '\'' +
                ", poiname='" + poiname + '\'' +
                '}';
    }

    /**
     * A place near the fix: its name (title) and its address (snippet).
     */
    public static class PoiBean {
        private String title;
        private String snippet;

        public PoiBean(String title, String snippet) {
            this.title = title;
            this.snippet = snippet;
        }

        public String getTitle() {
            return title;
        }

        public String getSnippet() {
            return snippet;
        }
    }
}
