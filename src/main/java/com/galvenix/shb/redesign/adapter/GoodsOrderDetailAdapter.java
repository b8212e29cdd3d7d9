/*
 * Fills each row of the order-detail goods list from an MOrderDetailItem through
 * BaseQuickAdapter's convert callback. The row layout is shared with other screens, so convert
 * hides the appoint state and the selection checkbox, shows the count and sets the background. It
 * then writes the quantity, the name, the spec, the price with a "¥" prefix and the product image.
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

/**
 * 订单详情 商品列表适配器
 */
public class GoodsOrderDetailAdapter extends BaseQuickAdapter<MOrderDetailItem, BaseViewHolder> {

    public GoodsOrderDetailAdapter(int layoutResId, @Nullable List<MOrderDetailItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MOrderDetailItem bean) {

        // The background colour is set on every bind, so the shared layout always looks the same
        // in this list.
        helper.setBackgroundColor(R.id.rl_item, mContext.getResources().getColor(R.color.gjb_wait_interview_item_bg));//背景颜色

        helper.setVisible(R.id.tv_appoint_state, false);//约见状态
        helper.setVisible(R.id.cb_select_service_personal, false);//是否选择
        // The count view is made visible explicitly, and the quantity title is written after an
        // "x".
        helper.setVisible(R.id.tv_goods_count, true);//商品数量

        //商品数量
        helper.setText(R.id.tv_goods_count, "x" + bean.getQuantityTitle());

        //名字
        helper.setText(R.id.tv_item_personnel_name, TextFormatUtils.emptyIfNull(bean.getProductName()));

        //规格
        helper.setText(R.id.tv_item_personnel_work, TextFormatUtils.emptyIfNull(bean.getSpec()));

        //单价
        helper.setText(R.id.tv_item_personnel_info, "¥" + bean.getNowPrice());

        //图片
        if (bean.getProductImg() != null) {
            // A non-null image string is parsed as a Uri and handed to the SimpleDraweeView to
            // load.
            Uri uri = Uri.parse(bean.getProductImg());
            SimpleDraweeView simpleDraweeView = helper.getView(R.id.sdv_item_person_pic);
            simpleDraweeView.setImageURI(uri);
        } else {
            // A null Uri clears the picture, so a recycled row does not show the previous item's
            // image.
            SimpleDraweeView simpleDraweeView = helper.getView(R.id.sdv_item_person_pic);
            simpleDraweeView.setImageURI((Uri) null);
        }
    }
}
