/*
 * Lists recommended solutions for the stored city in pages, under a toolbar titled with the
 * solution string. Each page request sends CityPrefs' city code with the list's pageIndex and
 * pageSize. Items bind through RecommendCustomizationHolder, matched by class.
 */
package com.galvenix.shb.redesign.base.fragments;

import com.galvenix.common.network.ApiClient;
import com.galvenix.common.galvenix_base.elvis_base.ElvisBaseListFragment;
import com.galvenix.common.utils.CityPrefs;
import com.galvenix.common.utils.RxUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.api.SolutionApi;
import com.galvenix.shb.redesign.base.holder.RecommendCustomizationHolder;
import com.galvenix.shb.redesign.base.model.MSolutionData;
import com.galvenix.shb.redesign.base.model.ResponseRecommendList;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class HouseKeepingRecommendListFragment extends ElvisBaseListFragment<MSolutionData> {


    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbar.setTitle(getString(R.string.solution));
    }

    @Override
    protected Observable<List<MSolutionData>> createListRequest() {
        return createRecommendService().queryRecommendList(
                CityPrefs.getCityCode(),
                pageIndex,
                pageSize
        ).compose(RxUtils.ioToMainTransformer())
                .map(new Func1<ResponseRecommendList, List<MSolutionData>>() {
                    @Override
                    public List<MSolutionData> call(ResponseRecommendList list) {
                        // Only code "0" returns the data list; a null response or any other code
                        // maps to null.
                        if (list != null && "0".equals(list.getCode())) {
                            return list.getData();
                        }
                        return null;
                    }
                });
    }

    @Override
    protected int getToolbarFlags() {
        return 5;
    }

    @Override
    public void registerItemTypes() {
        adapter.registerItemType(MSolutionData.class, new RecommendCustomizationHolder());
    }

    private SolutionApi createRecommendService() {
        return ApiClient.createService(SolutionApi.class);
    }
}
