// Stand-in for the Baidu search SDK (com.baidu.mapapi.search.geocode.GeoCoder). There is no map data here, so
// every request is answered, on the main thread like the SDK, with a not-found result built from the request.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;

public class GeoCoder {
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean geocode(GeoCodeOption option) {
        return answer(new GeoCodeResult(option.address, null));
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        return answer(new ReverseGeoCodeResult(option.location, new ArrayList<PoiInfo>()));
    }

    private boolean answer(final SearchResult result) {
        result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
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
