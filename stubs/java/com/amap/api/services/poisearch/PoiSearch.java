// Stand-in for the AMap POI search (no registry serves the SDK). It answers from Android's
// Geocoder (in a Robolectric run, what ShadowGeocoder is told): with a bound, the places the
// Geocoder gives for the bound's centre that lie inside it; without one, the places it finds for
// "city keyword". Places whose name holds the keyword come first, then the nearest. The listener
// hears on the main looper, with rCode 1000 on success and 1901 when the Geocoder failed.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.amap.api.services.core.LatLonPoint;

import stubs.SharedGeocoder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PoiSearch {
    private static final int SUCCESS = 1000;
    private static final int GEOCODER_FAILED = 1901;

    private final Context context;
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.context = context.getApplicationContext();
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        new Handler(Looper.getMainLooper()).post(() -> {
            PoiResult result = null;
            int rCode;
            try {
                result = new PoiResult(search());
                rCode = SUCCESS;
            } catch (IOException | IllegalArgumentException e) {
                Log.w("PoiSearch", "search failed: " + e.getMessage());
                rCode = GEOCODER_FAILED;
            }
            if (listener != null) {
                listener.onPoiSearched(result, rCode);
            }
        });
    }

    private ArrayList<PoiItem> search() throws IOException {
        if (!Geocoder.isPresent()) {
            throw new IOException("no Geocoder on this device");
        }
        int wanted = (query.pageNum + 1) * query.pageSize;
        Geocoder geocoder = SharedGeocoder.get(context);
        List<Address> places;
        if (bound != null) {
            places = geocoder.getFromLocation(bound.center.getLatitude(), bound.center.getLongitude(), wanted);
        } else {
            places = geocoder.getFromLocationName((query.city + " " + query.keyword).trim(), wanted);
        }
        ArrayList<PoiItem> items = new ArrayList<>();
        for (Address place : places == null ? Collections.<Address>emptyList() : places) {
            PoiItem item = toItem(place);
            if (bound == null || item.getDistance() <= bound.radius) {
                items.add(item);
            }
        }
        String keyword = query.keyword == null ? "" : query.keyword;
        items.sort((a, b) -> {
            boolean aMatches = !keyword.isEmpty() && a.getTitle() != null && a.getTitle().contains(keyword);
            boolean bMatches = !keyword.isEmpty() && b.getTitle() != null && b.getTitle().contains(keyword);
            if (aMatches != bMatches) {
                return aMatches ? -1 : 1;
            }
            return Integer.compare(rank(a), rank(b));
        });
        int from = Math.min(query.pageNum * query.pageSize, items.size());
        int to = Math.min(from + query.pageSize, items.size());
        return new ArrayList<>(items.subList(from, to));
    }

    /** Places of unknown distance come after the others. */
    private static int rank(PoiItem item) {
        return item.getDistance() < 0 ? Integer.MAX_VALUE : item.getDistance();
    }

    private PoiItem toItem(Address place) {
        String address = place.getMaxAddressLineIndex() >= 0 ? place.getAddressLine(0) : null;
        String title = place.getFeatureName() != null ? place.getFeatureName() : address;
        LatLonPoint point = null;
        int distance = -1;
        if (place.hasLatitude() && place.hasLongitude()) {
            point = new LatLonPoint(place.getLatitude(), place.getLongitude());
            if (bound != null) {
                float[] metres = new float[1];
                Location.distanceBetween(bound.center.getLatitude(), bound.center.getLongitude(),
                        place.getLatitude(), place.getLongitude(), metres);
                distance = Math.round(metres[0]);
            }
        }
        return new PoiItem(title, address, point, distance);
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);
    }

    public static class Query {
        final String keyword;
        final String city;
        int pageSize = 20;
        int pageNum;

        /** type: the kinds of place to find; the Geocoder knows no kinds, so any place is found. */
        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
            this.city = city == null ? "" : city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {
        final LatLonPoint center;
        final int radius;

        /** radius in metres. */
        public SearchBound(LatLonPoint center, int radius) {
            this.center = center;
            this.radius = radius;
        }
    }
}
