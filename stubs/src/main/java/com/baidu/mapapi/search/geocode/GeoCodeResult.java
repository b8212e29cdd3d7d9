// Stand-in for the Baidu search SDK (com.baidu.mapapi.search.geocode.GeoCodeResult): the asked address and, when
// found, its location.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
    private final String address;
    private final LatLng location;

    GeoCodeResult(String address, LatLng location) {
        this.address = address;
        this.location = location;
    }

    public String getAddress() { return address; }
    public LatLng getLocation() { return location; }
}
