/*
 * Displays one MFaProductSortData as a square thumbnail and covers it with an overlay and a label
 * when the item is not valid. The label shows the item's reason, or else the text recorded from
 * the inflated layout in the parent-taking constructor. The no-argument instance is the one
 * FAOrderListHolder registers with its adapter, and create builds laid-out holders from it.
 */
package com.galvenix.shb.redesign.base.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.galvenix.common.baseListView.BaseRVAdapter;
import com.galvenix.common.baseListView.SuperViewHolder;
import com.galvenix.common.utils.ImageLoaderHelper;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.model.MFaProductSortData;
import com.galvenix.shb.redesign.base.views.RoundAngleImageView;

/**
 * 方案列表中中的方形图片
 *
 */
public class FASquareImageHolder extends BaseRVAdapter.BaseViewHolder<MFaProductSortData> {

    @Bind(R.id.iv_fa_img)
    RoundAngleImageView mIvFaImg;
    @Bind(R.id.view_bg)
    View mViewBg;
    @Bind(R.id.tv_goods_invalid)
    TextView mTvGoodsInvalid;

    /**
     * Recorded once after super supplies the layout; it stays null for holders made with the
     * no-argument constructor.
     */
    private CharSequence mDefaultInvalidText;

    public FASquareImageHolder() {
    }

    public FASquareImageHolder(ViewGroup parent) {
        super(parent, R.layout.holder_fa_img_layout);
        mDefaultInvalidText = mTvGoodsInvalid.getText();
    }

    @Override
    public SuperViewHolder create(ViewGroup parent) {
        return new FASquareImageHolder(parent);
    }

    @Override
    public void setData(MFaProductSortData data) {
        super.setData(data);
        if (this.data == null) {
            return;
        }
        // Unlike FAOrderItemHolder, this passes the URL to ImageLoaderHelper without an emptiness
        // check.
        ImageLoaderHelper.display(this.data.getImage(), mIvFaImg);
        boolean valid = this.data.isValid();
        // The overlay and the label always share visibility: both are GONE for valid items and
        // both are VISIBLE otherwise.
        mTvGoodsInvalid.setVisibility(valid ? View.GONE : View.VISIBLE);
        mViewBg.setVisibility(valid ? View.GONE : View.VISIBLE);
        // An empty reason restores the label's original layout text.
        if (!TextUtils.isEmpty(this.data.getUnvalidReason())) {
            mTvGoodsInvalid.setText("" + this.data.getUnvalidReason());
        } else {
            mTvGoodsInvalid.setText(mDefaultInvalidText);
        }
    }
}
