/*
 * Screen that lets the user pick a city and returns its name and code to the caller as the
 * activity result. The list shows a recent-cities header followed by cities sorted by their
 * letter. A side letter bar jumps within that list, and a search box shows a filtering fragment
 * over it. Picking a city, from the list, the header or search, ends in finishWithCity. The
 * located-city path may first get location permission, run a location request and look up the
 * city's code over the network. initViews must run first: it builds the adapter and header model
 * that showCityList later fills.
 */
package com.galvenix.shb.activities.selectcity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.galvenix.common.baseListView.BaseRVAdapter;
import com.galvenix.common.common_model.BaseModel;
import com.galvenix.common.galvenix_base.AppKeys;
import com.galvenix.common.galvenix_base.EMBaseActivity;
import com.galvenix.common.network.ApiClient;
import com.galvenix.common.utils.CollectionUtils;
import com.galvenix.common.utils.CityPrefs;
import com.galvenix.common.utils.RxUtils;
import com.galvenix.common.utils.ToastUtils;
import com.galvenix.common.utils.UiUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.activities.city.CityService;
import com.galvenix.shb.activities.selectcity.comparator.CitySortComparator;
import com.galvenix.shb.activities.selectcity.helper.PinyinUtils;
import com.galvenix.shb.app.App;
import com.galvenix.shb.bean.MCityInfo;
import com.galvenix.shb.bean.ResponseCityCodeByName;
import com.galvenix.shb.bean.ResponseCityList;
import com.galvenix.shb.location.LocationManager;
import com.galvenix.shb.redesign.base.ElvisBase.ElvisGenericBase;
import com.galvenix.shb.redesign.base.fragments.SearchFragment;
import com.galvenix.shb.redesign.base.holder.CityItemHolder;
import com.galvenix.shb.redesign.base.holder.CitySelectItemHolder;
import com.galvenix.shb.redesign.base.holder.SelectCityHeaderHolder;
import com.galvenix.shb.redesign.base.model.MCityList;
import com.galvenix.shb.redesign.base.model.MCitySortData;
import com.galvenix.shb.redesign.base.views.SearchEditText;
import com.galvenix.shb.redesign.base.views.WaveSideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 选择城市页
 */
public class SelectCityActivity extends EMBaseActivity implements CityItemHolder.OnCitySelectListener, CitySelectItemHolder.OnCitySortItemSelectListener,SelectCityHeaderHolder.CityPickListener {

    @Bind(R.id.sv_search)
    SearchEditText mEtSearch;
    @Bind(R.id.rv_city_list)
    RecyclerView mRvCityList;
    @Bind(R.id.sidrbar)
    WaveSideBar mSidrbar;
    @Bind(R.id.ll_city_stair)
    FrameLayout mLlCityStair;
    private BaseRVAdapter adapter;
    private LinearLayoutManager layoutManager;
    private MCityList cityList;
    private List<BaseModel> dataList;
    private int lastScrollPosition = -1;
    private SearchFragment searchFragment;

    @Bind(R.id.fl_search_fragment_container)
    FrameLayout mFlSearchFragmentContainer;

    /**
     * Request code 100 is what the caller sees in onActivityResult; the reply comes back with
     * result code 1111 from finishWithCity.
     */
    public static void start(Activity activity) {
        activity.startActivityForResult(new Intent(activity, SelectCityActivity.class), 100);
    }

    /**
     * A null item is ignored, so the screen stays open.
     */
    public void selectSortData(MCitySortData sortData) {
        if (sortData != null) {
            finishWithCity(sortData.getName(), sortData.getCode());
        }
    }

    @Override
    public void call(MCitySortData o) {
        selectSortData(o);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Keeps the keyboard closed on entry even though the search field is on screen.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Seeds the stored recent-city string with the current city as "name,code" when nothing
        // has been saved yet, so the header has an entry to show.
        if (CityPrefs.getCityList().equals("")) {
            CityPrefs.setCityList(CityPrefs.getCityName() + "," + CityPrefs.getCityCode());
        }
        setTitleText(getString(R.string.city_select), getResources().getColor(R.color.black));
        setTitleLeftBackground(R.mipmap.icon_black);
        // Order matters: initCityList creates the adapter and the header model, and initSearchBox
        // creates the fragment that showCityList later feeds.
        initCityList();
        initSideBarListener();
        initSearchBox();

    }

    private void initCityList() {
        // initRecentCities registers the header type, so it must run after the adapter exists.
        adapter = new BaseRVAdapter(this);
        initRecentCities();
        adapter.registerItemType(MCitySortData.class, new CitySelectItemHolder());

        layoutManager = new LinearLayoutManager(this);
        mRvCityList.setLayoutManager(layoutManager);
        mRvCityList.setAdapter(adapter);
    }

