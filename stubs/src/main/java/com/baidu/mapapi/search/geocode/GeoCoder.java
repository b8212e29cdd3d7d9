// Stand-in for the Baidu search SDK (com.baidu.mapapi.search.geocode.GeoCoder). It knows the centres of the cities
// the app serves (its city list: Beijing, Shanghai, Guangzhou, Shenzhen): a geocode in one of them answers that
// centre, anything else is not found. Reverse geocodes find nothing. Answers come on the main thread like the SDK's.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;

public class GeoCoder {
    private static final String[] CITIES = {"北京", "上海", "广州", "深圳"};
    private static final double[][] CENTRES = {{39.9042, 116.4074}, {31.2304, 121.4737}, {23.1291, 113.2644}, {22.5431, 114.0579}};

    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    /** The centre of the known city whose name the text starts with, or null. */
    public static LatLng centre(String city) {
        for (int i = 0; city != null && i < CITIES.length; i++)
            if (city.startsWith(CITIES[i])) return new LatLng(CENTRES[i][0], CENTRES[i][1]);
        return null;
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /** After this no answer reaches the listener. */
    public void destroy() {
        listener = null;
    }

    public boolean geocode(GeoCodeOption option) {
        LatLng at = centre(option.city);
        GeoCodeResult result = new GeoCodeResult(option.address, at);
        if (at == null) result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        return answer(result);
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        ReverseGeoCodeResult result = new ReverseGeoCodeResult(option.location, new ArrayList<PoiInfo>());
        result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        return answer(result);
    }

    private boolean answer(final SearchResult result) {
        return new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (result instanceof GeoCodeResult) listener.onGetGeoCodeResult((GeoCodeResult) result);
                else listener.onGetReverseGeoCodeResult((ReverseGeoCodeResult) result);
            }
        });
    }
}
