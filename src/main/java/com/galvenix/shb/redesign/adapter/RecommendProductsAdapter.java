/*
 * Binds product rows: the image is loaded from its URL when one is present, followed by the name,
 * the title and the price.
 */
package com.galvenix.shb.redesign.adapter;

import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.bean.RecommendProductBean;
import com.galvenix.shb.tools.TextFormatUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class RecommendProductsAdapter extends BaseQuickAdapter<RecommendProductBean.DataBean,BaseViewHolder> {
    public RecommendProductsAdapter(int layoutResId, @Nullable List<RecommendProductBean.DataBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, RecommendProductBean.DataBean item) {
        // With no URL, the image view is not touched on this bind.
        if(!TextUtils.isEmpty(item.getImgUrl())) {
            Uri uri = Uri.parse(item.getImgUrl());
            SimpleDraweeView simpleDraweeView = (SimpleDraweeView) helper.getView(R.id.sdv_item_person_pic);
            simpleDraweeView.setImageURI(uri);
        }
        helper.setText(R.id.tv_item_goods_name, TextFormatUtils.emptyIfNull(item.getName()));
        helper.setText(R.id.tv_item_goods_spec,TextFormatUtils.emptyIfNull(item.getTitle()));
        // The price is wrapped with a currency sign and ".00"; for example, price 25 shows
        // "¥25.00".
        helper.setText(R.id.tv_item_goods_price,TextFormatUtils.emptyIfNull("¥"+item.getPrice()+".00"));
    }
}
