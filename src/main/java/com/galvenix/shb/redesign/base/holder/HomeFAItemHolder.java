/*
 * One product cell: it shows the content image and then the product's name, spec and price, hiding
 * each one that is empty. A debounced tap opens the bound entry through HomeJumpHelper.
 */
package com.galvenix.shb.redesign.base.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.galvenix.common.baseListView.SuperViewHolder;
import com.galvenix.common.utils.DebouncedClickListener;
import com.galvenix.common.utils.ImageLoaderHelper;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.model.MHomeContent;
import com.galvenix.shb.redesign.base.model.MHomeProduct;
import com.galvenix.shb.redesign.base.selection.HomeJumpHelper;

public class HomeFAItemHolder extends HomeBaseGridItemHolder {

    @Bind(R.id.iv_img)
    ImageView mIvImg;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_spec)
    TextView mTvSpec;
    @Bind(R.id.tv_price)
    TextView mTvPrice;
    @Bind(R.id.rl_info_container)
    RelativeLayout mRlInfoContainer;

    public HomeFAItemHolder() {
        super();
    }

    public HomeFAItemHolder(ViewGroup parent) {
        super(parent, R.layout.holder_home_fa_item_layout);
    }

    @Override
    public SuperViewHolder create(ViewGroup parent) {
        return new HomeFAItemHolder(parent);
    }

    @Override
    public void setData(MHomeContent data) {
        super.setData(data);
        // A null entry leaves every view as the previous bind left it.
        if(data == null) return;
        ImageLoaderHelper.display(data.getImgUrl(), mIvImg);
        MHomeProduct faProduct = data.getFaProduct();
        // Without a product the image is refreshed and name, spec and price are hidden. The click
        // listener keeps its earlier state.
        if(faProduct == null) {
            mTvName.setVisibility(View.GONE);
            mTvSpec.setVisibility(View.GONE);
            mTvPrice.setVisibility(View.GONE);
            return;
        }
        // Each text view shows only with a non-empty value, so a product with a name but no spec
        // shows the name and hides the spec line.
        if (!TextUtils.isEmpty(faProduct.getProductName())) {
            mTvName.setVisibility(View.VISIBLE);
            mTvName.setText(faProduct.getProductName());
        } else {
            mTvName.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(faProduct.getSpecValue())) {
            mTvSpec.setVisibility(View.VISIBLE);
            mTvSpec.setText(faProduct.getSpecValue());
        } else {
            mTvSpec.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(faProduct.getPrice())) {
            mTvPrice.setVisibility(View.VISIBLE);
            // The price goes through the rmb_num format string with the price text as its
            // argument.
            mTvPrice.setText(getFormattedString(R.string.rmb_num, faProduct.getPrice()));
        } else {
            mTvPrice.setVisibility(View.GONE);
        }
        // Replaces any earlier listener. At tap time it reads HomeFAItemHolder.this.data, so it
        // opens the entry bound last, and it ignores taps when there is no item or activity.
        itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (item == null || item.getActivity() == null) {
                    return;
                }
                HomeJumpHelper.openHomeContent(item.getActivity(), HomeFAItemHolder.this.data);
            }
        });
    }

    @Override
    protected ImageView getImageView() {
        return mIvImg;
    }

    @Override
    protected boolean isSquareImage() {
        // Reports the image as square to HomeBaseGridItemHolder through this overridden hook;
        // getImageView supplies mIvImg.
        return true;
    }
}
