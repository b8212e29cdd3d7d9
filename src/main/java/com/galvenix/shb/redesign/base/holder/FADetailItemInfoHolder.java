/*
 * Fills the info block of a product detail page (coupon row, service city, chosen spec with
 * quantity and a VIP entry) and sends taps on these rows to dialogs or activities. bindItem stores
 * the host and keeps it as the spec-selection listener when the host implements
 * ProductSelectListener. bindDetailInfo then stores the detail data, starts the coupon query, sets
 * the VIP, city and spec rows, and attaches the click handlers. Coupons load asynchronously, and
 * the result is cached in ticketsData for the coupon dialog. data, product, extraData and item
 * come from FADetailBaseHolder; item must be bound before bindDetailInfo, because the coupon views
 * and click handlers use it.
 */
package com.galvenix.shb.redesign.base.holder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.galvenix.common.network.ApiClient;
import com.galvenix.common.baseListView.SuperViewHolder;
import com.galvenix.common.utils.ToastUtils;
import com.galvenix.common.utils.DebouncedClickListener;
import com.galvenix.common.utils.BaseActivityView;
import com.galvenix.common.utils.CollectionUtils;
import com.galvenix.common.utils.RxUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.activities.usercenter.LoginActivity;
import com.galvenix.shb.session.UserSession;
import com.galvenix.shb.redesign.activity.vip.BuyVipDetailActivity;
import com.galvenix.shb.redesign.base.ElvisBase.ElvisGenericBase;
import com.galvenix.shb.redesign.base.activities.DetailSelectCityActivity;
import com.galvenix.shb.redesign.base.api.ServiceApi;
import com.galvenix.shb.redesign.base.model.MFADetailInfo;
import com.galvenix.shb.redesign.base.model.MFAProduct;
import com.galvenix.shb.redesign.base.model.MTicketData;
import com.galvenix.shb.redesign.base.model.MTicketsDataList;
import com.galvenix.shb.redesign.base.model.ResponseTickets;
import com.galvenix.shb.redesign.fragment.ReceiveCouponsFragment;
import com.galvenix.shb.redesign.fragment.SelectGoodsFragment;

import java.util.List;

/**
 * 服务详情 - 优惠券
 */

public class FADetailItemInfoHolder extends FADetailBaseHolder<MFADetailInfo> {

    /**
     * Each id must exist in holder_service_detail_item_info_layout, or the generated binder throws
     * when it binds the holder.
     */
    @Bind(R.id.tv_coupons_comment)
    TextView mTvCouponsComment;
    @Bind(R.id.ll_goods_coupons)
    LinearLayout mLlGoodsCoupons;
    @Bind(R.id.ll_coupons)
    RelativeLayout mLlCoupons;
    @Bind(R.id.tv_city_title)
    TextView mTvCityTitle;
    @Bind(R.id.tv_city_name)
    TextView mTvCityName;
    @Bind(R.id.rl_service_city)
    RelativeLayout mRlServiceCity;
    @Bind(R.id.tv_yixuan)
    TextView mTvYixuan;
    @Bind(R.id.tv_current_goods)
    TextView mTvCurrentGoods;
    @Bind(R.id.tv_current_price)
    TextView mTvCurrentPrice;
    @Bind(R.id.tv_current_price_unit_sign)
    TextView mTvCurrentPriceUnitSign;
    @Bind(R.id.tv_current_price_unit)
    TextView mTvCurrentPriceUnit;
    @Bind(R.id.ll_price_container)
    LinearLayout mLlPriceContainer;
    @Bind(R.id.ll_current_goods)
    RelativeLayout mLlCurrentGoods;
    @Bind(R.id.vip_line)
    View mVipLine;
    @Bind(R.id.tv_goods_vip)
    TextView mTvGoodsVip;
    @Bind(R.id.ll_goods_vip)
    RelativeLayout mLlGoodsVip;
    @Bind(R.id.tv_detail_coupons_title)
    TextView mTvDetailCouponsTitle;
    @Bind(R.id.view_hsv_goods_ensure)
    View mViewHsvGoodsEnsure;
    @Bind(R.id.view_coupons_line)
    View mViewCouponsLine;

