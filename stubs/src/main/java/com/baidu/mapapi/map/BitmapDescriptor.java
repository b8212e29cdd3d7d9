// Stand-in for the Baidu map SDK (com.baidu.mapapi.map.BitmapDescriptor): the marker image type; the app passes null.
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
    private BitmapDescriptor() {
    }
}
