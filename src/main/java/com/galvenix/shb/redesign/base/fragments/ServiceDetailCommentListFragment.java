/*
 * Shows a paged list of comments and reports the total count to a registered callback. The host
 * activity decides the query: a PlainMarker activity supplies category and product codes from its
 * intent, and any other activity supplies a person id from its extras. setTitleData sets the
 * comment type and restarts paging. Each page request maps the response to list items and passes
 * the count to the callback on success. setCountCallback has to be called before a page succeeds,
 * because the count is handed to the callback directly.
 */
package com.galvenix.shb.redesign.base.fragments;

import android.content.Intent;

import com.galvenix.common.galvenix_base.elvis_base.ElvisBaseListFragment;
import com.galvenix.common.network.ApiClient;
import com.galvenix.common.utils.RxUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.PlainMarker;
import com.galvenix.shb.redesign.base.api.ServiceApi;
import com.galvenix.shb.redesign.base.holder.ServiceDetailCommentInfoHolder;
import com.galvenix.shb.redesign.base.model.MClickTitleData;
import com.galvenix.shb.redesign.base.model.MComment;
import com.galvenix.shb.redesign.base.model.MCommentCount;
import com.galvenix.shb.redesign.base.model.MCommentListData;
import com.galvenix.shb.redesign.base.model.ResponseComment;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class ServiceDetailCommentListFragment extends ElvisBaseListFragment<MCommentListData> {

    /**
     * Comment type from the chosen title; it is sent with every page request.
     */
    private String type;
    private String extraID;
    /**
     * Set to extraID each time a page comes back with a list.
     */
    private String lastExtraID;
    private String personId;
    private String categoryCode;
    private String productCode;
    private ServiceDetailCommentListFragment.CountCallback countCallback;

    public static ServiceDetailCommentListFragment newInstance() {
        return new ServiceDetailCommentListFragment();
    }

    /**
     * Switching titles restarts at page 1. When the adapter exists, its items and laid-out views
     * are cleared first, so comments for the old type are not shown while the new page loads.
     */
    public void setTitleData(MClickTitleData clickTitleData) {
        this.type = clickTitleData.getType();
        this.extraID = clickTitleData.getExtraID();
        pageIndex = 1;
        if (adapter != null) {
            adapter.getItems().clear();
            adapter.notifyDataSetChanged();
            getLayoutManager().removeAllViews();
        }
        loadData();
    }


    @Override
    protected void showEmpty() {
        super.showEmpty();
        // Keeps the base empty state, then swaps in the no-comment icon and text.
        setStatusMessage(R.mipmap.icon_commont_empty, getString(R.string.has_no_comment));
    }

    public void setCountCallback(ServiceDetailCommentListFragment.CountCallback countCallback) {
        this.countCallback = countCallback;
    }

    @Override
    protected void initView() {
        super.initView();
        // Only one group of fields is filled: either the two codes or the person id. The fields
        // not filled stay null and go into the request as null.
        Intent intent = getActivity().getIntent();
        if (null != intent) {
            if (isServiceDetailHost()) {
                this.categoryCode = intent.getStringExtra("categoryCode");
                this.productCode = intent.getStringExtra("productCode");
            } else if (null != intent.getExtras()) {
                this.personId = intent.getExtras().getString("personId");
            }
        }
    }

    private boolean isServiceDetailHost() {
        return getActivity() != null && getActivity() instanceof PlainMarker;
    }

    @Override
    protected Observable<List<MCommentListData>> createListRequest() {
        // All three identifiers are passed every time; which ones are set depends on the host
        // chosen in initView.
        return getServiceApi().queryCommentsForPerson(pageIndex, pageSize, type, personId, categoryCode, productCode)
                .compose(RxUtils.ioToMainTransformer())
                .map(new Func1<ResponseComment, List<MCommentListData>>() {
                    @Override
                    public List<MCommentListData> call(ResponseComment response) {
                        return toCommentList(response);
                    }

                    List<MCommentListData> toCommentList(ResponseComment response) {
                        // Code "0" marks success. Any other code, or a missing data object or
                        // list, returns null and the count callback is not called.
                        if (null != response && "0".equals(response.getCode())) {
                            if (null != response.getData() && null != response.getData().getList()) {
                                countCallback.call(response.getData().getCount());
                                lastExtraID = extraID;
                                return response.getData().getList();
                            }
                        }
                        return null;
                    }
                });
    }

    @Override
    public void registerItemTypes() {
        adapter.registerItemType(MCommentListData.class, new ServiceDetailCommentInfoHolder());
    }


    private ServiceApi getServiceApi() {
        return ApiClient.createService(ServiceApi.class);
    }

    /**
     * Receives the count object from each successful page.
     */
    interface CountCallback extends Action1<MCommentCount> {

    }
}
