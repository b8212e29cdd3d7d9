/*
 * Shows the goods of an order confirmation as RecyclerView rows, one row per element of the
 * supplied list. onCreateViewHolder inflates item_goods_order_confirm and wraps it in
 * GooodsHolder, whose constructor binds the views and saves the layout's default invalid-reason
 * text. onBindViewHolder then fills the row from the MFaProductSortData at that position. The
 * validity flag chooses the overlay, the reason text and the text colours, while name, first spec,
 * price and amount are written as text. Every text view is set on each bind, so a recycled row
 * does not keep text from an earlier item.
 */
package com.galvenix.shb.redesign.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galvenix.common.utils.ImageLoaderHelper;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.model.MFaProductSortData;
import com.galvenix.shb.redesign.base.views.RoundAngleImageView;
import com.galvenix.shb.tools.BigDecimalUtils;
import com.galvenix.shb.tools.AppUtils;

import java.util.List;

/**
 * 确认订单的商品列表适配器
 */
public class GoodsListConfirmAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Held by reference, so getItemCount and each bind read the caller's current list, and any
     * change to it needs a notify call on this adapter.
     */
    private List<MFaProductSortData> goods;

    public GoodsListConfirmAdapter(Context context, List<MFaProductSortData> goods) {
        this.context = context;
        this.goods = goods;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates GooodsHolder, whatever the
        // viewType.
        bindGoodsHolder((GooodsHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createGoodsHolder(parent, viewType);
    }

    public GooodsHolder createGoodsHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the row's layout params are read from the layout, and
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_goods_order_confirm, parent, false);
        return new GooodsHolder(view);
    }

    public void bindGoodsHolder(GooodsHolder holder, int position) {

        // The divider is hidden on every row, including the first and the last.
        holder.mViewLineGray.setVisibility(View.GONE);//分割线

        MFaProductSortData mFaProductSortData = goods.get(position);

        // One flag drives the invalid label, the grey overlay and the text colours below. Valid
        // items hide both views and use the normal colours, and invalid items show them and use
        // dark gray.
        boolean valid = mFaProductSortData.isValid();

        holder.mTvGoodsInvalid.setVisibility(valid ? View.GONE : View.VISIBLE);//是否有效
        holder.mViewBg.setVisibility(valid ? View.GONE : View.VISIBLE);//灰色背景

        if (context.getResources() != null) {
            // Name and amount share one colour, while the price gets the appoint colour only when
            // the item is valid; invalid rows use dark gray for all three.
            int textColor = valid ? context.getResources().getColor(R.color.gjb_text_gray) : context.getResources().getColor(R.color.gjb_text_dark_gray);
            int appointTextColor = valid ? context.getResources().getColor(R.color.gjb_appoint_color) : context.getResources().getColor(R.color.gjb_text_dark_gray);

            holder.mTvItemGoodsName.setTextColor(textColor);//字体颜色
            holder.mTvItemMarketPrice.setTextColor(appointTextColor);//字体颜色
            holder.mTvGoodlistItemNum.setTextColor(textColor);//字体颜色
        }

        // Falls back to the text saved from the layout. Without this, a recycled row would keep
        // the previous item's reason.
        if (!TextUtils.isEmpty(mFaProductSortData.getUnvalidReason()))//设置原因的文本
            holder.mTvGoodsInvalid.setText(mFaProductSortData.getUnvalidReason() + "");
        else
            holder.mTvGoodsInvalid.setText(holder.mDefaultInvalidText);

        if (!TextUtils.isEmpty(mFaProductSortData.getImage()))//图片
            ImageLoaderHelper.display(mFaProductSortData.getImage(), holder.mSdvItemGoodsPic);

        if (!AppUtils.isBlank(mFaProductSortData.getName()))//名字
            holder.mTvItemGoodsName.setText(mFaProductSortData.getName() + "");
        else
            holder.mTvItemGoodsName.setText("");

        // Only the first spec entry is shown. For example, with specs [A, B] only A's
        // typeSpecValue appears, and an empty list clears the text.
        if (!AppUtils.isEmptyList(mFaProductSortData.getSpec()))//规格
            holder.mTvItemGoodsSize.setText(mFaProductSortData.getSpec().get(0).getTypeSpecValue());
        else
            holder.mTvItemGoodsSize.setText("");

        double mMarketPrice = mFaProductSortData.getPrice();
        // The price is formatted by BigDecimalUtils.format2 and then substituted into the rmb_num
        // string resource.
        String market_price = context.getString(R.string.rmb_num, BigDecimalUtils.format2(mMarketPrice));
        //市场价
        holder.mTvItemMarketPrice.setText(market_price);
        holder.mTvGoodlistItemNum.setVisibility(View.VISIBLE);
        // Shows the amount after an "x", so an amount of 3 appears as "x3".
        holder.mTvGoodlistItemNum.setText("x" + mFaProductSortData.getAmount());
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    class GooodsHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.view_line_gray)
        View mViewLineGray;
        @Bind(R.id.sdv_item_goods_pic)
        RoundAngleImageView mSdvItemGoodsPic;
        @Bind(R.id.view_bg)
        View mViewBg;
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
        @Bind(R.id.rl_item_continer)
        RelativeLayout mRlItemContiner;
        /**
         * The invalid label's text as inflated from the layout, used whenever an item has no
         * reason of its own.
         */
        CharSequence mDefaultInvalidText;

        public GooodsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Read right after binding, before any bindGoodsHolder call can overwrite the label.
            mDefaultInvalidText = mTvGoodsInvalid.getText();
        }
    }
}
