/*
 * Shows paged product search results for a keyword in a vertical list, and can show hot search
 * keywords in the status area instead. setKeyword clears the current results and schedules
 * loadData 100 ms later. createListRequest then queries the search API with the stored city code,
 * the paging values, the keyword and the user's oauth code. Tapping a hot keyword tag of either
 * kind passes its text to the OnSearchListener.
 */
package com.galvenix.shb.redesign.base.fragments;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.galvenix.common.network.ApiClient;
import com.galvenix.common.galvenix_base.elvis_base.ElvisBaseListFragment;
import com.galvenix.common.utils.AppManager;
import com.galvenix.common.utils.CityPrefs;
import com.galvenix.shb.R;
import com.galvenix.shb.bean.ResponseSearchHotKey;
import com.galvenix.shb.redesign.base.api.SearchApi;
import com.galvenix.shb.redesign.base.holder.HotSearchHolder;
import com.galvenix.shb.redesign.base.holder.SearchDataHolder;
import com.galvenix.shb.redesign.base.model.MSearchData;
import com.galvenix.shb.redesign.base.model.MSearchProduct;
import com.galvenix.shb.redesign.base.model.ResponseSearchData;
import com.galvenix.shb.session.UserSession;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class HomeSearchResultFragment extends ElvisBaseListFragment<MSearchProduct> {

    /**
     * Starts empty, so no request is built until setKeyword gives a non-empty keyword.
     */
    private String keyword = "";
    private ResponseSearchHotKey hotKeyResponse;
    private OnSearchListener listener;
    private HotSearchHolder hotSearchHolder;

    public void setOnSearchListener(OnSearchListener onSearchListener) {
        this.listener = onSearchListener;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        // Results are cleared at once, while the reload is posted 100 ms later through AppManager;
        // the adapter may still be null if the list has not been set up.
        if (adapter != null) {
            adapter.getItems().clear();
            adapter.notifyDataSetChanged();
        }
        AppManager.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData();
            }
        }, 100L);
    }

    @Override
    protected void showEmpty() {
        super.showEmpty();
        setStatusMessage(R.mipmap.icon_not_find_content, "没有查到");
    }

    public void setupHotSearchListeners() {
        // Flow tags and cloud tags both forward the chosen text to listener, so
        // setOnSearchListener must be called before hot keys are shown.
        if (hotSearchHolder != null) {
            hotSearchHolder.setOnFlowTagClickListener(new HotSearchHolder.HotKeySelectListener() {
                @Override
                public void onTagSelected(String tag, View view, int pos) {
                    listener.onSearch(tag);
                }
            });
            hotSearchHolder.setOnCloudTagClickListener(new HotSearchHolder.OnCloudTagClickListener() {
                @Override
                public void onTagClick(String tag) {
                    listener.onSearch(tag);
                }
            });
        }
    }

    public void showHotKeys(ResponseSearchHotKey hotKeys) {
        // Only the first non-null response is cached; later calls rebind the cached one and ignore
        // their argument. A new holder is created on every call, but the status view switches to
        // it only when a response is cached.
        if (hotKeyResponse == null) {
            hotKeyResponse = hotKeys;
        }
        if (getStatusContainer() != null) {
            hotSearchHolder = new HotSearchHolder(getStatusContainer());
            hotSearchHolder.bindItem(this);
            hotSearchHolder.hideHistorySearch();
            if (hotKeyResponse != null) {
                setStatusView(hotSearchHolder.itemView);
                hotSearchHolder.bindData(hotKeyResponse);
                setupHotSearchListeners();
            }
        }
    }

    @Override
    protected Observable<List<MSearchProduct>> createListRequest() {
        // An empty keyword yields a null request instead of an Observable.
        if (TextUtils.isEmpty(keyword)) {
            return null;
        }
        return createSearchService().queryProductByCategory(
                CityPrefs.getCityCode(),
                true,
                pageIndex,
                pageSize,
                keyword,
                UserSession.getOauthCode()
        ).map(new Func1<ResponseSearchData, List<MSearchProduct>>() {
            @Override
            public List<MSearchProduct> call(ResponseSearchData responseSearchData) {
                // Returns the product list only for code "0" with data present; every other case
                // maps to null.
                if (responseSearchData != null) {
                    if ("0".equals(responseSearchData.getCode())) {
                        MSearchData data = responseSearchData.getData();
                        List<MSearchProduct> list = data == null ? null : data.getProductList();
                        if (list == null) {
                            return null;
                        }
                        return list;
                    }
                }
                return null;
            }
        });
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public void registerItemTypes() {
        // Items are matched to SearchDataHolder by class rather than by a type string.
        adapter.registerItemType(MSearchProduct.class, new SearchDataHolder());
    }

    private SearchApi createSearchService() {
        return ApiClient.createService(SearchApi.class);
    }

    public interface OnSearchListener {
        void onSearch(String keyword);
    }
}