    /**
     * Set only by bindItem when the host implements the interface. It stays null otherwise, and
     * the spec picker then opens without a listener.
     */
    private SelectGoodsFragment.ProductSelectListener goodsSelectListener;

    /**
     * Becomes non-null only after a successful query that returned a non-empty list, and is reset
     * to null when the list is empty. Failures and the logged-out path leave it unchanged.
     */
    private MTicketsDataList ticketsData;  //优惠券数据


    /**
     * create(ViewGroup) is an instance method, so a holder built without views can still produce
     * fully inflated holders.
     */
    public FADetailItemInfoHolder() {
    }

    public FADetailItemInfoHolder(ViewGroup parent) {
        // The base class inflates the layout under parent; views are not bound here.
        super(parent, R.layout.holder_service_detail_item_info_layout);
    }

    @Override
    public void bindItem(BaseActivityView item) {
        super.bindItem(item);

        // When the host does not implement the interface, any listener from an earlier bind is
        // kept.
        if (item != null && item instanceof SelectGoodsFragment.ProductSelectListener) {
            goodsSelectListener = (SelectGoodsFragment.ProductSelectListener) item;
        }
    }

    @Override
    public SuperViewHolder create(ViewGroup parent) {
        return new FADetailItemInfoHolder(parent);
    }

    public void bindDetailInfo(MFADetailInfo data) {
        super.bindData(data);
        // bindData stores the argument as this.data. On null the method stops here, so no rows are
        // updated and no click handlers are attached.
        if (this.data == null) return;

        //显示优惠券
        refreshCoupons();

        //是否显示vip商品标识
        if (this.data.getIsVip() == 1) {
            // isVip 1 and 4 hide the VIP row and 2 and 3 show it. Any other value leaves the row's
            // current visibility.
            mLlGoodsVip.setVisibility(View.GONE);
        } else if (this.data.getIsVip() == 2) {
            mLlGoodsVip.setVisibility(View.VISIBLE);
        } else if (this.data.getIsVip() == 3) {
            mLlGoodsVip.setVisibility(View.VISIBLE);
        } else if (this.data.getIsVip() == 4) {
            mLlGoodsVip.setVisibility(View.GONE);
        }

        mTvGoodsVip.setText(getString(R.string.become_vip));

        //是否vip可以购买
        if (this.data.getBuyVipType() == 2) {
            // This runs after the isVip branches, so a buyVipType of 2 hides the row even when
            // isVip is 2 or 3.
            mLlGoodsVip.setVisibility(View.GONE);
        }

        //当前城市
        if (!TextUtils.isEmpty(this.data.getFullName())) {
            // An empty name keeps the label's earlier text, for example a name set through
            // setCityName.
            mTvCityName.setText(this.data.getFullName());
        }

        //已选好了
        mTvYixuan.setText(getString(R.string.had_choose));

        // Passes the current product back through setProduct so that the spec line is recomputed
        // against the newly bound extraData.
        setProduct(product);  //重新加载数据

        // setOnClickListener keeps one listener per view, so each bind replaces the handlers from
        // the previous bind.
        bindClickListeners();
    }

    //显示优惠券
    private void showCouponsDialog() {
        // ticketsData is also null while the query is still running or after it failed, so those
        // cases show the same no-coupons toast.
        if (UserSession.isLogin()) {//已登录
            if (ticketsData == null) { //暂无优惠券
                ToastUtils.showShort(R.string.now_no_coupons);
                return;
            }

            //显示领取优惠券
            ReceiveCouponsFragment receiveCouponsFragment = ReceiveCouponsFragment
                    .newInstance(extraData.getProductCode(), extraData.getCategoryCode(), extraData.getCityCode());
            // The fragment gets the product, category and city codes from extraData and is shown
            // in the host activity's fragment manager under a fixed tag.
            receiveCouponsFragment.show(item.getActivity().getSupportFragmentManager(), "receiveCouponsFragment");

        } else {
            ToastUtils.showShort(R.string.login_look_up_coupons);
            LoginActivity.start(item.getActivity());
        }
    }

