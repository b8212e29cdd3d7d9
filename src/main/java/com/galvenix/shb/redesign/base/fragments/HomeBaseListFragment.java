/*
 * Drives a lazily loaded home screen list whose modules come from the subclass's fetchHomeData,
 * while also working out which city the user is in. onLoadStart runs loadCityData, which either
 * looks up the code for an already known city name or goes through the location permission and a
 * location request to get one. A successful home response is reduced to its homepage modules. A
 * leading search module is pulled out into a fixed bar above the list, and every other module is
 * tagged with its module type so the adapter can match it to a registered holder. City changes
 * from the location dialog or from a city picker result are written to CityPrefs and then call
 * loadData again.
 */
package com.galvenix.shb.redesign.base.fragments;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.galvenix.common.galvenix_base.AppKeys;
import com.galvenix.common.galvenix_base.elvis_base.ElvisBaseListFragment;
import com.galvenix.common.network.ApiClient;
import com.galvenix.common.utils.CityPrefs;
import com.galvenix.common.utils.CollectionUtils;
import com.galvenix.common.utils.DebouncedClickListener;
import com.galvenix.common.utils.RxUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.activities.city.CityService;
import com.galvenix.shb.app.App;
import com.galvenix.shb.bean.ResponseCityCodeByName;
import com.galvenix.shb.location.LocationManager;
import com.galvenix.shb.redesign.base.ElvisBase.ElvisGenericBase;
import com.galvenix.shb.redesign.base.holder.EmptyButtonHolder;
import com.galvenix.shb.redesign.base.holder.HomeBannerHolder;
import com.galvenix.shb.redesign.base.holder.HomeCategoryGridHolder;
import com.galvenix.shb.redesign.base.holder.HomeCategoryPuzzleHolder;
import com.galvenix.shb.redesign.base.holder.HomeFAGridLayoutHolder;
import com.galvenix.shb.redesign.base.holder.HomeHotProductHolder;
import com.galvenix.shb.redesign.base.holder.HomeNewsHolder;
import com.galvenix.shb.redesign.base.holder.HomePuzzleHolder;
import com.galvenix.shb.redesign.base.holder.HomeSearchHolder;
import com.galvenix.shb.redesign.base.holder.HomeSeparatorHolder;
import com.galvenix.shb.redesign.base.holder.HomeSingleDIYImgHolder;
import com.galvenix.shb.redesign.base.holder.HomeSingleDIYTitleImgHolder;
import com.galvenix.shb.redesign.base.holder.HomeVideoHolder;
import com.galvenix.shb.redesign.base.model.MHomeItemData;
import com.galvenix.shb.redesign.base.model.MHomeStyle;
import com.galvenix.shb.redesign.base.model.ResponseHomeData;
import com.galvenix.shb.redesign.base.api.HomepageApi;
import com.galvenix.shb.tools.AppUtils;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Base fragment class for home screen list display
 */
public abstract class HomeBaseListFragment extends ElvisBaseListFragment<MHomeItemData> {

