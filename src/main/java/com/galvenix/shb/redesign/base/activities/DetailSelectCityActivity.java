/*
 * Shows a city picker with four parts: cities grouped by initial letter, an optional recent-cities
 * header, a letter side bar that scrolls the list, and a search box that overlays a SearchFragment
 * with filtered results. Launch extras supply the product code, the category code, the service
 * type and whether recent cities are hidden. onRetry fetches the grouped cities and flattens them
 * into MCitySortData rows, with a title flag on the first row of each group. The same rows go to
 * both the adapter and the search fragment. The side bar turns a letter into an adapter position
 * by scanning those rows.
 */
package com.galvenix.shb.redesign.base.activities;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.galvenix.common.baseListView.BaseRVAdapter;
import com.galvenix.common.common_model.BaseModel;
import com.galvenix.common.galvenix_base.EMBaseActivity;
import com.galvenix.common.network.ApiClient;
import com.galvenix.common.utils.CityPrefs;
import com.galvenix.common.utils.CollectionUtils;
import com.galvenix.common.utils.RxUtils;
import com.galvenix.common.utils.UiUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.ElvisBase.ElvisGenericBase;
import com.galvenix.shb.redesign.base.api.CityService;
import com.galvenix.shb.redesign.base.fragments.SearchFragment;
import com.galvenix.shb.redesign.base.holder.CitySelectItemHolder;
import com.galvenix.shb.redesign.base.holder.SelectCityHeaderHolder;
import com.galvenix.shb.redesign.base.model.MCityData;
import com.galvenix.shb.redesign.base.model.MCityDataWithGroup;
import com.galvenix.shb.redesign.base.model.MCityList;
import com.galvenix.shb.redesign.base.model.MCitySortData;
import com.galvenix.shb.redesign.base.model.ResponseAllCityWithGroup;
import com.galvenix.shb.redesign.base.views.WaveSideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 城市列表
 */

public class DetailSelectCityActivity extends EMBaseActivity {
    @Bind(R.id.sv_search)
    EditText mSvSearch;
    @Bind(R.id.rv_city_list)
    RecyclerView mRvCityList;
    @Bind(R.id.fl_search_fragment_container)
    FrameLayout mFlSearchFragmentContainer;
    @Bind(R.id.sidrbar)
    WaveSideBar mSidrbar;

    /**
     * Receives displayItems once data arrives. findPositionForLetter reads positions straight from
     * its items, so they must stay in the order shown.
     */
    private BaseRVAdapter cityAdapter;
    /**
     * Added and then hidden during setup, and shown only while the search box holds text.
     */
    private SearchFragment searchFragment;
    private LinearLayoutManager layoutManager;
    /**
     * Reused on every retry: it is cleared and refilled, with the recent-cities header, when
     * present, at index 0 ahead of the city rows.
     */
    private List<BaseModel> displayItems;
    /**
     * Built by loadRecentCities from stored preferences. An empty list means no header row is
     * added.
     */
    private MCityList recentCityList;
    private int recentlyCitiesFlag = -1;    // 为100时不显示最近浏览城市
    private String productCode;
    private String categoryCode;
    /**
     * Service type sent with each city query.
     */
    private int serviceType;
    /**
     * Uppercased group letters, rebuilt by each successful load and released in onDestroy.
     */
    private ArrayList<String> headLetters;

    @Override
    protected void initViews() {
        super.initViews();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setTitleText(getString(R.string.city_select), getResources().getColor(R.color.black));

        setupSearch();
        setupRecyclerView();
        setupSideBar();
    }

    @Override
    protected void onContentReady() {
        super.onContentReady();
        productCode = getIntent().getStringExtra("product_code");
        categoryCode = getIntent().getStringExtra("category_code");
        recentlyCitiesFlag = getIntent().getIntExtra("recently_cities", -1);
        // The extra defaults to true, so a launch without it queries with service type 1; only an
        // explicit false gives 2.
        if (getIntent().getBooleanExtra("isProdServe", true)) {
            serviceType = 1;
        } else {
            serviceType = 2;
        }
    }

    /**
     * The row holders are registered before the adapter is attached, so each item class already
     * has a holder when rows are bound.
     */
    private void setupRecyclerView() {
        // 城市列表适配器
        cityAdapter = new BaseRVAdapter(this);
        // 遍历出最近浏览城市列表
        loadRecentCities();
        // 城市列表item数据实体类对应的 一个ItemHolder类
        cityAdapter.registerItemType(MCitySortData.class, new CitySelectItemHolder());

        layoutManager = new LinearLayoutManager(this);
        mRvCityList.setLayoutManager(layoutManager);
        mRvCityList.setAdapter(cityAdapter);
    }