    //刷新优惠券
    private void refreshCoupons() {
        // Without extraData there are no codes to query, and the coupon row keeps its current
        // state.
        if (extraData == null) return;

        if (!UserSession.isLogin()) {
            // Logged-out users see the coupon row with a black login prompt in place of coupon
            // chips, and no request is sent.
            mLlCoupons.setVisibility(View.VISIBLE);
            if (!UserSession.isLogin()) { //未登录
                mLlGoodsCoupons.setVisibility(View.GONE);
                mTvCouponsComment.setVisibility(View.VISIBLE);
                mTvCouponsComment.setTextColor(item.getResources().getColor(R.color.gjb_mebao_black));
                mTvCouponsComment.setText(R.string.login_look_up_coupons);
            } else {
                mLlGoodsCoupons.setVisibility(View.VISIBLE);
                mTvCouponsComment.setVisibility(View.GONE);
            }
            return;
        }

        // Requests page 1 with 10 entries using the session's oauth code. The transformer delivers
        // the callbacks on the main thread, which the view updates below need.
        getProductService().queryTickets(UserSession.getOauthCode(),
                extraData.getProductCode(), extraData.getCategoryCode(),
                extraData.getCityCode(), 1, 10)
                .compose(RxUtils.ioToMainTransformer())
                .subscribe(new ElvisGenericBase<ResponseTickets>() {
                    @Override
                    public void onSuccess(ResponseTickets responseData) {
                        // A null response hides the whole coupon row.
                        if (responseData == null) {
                            mLlCoupons.setVisibility(View.GONE);
                            return;
                        }

                        mLlCoupons.setVisibility(View.VISIBLE);

                        // Only code "0" with a data body counts as success; any other code falls
                        // through to the else branch further down.
                        if (responseData != null && "0".equals(responseData.getCode())
                                && responseData.getData() != null) {
                            if (!CollectionUtils.isEmpty(responseData.getData().getList())) { //包含优惠券
                                // Cached so that a later tap on the row can open the
                                // receive-coupons dialog.
                                ticketsData = responseData.getData();
                                showGoodsCoupons(responseData.getData().getList());
                                mTvCouponsComment.setVisibility(View.GONE);
                                mLlGoodsCoupons.setVisibility(View.VISIBLE);
                            } else { //暂无优惠券可领取
                                // Clearing the cache makes a tap on the row show the no-coupons
                                // toast.
                                ticketsData = null;
                                mLlGoodsCoupons.setVisibility(View.GONE);
                                mTvCouponsComment.setVisibility(View.VISIBLE);
                                mTvCouponsComment.setTextColor(item.getResources().getColor(R.color.gray));
                                mTvCouponsComment.setText(R.string.now_no_coupons);
                            }
                        } else { //失败
                            if (!UserSession.isLogin()) { //未登录
                                // If the session has ended since the request started, the login
                                // prompt is shown. Otherwise the chip container becomes visible
                                // with whatever chips it already held.
                                mLlGoodsCoupons.setVisibility(View.GONE);
                                mTvCouponsComment.setVisibility(View.VISIBLE);
                                mTvCouponsComment.setTextColor(item.getResources().getColor(R.color.gjb_mebao_black));
                                mTvCouponsComment.setText(R.string.login_look_up_coupons);
                            } else {
                                mLlGoodsCoupons.setVisibility(View.VISIBLE);
                                mTvCouponsComment.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // A transport error hides the coupon row entirely; ticketsData keeps its
                        // previous value.
                        mLlCoupons.setVisibility(View.GONE);
                    }
                });
    }

    //设置城市名称
    public void setCityName(String cityName) {
        // A null name is ignored, but an empty string does clear the label.
        if (cityName != null) {
            mTvCityName.setText(cityName);
        }
    }

    //绑定点击事件
    private void bindClickListeners() {
        mLlCoupons.setOnClickListener(new DebouncedClickListener() {  //优惠券
            @Override
            public void onSingleClick(View v) {
                // Each row's handler only delegates to the matching private method; the login
                // checks happen inside those methods.
                showCouponsDialog();  //点击了优惠券
            }
        });

        //服务城市
        mRlServiceCity.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                openCitySelector();
            }
        });

