/*
 * Shows one type of seckill items as a paged list. createListRequest asks the API for the city,
 * the type, the oauth code and the base class's page size and index. It then maps the response
 * into items, stamping each with the type and an absolute end time. newInstance is the way to set
 * the type before loading, and the empty state uses a seckill-specific icon and message.
 */
package com.galvenix.shb.redesign.base.fragments;

import com.galvenix.common.baseListView.BaseRVAdapter;
import com.galvenix.common.galvenix_base.elvis_base.ElvisBaseListFragment;
import com.galvenix.common.network.ApiClient;
import com.galvenix.common.utils.CityPrefs;
import com.galvenix.common.utils.RxUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.adapter.SeckillListAdapter;
import com.galvenix.shb.redesign.base.api.SeckillApi;
import com.galvenix.shb.redesign.base.holder.SeckillHolder;
import com.galvenix.shb.redesign.base.model.MSeckillDataList;
import com.galvenix.shb.redesign.base.model.MSeckillItemData;
import com.galvenix.shb.redesign.base.model.ResponseSeckill;
import com.galvenix.shb.session.UserSession;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class SeckillListFragment extends ElvisBaseListFragment<MSeckillItemData> {

    /**
     * Sent to the API as is, so it stays -1 unless setType or newInstance sets it.
     */
    private int type = -1;

    public static SeckillListFragment newInstance(int type) {
        SeckillListFragment listFragment = new SeckillListFragment();
        listFragment.setType(type);
        return listFragment;
    }

    @Override
    protected BaseRVAdapter createAdapter() {
        return new SeckillListAdapter(this);
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected Observable<List<MSeckillItemData>> createListRequest() {

        return getSeckillApi()
                .querySeckillProducts(CityPrefs.getCityCode(),
                        type, UserSession.getOauthCode(), pageSize, pageIndex)
                .compose(RxUtils.<ResponseSeckill>ioToMainTransformer())
                .map(new Func1<ResponseSeckill, List<MSeckillItemData>>() {

                    @Override
                    public List<MSeckillItemData> call(ResponseSeckill seckillResult) {
                        return parseSeckillList(seckillResult);
                    }
                });

    }

    @Override
    protected void showEmpty() {
        super.showEmpty();
        setStatusMessage(R.mipmap.icon_empty_seckill, getString(R.string.nothing_seckill));
    }

    private List<MSeckillItemData> parseSeckillList(ResponseSeckill seckillResult) {
        // Stays null when the response is missing, its code is not "0", or it has no product list;
        // otherwise the response's own list is returned after its items are changed in place.
        List<MSeckillItemData> seckillDataList = null;
        if (seckillResult != null && "0".equals(seckillResult.getCode())) {
            MSeckillDataList seckillData = seckillResult.getData();
            if (seckillData != null && seckillData.getSeckillProducts() != null) {
                seckillDataList = seckillData.getSeckillProducts();
                // One timestamp is shared by all items, and each countdown is added to it as
                // milliseconds: a countdown of 60000 at time T gives an end time of T + 60000.
                long startTime = System.currentTimeMillis();
                for (int i = 0; i < seckillDataList.size(); i++) {
                    MSeckillItemData data = seckillDataList.get(i);
                    data.setType(type);
                    long endTimeLong = data.getActivityTimeCountdown() + startTime;
                    data.setEndTimeLong(endTimeLong);
                }
            }
        }
        return seckillDataList;
    }

    /**
     * Turns pull-to-refresh and load-more on or off together, for callers that control this list
     * from outside.
     */
    public void setLoadState(boolean refreshEnable, boolean loadMoreEnable) {
        setRefreshEnabled(refreshEnable);
        setLoadMoreEnabled(loadMoreEnable);
    }

    @Override
    public void registerItemTypes() {
        adapter.registerItemType(MSeckillItemData.class, new SeckillHolder());
    }

    private SeckillApi getSeckillApi() {
        // Creates the API service on each request instead of holding one.
        return ApiClient.createService(SeckillApi.class);
    }

}