    /**
     * 遍历出最近浏览城市列表
     */
    private void loadRecentCities() {
        // An empty list is kept even when nothing is stored, so onRetry can check it without a
        // null test.
        recentCityList = new MCityList();
        String recentlyCitiesStr = CityPrefs.getRecentCities();
        // getRecentCities is compared with equals directly, so this depends on it returning a
        // non-null string.
        if (recentlyCitiesStr.equals(""))
            return;
        else {
            // The stored value joins city codes with the letter a. Java's split drops trailing
            // empty strings, so a trailing separator adds no empty code.
            String[] strs = recentlyCitiesStr.split("a");
            ArrayList<String> recentlyCitysCodes = new ArrayList<>();
            for (int i = 0; i < strs.length; i++) {
                recentlyCitysCodes.add(strs[i]);
            }
            recentCityList.setRecentlyCities(recentlyCitysCodes);
            // The header holder is registered only when codes exist and recent cities are not
            // suppressed. onRetry checks the same flag before adding the header row.
            if (recentlyCitiesFlag != 100)
                cityAdapter.registerItemType(MCityList.class, new SelectCityHeaderHolder());
        }
    }

    private void setupSideBar() {
        // 侧边索引列表点击字母回调
        mSidrbar.setOnTouchLetterChangeListener(new WaveSideBar.OnTouchLetterChangeListener() {
            @Override
            public void onLetterChange(String letter) {
                // 列表定位到当前首字母item
                if (getActivity() != null) {
                    UiUtils.hideKeyboard(getActivity());
                }
                //该字母首次出现的位置
                int position = findPositionForLetter(letter.charAt(0));
                // A result of -1 means no row starts with that letter, so the list stays where it
                // is.
                if (position != -1) {
                    // An offset of 0 puts the first row for that letter at the very top of the
                    // list.
                    layoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        });
    }

    private void setupSearch() {
        // 顶部搜索框
        Drawable searchDrawable = getResources().getDrawable(R.mipmap.ic_search);
        // setCompoundDrawables uses the drawable's bounds as they are, so they are fixed here to a
        // 13dp square before the drawable is attached.
        searchDrawable.setBounds(0, 0, UiUtils.dpToPx(13.0F), UiUtils.dpToPx(13.0F));
        mSvSearch.setCompoundDrawables(searchDrawable, null, null, null);
        // 搜索框实际功能界面
        searchFragment = new SearchFragment();
        // 将检查页面嵌套到了搜索区域
        getSupportFragmentManager().beginTransaction().add(R.id.fl_search_fragment_container, searchFragment).commitAllowingStateLoss();
        // 提交隐藏事务（此时检索界面可以显示/隐藏）
        getSupportFragmentManager().beginTransaction().hide(searchFragment).commit();
        // 输入框文字变化监听
        mSvSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 根据输入的文本长度，显示/隐藏默认列表界面
                if (s.length() > 0) {
                    // The isHidden checks avoid committing a show or hide transaction when the
                    // fragment is already in that state.
                    if (searchFragment.isHidden()) {
                        getSupportFragmentManager().beginTransaction().show(searchFragment).commit();
                    }
                } else {
                    if (!searchFragment.isHidden()) {
                        getSupportFragmentManager().beginTransaction().hide(searchFragment).commit();
                    }
                }
                // Above 15 characters the text is cut to its first 15. setText fires this watcher
                // again with the shorter text, and that pass does the filtering.
                if (s.length() > 15) {
                    showToast(R.string.search_text_max_length);
                    mSvSearch.setText(s.subSequence(0, 15));
                } else {
                    searchFragment.filterByText(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on the final text after every edit and repeats the length check, filtering
                // again when the text has 15 characters or fewer.
                if (s.length() > 15) {
                    showToast(R.string.search_text_max_length);
                } else {
                    searchFragment.filterByText(s.toString());
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_city_layout;
    }

    @Override
    protected void onRetry() {
        // Shows a loading subtitle while the request runs. Each retry sends a fresh query with the
        // codes read from the launch extras.
        setSubtitleRes(R.string.loading);
        // 请求城市列表数据
        cityService().queryCity(productCode, categoryCode, serviceType)
                .compose(RxUtils.<ResponseAllCityWithGroup>ioToMainTransformer())
                .subscribe(new ElvisGenericBase<ResponseAllCityWithGroup>() {
                    @Override
                    public void onSuccess(ResponseAllCityWithGroup data) {
                        hideLoading();
                        showContentView();
                        // Only a response code of "0" counts as success. A null response or any
                        // other code shows the network error toast and the empty view.
                        if (data != null && "0".equals(data.getCode())) {
                            List<MCitySortData> items = groupCities(data);
                            // When the code is 0 but no rows come out, the adapter and the search
                            // fragment keep whatever they held before.
                            if (!CollectionUtils.isEmpty(items)) {
                                // 显示城市列表
                                if (displayItems == null) {
                                    displayItems = new ArrayList<>();
                                }
                                displayItems.clear();
                                // When the flag is 100 the header row is never added, even if
                                // recent codes exist.
                                if (recentlyCitiesFlag != 100) {
                                    //最近浏览
                                    if (!CollectionUtils.isEmpty(recentCityList.getRecentlyCities())) {
                                        displayItems.add(recentCityList);
                                    }
                                }
                                displayItems.addAll(items);
                                cityAdapter.setItems(displayItems);
                                // 为搜索框提供数据
                                searchFragment.setCities(items);
                            }
                        } else {
                            hideLoading();
                            showToast(R.string.net_err);
                            showEmptyView();
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        // Request errors show the failure view, unlike a non-zero response code,
                        // which shows the empty view.
                        showFailView();
                    }
                });
    }

    /**
     * Flattens the server groups into one list in server order and marks the first city of each
     * group as a title row. For groups A:[Anqing, Anshan] and B:[Beijing], the flags come out 1,
     * 0, 1 and headLetters becomes [A, B].
     */
    private List<MCitySortData> groupCities(ResponseAllCityWithGroup data) {
        List<MCityDataWithGroup> items = new ArrayList<>();
        List<MCityData> datas = new ArrayList<>();
        headLetters = new ArrayList<>();
        // data.getData() is iterated without a check, so a successful response must carry a
        // non-null group list.
        for (MCityDataWithGroup item : data.getData()) {
            items.add(item);
        }
        if (!CollectionUtils.isEmpty(items)) {
            //遍历出city信息
            for (int i = 0; i < items.size(); i++) {
                // Each group adds its letter once, uppercased, however many cities it holds.
                headLetters.add(items.get(i).getHeadChar().toUpperCase());
                MCityDataWithGroup cityItem = items.get(i);
                if (cityItem != null) {
                    for (int j = 0; j < cityItem.getList().size(); j++) {
                        MCityData cityData = cityItem.getList().get(j);
                        if (j == 0) {
                            cityData.setIsShowTitle(1);
                        } else {
                            cityData.setIsShowTitle(0);
                        }
                        // Every city takes its group's letter, which toSortItems later uppercases
                        // for both the heading and the sort key.
                        cityData.setHeadChar(cityItem.getHeadChar());
                        if (cityData != null) {
                            datas.add(cityData);
                        }
                    }
                }
            }
        }
        return toSortItems(datas);
    }

    /**
     * Copies the name, code, spelling and title flag into one MCitySortData row per city, in the
     * same order. It sets headChar and sortLetters to the uppercased group letter. The rows
     * themselves are not reordered; only headLetters is sorted here.
     */
    private List<MCitySortData> toSortItems(List<MCityData> srcData) {
        List<MCitySortData> sortItems = new ArrayList<>();
        for (int i = 0; i < srcData.size(); i++) {
            MCitySortData sortItem = new MCitySortData();
            String name = srcData.get(i).getName();
            String cityCode = srcData.get(i).getCode();
            String spell = srcData.get(i).getSpell();
            int isShowTitle = srcData.get(i).getIsShowTitle();
            sortItem.setName(name);
            sortItem.setCode(cityCode);
            sortItem.setSpell(spell);
            sortItem.setHeadChar(srcData.get(i).getHeadChar().toUpperCase());
            sortItem.setSortLetters(srcData.get(i).getHeadChar().toUpperCase());
            sortItem.setShowTitle(isShowTitle);
            sortItems.add(sortItem);
        }
        //A-Z 排序
        Collections.sort(headLetters);
        return sortItems;
    }

    /**
     * Builds the service through ApiClient on every call instead of keeping one instance.
     */
    private CityService cityService() {
        return ApiClient.createService(CityService.class);
    }

    /**
     * 根据首字母的ASCII码，找到该首字母第一次出现的位置
     */
    public int findPositionForLetter(int section) {
        // Scans the adapter items in order and returns the index of the first city row whose
        // uppercased sortLetters starts with section. The type check skips the recent-cities
        // header, but the header still takes index 0. With a header followed by A rows, 'A'
        // returns 1. Returns -1 when nothing matches or there is no adapter yet.
        if (cityAdapter != null) {
            for (int i = 0; i < cityAdapter.getItems().size(); i++) {
                Object o = cityAdapter.getItems().get(i);
                if (o instanceof MCitySortData) {
                    String sortStr = ((MCitySortData) o).getSortLetters().toUpperCase();
                    char firstChar = sortStr.charAt(0);
                    if (firstChar == section) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // headLetters stays null until the first successful load, so the null check is needed
        // here.
        if (headLetters != null) {
            headLetters.clear();
            headLetters = null;
        }
    }
}
