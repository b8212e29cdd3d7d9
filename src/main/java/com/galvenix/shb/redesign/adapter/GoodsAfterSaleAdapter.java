/*
 * Lists an order's products in the after-sale flow, reusing the staff-row layout ids: the name
 * view holds the product name, the work view the spec, and the info view the current price.
 */
package com.galvenix.shb.redesign.adapter;

import android.net.Uri;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.model.orderDetail.MOrderDetailItem;
import com.galvenix.shb.tools.TextFormatUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class GoodsAfterSaleAdapter extends BaseQuickAdapter<MOrderDetailItem, BaseViewHolder> {

    public GoodsAfterSaleAdapter(int layoutResId, @Nullable List<MOrderDetailItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MOrderDetailItem item) {

        // The state label, checkbox and quantity are hidden for every row; the quantity text is
        // still filled in, as x followed by the quantity title.
        helper.setBackgroundColor(R.id.rl_item, mContext.getResources().getColor(R.color.gjb_wait_interview_item_bg));
        helper.setVisible(R.id.tv_appoint_state, false);
        helper.setVisible(R.id.cb_select_service_personal, false);
        helper.setVisible(R.id.tv_goods_count, false);
        helper.setText(R.id.tv_goods_count, "x" + item.getQuantityTitle());

        helper.setText(R.id.tv_item_personnel_name, TextFormatUtils.emptyIfNull(item.getProductName()));
        helper.setText(R.id.tv_item_personnel_work, TextFormatUtils.emptyIfNull(item.getSpec()));

        // Prefixed with the yen sign, U+00A5.
        helper.setText(R.id.tv_item_personnel_info, "\u00A5" + item.getNowPrice());
        // A null image resets the view, so a recycled row does not keep the previous product's
        // picture; an empty string is still parsed.
        if(item.getProductImg()!=null){
            Uri uri = Uri.parse(item.getProductImg());
            SimpleDraweeView draweeView = (SimpleDraweeView) helper.getView(R.id.sdv_item_person_pic);
            draweeView.setImageURI(uri);
        } else {
            ((SimpleDraweeView) helper.getView(R.id.sdv_item_person_pic)).setImageURI((Uri) null);
        }
    }
}
