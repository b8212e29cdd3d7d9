// Stand-in for the Baidu search SDK (com.baidu.mapapi.search.geocode.ReverseGeoCodeResult): the asked point and
// the places found around it.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class ReverseGeoCodeResult extends SearchResult {
    private final LatLng location;
    private final List<PoiInfo> poiList;

    ReverseGeoCodeResult(LatLng location, List<PoiInfo> poiList) {
        this.location = location;
        this.poiList = poiList;
    }

    public LatLng getLocation() { return location; }
    public List<PoiInfo> getPoiList() { return poiList; }
}
