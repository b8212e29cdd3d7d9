/*
 * Fills each row of the interview page's goods list from a ProductBean through BaseQuickAdapter's
 * convert callback. The item's getIsProdServe value decides the row layout. When it is "3", the
 * name takes one line and the spec view is shown; for any other value the name takes two lines and
 * the spec is hidden. Name and spec are set on every bind, using empty text when blank, and the
 * price is shown after a yen sign.
 */
package com.galvenix.shb.redesign.adapter;

import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.model.InterViewGoodsData;
import com.galvenix.shb.tools.StringFormatUtils;
import com.galvenix.shb.tools.AppUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 面试页面商品列表适配器
 */
public class InterViewGoodsAdapter extends BaseQuickAdapter<InterViewGoodsData.DataBean.ProductBean, BaseViewHolder> {
    public InterViewGoodsAdapter(int layoutResId, @Nullable List<InterViewGoodsData.DataBean.ProductBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InterViewGoodsData.DataBean.ProductBean item) {

        //服务的图片
        SimpleDraweeView mSdvPersonnelPic = helper.getView(R.id.sdv_item_goods_pic);
        // The image is loaded only when the string is not blank.
        if (!AppUtils.isBlank(item.getImg()))
            mSdvPersonnelPic.setImageURI(Uri.parse(item.getImg()));

        //服务的名字
        TextView mTvServiceName = helper.getView(R.id.tv_interview_name);
        //服务的规格
        TextView mTvInterviewSpec = helper.getView(R.id.tv_interview_spec);
        //类型为"3"时显示规格，名字只占一行
        if (TextUtils.equals(item.getIsProdServe(), "3")) {
            // Setting max and min lines to the same value keeps the name at exactly one line, so
            // rows with a spec line stay the same height.
            mTvServiceName.setMaxLines(1);
            mTvServiceName.setMinLines(1);
            mTvInterviewSpec.setVisibility(View.VISIBLE);
        } else {
            // With no spec line, the name gets exactly two lines, which takes the space the spec
            // would use.
            mTvServiceName.setMaxLines(2);
            mTvServiceName.setMinLines(2);
            mTvInterviewSpec.setVisibility(View.GONE);
        }

        //商品名字
        if (!AppUtils.isBlank(item.getName()))
            mTvServiceName.setText(item.getName());
        else
            mTvServiceName.setText("");
        //商品规格
        if (!AppUtils.isBlank(item.getSpec()))
            mTvInterviewSpec.setText(item.getSpec());
        else
            mTvInterviewSpec.setText("");

        //商品价格
        if (!AppUtils.isBlank(String.valueOf(item.getPrice())))
            helper.setText(R.id.tv_interview_price, "\u00A5" + StringFormatUtils.formatPriceSmall(item.getPrice()));

    }
}
