// Stand-in for the Baidu search SDK (com.baidu.mapapi.search.poi.PoiSearch). There is no place data here: a search
// with a keyword answers three places made from it (the keyword, its east gate and its west gate), at the city's
// centre (GeoCoder's known cities) or near the asked point, with the city as the address. A search without a keyword
// or place finds nothing. Answers come on the main thread like the SDK's.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCoder;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private static final String[] GATES = {"", "东门", "西门"};

    private OnGetPoiSearchResultListener listener;
    private boolean destroyed;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        return answer(places("", option.keyword, option.location));
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        return answer(places(option.city, option.keyword, GeoCoder.centre(option.city)));
    }

    public void destroy() {
        destroyed = true;
    }

    private static List<PoiInfo> places(String city, String keyword, LatLng at) {
        List<PoiInfo> out = new ArrayList<>();
        if (keyword == null || keyword.trim().isEmpty() || at == null) return out;
        for (int i = 0; i < GATES.length; i++) {
            PoiInfo p = new PoiInfo();
            p.name = keyword.trim() + GATES[i];
            p.address = city == null ? "" : city;
            p.location = new LatLng(at.latitude + i * 0.001, at.longitude + i * 0.001);
            out.add(p);
        }
        return out;
    }

    private boolean answer(List<PoiInfo> places) {
        final PoiResult result = new PoiResult(places);
        if (places.isEmpty()) result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        return new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) listener.onGetPoiResult(result);
            }
        });
    }
}
