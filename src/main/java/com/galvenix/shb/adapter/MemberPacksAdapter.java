/*
 * Binds coupon entries into a BaseQuickAdapter row whose layout the caller chooses. For each item,
 * convert fills six text fields, setting the value and its color when the value is non-empty and
 * clearing the text when it is empty. It then applies a fixed style to every row: the validity
 * title text, a hidden imv_coupons image, dark gray titles, a red money title and the orange
 * coupon background.
 */
package com.galvenix.shb.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvenix.shb.R;
import com.galvenix.shb.bean.CouponsListBean;

import java.util.List;

public class MemberPacksAdapter extends BaseQuickAdapter<CouponsListBean.DataBean.ResultBean, BaseViewHolder> {

    /**
     * The layout passed here must hold every view id that convert looks up, since each id is
     * fetched on every bind.
     */
    public MemberPacksAdapter(int layoutResId, @Nullable List<CouponsListBean.DataBean.ResultBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, CouponsListBean.DataBean.ResultBean item) {

        helper.setText(R.id.tv_coupons_time_title, "有效期：");
        // Like the fields below, an empty ticket value takes the else branch and clears the money
        // view's text.
        if (!TextUtils.isEmpty(item.getTicketValue())) {
            helper.setText(R.id.tv_coupons_money, item.getTicketValue());
            TextView tv_coupons_money = helper.getView(R.id.tv_coupons_money);
            tv_coupons_money.setTextColor(mContext.getResources().getColor(R.color.coupons_red));

        } else {
            helper.setText(R.id.tv_coupons_money, "");
        }

        // Text color is set only in the non-empty branch; the empty branch clears the text and
        // leaves the color as it was.
        if (!TextUtils.isEmpty(item.getUserRule())) {
            helper.setText(R.id.tv_coupons_full_cut, item.getUserRule());
            TextView tv_coupons_full_cut = helper.getView(R.id.tv_coupons_full_cut);
            tv_coupons_full_cut.setTextColor(mContext.getResources().getColor(R.color.gjb_mebao_black));


        } else {
            helper.setText(R.id.tv_coupons_full_cut, "");
        }

        if (!TextUtils.isEmpty(item.getTicketName())) {
            helper.setText(R.id.tv_coupons_name, item.getTicketName());
            TextView tv_coupons_name = helper.getView(R.id.tv_coupons_name);
            tv_coupons_name.setTextColor(mContext.getResources().getColor(R.color.gjb_mebao_black));
        } else {
            helper.setText(R.id.tv_coupons_name, "");
        }

        if (!TextUtils.isEmpty(item.getVaildEndTime())) {
            helper.setText(R.id.tv_coupons_time_content, item.getVaildEndTime());
            TextView tv_coupons_time_content = helper.getView(R.id.tv_coupons_time_content);
            tv_coupons_time_content.setTextColor(mContext.getResources().getColor(R.color.gjb_text_darkgray));


        } else {
            helper.setText(R.id.tv_coupons_time_content, "");
        }

        //可使用城市
        if (!TextUtils.isEmpty(item.getAreaCode())) {
            // The area code is shown as given, with no lookup of a readable name.
            helper.setText(R.id.tv_coupons_city_content, item.getAreaCode());
            TextView tv_coupons_city_content = helper.getView(R.id.tv_coupons_city_content);
            tv_coupons_city_content.setTextColor(mContext.getResources().getColor(R.color.gjb_text_darkgray));

        } else {
            helper.setText(R.id.tv_coupons_city_content, "");
        }
        //可适用范围
        if (!TextUtils.isEmpty(item.getProductRanage())) {
            // The product range text is shown as given; the getter name is used as it stands.
            helper.setText(R.id.tv_coupons_range_content, item.getProductRanage());
            TextView tv_coupons_range_content = helper.getView(R.id.tv_coupons_range_content);
            tv_coupons_range_content.setTextColor(mContext.getResources().getColor(R.color.gjb_text_darkgray));
        } else {
            helper.setText(R.id.tv_coupons_range_content, "");
        }

        // Hidden on every bind, so no row shows this image, whatever the item holds.
        helper.getView(R.id.imv_coupons).setVisibility(View.GONE);
        TextView tv_coupons_time_title = helper.getView(R.id.tv_coupons_time_title);
        // The title colors and background below do not depend on the item, so every row looks the
        // same apart from its texts.
        tv_coupons_time_title.setTextColor(mContext.getResources().getColor(R.color.gjb_text_darkgray));

        TextView tv_coupons_city_title = helper.getView(R.id.tv_coupons_city_title);
        tv_coupons_city_title.setTextColor(mContext.getResources().getColor(R.color.gjb_text_darkgray));
        TextView tv_coupons_range_title = helper.getView(R.id.tv_coupons_range_title);
        tv_coupons_range_title.setTextColor(mContext.getResources().getColor(R.color.gjb_text_darkgray));

        TextView tv_coupons_money_title = helper.getView(R.id.tv_coupons_money_title);
        tv_coupons_money_title.setTextColor(mContext.getResources().getColor(R.color.coupons_red));
        helper.getView(R.id.ll_coupons_bg).setBackgroundResource(R.mipmap.couponsbg_orange);

    }


}
