package location;

import com.amap.api.services.poisearch.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.dorvalia.wmcamera.orm.bo.location.LocationBO;

import java.util.ArrayList;

/**
 * Receives the POIs found around one fix and keeps them as that fix's POI list (the list that the
 * editor's 定位 row offers).
 */
public final class PoiSearchCallback implements PoiSearch.OnPoiSearchListener {
    public final LocationHelper helper;
    public final LocationBO locationBO;

    public PoiSearchCallback(LocationHelper helper, LocationBO locationBO) {
        this.helper = helper;
        this.locationBO = locationBO;
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        if (rCode != 1000 || result == null) {
            return;
        }
        ArrayList<LocationBO.PoiBean> poiList = new ArrayList<>();
        for (PoiItem item : result.getPois()) {
            poiList.add(new LocationBO.PoiBean(item.getTitle(), item.getSnippet()));
        }
        locationBO.setPoiList(poiList);
    }
}
