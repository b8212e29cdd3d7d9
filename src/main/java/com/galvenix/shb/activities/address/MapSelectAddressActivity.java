/*
 * Lets the user pick an address near a given point: it centres a map on coordinates passed in the
 * launching intent, runs a nearby POI search around them and lists the POIs in a RecyclerView.
 * When a map gesture or status change ends, the new centre is reverse geocoded and its POIs
 * replace the list. Typing in the input field runs a city-limited keyword search, whose results
 * reach the list through poiResultListener. Both paths write into the one poiList shared with the
 * adapter, so the rows show the last response that carried results. Tapping a row returns that
 * PoiInfo to the caller as the "address" extra with result code 121 and closes the screen.
 */
package com.galvenix.shb.activities.address;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.galvenix.common.views.TitleViewSimple;
import com.galvenix.shb.R;
import com.galvenix.shb.adapter.AddressMapAdapter;
import com.galvenix.shb.app.App;
import com.galvenix.shb.base.BaseActivity;
import com.galvenix.shb.listener.ViewIndexListener;
import com.galvenix.shb.tools.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 地图选址
 */

public class MapSelectAddressActivity extends BaseActivity implements OnGetGeoCoderResultListener {


    /**
     * The view fields below are filled by x.view().inject(this) in onCreate and are null before
     * that call.
     */
    @ViewInject(R.id.title_address_map)
    private TitleViewSimple titleView;
    @ViewInject(R.id.mv_address_bmapView)
    private MapView mapView;
    @ViewInject(R.id.rlv_address_map_list)
    private RecyclerView addressList;
    @ViewInject(R.id.et_address_map_input)
    private EditText addressInput;
    @ViewInject(R.id.ll_address_map_no)
    private LinearLayout emptyView;
    private BaiduMap baiduMap;
    /**
     * poiSearch and geoCoder are created in initPoiSearch and initMap and released in onDestroy.
     */
    private PoiSearch poiSearch = null;
    private GeoCoder geoCoder = null;
    /**
     * Read from the intent and defaulting to 0 when an extra is missing; they set the first map
     * centre, the location marker and the first nearby search.
     */
    private double longitude, latitude;
    private AddressMapAdapter adapter;
    /**
     * Backing list handed to the adapter; it is changed in place with clear and addAll, so the
     * adapter keeps seeing the same list object.
     */
    private List<PoiInfo> poiList;
    /**
     * country holds the address string that start stores under the "country" key and is the
     * keyword of the first nearby search; city limits the typed-text search.
     */
    private String country, city;
    private MyLocationConfiguration.LocationMode locationMode;

    /**
     * Receives the results of every POI search, both the opening nearby search and each text
     * search. On a null or failed result it hides the list and shows the empty view but leaves
     * poiList unchanged.
     */
    OnGetPoiSearchResultListener poiResultListener = new OnGetPoiSearchResultListener() {
        @Override
        public void onGetPoiResult(PoiResult poiResult) {
            if (poiResult == null || poiResult.error != SearchResult.ERRORNO.NO_ERROR) {
                emptyView.setVisibility(View.VISIBLE);
                addressList.setVisibility(View.GONE);
            } else {//正常显示数据
                emptyView.setVisibility(View.GONE);
                addressList.setVisibility(View.VISIBLE);
                // Clearing before adding means each new result set replaces the old rows instead
                // of being appended to them.
                poiList.clear();
                poiList.addAll(poiResult.getAllPoi());
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_select_address);
        // Injection must come before readIntentExtras and initViews, because initViews uses the
        // injected views.
        x.view().inject(this);
        readIntentExtras();
        // initViews creates poiSearch, so the search below depends on this call coming first; it
        // looks for the country keyword within 1000 metres of the intent coordinates.
        initViews();
        //进入搜索
        poiSearch.searchNearby(new PoiNearbySearchOption().location(new LatLng(latitude, longitude)).keyword(country).radius(1000));
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            city = intent.getStringExtra("city");
            country = intent.getStringExtra("country");
            longitude = intent.getDoubleExtra("longitude", 0);
            latitude = intent.getDoubleExtra("latitude", 0);
        }
    }

