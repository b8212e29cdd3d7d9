/*
 * Shows a solution's product count and its products as a nested vertical list, folded to three
 * rows when there are more. setData fills the count label, builds the adapter and layout manager
 * on first use, picks the folded or full list, and installs a toggle on the show-all row that
 * flips between the two. The toggle state lives in showAll and is reset on each setData, so
 * rebinding starts folded for any list over three items.
 */
package com.galvenix.shb.redesign.base.holder;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.galvenix.common.baseListView.BaseRVAdapter;
import com.galvenix.common.baseListView.SuperViewHolder;
import com.galvenix.common.utils.CollectionUtils;
import com.galvenix.common.utils.DebouncedClickListener;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.model.MSolutionProduct;
import com.galvenix.shb.redesign.base.model.MSolutionRecommendData;

import java.util.ArrayList;
import java.util.List;

/*展示套餐商品信息*/
public class SolutionDetailProductsHolder extends SuperViewHolder<MSolutionRecommendData> {

    @Bind(R.id.tv_solution_num)
    TextView mTvSolutionNum;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.tv_confirm_load_more)
    TextView mTvConfirmLoadMore;
    @Bind(R.id.iv_load_more)
    ImageView mIvLoadMore;
    @Bind(R.id.ll_show_all)
    LinearLayout mLlShowAll;
    /**
     * True while the full list is shown; read and flipped by the click listener created in
     * setData.
     */
    private boolean showAll = false;
    /**
     * Created once per holder and reused across bindings; it stays null until a non-empty list
     * arrives.
     */
    private BaseRVAdapter adapter;
    private LinearLayoutManager layoutManager;

    public SolutionDetailProductsHolder() {
        super();
    }

    public SolutionDetailProductsHolder(ViewGroup parent) {
        super(parent, R.layout.holder_solution_detail_product_layout);
    }

    @Override
    public SuperViewHolder create(ViewGroup parent) {
        return new SolutionDetailProductsHolder(parent);
    }

    @Override
    public void setData(MSolutionRecommendData data) {
        super.setData(data);
        if (data == null) {
            return;
        }
        //商品数量
        if (!TextUtils.isEmpty(data.getProductNum())) {
            mTvSolutionNum.setVisibility(View.VISIBLE);
            mTvSolutionNum.setText(data.getProductNum());
        } else {
            mTvSolutionNum.setVisibility(View.GONE);
        }
        final List<MSolutionProduct> products = data.getProducts();
        // An empty or missing product list clears any previous rows and hides the toggle row.
        if (CollectionUtils.isEmpty(products)) {
            mLlShowAll.setVisibility(View.GONE);
            if (adapter != null) {
                // Only an existing adapter is cleared; a holder that never had products has no
                // rows to remove.
                adapter.setItems(new ArrayList<MSolutionProduct>());
            }
            return;
        }
        initRecyclerView();
        // For example, 2 products show both rows with the toggle hidden, while 5 products show
        // rows 0 to 2 with the toggle visible.
        if (products.size() <= 3) {
            mLlShowAll.setVisibility(View.GONE);
            showAll = true;
        } else {
            mLlShowAll.setVisibility(View.VISIBLE);
            showAll = false;
        }
        if (showAll) {
            mTvConfirmLoadMore.setText(R.string.click_shrink);
            adapter.setItems(products);
        } else {
            mTvConfirmLoadMore.setText(R.string.click_expend);
            adapter.setItems(products.subList(0, 3));
        }
        // The listener captures this call's products, so each setData replaces it with one bound
        // to the new list. With 5 products, taps alternate between 5 and 3 rows.
        mLlShowAll.setOnClickListener(new DebouncedClickListener() {

            @Override
            public void onSingleClick(View view) {
                showAll = !showAll;
                if (showAll) {
                    mTvConfirmLoadMore.setText(R.string.click_shrink);
                    adapter.setItems(products);
                } else {
                    mTvConfirmLoadMore.setText(R.string.click_expend);
                    adapter.setItems(products.subList(0, 3));
                }
            }
        });
    }

    /**
     * Needs item from the base holder to be set, since both the adapter and the layout manager's
     * activity come from it.
     */
    private void initRecyclerView() {
        if (adapter == null) {
            adapter = new BaseRVAdapter(item);
        }
        if (layoutManager == null) {
            layoutManager = new LinearLayoutManager(item.getActivity(), LinearLayoutManager.VERTICAL, false);
        }
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Turning nested scrolling off keeps this list out of nested scrolling with its scrolling
        // parent.
        mRecyclerView.setNestedScrollingEnabled(false);
        // Each MSolutionProduct row is drawn by SolutionDetailProductItemHolder.
        adapter.registerItemType(MSolutionProduct.class, new SolutionDetailProductItemHolder());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
    }
}
