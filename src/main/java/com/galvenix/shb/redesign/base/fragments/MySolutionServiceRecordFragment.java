/*
 * Lists the service records of one solution, paged by ElvisBaseListFragment. initView sets the
 * toolbar title and reads the solution id from the hosting activity's "solutionId" intent extra.
 * createListRequest sends that id with the oauth code and the inherited pageIndex and pageSize.
 * registerItemTypes renders each MSolutionRecordData through SolutionServiceRecordHolder.
 */
package com.galvenix.shb.redesign.base.fragments;

import android.content.Intent;

import com.galvenix.common.galvenix_base.elvis_base.ElvisBaseListFragment;
import com.galvenix.common.network.ApiClient;
import com.galvenix.common.utils.RxUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.api.SolutionApi;
import com.galvenix.shb.redesign.base.holder.SolutionServiceRecordHolder;
import com.galvenix.shb.redesign.base.model.MSolutionRecordData;
import com.galvenix.shb.redesign.base.model.ResponseSolutionRecord;
import com.galvenix.shb.session.UserSession;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class MySolutionServiceRecordFragment extends ElvisBaseListFragment<MSolutionRecordData> {
    private String solutionId;

    @Override
    protected void initView() {
        super.initView();
        toolbar.setTitle(getString(R.string.solution_record));
        // solutionId stays null when there is no activity, no intent or no such extra, and that
        // null is sent in the query unchanged.
        if (getActivity() != null) {
            Intent intent = getActivity().getIntent();
            if (intent != null) {
                solutionId = intent.getStringExtra("solutionId");
            }
        }
    }

    @Override
    protected Observable<List<MSolutionRecordData>> createListRequest() {
        return createSolutionService().queryServiceRecord(UserSession.getOauthCode(), solutionId, pageIndex, pageSize)
                .compose(RxUtils.<ResponseSolutionRecord>ioToMainTransformer())
                .map(new Func1<ResponseSolutionRecord, List<MSolutionRecordData>>() {
                    @Override
                    public List<MSolutionRecordData> call(ResponseSolutionRecord responseSolutionRecord) {
                        // A null response, or any code other than "0", maps to a null list rather
                        // than an empty one. Code "0" passes getData() through as it is.
                        if (responseSolutionRecord != null) {
                            if ("0".equals(responseSolutionRecord.getCode())) {
                                return responseSolutionRecord.getData();
                            }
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
        adapter.registerItemType(MSolutionRecordData.class, new SolutionServiceRecordHolder());
    }

    private SolutionApi createSolutionService() {
        return ApiClient.createService(SolutionApi.class);
    }
}
