/*
 * Maps each RoutePOISearchType constant to a fixed number from 1 to 6, through an array indexed by
 * the constant's ordinal, so a switch can branch on stable numbers.
 */
package app.core;

import com.amap.api.services.routepoisearch.RoutePOISearch;

/**
 * 路线检索类型匹配类
 */
public abstract class RoutePoiSearchTypeMap {
    /**
     * The array is sized to the enum's length at run time, and constants not assigned below keep
     * the default 0.
     */
    public static final int[] $SwitchMap$com$amap$api$services$routepoisearch$RoutePOISearch$RoutePOISearchType = new int[RoutePOISearch.RoutePOISearchType.values().length];

    static {
        // Each entry has its own catch of NoSuchFieldError, so a constant missing from the SDK's
        // enum at run time leaves only that entry at 0 instead of failing class initialisation.
        try {
            $SwitchMap$com$amap$api$services$routepoisearch$RoutePOISearch$RoutePOISearchType[RoutePOISearch.RoutePOISearchType.TypeGasStation.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$amap$api$services$routepoisearch$RoutePOISearch$RoutePOISearchType[RoutePOISearch.RoutePOISearchType.TypeMaintenanceStation.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$amap$api$services$routepoisearch$RoutePOISearch$RoutePOISearchType[RoutePOISearch.RoutePOISearchType.TypeATM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$amap$api$services$routepoisearch$RoutePOISearch$RoutePOISearchType[RoutePOISearch.RoutePOISearchType.TypeToilet.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$amap$api$services$routepoisearch$RoutePOISearch$RoutePOISearchType[RoutePOISearch.RoutePOISearchType.TypeFillingStation.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$amap$api$services$routepoisearch$RoutePOISearch$RoutePOISearchType[RoutePOISearch.RoutePOISearchType.TypeServiceArea.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