    private void initViews() {
        initTitle();
        initPoiSearch();
        initMap();
        poiList = new ArrayList<>();
        adapter = new AddressMapAdapter(this, poiList);
        addressList.setLayoutManager(new LinearLayoutManager(this));
        addressList.setAdapter(adapter);
        // The tapped index points into poiList, the same list the adapter draws. Result code 121
        // goes back to the activity that called start with request code 120.
        adapter.setOnItemClickListener(new ViewIndexListener() {
            @Override
            public void onItemClick(View view, int index) {
                Intent intent = new Intent();
                intent.putExtra("address", poiList.get(index));
                setResult(121, intent);
                finish();
            }
        });
        addressInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Every edit, deletions included, fires a new city search with the whole current
                // text and asks for up to 15 results per page.
                poiSearch.searchInCity(new PoiCitySearchOption().city(city).keyword(s.toString()).pageCapacity(15));
            }
        });
    }

    private void initMap() {
        //普通地图
        locationMode = MyLocationConfiguration.LocationMode.NORMAL;
        baiduMap = mapView.getMap();
        // The geocoder reports to this activity, so reverse geocode results arrive in
        // onGetReverseGeoCodeResult.
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);
        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(locationMode, true, null));
        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            /**
             * 手势操作地图，设置地图状态等操作导致地图状态开始改变。
             * @param mapStatus 地图状态改变开始时的地图状态
             */
            public void onMapStatusChangeStart(MapStatus mapStatus) {
            }

            public void onMapStatusChange(MapStatus mapStatus) {

            }

            /**
             * 地图状态改变结束
             * @param mapStatus 地图状态改变结束后的地图状态
             */
            public void onMapStatusChangeFinish(final MapStatus mapStatus) {
                //根据经纬度进行地址反解析
                geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(mapStatus.target));
            }
        });
        // Centring runs after the status listener is registered, using the coordinates read from
        // the intent.
        centerMap(new LatLng(latitude, longitude));
    }

    /**
     * 定位到某个位置
     *
     * @param mapStatusUpdate
     */
    private void centerMap(LatLng mapStatusUpdate) {
        // Moves the camera to the given point at zoom level 18.
        MapStatusUpdate update = MapStatusUpdateFactory.newLatLngZoom(mapStatusUpdate, 18f);
        baiduMap.setMapStatus(update);
        baiduMap.setMyLocationEnabled(true);
        // The location dot uses the latitude and longitude fields rather than the parameter; the
        // two match for the only call shown. The accuracy radius comes from App.currentRadius and
        // the direction is fixed at 100.
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(App.currentRadius)
                .direction(100).latitude(latitude)
                .longitude(longitude).build();
        baiduMap.setMyLocationData(locData);

    }

    private void initTitle() {
        titleView.setType(0);
        titleView.setTitle("选择地址");
        titleView.setOnTitleActed(new TitleViewSimple.OnTitleActionListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    private void initPoiSearch() {
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(poiResultListener);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView follows the activity lifecycle: resumed after super.onResume and paused
        // before super.onPause.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The location layer is switched off before the MapView is destroyed, and then both search
        // objects are released.
        baiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        mapView = null;
        poiSearch.destroy();
        geoCoder.destroy();
        super.onDestroy();
    }

    /**
     * A forward geocode result starts a nearby POI search within 1000 metres of the returned
     * location, keyed on the returned address; its results reach poiResultListener.
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        emptyView.setVisibility(View.GONE);
        addressList.setVisibility(View.VISIBLE);
        poiSearch.searchNearby(new PoiNearbySearchOption().location(geoCodeResult.getLocation()).
                keyword(geoCodeResult.getAddress()).
                radius(1000));
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // The list is made visible even when the result is null or has no POIs; in that case
        // poiList is not touched, so the previous rows stay on screen.
        emptyView.setVisibility(View.GONE);
        addressList.setVisibility(View.VISIBLE);
        if (reverseGeoCodeResult != null && !AppUtils.isEmptyList(reverseGeoCodeResult.getPoiList())) {
            poiList.clear();
            poiList.addAll(reverseGeoCodeResult.getPoiList());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The context is cast to Activity so that it can call startActivityForResult with request code
     * 120. The address argument is stored under the "country" key, which becomes the first search
     * keyword.
     */
    public static void start(Context context, String city, Double lat, Double lng, String address) {
        Intent intent = new Intent(context, MapSelectAddressActivity.class);
        intent.putExtra("city", city);
        intent.putExtra("longitude", lng);
        intent.putExtra("latitude", lat);
        intent.putExtra("country", address);
        ((Activity) context).startActivityForResult(intent, 120);
    }
}
