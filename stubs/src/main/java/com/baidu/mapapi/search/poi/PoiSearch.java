// Stand-in for the Baidu search SDK (com.baidu.mapapi.search.poi.PoiSearch). There is no place data here, so
// every search is answered, on the main thread like the SDK, with a not-found result holding no places.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;

public class PoiSearch {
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
        return answer();
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        return answer();
    }

    public void destroy() {
        destroyed = true;
    }

    private boolean answer() {
        final PoiResult result = new PoiResult(new ArrayList<PoiInfo>());
        result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        return new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) listener.onGetPoiResult(result);
            }
        });
    }
}
