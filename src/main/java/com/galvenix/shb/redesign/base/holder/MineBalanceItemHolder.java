/*
 * Renders one wallet label, a name plus an amount text, as a tile in a horizontal list and routes
 * taps on the tile by the label's key. The adapter gets real tiles by calling create on a
 * prototype built with the no-argument constructor, and each real tile fixes its own width when
 * constructed. setData fills the two text views and installs a fresh click listener each time.
 * Most keys open their screen only for a logged-in user and otherwise send the user to the login
 * screen.
 */
package com.galvenix.shb.redesign.base.holder;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.galvenix.common.baseListView.BaseRVAdapter;
import com.galvenix.common.baseListView.SuperViewHolder;
import com.galvenix.common.network.ApiConfig;
import com.galvenix.common.utils.DebouncedClickListener;
import com.galvenix.common.utils.ToastUtils;
import com.galvenix.common.utils.UiUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.activities.usercenter.LoginActivity;
import com.galvenix.shb.activities.usercenter.MoneyManagerActivity;
import com.galvenix.shb.activities.webview.JsBridgeWebViewActivity;
import com.galvenix.shb.bean.ResponseUserLogin;
import com.galvenix.shb.redesign.base.activities.CardTabActivity;
import com.galvenix.shb.redesign.base.activities.CouponTabActivity;
import com.galvenix.shb.session.UserSession;

public class MineBalanceItemHolder extends BaseRVAdapter.BaseViewHolder<ResponseUserLogin.UserData.LabelsEntity> {
    @Bind(R.id.tv_me_type_money)
    TextView mTvMeTypeMoney;
    @Bind(R.id.tv_type)
    TextView mTvType;
    @Bind(R.id.rl_me_order)
    RelativeLayout mRlMeOrder;

    /**
     * Used as the prototype passed to registerItemType; its create method builds the real tiles.
     */
    public MineBalanceItemHolder() {
    }

    public MineBalanceItemHolder(ViewGroup parent) {
        super(parent, R.layout.holder_balance_layout);
        int screenWidth = UiUtils.getScreenWidth();
        // Fixes each tile to a quarter of the screen width so four tiles fill the row: a 1080 px
        // screen gives 270 px, and integer division drops any remainder, so 1081 px also gives
        // 270.
        itemView.getLayoutParams().width = screenWidth / 4;
    }


    @Override
    public SuperViewHolder create(ViewGroup parent) {
        return new MineBalanceItemHolder(parent);
    }

    @Override
    public void setData(ResponseUserLogin.UserData.LabelsEntity data) {
        super.setData(data);
        // On a null label the method returns before touching any view, so a recycled tile keeps
        // its previous text and click listener.
        if (null == this.data) {
            return;
        }
        // An empty name or amount leaves the text already in the view rather than clearing it.
        if (!TextUtils.isEmpty(this.data.getName()))//名称
            mTvType.setText(this.data.getName());
        if (!TextUtils.isEmpty(this.data.getAmount()))//文案
            mTvMeTypeMoney.setText(this.data.getAmount());


        // The activity is captured once here and reused by every branch of the click handler.
        final FragmentActivity activity = item.getActivity();
        itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View view) {
                // The key is read when the tap happens, so the switch follows the label most
                // recently set on this holder; matching is exact and case-sensitive, and any key
                // not listed falls to the default branch and does nothing.
                String key = MineBalanceItemHolder.this.data.getKey();
                switch (key) {
                    case "partner":
                        if (UserSession.isLogin()) {
                            // No '?' or '&' is inserted before the oauth code, so the base URL
                            // from ApiConfig must already end where a parameter can follow.
                            String url = ApiConfig.getPartnerUrl() + "oauthCode=" + UserSession.getOauthCode();
                            JsBridgeWebViewActivity.start(activity, url);
                        } else {
                            // A logged-out tap shows a login prompt toast and opens the login
                            // screen; Card, coupon and balance handle this case the same way.
                            ToastUtils.showShort("您还没登录，请先登录 ");
                            LoginActivity.start(activity);
                        }
                        break;
                    case "profit":
                        // Unlike the other keys, profit has no login check and just passes its
                        // text to sendText.
                        sendText("收益");
                        break;
                    case "Card":
                        if (UserSession.isLogin())
                            CardTabActivity.start(activity, null, null, 10086);
                        else {
                            ToastUtils.showShort("您还没登录，请先登录 ");
                            LoginActivity.start(activity);
                        }
                        break;
                    case "coupon":
                        if (UserSession.isLogin())
                            CouponTabActivity.start(activity, null, null, 0.0, 10086);
                        else {
                            ToastUtils.showShort("您还没登录，请先登录 ");
                            LoginActivity.start(activity);
                        }
                        break;
                    case "balance":
                        if (UserSession.isLogin())
                            MoneyManagerActivity.start(activity);
                        else {
                            ToastUtils.showShort("您还没登录，请先登录 ");
                            LoginActivity.start(activity);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }
}
