/*
 * Shows a product's delivery labels from getDictPeiSong as a horizontal list, and opens a
 * GoodsEnsureFragment dialog when the surrounding container is tapped. bindInfo stores the detail
 * through bindData and stops when it is null. An empty label list hides the whole content block.
 * The list adapter is built on the first bind that has labels and is reused on later binds, which
 * only replace its items. The no-arg instance serves as a factory whose create inflates
 * holder_service_detail_promise_layout.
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
import com.galvenix.shb.redesign.base.model.MFADetailInfo;
import com.galvenix.shb.redesign.base.model.MLabel;
import com.galvenix.shb.redesign.fragment.GoodsEnsureFragment;

public class FADetailPromiseHolder extends FADetailBaseHolder<MFADetailInfo> {

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.fl_container)
    FrameLayout mFlContainer;
    @Bind(R.id.ll_content)
    RelativeLayout mLlContent;
    @Bind(R.id.view_hsv_goods_ensure)
    View mViewHsvGoodsEnsure;

    /**
     * Holds MLabel rows drawn by ServiceDetailPromiseItemHolder. It stays null until the first
     * bind with a non-empty label list.
     */
    private BaseRVAdapter adapter;
    private LinearLayoutManager layoutManager;

    public FADetailPromiseHolder(ViewGroup parent) {
        super(parent, R.layout.holder_service_detail_promise_layout);
    }

    public FADetailPromiseHolder() {
    }

    @Override
    public SuperViewHolder create(ViewGroup parent) {
        return new FADetailPromiseHolder(parent);
    }

    public void bindInfo(MFADetailInfo data) {
        super.bindData(data);
        if (this.data == null) {
            return;
        }
        if (CollectionUtils.isEmpty(this.data.getDictPeiSong())){
            // Hiding and returning here leaves the adapter and click listener as the previous bind
            // set them. They are unreachable while the content is hidden.
            mLlContent.setVisibility(View.GONE);
            return;
        }
        mLlContent.setVisibility(View.VISIBLE);
        // Creating the adapter and layout manager only once keeps repeated binds from attaching a
        // new adapter to the RecyclerView each time.
        if (adapter == null) {
            adapter = new BaseRVAdapter(item);
            layoutManager = new LinearLayoutManager(item.getActivity(), LinearLayoutManager.HORIZONTAL, false);
            adapter.registerItemType(MLabel.class, new ServiceDetailPromiseItemHolder());
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.setAdapter(adapter);
        }

        adapter.setItems(this.data.getDictPeiSong());

        // Each bind installs a new listener that replaces the previous one. It reads the holder's
        // data when clicked, so the dialog shows the most recently bound detail.
        mFlContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FADetailPromiseHolder.this.data == null || FADetailPromiseHolder.this.item == null
                        ) {
                    return;
                }
                // The dialog is shown through the activity's support fragment manager under the
                // tag "goodsEnsureFragment".
                GoodsEnsureFragment.newInstance(FADetailPromiseHolder.this.data).show(FADetailPromiseHolder.this.item.getActivity().getSupportFragmentManager(),
                        "goodsEnsureFragment");
            }
        });
    }
}