    private void initSideBarListener() {
        mSidrbar.setOnTouchLetterChangeListener(new WaveSideBar.OnTouchLetterChangeListener() {
            @Override
            public void onLetterChange(String letter) {
                // Hides the keyboard so a jump isn't partly covered by it.
                if(getActivity()!=null) {
                    UiUtils.hideKeyboard(getActivity());
                }
                int position = findPositionForLetter(letter.charAt(0));
                if (position != -1) {
                    // An offset of 0 puts the first city of that letter at the top of the list; a
                    // letter with no cities leaves the list where it is.
                    layoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        });
    }

    /**
     * Scans the adapter items in order and returns the index of the first city whose sort letter,
     * upper-cased, matches. The header model is skipped by the type check, so the first city is at
     * index 1. Returns -1 when nothing matches or there is no adapter.
     */
    public int findPositionForLetter(int letter) {
        if (adapter != null) {
            for (int i = 0; i < adapter.getItems().size(); i++) {
                Object baseModel = adapter.getItems().get(i);
                if (baseModel instanceof MCitySortData) {
                    if (((MCitySortData) baseModel).getSortLetters().toUpperCase().charAt(0) == letter) {
                        return i;
                    }
                }
            }
        }

        return -1;
    }

    @Override
    protected void onRetry() {
        setSubtitleRes(R.string.loading);
        // Loads every city and switches the result to the main thread before the view is touched.
        // A response without data is shown as a failure, the same as a network error.
        getCityService().queryAllCities(null)
                .compose(RxUtils.<ResponseCityList>ioToMainTransformer())
                .subscribe(new ElvisGenericBase<ResponseCityList>() {
                    @Override
                    public void onSuccess(ResponseCityList responseCityList) {
                        hideLoading();
                        showContentView();
                        if (responseCityList != null && responseCityList.getData() != null) {
                            showCityList(responseCityList.getData());
                        } else {
                            showFailView();
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        hideLoading();
                        showFailView();
                    }
                });
    }

    private void initSearchBox() {
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_search);
        // Sizes the search icon to 13dp square, since setCompoundDrawables draws a drawable only
        // within the bounds it has been given.
        drawable.setBounds(0, 0, UiUtils.dpToPx(13.0F), UiUtils.dpToPx(13.0F));
        mEtSearch.setCompoundDrawables(drawable, null, null, null);

        searchFragment = new SearchFragment();
        // The fragment is added and then hidden in a second transaction, so it exists from the
        // start but stays hidden until text is typed.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_search_fragment_container, searchFragment).commitAllowingStateLoss();
        getSupportFragmentManager().beginTransaction().hide(searchFragment).commit();
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Non-empty text shows the search results over the city list, and clearing the
                // field hides them again.
                if (s.length() > 0) {
                    if (searchFragment.isHidden()) {
                        getSupportFragmentManager().beginTransaction().show(searchFragment).commit();
                    }
                } else {
                    if (!searchFragment.isHidden()) {
                        getSupportFragmentManager().beginTransaction().hide(searchFragment).commit();
                    }
                }

                // Text longer than 15 characters is cut to its first 14. For example, 16 typed
                // characters become 14, and the setText call runs this watcher again with the
                // shorter text, which then reaches the filter.
                if (s.length() > 15) {
                    ToastUtils.showShort(R.string.search_text_max_length);
                    mEtSearch.setText(s.subSequence(0, 14));
                } else {
                    searchFragment.filterByText(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filters again with the final text after each edit; an over-long text only gets
                // the toast.
                if (s.length() > 15) {
                    ToastUtils.showShort(R.string.search_text_max_length);
                } else {
                    searchFragment.filterByText(s.toString());
                }
            }
        });
    }

    /**
     * Builds the header model from the stored recent-city string, making each piece after the
     * split one entry.
     */
    private void initRecentCities() {
        cityList = new MCityList();
        String[] strs = CityPrefs.getCityList().split("a");
        ArrayList<String> recentCities = new ArrayList<>();
        for (int i = 0; i < strs.length; i++) {
            recentCities.add(strs[i]);
        }
        cityList.setRecentlyCities(recentCities);
        adapter.registerItemType(MCityList.class, new SelectCityHeaderHolder());
    }

    /**
     * Turns the server cities into list items. The spelling is always rebuilt from the name with
     * PinyinUtils, so the server-sent spelling is discarded. The upper-cased first letter becomes
     * both the sort letter and the section letter when it is A–Z; for example, a spelling
     * "beijing" gives "B". Items whose spelling starts with anything else keep no letter.
     */
    private List<MCitySortData> convertCities(List<MCityInfo> list) {
        List<MCitySortData> datas = new ArrayList<>();
        List<String> tempList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            MCitySortData item = new MCitySortData();
            String name = list.get(i).getName();
            String code = list.get(i).getCode();
            String spell = list.get(i).getSpell();
            spell = PinyinUtils.getSpelling(name);
            item.setName(name);
            item.setCode(code);
            item.setSpell(spell);
            item.setExchangeSpell(spell);
            if (spell.length() >= 1) {
                String cha = spell.substring(0, 1).toUpperCase();
                if (cha.matches("[A-Z]")) {
                    item.setSortLetters(cha.toUpperCase());
                    item.setHeadChar(cha.toUpperCase());
                    if (!tempList.contains(cha))
                        tempList.add(cha);
                }
            }
            datas.add(item);
        }
        Collections.sort(tempList);
        markSectionTitles(datas);
        return datas;
    }

