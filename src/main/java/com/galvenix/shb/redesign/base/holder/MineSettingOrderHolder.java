/*
 * Renders the order summary block of the mine page: three count badges and four tappable rows that
 * lead to the order list tabs or to after-sales. bindData lets the base class store the entity,
 * returns early when it is null, refreshes the badges through updateCountLabels and then attaches
 * debounced listeners. UserSession.isLogin is checked when the badges are drawn and again inside
 * every listener at tap time. A logged-out tap therefore shows a toast and opens LoginActivity
 * instead. The @Bind fields are filled by the matching ViewBinder.
 */
package com.galvenix.shb.redesign.base.holder;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.galvenix.common.baseListView.SuperViewHolder;
import com.galvenix.common.utils.DebouncedClickListener;
import com.galvenix.common.utils.ToastUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.activities.order.AfterSalesActivity;
import com.galvenix.shb.activities.usercenter.LoginActivity;
import com.galvenix.shb.bean.ResponseUserLogin;
import com.galvenix.shb.redesign.base.activities.OrderListTabActivity;
import com.galvenix.shb.session.UserSession;

/**
 * 新设计
 * 主页面我的订单holder
 */

public class MineSettingOrderHolder extends SuperViewHolder<ResponseUserLogin.UserData.OrderCountEntity> {
    @Bind(R.id.iv_me_myorder_right)
    ImageView mIvMeMyorderRight;
    @Bind(R.id.rl_myorder)
    RelativeLayout mRlMyorder;
    @Bind(R.id.tv_me_payCount)
    TextView mTvMePayCount;
    @Bind(R.id.fl_pay_container)
    FrameLayout mFlPayContainer;
    @Bind(R.id.rl_order_topay)
    RelativeLayout mRlOrderTopay;
    @Bind(R.id.tv_me_OrderCount)
    TextView mTvMeOrderCount;
    @Bind(R.id.fl_wating_container)
    FrameLayout mFlWatingContainer;
    @Bind(R.id.rl_order_toservice)
    RelativeLayout mRlOrderToservice;
    @Bind(R.id.tv_me_afterCount)
    TextView mTvMeAfterCount;
    @Bind(R.id.fl_after_sale_container)
    FrameLayout mFlAfterSaleContainer;
    @Bind(R.id.rl_order_torefund)
    RelativeLayout mRlOrderTorefund;

    /**
     * Inflates holder_order_type_layout into parent; this is the instance that actually displays
     * data.
     */
    public MineSettingOrderHolder(ViewGroup parent) {
        super(parent, R.layout.holder_order_type_layout);
    }

    /**
     * Leaves the holder without a view. create uses no instance state, so an instance built this
     * way is enough to call it.
     */
    public MineSettingOrderHolder() {
    }

    @Override
    public SuperViewHolder create(ViewGroup parent) {
        return new MineSettingOrderHolder(parent);
    }

    @Override
    public void bindData(ResponseUserLogin.UserData.OrderCountEntity d) {
        super.bindData(d);
        // data is the entity stored by super.bindData. When it is null, the badges and any
        // listeners from an earlier bind stay as they were.
        if (data == null) {
            return;
        }


        updateCountLabels();

        // Taken once per bind and captured by all four listeners, so each navigation starts from
        // this activity.
        FragmentActivity activity = item.getActivity();
        // The whole-order row opens OrderListTabActivity at tab 0 with source "me". The to-pay and
        // to-service rows below use tabs 1 and 2, and the refund row opens AfterSalesActivity with
        // 0.
        mRlMyorder.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (UserSession.isLogin()) {
                    OrderListTabActivity.start(activity, 0, "me");
                } else {
                    ToastUtils.showShort("您还没登录，请先登录 ");
                    LoginActivity.start(activity);
                }

            }
        });
        mRlOrderTopay.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {

                if (UserSession.isLogin()) {
                    OrderListTabActivity.start(activity, 1, "me");
                } else {
                    ToastUtils.showShort("您还没登录，请先登录 ");
                    LoginActivity.start(activity);
                }
            }
        });
        mRlOrderToservice.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (UserSession.isLogin()) {
                    OrderListTabActivity.start(activity, 2, "me");
                } else {
                    ToastUtils.showShort("您还没登录，请先登录 ");
                    LoginActivity.start(activity);
                }
            }
        });
        mRlOrderTorefund.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (UserSession.isLogin()) {
                    AfterSalesActivity.start(activity, 0);
                } else {
                    ToastUtils.showShort("您还没登录，请先登录 ");
                    LoginActivity.start(activity);
                }
            }
        });
    }

    /**
     * Each of the three counts is handled the same way: zero hides its badge, 1 to 99 shows the
     * digits, and anything above 99 is capped. For example, 7 shows "7" and 120 shows "99+". A
     * negative count is neither zero nor above 99, so it shows as its digits. VISIBLE is set
     * explicitly because a badge hidden by an earlier bind would otherwise stay gone.
     */
    private void updateCountLabels() {
        if (UserSession.isLogin()) {
            if (data.getPayCount() != 0) {
                mTvMePayCount.setVisibility(View.VISIBLE);
                if (data.getPayCount() > 99) {
                    mTvMePayCount.setText("99+");
                } else {
                    mTvMePayCount.setText(data.getPayCount() + "");
                }
            } else {
                mTvMePayCount.setVisibility(View.GONE);
            }
            if (data.getOrderCount() != 0) {
                mTvMeOrderCount.setVisibility(View.VISIBLE);
                if (data.getOrderCount() > 99) {
                    mTvMeOrderCount.setText("99+");
                } else {
                    mTvMeOrderCount.setText(data.getOrderCount() + "");
                }
            } else {
                mTvMeOrderCount.setVisibility(View.GONE);
            }
            if (data.getAfterCount() != 0) {
                mTvMeAfterCount.setVisibility(View.VISIBLE);
                if (data.getAfterCount() > 99) {
                    mTvMeAfterCount.setText("99+");
                } else {
                    mTvMeAfterCount.setText(data.getAfterCount() + "");
                }
            } else {
                mTvMeAfterCount.setVisibility(View.GONE);
            }
        } else {
            // When logged out, all badges are hidden whatever the counts hold.
            mTvMePayCount.setVisibility(View.GONE);
            mTvMeOrderCount.setVisibility(View.GONE);
            mTvMeAfterCount.setVisibility(View.GONE);
        }
    }

}
