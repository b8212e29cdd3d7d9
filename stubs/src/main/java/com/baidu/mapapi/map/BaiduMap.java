// Stand-in for the Baidu map SDK (com.baidu.mapapi.map.BaiduMap): keeps the map status and the my-location
// settings; a new status is taken at once and the status listener hears start, change and finish.
package com.baidu.mapapi.map;

public class BaiduMap {
    private MapStatus status = new MapStatus(null, 0);
    private OnMapStatusChangeListener statusListener;
    private MyLocationConfiguration locationConfiguration;
    private MyLocationData locationData;
    private boolean myLocationEnabled;

    BaiduMap() {
    }

    public void setMapStatus(MapStatusUpdate update) {
        MapStatus old = status;
        status = new MapStatus(update.target, update.zoom);
        if (statusListener != null) {
            statusListener.onMapStatusChangeStart(old);
            statusListener.onMapStatusChange(status);
            statusListener.onMapStatusChangeFinish(status);
        }
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        locationConfiguration = configuration;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationData(MyLocationData data) {
        locationData = data;
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }
}