    /**
     * Flags the first item and every item whose section letter differs from the one before it, in
     * the list's current order. For example, letters A, A, B flag indices 0 and 2.
     */
    private void markSectionTitles(List<MCitySortData> cities) {
        for (int i = 0; i < cities.size(); i++) {
            if (i == 0) {
                cities.get(0).setShowTitle(1);
            }
            String k = cities.get(i).getHeadChar();
            if (i < cities.size() - 1) {
                if (!k.equals(cities.get(i + 1).getHeadChar())) {
                    cities.get(i + 1).setShowTitle(1);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // While search results are showing, Back only hides them and the screen stays open.
        if (searchFragment != null && !searchFragment.isHidden()) {
            getSupportFragmentManager().beginTransaction().hide(searchFragment).commit();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_city;
    }

    /**
     * Looks up the code for cityName and, when the response code is "0", saves it with App.city as
     * the current city and returns both to the caller. Any other response or an error shows the
     * failure view.
     */
    private void requestCityCode(final String cityName) {
        setSubtitleRes(R.string.loading);
        getCityService()
                .loadCityByName(cityName)
                .compose(RxUtils.<ResponseCityCodeByName>ioToMainTransformer())
                .subscribe(new ElvisGenericBase<ResponseCityCodeByName>() {
                    @Override
                    public void onSuccess(ResponseCityCodeByName responseCityCodeByName) {
                        hideLoading();
                        if (responseCityCodeByName != null && "0".equals(responseCityCodeByName.getCode())) {
                            CityPrefs.setCityCode(responseCityCodeByName.getData().getCode());
                            CityPrefs.setCityName(App.city);
                            finishWithCity(App.city, responseCityCodeByName.getData().getCode());
                        } else {
                            showFailView();
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        hideLoading();
                        showFailView();
                    }
                });
    }

    protected void showCityList(List<MCityInfo> infos) {
        // An empty server list leaves the current items untouched.
        if (!CollectionUtils.isEmpty(infos)) {
            List<MCitySortData> cities = convertCities(infos);
            Collections.sort(cities, new CitySortComparator());

            if (!CollectionUtils.isEmpty(cities)) {
                if (dataList == null) {
                    dataList = new ArrayList<>();
                }
                // The same list is reused and rebuilt with the header model first and then the
                // sorted cities. Search filters exactly these sorted items.
                dataList.clear();
                dataList.add(cityList);
                dataList.addAll(cities);
                adapter.setItems(dataList);
                searchFragment.setCities(cities);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the last scroll position to its starting value of -1.
        lastScrollPosition = -1;
    }

    @Override
    public void onCityItemSelected(String secondCityName, String secondCityCode) {
        // A city picked from the list is returned at once with no network lookup.
        finishWithCity(secondCityName, secondCityCode);
    }
    private void finishWithCity(String secondCityName, String secondCityCode) {
        Intent intent = new Intent();
        intent.putExtra("select_city", secondCityName);
        intent.putExtra("select_city_code", secondCityCode);
        setResult(1111, intent);
        finish();
    }
    @Override
    public void onCitySelected(String cityName, String cityCode) {
        // Without a known located city, this goes through permission and location first, and the
        // code lookup happens in the location callback. Otherwise the code is fetched for the
        // chosen name.
        if (TextUtils.isEmpty(App.city)) {
            checkLocationPermission();
        } else {
            requestCityCode(cityName);
        }
    }

    private void checkLocationPermission() {
        if (hasPermissions(AppKeys.LOCATION_PERMISSIONS)) {
            requestLocation();
        } else {
            // Request code 5 identifies this request; when it is granted,
            // onLocationPermissionGranted continues with requestLocation.
            requestPermissionsCompat(5, AppKeys.LOCATION_PERMISSIONS);
        }
    }

    private void requestLocation() {
        LocationManager.requestLocation(new LocationManager.LocationCallback() {
            @Override
            public void onStateChanged(int status) {

                // Status 1 is taken as success, but the lookup runs only if it also filled
                // App.city; any other status shows a failure toast.
                if (status == 1) {
                    if (!TextUtils.isEmpty(App.city)) {
                        requestCityCode(App.city);
                    }
                } else {
                    showToast(R.string.location_fail);
                }
            }
        });
    }


    @Override
    public void onLocationPermissionGranted() {
        super.onLocationPermissionGranted();
        requestLocation();
    }

    private CityService getCityService() {
        // Builds a fresh service from ApiClient on each call and keeps no instance on the
        // activity.
        return ApiClient.createService(CityService.class);
    }
}