        //vip购买
        mLlGoodsVip.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                openVipDetail();
            }
        });

        //产品规格选择
        mLlCurrentGoods.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                showGoodsSelector();
            }
        });
    }

    //选择规格
    public void showGoodsSelector() {
        // Without a bound host there is no fragment manager to show the picker in. When no product
        // is selected, an empty product code is passed.
        if (this.item == null) return;

        SelectGoodsFragment fragment = SelectGoodsFragment.newInstance(data,
                product == null ? "" : product.getProductCode(),
                extraData.getSelectProductNum(),
                extraData.getCityCode());


        // 获取接口传过来的东西
        if (goodsSelectListener != null) {
            // The listener is attached only if bindItem found it on the host.
            fragment.setSelectListener(goodsSelectListener);
        }

        fragment.show(this.item.getActivity().getSupportFragmentManager(), "selectGoodsFragment");
    }

    //vip详情
    private void openVipDetail() {
        if (UserSession.isLogin()) {
            // A logged-out user gets a toast and the login screen instead of the VIP purchase
            // page.
            BuyVipDetailActivity.start(item.getActivity());
        } else {
            ToastUtils.showShort(R.string.first_logged_operation);
            LoginActivity.start(item.getActivity());
        }
    }

    private void openCitySelector() {
        if (extraData != null) {
            // Started from the host activity, so the chosen result arrives in that activity's
            // onActivityResult under request code 1001, not in this holder.
            Intent intent = new Intent(this.item.getActivity(), DetailSelectCityActivity.class);
            intent.putExtra("product_code", extraData.getProductCode());
            intent.putExtra("isProdServe", false);
            intent.putExtra("recently_cities", 100);
            this.item.getActivity().startActivityForResult(intent, 1001);
        }
    }

    @Override
    public void setProduct(MFAProduct product) {
        super.setProduct(product);
        // With no product set, the spec line asks the user to pick a spec.
        if (this.product == null) {
            mTvCurrentGoods.setText(getString(R.string.please_select_good_spec));
            return;
        }

        int choiceNum = 1;
        if (extraData != null && !TextUtils.isEmpty(extraData.getProductCode()) && !TextUtils.isEmpty(product.getProductCode())) {
            // The quantity comes from extraData only when its product code matches the current
            // product; otherwise it is 1. Example: extraData code "A" with 3 selected gives "3"
            // for product "A" and "1" for product "B". The number is formatted together with the
            // product's least unit and spec value.
            choiceNum = extraData.getProductCode().equals(this.product.getProductCode()) ? extraData.getSelectProductNum() : 1;
            mTvCurrentGoods.setText(getFormattedString(R.string.fa_spec, choiceNum + "",
                    this.product.getLeastUnit(), this.product.getSpecValue()));
        } else {
            // If either product code is empty, the quantity cannot be matched and the prompt is
            // shown.
            mTvCurrentGoods.setText(getString(R.string.please_select_good_spec));
        }
    }


    private void showGoodsCoupons(List<MTicketData> dataList) {
        // Clears the chips from the previous refresh so that they do not pile up.
        mLlGoodsCoupons.removeAllViews();
        // Caps the list at three chips: 5 coupons give 3, 2 give 2, and an empty list skips the
        // loop.
        int limit = dataList.size() > 2 ? 3 : dataList.size();
        for (int i = 0; i < limit; i++) {
            // Inflated with no root, so the view has no layout params until addView gives it
            // LinearLayout defaults. That is why the cast two lines below succeeds only after
            // addView.
            View couponsView = View.inflate(item.getActivity(), R.layout.item_goods_coupons, null);
            TextView couponsInfo = (TextView) couponsView.findViewById(R.id.tv_coupons);
            couponsInfo.setText(dataList.get(i).getAvailableConditions());
            mLlGoodsCoupons.addView(couponsView);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) couponsView.getLayoutParams();
            couponsView.setLayoutParams(layoutParams);
        }
    }

    private ServiceApi getProductService() {
        // Builds a service proxy through ApiClient on each call rather than caching one.
        return ApiClient.createService(ServiceApi.class);
    }

}
