/*
 * Shows one recommended solution as a list row with image, name, description, total price and a
 * struck-through original price, and opens SolutionDetailActivity for it on tap. setData binds
 * everything from an MSolutionData. Each text view is shown only when its source string is
 * non-empty, so reused rows carry no stale text.
 */
package com.galvenix.shb.redesign.base.holder;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.galvenix.common.baseListView.BaseRVAdapter;
import com.galvenix.common.baseListView.SuperViewHolder;
import com.galvenix.common.utils.DebouncedClickListener;
import com.galvenix.common.utils.ImageLoaderHelper;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.activities.SolutionDetailActivity;
import com.galvenix.shb.redesign.base.model.MSolutionData;
import com.galvenix.shb.redesign.base.views.RoundAngleImageView;
import com.galvenix.shb.tools.BigDecimalUtils;

public class RecommendCustomizationHolder extends BaseRVAdapter.BaseViewHolder<MSolutionData> {
    @Bind(R.id.item_solution_custom)
    RoundAngleImageView mItemSolutionCustom;
    @Bind(R.id.tv_message_title)
    TextView mTvMessageTitle;
    @Bind(R.id.tv_message_describe)
    TextView mTvMessageDescribe;
    @Bind(R.id.tv_identity_price)
    TextView mTvIdentityPrice;
    @Bind(R.id.tv_product_price)
    TextView mTvProductPrice;
    @Bind(R.id.ll_solution_custom)
    LinearLayout mLlSolutionCustom;

    public RecommendCustomizationHolder() {

    }

    public RecommendCustomizationHolder(ViewGroup parent) {
        super(parent, R.layout.item_solution_plan);
    }

    /**
     * create builds a holder inflated from R.layout.item_solution_plan under the parent; the
     * no-argument constructor passes no layout.
     */
    @Override
    public SuperViewHolder create(ViewGroup parent) {
        return new RecommendCustomizationHolder(parent);
    }

    @Override
    public void setData(MSolutionData data) {
        super.setData(data);

        // On null data the method returns before any view changes, leaving the previous row
        // content and listener in place.
        if (this.data == null) {
            return;
        }

        //主图
        ImageLoaderHelper.display(this.data.getMainImg(), mItemSolutionCustom);

        //标题

        if (!TextUtils.isEmpty(this.data.getSolutionName())) {
            mTvMessageTitle.setVisibility(View.VISIBLE);
            this.mTvMessageTitle.setText(this.data.getSolutionName());
        } else {
            mTvMessageTitle.setVisibility(View.GONE);
        }

        //描述
        if (!TextUtils.isEmpty(this.data.getSolutionTitle())) {
            this.mTvMessageDescribe.setVisibility(View.VISIBLE);
            this.mTvMessageDescribe.setText(this.data.getSolutionTitle());
        } else {
            this.mTvMessageDescribe.setVisibility(View.GONE);
        }

        //总价
        if (!TextUtils.isEmpty(this.data.getTotalPrice())) {
            this.mTvIdentityPrice.setVisibility(View.VISIBLE);
            // Both prices are passed as strings through BigDecimalUtils.formatString and prefixed
            // with ￥. An empty string hides the view rather than showing the sign alone.
            this.mTvIdentityPrice.setText("￥" + BigDecimalUtils.formatString(this.data.getTotalPrice()));
        } else {
            this.mTvIdentityPrice.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(this.data.getPrice())) {
            this.mTvProductPrice.setVisibility(View.VISIBLE);
            mTvProductPrice.setText("￥" + BigDecimalUtils.formatString(this.data.getPrice()));
            // The strike flag is added to the paint's other flags and is never cleared, so
            // this view stays struck through on reuse.
            mTvProductPrice.getPaint().setFlags(mTvProductPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            this.mTvProductPrice.setVisibility(View.GONE);
        }

        // The click reads RecommendCustomizationHolder.this.data when tapped, so it passes the id
        // of the data currently bound, together with the bound screen's activity.
        itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                //跳转到详情页面
                SolutionDetailActivity.start(item.getActivity(), RecommendCustomizationHolder.this.data.getId());

            }
        });

    }
}
