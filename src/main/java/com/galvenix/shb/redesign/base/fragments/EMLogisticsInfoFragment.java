/*
 * Logistics list for the order in the activity's "order_id" extra. createListRequest queries with
 * that id and the UserSession oauth code. It passes the response to extractLogistics, which gives
 * each entry a position-based id, marks the first tracking line and restores expand flags
 * remembered in logisticsList. LogisticsInfoHolder reports each expand toggle through
 * onExpandClicked, which records it in logisticsList, so expanded entries stay expanded after a
 * reload.
 */
package com.galvenix.shb.redesign.base.fragments;

import android.content.Intent;

import com.galvenix.common.network.ApiClient;
import com.galvenix.common.galvenix_base.elvis_base.ElvisBaseListFragment;
import com.galvenix.common.utils.CollectionUtils;
import com.galvenix.common.utils.RxUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.session.UserSession;
import com.galvenix.shb.redesign.base.api.LogisticsApi;
import com.galvenix.shb.redesign.base.holder.LogisticsInfoHolder;
import com.galvenix.shb.redesign.base.model.MLogistics;
import com.galvenix.shb.redesign.base.model.ResponseLogisticsData;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * 物流信息
 */

public class EMLogisticsInfoFragment extends ElvisBaseListFragment<MLogistics> implements LogisticsInfoHolder.LogisticsExpandListener {

    private String orderId;

    /**
     * Holds the entries whose expand state was toggled, matched by their "logistic_i" id. It is
     * only ever added to, so it lasts across reloads.
     */
    private List<MLogistics> logisticsList = new ArrayList<>();

    @Override
    protected int getToolbarFlags() {
        return 5;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbar.setTitle(R.string.logistic_info);
        toolbar.setTitleTextColor(getResources().getColor(R.color.text_gray));
    }

    @Override
    protected void initView() {
        super.initView();
        // Only load-more is turned off here; refresh keeps its default.
        setLoadMoreEnabled(false);
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            orderId = intent.getStringExtra("order_id");
        }
    }

    @Override
    protected Observable<List<MLogistics>> createListRequest() {
        return getLogisticsApi().queryLogistics(orderId, UserSession.getOauthCode())
                .compose(RxUtils.<ResponseLogisticsData>ioToMainTransformer())
                .map(new Func1<ResponseLogisticsData, List<MLogistics>>() {
                    @Override
                    public List<MLogistics> call(ResponseLogisticsData orderComment) {
                        return extractLogistics(orderComment);
                    }
                });
    }

    public List<MLogistics> extractLogistics(ResponseLogisticsData response) {
        List<MLogistics> logistics = response.getData();
        // Entries are processed only when the code is "0" and the data is non-null; null entries
        // are skipped.
        if (response != null && response.getCode().equals("0") && logistics != null) {
            for (int i = 0; i < logistics.size(); i++) {
                MLogistics mLogistics = logistics.get(i);
                if (mLogistics != null) {
                    // Ids come from position, so the third entry gets "logistic_2". Expand states
                    // are therefore restored by position across loads.
                    logistics.get(i).setId("logistic_" + i);
                    //设置第一条是否显示首尾状态
                    if (!CollectionUtils.isEmpty(logistics.get(i).getLogiticsInfo())) {
                        // The first tracking line shows its status and copies the entry's state
                        // string.
                        logistics.get(i).getLogiticsInfo().get(0).setShowStatus(true);
                        logistics.get(i).getLogiticsInfo().get(0).setLogisticsStateString(mLogistics.getLogisticsStateString());
                    }
                }
            }
        }
        // 恢复缓存的展开状态
        if (!CollectionUtils.isEmpty(logisticsList) && logistics != null) {
            for (int i = 0; i < logistics.size(); i++) {
                for (int j = 0; j < logisticsList.size(); j++) {
                    MLogistics mLogistics = logistics.get(i);
                    MLogistics mLogisticsSave = logisticsList.get(j);

                    if (mLogisticsSave.getId().equals(mLogistics.getId())) {
                        logistics.get(i).setExpand(logisticsList.get(j).isExpand());
                    }
                }
            }
        }


        return logistics;
    }

    @Override
    public void registerItemTypes() {
        adapter.registerItemType(MLogistics.class, new LogisticsInfoHolder());
    }

    private LogisticsApi getLogisticsApi() {
        return ApiClient.createService(LogisticsApi.class);
    }


    /**
     * Updates every cached entry with the same id. If none matches, or the cache is empty, the
     * passed entry itself is added.
     */
    @Override
    public void onExpandClicked(MLogistics mLogistics) {
        if (!CollectionUtils.isEmpty(logisticsList)) {
            boolean found = false;
            for (int i = 0; i < logisticsList.size(); i++) {
                MLogistics logistics = logisticsList.get(i);

                if (logistics.getId().equals(mLogistics.getId())) {
                    logistics.setExpand(mLogistics.isExpand());
                    found = true;
                }
            }
            if (!found) {
                logisticsList.add(mLogistics);
            }
        } else {
            logisticsList.add(mLogistics);
        }
    }
}
