/*
 * Shows one order as a RecyclerView row. setData fills the name, status, product, time, count and
 * fee texts from an MOrderItemData, then rebuilds two nested grids from the current data, one of
 * product images and one of action buttons, and wires the row click. setupServeImages and
 * setupButtons read the data field that setData has just stored, so they must run after
 * super.setData. The name, status, product and time texts are hidden when empty, so a reused row
 * keeps none of its old values.
 */
package com.galvenix.shb.redesign.base.holder;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.galvenix.common.baseListView.BaseRVAdapter;
import com.galvenix.common.baseListView.SuperViewHolder;
import com.galvenix.common.utils.CollectionUtils;
import com.galvenix.common.utils.DebouncedClickListener;
import com.galvenix.shb.R;
import com.galvenix.shb.activities.order.AfterSalesInfoActivity;
import com.galvenix.shb.adapter.OrangeButtonAdapter;
import com.galvenix.shb.adapter.SdvAdapter;
import com.galvenix.shb.bean.ButtonsBean;
import com.galvenix.shb.redesign.activity.GoodsOrderDetailActivity;
import com.galvenix.shb.redesign.activity.OrderDetailActivity;
import com.galvenix.shb.redesign.activity.SingleServiceOrderDetailActivity;
import com.galvenix.shb.redesign.base.model.orderList.MOrderItemData;
import com.galvenix.shb.redesign.base.model.orderList.MOrderServeListData;
import com.galvenix.shb.redesign.bean.EvaluationReturnBean;
import com.galvenix.shb.tools.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderItemHolder extends BaseRVAdapter.BaseViewHolder<MOrderItemData> {
    @Bind(R.id.order_name)
    TextView mOrderName;
    @Bind(R.id.order_status)
    TextView mOrderStatus;
    @Bind(R.id.order_title)
    RelativeLayout mOrderTitle;
    @Bind(R.id.rlv_threesdv)
    RecyclerView mRlvThreesdv;
    @Bind(R.id.tv_item_goods_name)
    TextView mTvItemGoodsName;
    @Bind(R.id.tv_item_goods_size)
    TextView mTvItemGoodsSize;
    @Bind(R.id.order_service_detail)
    LinearLayout mOrderServiceDetail;
    @Bind(R.id.iv_item_order_more)
    ImageView mIvItemOrderMore;
    @Bind(R.id.tv_product_count)
    TextView mTvProductCount;
    @Bind(R.id.tv_order_fee)
    TextView mTvOrderFee;
    @Bind(R.id.rlv_button)
    RecyclerView mRlvButton;
    @Bind(R.id.ll_button)
    LinearLayout mLlButton;
    @Bind(R.id.ll_order_info)
    LinearLayout mLlOrderInfo;

    /**
     * Unlike the constructor below, this one passes no parent or layout; create(parent) makes a
     * holder inflated from R.layout.order_list_goods_item.
     */
    public OrderItemHolder() {
    }

    public OrderItemHolder(ViewGroup parent) {
        super(parent, R.layout.order_list_goods_item);
    }

    @Override
    public SuperViewHolder create(ViewGroup parent) {
        return new OrderItemHolder(parent);
    }

    @Override
    public void setData(MOrderItemData data) {
        super.setData(data);

        // this.data is read after super.setData. When it is null the method returns before
        // touching any view, so the row keeps what the previous bind showed, including its click
        // listener.
        if (this.data == null) {
            return;
        }

        //订单名称
        if (!TextUtils.isEmpty(this.data.getTypeName())) {
            mOrderName.setVisibility(View.VISIBLE);
            this.mOrderName.setText("" + this.data.getTypeName());
        } else {
            mOrderName.setVisibility(View.GONE);
        }

        //订单状态
        if (!TextUtils.isEmpty(this.data.getOrderStatusName())) {
            mOrderStatus.setVisibility(View.VISIBLE);
            this.mOrderStatus.setText("" + this.data.getOrderStatusName());
        } else {
            mOrderStatus.setVisibility(View.GONE);
        }

        //产品名称
        if (!TextUtils.isEmpty(this.data.getProductName())) {
            mTvItemGoodsName.setVisibility(View.VISIBLE);
            this.mTvItemGoodsName.setText("" + this.data.getProductName());
        } else {
            mTvItemGoodsName.setVisibility(View.GONE);
        }

        //开始时间
        if (!TextUtils.isEmpty(this.data.getStartTime())) {
            mTvItemGoodsSize.setVisibility(View.VISIBLE);
            mTvItemGoodsSize.setText("" + this.data.getStartTime());
        } else {
            mTvItemGoodsSize.setVisibility(View.GONE);
        }

//        产品数量
        if (!TextUtils.isEmpty(this.data.getProductCount())) {
            mTvProductCount.setVisibility(View.VISIBLE);
            // The count is formatted through item, the bound screen, with R.string.count_num.
            // Without an item nothing can format it, so the view is hidden again although it was
            // just made visible.
            if (item != null) {
                mTvProductCount.setText(item.getString(R.string.count_num, this.data.getProductCount()));
            } else {
                mTvProductCount.setVisibility(View.GONE);
            }
        } else {
            mTvProductCount.setVisibility(View.GONE);
        }

        // Joins product number and information with three spaces: "2" and "paid" give "2   paid".
        // With only information the text starts with the spaces. With neither, the fee view shows
        // an empty string but stays visible.
        StringBuffer totalinfo = new StringBuffer();
        if (!AppUtils.isBlank(this.data.getProductNum())) {
            totalinfo.append(this.data.getProductNum());
        }
        if (!AppUtils.isBlank(this.data.getInformation())) {
            totalinfo.append("   " + this.data.getInformation());
        }
        mTvOrderFee.setText(totalinfo.toString());

//        sdv list
        setupServeImages();
        setupButtons();

        // The listener reads OrderItemHolder.this.data when tapped, so after a rebind it acts on
        // the order now shown.
        itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (!TextUtils.isEmpty(OrderItemHolder.this.data.getAslesId())) {//已经申请售后，跳转售后详情
                    AfterSalesInfoActivity.start(item.getActivity(), OrderItemHolder.this.data.getAslesId());
                } else {
                    // The order of the checks picks the screen. Any cateType other than 1, 2 or 4
                    // opens the goods detail with an empty extra. 2 fails the first test but
                    // passes the second and opens the order detail with "orderList". 1 and 4 fall
                    // through to the single-service detail.
                    int cateType = OrderItemHolder.this.data.getCateType();
                    if (cateType != 1 && cateType != 2 && cateType != 4) {
                        GoodsOrderDetailActivity.start(item.getActivity(), OrderItemHolder.this.data.getId(), "");
                    } else if (cateType != 1 && cateType != 4) {
                        OrderDetailActivity.start(item.getActivity(), OrderItemHolder.this.data.getId(), "orderList");
                    } else {
                        SingleServiceOrderDetailActivity.start(item.getActivity(), OrderItemHolder.this.data.getId());
                    }
                }
            }
        });
    }

    /**
     * Builds the button grid with one column per button, so all buttons share one row; three
     * buttons give three equal columns. The adapter receives the id, total pay, status name,
     * status and cateType through its setters exactly as passed here.
     */
    private void setupButtons() {
        String totalPay = data.getTotalPay();//支付价格

        List<ButtonsBean> buttons = data.getButtons();
        int cateType = data.getCateType(); //类型
        if (!AppUtils.isEmptyList(buttons)) {
            GridLayoutManager layoutManager = new GridLayoutManager(item.getActivity(), buttons.size(), GridLayoutManager.VERTICAL, false);
            mRlvButton.setLayoutManager(layoutManager);
            OrangeButtonAdapter adapter = new OrangeButtonAdapter(item.getActivity(), buttons, null);
            adapter.setOrderId(data.getId());
            adapter.setOrderCode(totalPay);
            adapter.setOrderNo(data.getOrderStatusName());
            // Without return data, the adapter's evaluable flag and service fields keep whatever
            // the adapter starts with. With it, only the first entry of the person list is used,
            // and an empty list leaves those fields unset.
            if (null != data.getReturnData()) {
                EvaluationReturnBean returnBean = data.getReturnData();
                adapter.setEvaluable(returnBean.isIsStar()); //是否可评论
                if (!CollectionUtils.isEmpty(returnBean.getPersonList())) {
                    adapter.setServiceId(returnBean.getPersonList().get(0).getPersonId());
                    adapter.setShopId(returnBean.getPersonList().get(0).getPersonName());
                    adapter.setShopName(returnBean.getPersonList().get(0).getOriginalAddress());
                }
            }
            adapter.setOrderType(data.getOrderStatus());
            adapter.setOrderStatus(cateType);
            mRlvButton.setAdapter(adapter);
            mRlvButton.setVisibility(View.VISIBLE);
        } else {
            mRlvButton.setVisibility(View.GONE);
        }
    }

    /**
     * Shows at most three product images, one column each. Example: 5 entries give 3 images plus
     * the more icon; 2 entries give 2 columns and no icon. An empty list clears the grid and hides
     * the more icon.
     */
    private void setupServeImages() {
        List<MOrderServeListData> serveList = data.getServeList();
        if (CollectionUtils.isEmpty(serveList)) {
            mIvItemOrderMore.setVisibility(View.GONE);
            mRlvThreesdv.setAdapter(null);
            return;
        }

        int realDataSize;

        if (serveList.size() > 3) {
            mIvItemOrderMore.setVisibility(View.VISIBLE);
            realDataSize = 3;
        } else {
            realDataSize = serveList.size();
            mIvItemOrderMore.setVisibility(View.GONE);
        }
        if (realDataSize != 0) {
            GridLayoutManager layoutManager = new GridLayoutManager(item.getActivity(), realDataSize, GridLayoutManager.VERTICAL, false);
            mRlvThreesdv.setLayoutManager(layoutManager);
        }

        ArrayList<String> selectImg = new ArrayList<>();
        // A null entry still adds an empty string, so the image list always holds realDataSize
        // items and matches the grid's column count.
        for (int i = 0; i < realDataSize; i++) {
            if (null != serveList.get(i)) {
                selectImg.add(serveList.get(i).getProductImg());
            } else {
                selectImg.add("");
            }
        }
        mRlvThreesdv.setAdapter(new SdvAdapter(item.getActivity(), selectImg));
    }
}
