/*
 * Shows one MFaProductData as a summary card. The sorts from all of its categories are flattened
 * into one list, counted and shown in a nested horizontal RecyclerView. A single sort is shown as
 * a full FAOrderItemHolder row, with the count hidden and no click handler. Several sorts are
 * shown as up to four FASquareImageHolder thumbnails, and tapping the card opens
 * OrderConfirmFragment with the whole list. The nested adapter and its layout manager are created
 * on the first bind that gets past the empty checks and are reused afterwards.
 */
package com.galvenix.shb.redesign.base.holder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.galvenix.common.baseListView.BaseRVAdapter;
import com.galvenix.common.baseListView.SuperViewHolder;
import com.galvenix.common.utils.CollectionUtils;
import com.galvenix.common.utils.DebouncedClickListener;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.model.MFaCategoryData;
import com.galvenix.shb.redesign.base.model.MFaProductData;
import com.galvenix.shb.redesign.base.model.MFaProductSortData;
import com.galvenix.shb.redesign.fragment.OrderConfirmFragment;

import java.util.ArrayList;
import java.util.List;

public class FAOrderListHolder extends BaseRVAdapter.BaseViewHolder<MFaProductData> {

    @Bind(R.id.tv_fa_list_title)
    TextView mTvFaListTitle;
    @Bind(R.id.rv_fa_list)
    RecyclerView mRvFaList;
    @Bind(R.id.tv_fa_count)
    TextView mTvFaCount;
    @Bind(R.id.rl_total_count_container)
    RelativeLayout mRlTotalCountContainer;

    /**
     * Stays null until a bind reaches past the empty checks, so the RecyclerView is given its
     * layout manager and adapter only once per holder.
     */
    private BaseRVAdapter adapter;

    public FAOrderListHolder() {
    }

    public FAOrderListHolder(ViewGroup parent) {
        super(parent, R.layout.holder_fa_order_list_layout);
    }

    @Override
    public SuperViewHolder create(ViewGroup parent) {
        return new FAOrderListHolder(parent);
    }

    @Override
    public void setData(MFaProductData data) {
        super.setData(data);
        if (this.data == null) {
            return;
        }
        // 获取所有分类中的信息集合
        List<MFaCategoryData> category = this.data.getCategroy();
        // A null or empty category list returns before the count, adapter or click listener are
        // touched, leaving whatever the card showed before.
        if (CollectionUtils.isEmpty(category)) {
            return;
        }
        final List<MFaProductSortData> sorts = new ArrayList<>();
        for (int i = 0; i< category.size(); i++) {
            sorts.addAll(category.get(i).getSorts());
        }
        final int count = sorts.size();
        mTvFaCount.setText(getFormattedString(R.string.fa_total_count, count));
        if (this.adapter == null) {
            this.adapter = new BaseRVAdapter(item);
            LinearLayoutManager layoutManager = new LinearLayoutManager(item.getActivity(),
                    LinearLayoutManager.HORIZONTAL, false);
            mRvFaList.setLayoutManager(layoutManager);
            mRvFaList.setAdapter(adapter);
        }

        // Each branch registers a holder for MFaProductSortData before setItems, because the same
        // adapter switches between the row and the thumbnail layout when a reused card's count
        // changes.
        if (count == 1) {
            mRlTotalCountContainer.setVisibility(View.GONE);
            // Clearing the listener matters because a reused card may still carry the one set by
            // the multi-sort branch.
            itemView.setOnClickListener(null);
            adapter.registerItemType(MFaProductSortData.class, new FAOrderItemHolder());
            adapter.setItems(sorts);
        } else if (count > 0) {
            mRlTotalCountContainer.setVisibility(View.VISIBLE);
            adapter.registerItemType(MFaProductSortData.class, new FASquareImageHolder());
            // subList is a view backed by sorts. For example, 6 sorts show the first 4 thumbnails
            // while the count label reads 6.
            final List<MFaProductSortData> sortList = sorts.size() > 4 ? sorts.subList(0, 4) : sorts;
            adapter.setItems(sortList);
            itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // The dialog receives every sort, not only the four thumbnails on the card.
                    if (!CollectionUtils.isEmpty(sorts)) {
                        OrderConfirmFragment.newInstance(sorts)
                                .show(item.getActivity().getSupportFragmentManager(), "FaOrderConfirmFragment");
                    }
                }
            });
        }
    }
}
