/*
 * Binds order product items into the staff-style row layout. Each bind hides the state text,
 * checkbox, count and work line, then shows the product name, a price-per-unit line and the
 * product image.
 */
package com.galvenix.shb.redesign.adapter;

import android.net.Uri;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.model.orderDetail.MOrderDetailItem;
import com.galvenix.shb.tools.TextFormatUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class SingleOrderDetailAdapter extends BaseQuickAdapter<MOrderDetailItem, BaseViewHolder> {

    public SingleOrderDetailAdapter(int layoutResId, @Nullable List<MOrderDetailItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MOrderDetailItem item) {
        helper.setBackgroundColor(R.id.rl_item, mContext.getResources().getColor(R.color.gjb_wait_interview_item_bg));
        helper.setVisible(R.id.tv_appoint_state, false);
        helper.setVisible(R.id.cb_select_service_personal, false);
        helper.setVisible(R.id.tv_goods_count,false);
        // INVISIBLE rather than GONE keeps the line's space in the layout, so the other views in
        // the row stay where they are.
        helper.getView(R.id.tv_item_personnel_work).setVisibility(View.INVISIBLE);
        helper.setText(R.id.tv_item_personnel_name, TextFormatUtils.emptyIfNull(item.getProductName()));
        // Joins the current price and the unit name. For example, a price of 99 and a unit of
        // "hour" give "¥99/hour".
        helper.setText(R.id.tv_item_personnel_info, "¥" + item.getNowPrice() + "/" + item.getDictName());
        if (item.getProductImg() != null) {
            String path = item.getProductImg();
            Uri uri = Uri.parse(path);
            SimpleDraweeView simpleDraweeView = helper.getView(R.id.sdv_item_person_pic);
            simpleDraweeView.setImageURI(uri);
        } else {
            SimpleDraweeView simpleDraweeView = helper.getView(R.id.sdv_item_person_pic);
            simpleDraweeView.setImageURI((Uri) null);
        }
    }


}