    /**
     * Holds the search bar outside the recycler view; it is emptied when the response code is not
     * "0", the list is empty, or the first module is not the search type.
     */
    private LinearLayout toolContainer;
    /**
     * Created on the first search module and reused, so later loads only rebind it;
     * onActivityResult also updates its city name.
     */
    private HomeSearchHolder searchHolder;
    /**
     * Kept across calls so this fragment holds one location dialog instance.
     */
    private EMBaseDialog locationDialog;
    /**
     * The city name and code offered by the latest showLocationDialog call, read by the dialog's
     * confirm button.
     */
    private String pendingCity;
    private String pendingCityCode;

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_redesign_home_shopping_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        toolContainer = (LinearLayout) findView(R.id.ll_tool_container);
        // Turns off load-more; the home module list is not paged here.
        setLoadMoreEnabled(false);
    }

    @Override
    public void onLoadStart() {
        // Resolves the city when loading starts. The home modules themselves come from
        // createListRequest, and a confirmed city change calls loadData again.
        loadCityData();
    }

    @Override
    public void onResume() {
        // Rechecks connectivity on every resume. With no network the failure state is shown; once
        // the network is back, only a net_status_failed status is reverted, and other status views
        // are left untouched.
        super.onResume();
        // Handle network status
        if (!AppUtils.isNetworkAvailable(getActivity())) {
            showNetFailed();
        } else if (!TextUtils.isEmpty(getStatusTag()) && "net_status_failed".equals(getStatusTag())) {
            // Recover network
            showNetSuccess();
        }
    }

    @Override
    public void onNetSetting() {
        // Open Wi-Fi settings page
        Intent wifiSettingsIntent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
        startActivity(wifiSettingsIntent);
    }

    @Override
    public void onNetRetry() {
        // After retry, fetch data again
        loadData();
    }

    @Override
    protected Observable<List<MHomeItemData>> createListRequest() {
        // The mapped list is null for a null response, a non-zero code or missing data; only the
        // non-zero code case also clears the search bar.
        return fetchHomeData()
                .compose(RxUtils.ioToMainTransformer())
                .map(new Func1<ResponseHomeData, List<MHomeItemData>>() {
                    @Override
                    public List<MHomeItemData> call(ResponseHomeData data) {
                        if (data != null) {
                            if ("0".equals(data.getCode())) {
                                if (data.getData() != null) {
                                    // processHomeItems changes the homepage list in place and
                                    // returns that same list.
                                    return processHomeItems(data.getData().getHomepage());
                                }
                            } else {
                                clearToolContainer();
                            }
                        }
                        return null;
                    }
                });
    }

    /**
     * Supplied by subclasses; nothing is shown unless the response carries code "0" and a homepage
     * list.
     */
    public abstract Observable<ResponseHomeData> fetchHomeData();

    @Override
    public void registerItemTypes() {
        // Keys are module type strings, and processHomeItems copies each module's type into its
        // view type, so these keys are what the adapter matches. The search type is registered
        // too, so a search module that is not first still renders inside the list.
        adapter.registerItemType("204700030001", new HomeSearchHolder())
                .registerItemType("204700030002", new HomeBannerHolder())
                .registerItemType("204700030003", new HomeCategoryGridHolder())
                .registerItemType("204700030004", new HomeNewsHolder())
                .registerItemType("204700030038", new HomePuzzleHolder())
                .registerItemType("204700030005", new HomeSingleDIYTitleImgHolder())
                .registerItemType("204700030032", new HomeSingleDIYImgHolder())
                .registerItemType("204700030036", new HomeFAGridLayoutHolder())
                .registerItemType("204700030040", new HomeSeparatorHolder())
                .registerItemType("204700030041", new HomeHotProductHolder())
                .registerItemType("204700030042", new HomeCategoryPuzzleHolder())
                .registerItemType("204700030043", new HomeVideoHolder());
    }

    /**
     * Process home page item data
     */
    private List<MHomeItemData> processHomeItems(List<MHomeItemData> list) {
        // When CollectionUtils reports the list empty, the search bar from an earlier load is
        // removed and the list is returned unchanged.
        if (CollectionUtils.isEmpty(list)) {
            clearToolContainer();
            return list;
        }
        boolean isSearchModule = false;
        // Only the first module is checked for the search type. If that module or its style is
        // null, the existing search bar is left in place and the item stays in the list.
        MHomeItemData searchData = list.get(0);
        if (searchData != null) {
            MHomeStyle style = searchData.getStyle();
            if (style != null) {
                if ("204700030001".equals(style.getModuleType())) {
                    isSearchModule = true;
                    showSearchModule(searchData);
                } else {
                    clearToolContainer();
                }
            }
        }

        // For example, [search, banner, news] becomes [banner, news] here, and the search module
        // has already been bound to the bar above.
        if (isSearchModule) {
            // Move the search module out of the recycler view
            list.remove(0);
        }

        // View types for the remaining modules
        for (int i = 0; i < list.size(); i++) {
            MHomeItemData data = list.get(i);
            MHomeStyle style = data.getStyle();
            if (style != null) {
                // Modules with a null style get no view type set.
                data.setViewType(style.getModuleType());
            }
        }
        return list;
    }

    /**
     * Clear search bar area
     */
    private void clearToolContainer() {
        // Tolerates a null container, as before initView, and skips the removal when the bar is
        // already empty.
        if (null != toolContainer && 0 != toolContainer.getChildCount()) {
            toolContainer.removeAllViews();
        }
    }

    /**
     * Show/update search module
     */
    private void showSearchModule(MHomeItemData module) {
        // The holder is built against toolContainer and bound to this fragment once; every call
        // then rebinds it with the new module.
        if (searchHolder == null) {
            searchHolder = new HomeSearchHolder(toolContainer);
            searchHolder.bindItem(this);
        }
        if (null != toolContainer) {
            // A single child whose tag is a HomeSearchHolder counts as the bar already showing, so
            // only its data is refreshed; any other content is replaced by the holder's view.
            if (toolContainer.getChildCount() == 1) {
                Object tag = toolContainer.getChildAt(0).getTag();
                if (null != tag && tag instanceof HomeSearchHolder) {
                    searchHolder.bindData(module);
                } else {
                    searchHolder.bindData(module);
                    toolContainer.removeAllViews();
                    toolContainer.addView(searchHolder.itemView);
                }
            } else {
                searchHolder.bindData(module);
                toolContainer.removeAllViews();
                toolContainer.addView(searchHolder.itemView);
            }
        }
    }

    /**
     * Load city data, asking for the location permission when no city is known
     */
    protected void loadCityData() {
        // Default to Beijing when no city is stored
        if (TextUtils.isEmpty(CityPrefs.getCityName())) {
            CityPrefs.setCityCode("101001001");
            CityPrefs.setCityName("北京市");
        }
        // App.city holds a located city name. Without it, the city is found through the location
        // permission and locateCity, which also end in fetchCityCode.
        if (!TextUtils.isEmpty(App.city)) {
            fetchCityCode(App.city);
        } else {
            requestLocationPermission();
        }
    }

    private void requestLocationPermission() {
        if (hasPermissions(AppKeys.LOCATION_PERMISSIONS)) {
            locateCity();
        } else {
            // Request code 5 is the code onRequestPermissionsResult checks before locating.
            requestPermissionsIfNeeded(5, AppKeys.LOCATION_PERMISSIONS);
        }
    }

    private void locateCity() {
        LocationManager.requestLocation(new LocationManager.LocationCallback() {
            @Override
            public void onStateChanged(int locationType) {
                // Only location type 1 with a non-empty App.city continues to the city code
                // lookup; other states are ignored.
                if (locationType == 1 && !TextUtils.isEmpty(App.city)) {
                    fetchCityCode(App.city);
                }
            }
        });
    }

    /**
     * Looks up the code for the given city name; loading is hidden on both success and failure.
     */
    private void fetchCityCode(String code) {
        ApiClient.createService(CityService.class)
                .loadCityByName(code)
                .compose(RxUtils.ioToMainTransformer())
                .subscribe(new ElvisGenericBase<ResponseCityCodeByName>() {
                    @Override
                    public void onSuccess(ResponseCityCodeByName responseCityCodeByName) {
                        HomeBaseListFragment.this.hideLoading();
                        if (responseCityCodeByName != null && "0".equals(responseCityCodeByName.getCode())) {
                            // If the located city matches the stored name, its code is refreshed
                            // without asking. Otherwise the user is asked first: with stored city
                            // A and located city B, the dialog offers B, and only its confirm
                            // button stores B and reloads.
                            if (App.city.equals(CityPrefs.getCityName())) {
                                CityPrefs.setCityCode(responseCityCodeByName.getData().getCode());
                                CityPrefs.setCityName(App.city);
                            } else {
                                showLocationDialog(App.city, responseCityCodeByName.getData().getCode());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        HomeBaseListFragment.this.hideLoading();
                    }
                });
    }

    /**
     * Show location dialog if different from the current city
     */
    private void showLocationDialog(final String city, final String cityCode) {
        // One dialog instance is kept; later calls update the pending city and set its title
        // before showing it again.
        pendingCity = city;
        pendingCityCode = cityCode;
        if (locationDialog == null) {
            locationDialog = EMBaseDialog.newInstance(
                    getString(R.string.location_note, city),
                    new DebouncedClickListener() {
                        @Override
                        public void onSingleClick(View v) {
                            locationDialog.dismissAllowingStateLoss();
                            // Reads the fields rather than the city and cityCode captured at the
                            // first call, so a reused dialog stores the most recently offered
                            // city.
                            CityPrefs.setCityCode(pendingCityCode);
                            CityPrefs.setCityName(pendingCity);
                            loadData();
                        }
                    });
        } else {
            locationDialog.setTitle(getString(R.string.location_note, city));
        }
        // The same tag is used for every show.
        locationDialog.show(getChildFragmentManager(), "location_dialog");
    }

    @Override
    protected void showEmpty() {
        super.showEmpty();
        // Replaces the base empty view with a retry button that calls loadData; nothing is
        // replaced when there is no status container.
        EmptyButtonHolder holder = null;
        if (getStatusContainer() != null) {
            holder = new EmptyButtonHolder(getStatusContainer());
            holder.setButtonText(getString(R.string.retry));
            holder.itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSingleClick(View v) {
                    loadData();
                }
            });
            setStatusView(holder.itemView);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Only the first grant result is checked. On denial nothing happens, so the stored or
        // default city stays in use.
        if (requestCode == 5 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Permission granted, start locating
            locateCity();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 with result 1111 is the city picker reply. The chosen code and name are
        // stored and recorded, and the search bar's city label is updated before the list reloads.
        if (requestCode == 100 && resultCode == 1111) {
            CityPrefs.setCityCode(data.getStringExtra("select_city_code"));
            CityPrefs.setCityName(data.getStringExtra("select_city"));
            CityPrefs.recordCurrentCity();
            // Update top city name also
            if (searchHolder != null) {
                searchHolder.setCityName(CityPrefs.getCityName());
            }
            loadData();
        }
    }

    /**
     * Builds a HomepageApi service through ApiClient; subclasses can call it from fetchHomeData.
     */
    protected HomepageApi createHomeService() {
        return ApiClient.createService(HomepageApi.class);
    }
}
