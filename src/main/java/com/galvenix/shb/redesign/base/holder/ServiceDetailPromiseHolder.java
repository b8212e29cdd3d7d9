/*
 * Shows the service's selling-point labels, taken from continuity's label list, in a horizontal
 * RecyclerView. Tapping the container opens a ServiceEnsureFragment with the full detail data. The
 * adapter and layout manager are created once per holder on the first bind that passes the checks,
 * and later binds only hand new items to the same adapter.
 */
package com.galvenix.shb.redesign.base.holder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.galvenix.common.baseListView.BaseRVAdapter;
import com.galvenix.common.baseListView.SuperViewHolder;
import com.galvenix.common.utils.CollectionUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.model.MLabel;
import com.galvenix.shb.redesign.base.model.MServiceDetailData;
import com.galvenix.shb.redesign.fragment.ServiceEnsureFragment;

/**
 * <p/>
 *  服务详情卖点展示
 * <p/>
 */
public class ServiceDetailPromiseHolder extends ServiceDetailBaseHolder<MServiceDetailData> {

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @Bind(R.id.ll_content)
    RelativeLayout mLlContent;

    @Bind(R.id.fl_container)
    FrameLayout mFlContainer;

    /**
     * Both are created lazily in bindData. The adapter maps MLabel items to
     * ServiceDetailPromiseItemHolder.
     */
    private BaseRVAdapter adapter;
    private LinearLayoutManager layoutManager;

    public ServiceDetailPromiseHolder() {
    }
    public ServiceDetailPromiseHolder(ViewGroup parent) {
        super(parent, R.layout.holder_service_detail_promise_layout);
    }

    @Override
    public SuperViewHolder create(ViewGroup parent) {
        return new ServiceDetailPromiseHolder(parent);
    }



    @Override
    public void bindData(MServiceDetailData datas) {
        super.bindData(datas);
        if(data == null) {
            return;
        }

        if(data.getContinuity() != null) {
            if (data.getContinuity().getLabelList() != null) {

                // An empty label list hides the list and returns before the adapter is set up or
                // the click listener is attached. A null list or null continuity skips the
                // visibility change and carries on.
                if (CollectionUtils.isEmpty(data.getContinuity().getLabelList())) {
                    // 设置为不显示
                    mRecyclerView.setVisibility(View.GONE);
                    return;
                }

                // 设置为显示
                mRecyclerView.setVisibility(View.VISIBLE);
            }
        }

        // 初始化适配器
        if(adapter == null) {
            // The adapter is built from item and uses item's Activity for the layout manager, so
            // item must be bound before the first bindData.
            adapter = new BaseRVAdapter(item);
            layoutManager = new LinearLayoutManager(item.getActivity(), LinearLayoutManager.HORIZONTAL, false);
            adapter.registerItemType(MLabel.class, new ServiceDetailPromiseItemHolder());
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.setAdapter(adapter);
        }

        // 添加数据
        if (datas.getContinuity() != null) {
            // With null continuity the adapter is not updated and keeps the items from an earlier
            // bind.
            adapter.setItems(datas.getContinuity().getLabelList());
        }

        // A new listener replaces the previous one on every bind. It reads the data field when
        // tapped, so the dialog gets the most recently bound data.
        mFlContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                        ServiceEnsureFragment dialog = ServiceEnsureFragment.newInstance(data);
                        dialog.show(item.getActivity().getSupportFragmentManager(), "serviceEnsureFragment");
            }
        });
    }




}
