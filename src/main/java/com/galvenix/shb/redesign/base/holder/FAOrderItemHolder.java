/*
 * Renders one MFaProductSortData as a full row showing picture, name, first spec value, price and
 * quantity, with an overlay and a label shown when the item is not valid. The parent-taking
 * constructor supplies order_confirm_goods_list and then records the label's inflated text, so
 * setData can restore it for items without a reason. The no-argument instance is what
 * FAOrderListHolder registers, and create builds laid-out holders from it.
 */
package com.galvenix.shb.redesign.base.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.galvenix.common.baseListView.BaseRVAdapter;
import com.galvenix.common.baseListView.SuperViewHolder;
import com.galvenix.common.utils.ImageLoaderHelper;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.model.MFaProductSortData;
import com.galvenix.shb.redesign.base.views.RoundAngleImageView;
import com.galvenix.shb.tools.BigDecimalUtils;

public class FAOrderItemHolder extends BaseRVAdapter.BaseViewHolder<MFaProductSortData> {
    @Bind(R.id.view_line_gray)
    View mViewLineGray;
    @Bind(R.id.sdv_item_goods_pic)
    RoundAngleImageView mSdvItemGoodsPic;
    @Bind(R.id.tv_goods_invalid)
    TextView mTvGoodsInvalid;
    @Bind(R.id.fl_goods_pic)
    FrameLayout mFlGoodsPic;
    @Bind(R.id.tv_item_goods_name)
    TextView mTvItemGoodsName;
    @Bind(R.id.tv_item_goods_size)
    TextView mTvItemGoodsSize;
    @Bind(R.id.tv_item_member_name)
    TextView mTvItemMemberName;
    @Bind(R.id.tv_item_member_price)
    TextView mTvItemMemberPrice;
    @Bind(R.id.ll_item_member_price)
    LinearLayout mLlItemMemberPrice;
    @Bind(R.id.tv_item_market_price)
    TextView mTvItemMarketPrice;
    @Bind(R.id.tv_goodlist_item_num)
    TextView mTvGoodlistItemNum;
    @Bind(R.id.view_bg)
    View mViewBg;

    private CharSequence mDefaultInvalidText;

    public FAOrderItemHolder() {
    }

    public FAOrderItemHolder(ViewGroup parent) {
        super(parent, R.layout.order_confirm_goods_list);
        // Must come after the super call that supplies the layout, because mTvGoodsInvalid is not
        // set before it; holders made with the no-argument constructor keep this field null.
        mDefaultInvalidText = mTvGoodsInvalid.getText();
    }

    @Override
    public SuperViewHolder create(ViewGroup parent) {
        return new FAOrderItemHolder(parent);
    }

    @Override
    public void setData(MFaProductSortData data) {
        super.setData(data);

        // A null item returns early and leaves every view showing whatever the row last displayed.
        if (this.data == null) {
            return;
        }

        boolean valid = this.data.isValid();
        mTvGoodsInvalid.setVisibility(valid ? View.GONE : View.VISIBLE);
        mViewBg.setVisibility(valid ? View.GONE : View.VISIBLE);
        // A non-empty reason replaces the label text, and otherwise the recorded default is put
        // back, so a reused row never keeps a previous item's reason.
        if (!TextUtils.isEmpty(this.data.getUnvalidReason())) {
            mTvGoodsInvalid.setText("" + this.data.getUnvalidReason());
        } else {
            mTvGoodsInvalid.setText(mDefaultInvalidText);
        }

        // With no image URL the picture view is not updated, so a reused row can keep the previous
        // item's image.
        if (!TextUtils.isEmpty(this.data.getImage())) {
            ImageLoaderHelper.display(this.data.getImage(), mSdvItemGoodsPic);
        }

        // Valid items get gjb_text_gray and invalid ones gjb_text_black; the same value is applied
        // to the quantity further down.
        int textColor = valid
                ? item.getResources().getColor(R.color.gjb_text_gray)
                : item.getResources().getColor(R.color.gjb_text_black);
        mTvItemGoodsName.setTextColor(textColor);
        if (!TextUtils.isEmpty(this.data.getName())) {
            mTvItemGoodsName.setText(this.data.getName() + "");
        }

        // Only the first spec entry's value is shown; a null or empty spec list leaves the
        // previous text in place.
        if (this.data.getSpec() != null && !this.data.getSpec().isEmpty()) {
            mTvItemGoodsSize.setText(
                    this.data.getSpec().get(0).getTypeSpecValue());
        }
        int memberColor = valid
                ? item.getResources().getColor(R.color.gjb_appoint_color)
                : item.getResources().getColor(R.color.gjb_text_dark_gray);
        mTvItemMarketPrice.setTextColor(memberColor);
        double goodsPrice = this.data.getPrice();
        // The member price block is hidden on every bind, so only the market price line shows the
        // price, formatted by BigDecimalUtils.format2 into the rmb_num string.
        mLlItemMemberPrice.setVisibility(View.GONE);
        mTvItemMarketPrice.setText(getFormattedString(R.string.rmb_num, BigDecimalUtils.format2(goodsPrice)));
        //设置商品数量
        mTvGoodlistItemNum.setTextColor(textColor);
        // For example, an amount of 3 shows as x3.
        mTvGoodlistItemNum.setText("x" + this.data.getAmount());
    }
}
