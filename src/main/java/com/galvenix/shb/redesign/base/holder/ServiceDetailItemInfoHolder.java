/*
 * Fills the basic-info block of a service detail page: the coupon row, the service city, the
 * chosen product with its price, and a VIP entry. bindData calls the base bindData, then reads the
 * inherited data field. It starts the coupon request, attaches the click handlers, and then reads
 * data's continuity section for the city, the selected product and VIP visibility. The inherited
 * fields data, extraData and item are shared by all methods: extraData supplies the product,
 * category and city codes, and item supplies the Activity used to open screens and dialogs. The
 * coupon result is kept in tickets so a later coupon tap knows whether any exist.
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

import com.galvenix.common.baseListView.SuperViewHolder;
import com.galvenix.common.network.ApiClient;
import com.galvenix.common.utils.BaseActivityView;
import com.galvenix.common.utils.CollectionUtils;
import com.galvenix.common.utils.DebouncedClickListener;
import com.galvenix.common.utils.RxUtils;
import com.galvenix.common.utils.ToastUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.activities.usercenter.LoginActivity;
import com.galvenix.shb.redesign.activity.vip.BuyVipDetailActivity;
import com.galvenix.shb.redesign.base.ElvisBase.ElvisGenericBase;
import com.galvenix.shb.redesign.base.activities.DetailSelectCityActivity;
import com.galvenix.shb.redesign.base.api.ServiceApi;
import com.galvenix.shb.redesign.base.model.MContinuityData;
import com.galvenix.shb.redesign.base.model.MProduct;
import com.galvenix.shb.redesign.base.model.MServiceDetailData;
import com.galvenix.shb.redesign.base.model.MTicketData;
import com.galvenix.shb.redesign.base.model.MTicketsDataList;
import com.galvenix.shb.redesign.base.model.ResponseTickets;
import com.galvenix.shb.redesign.fragment.ReceiveCouponsFragment;
import com.galvenix.shb.redesign.fragment.SelectServiceTypeFragment;
import com.galvenix.shb.session.UserSession;
import com.galvenix.shb.tools.BigDecimalUtils;

import java.util.List;

/**
 * <p/>
 * 类描述： 商品详情-基本信息
 * <p/>
 */
public class ServiceDetailItemInfoHolder
        extends ServiceDetailBaseHolder<MServiceDetailData> {
    @Bind(R.id.tv_detail_coupons_title)
    TextView mTvDetailCouponsTitle;// 优惠券

    @Bind(R.id.tv_coupons_comment)
    TextView mTvCouponsComment; // 优惠券描述， 比如，登录查看优惠券

    @Bind(R.id.ll_goods_coupons)
    LinearLayout mLlGoodsCoupons; // 优惠券列表
    @Bind(R.id.ll_coupons)
    RelativeLayout mLlCoupons;

    @Bind(R.id.tv_city_title)
    TextView mTvCityTitle; //服务城市 (及显示 d--d--d)

    @Bind(R.id.tv_city_name)
    TextView mTvCityName; //服务城市 (及显示 d--d--d)

    @Bind(R.id.rl_service_city)
    RelativeLayout mRlServiceCity; //服务城市 城市

    @Bind(R.id.tv_yixuan)
    TextView mTvYixuan; //已选择： 编辑， 或者请选择服务（文本及颜色）

    @Bind(R.id.tv_current_goods)
    TextView mTvCurrentGoods; //已选择： 编辑， 或者请选择服务（文本及颜色）

    @Bind(R.id.tv_current_price)
    TextView mTvCurrentPrice; // 当前价格
    @Bind(R.id.tv_current_price_unit_sign)
    TextView mTvCurrentPriceUnitSign; // ¥标记
    @Bind(R.id.tv_current_price_unit)
    TextView mTvCurrentPriceUnit; // 当前价格单位

    @Bind(R.id.ll_current_goods)
    RelativeLayout mLlCurrentGoods; // 当前选择的服务

    @Bind(R.id.vip_line)
    View mVipLine;

    @Bind(R.id.tv_goods_vip)
    TextView mTvGoodsVip; // vip
    @Bind(R.id.ll_goods_vip)
    RelativeLayout mLlGoodsVip; // vip

    @Bind(R.id.view_hsv_goods_ensure)
    View mViewHsvGoodsEnsure;
    @Bind(R.id.ll_price_container)
    LinearLayout mLlPriceContainer;



        /**
         * Assigned only in bindItem, when the bound item implements ProductSelectListener. If it
         * stays null, the service-type dialog opens with no listener attached.
         */
        private SelectServiceTypeFragment.ProductSelectListener serviceTypeListener; // 选择服务的类型


    /**
     * Builds an instance with no view; calling create(parent) on it yields a holder with an
     * inflated layout.
     */
    public ServiceDetailItemInfoHolder() {
    }

    public ServiceDetailItemInfoHolder(ViewGroup parent) {
        // Inflates holder_service_detail_item_info_layout into parent through the base
        // constructor.
        super(parent, R.layout.holder_service_detail_item_info_layout);
    }

    @Override
    public SuperViewHolder create(ViewGroup parent) {
        return new ServiceDetailItemInfoHolder(parent);
    }

    @Override
    public void bindItem(BaseActivityView item) {
        // The base call runs first, and then the same item is checked for ProductSelectListener;
        // the instanceof test already rejects null.
        super.bindItem(item);

            // 订单的产品选择的类型
        if (item != null && item instanceof SelectServiceTypeFragment.ProductSelectListener) {
            serviceTypeListener = (SelectServiceTypeFragment.ProductSelectListener) item;
        }
    }

    @Override
    public void bindData(MServiceDetailData datas) {
         super.bindData(datas);
        // When data is null nothing is drawn, no coupon request is made and no click handlers are
        // attached.
        if (data == null) {
            return;
        }

        ////////////////////////// 优惠券　/////////////////////////////////////

        refreshCoupons();


        // setOnClickListener replaces earlier handlers, so repeated binds do not stack them. This
        // runs before the continuity check, so the rows stay clickable even when continuity is
        // null.
        bindClickListeners();

        MContinuityData continuity = data.getContinuity();
        // Without continuity, the city, selected-product and VIP views keep whatever they showed
        // before, while the coupon request is already under way.
        if (continuity == null) {
            return;
        }

        //////////////////////////////////// 服务城市　////////////////////////////////////

        // 选择城市，看家政服务中的城市
        if (continuity != null && !TextUtils.isEmpty(continuity.getFullName())) {
            // An empty fullName leaves the previous city text in place.
            mTvCityName.setText(continuity.getFullName()); // 城市名称
        }


        ////////////////////////// 已经选择 /////////////////////////////////////

        // 来自选其类型中的选择数据
        updateProductInfo();


        /////////////////////// VIP 部分 /////////////////////////////////////////
        // 1＝开通不在有效期，2＝未开通VIP， 3＝已开通VIP可购买，4＝已开通VIP不可购买
        if (continuity.getIsVip() == 1) { // 1＝开通不在有效期
            // isVip 2 or 3 shows the VIP row and 1 or 4 hides it. Any other value leaves its
            // visibility unchanged.
            mLlGoodsVip.setVisibility(View.GONE);
        } else if (continuity.getIsVip() == 2) { // 2＝未开通VIP，

            mLlGoodsVip.setVisibility(View.VISIBLE);

        } else if (continuity.getIsVip() == 3) { // 3＝已开通VIP可购买，
            mLlGoodsVip.setVisibility(View.VISIBLE);
        } else if (continuity.getIsVip() == 4) { // 4＝已开通VIP不可购买
            mLlGoodsVip.setVisibility(View.GONE);
        }

        // The VIP text is replaced only by a non-empty string; otherwise the layout's or previous
        // text stays.
        if (!TextUtils.isEmpty(continuity.getVipString())) {
            mTvGoodsVip.setText(continuity.getVipString());
        }

        // This check runs after the isVip branch, so buyVipType 2 hides the row even when isVip is
        // 2 or 3.
        if (continuity.getBuyVipType() == 2) {
            //不可以购买 vip
            mLlGoodsVip.setVisibility(View.GONE);
        }

        /////////////////////////////////////////////////////////////////////
    }


    /**
     * Mirrors extraData's product code in the selected-service row. An empty code shows the
     * choose-service prompt and hides every price view. Otherwise it scans data's product list and
     * calls showProduct for each entry whose code equals it. If nothing matches, the row keeps its
     * earlier text. extraData, data and data's product list must be non-null here.
     */
    public void updateProductInfo() {
         String productCode = extraData.getProductCode();
        // 已选择操作
         if (TextUtils.isEmpty(productCode)) {
            mTvYixuan.setText(R.string.type_of_service); // 编辑
            mTvCurrentGoods.setText(R.string.select_service_please); // 请选择
            mTvCurrentPrice.setVisibility(View.GONE); // 13元
            mTvCurrentPriceUnitSign.setVisibility(View.GONE); // ¥
            mTvCurrentPriceUnit.setVisibility(View.GONE); // 小时
            mLlPriceContainer.setVisibility(View.GONE); // 2元/小时

        } else {
            // 从列表中获取到选中的数据，作为当前的价格描述
                    for (int i = 0; i <data.getProduct().size(); i++) {
                        if (!TextUtils.isEmpty(productCode)) {
                            MProduct item = data.getProduct().get(i); // 产品code标识
                            // productCode is non-empty at this point, so a product with a null
                            // code never matches even though TextUtils.equals treats two nulls as
                            // equal.
                            if (TextUtils.equals(productCode, item.getProductCode())) {
                                // 显示当前选择的产品信息
                                showProduct(item);
                            }
                        }
                    }
         }
    }

    /**
     * With a product, it makes the name and price views visible, writes the name, and writes the
     * price through the rmb_num string. The unit comes from continuity's minUnit, so data's
     * continuity must be non-null. A null item hides the price, unit and price container and shows
     * the service-type label with the choose-service prompt.
     */
    public void showProduct(MProduct item) {
        if (item != null) {

            mTvCurrentGoods.setVisibility(View.VISIBLE);
            mTvCurrentPrice.setVisibility(View.VISIBLE); // 13元
            mTvCurrentPriceUnitSign.setVisibility(View.VISIBLE); // ¥
            mTvCurrentPriceUnit.setVisibility(View.VISIBLE); // 小时
            mLlPriceContainer.setVisibility(View.VISIBLE); // 2元/小时

            String currentPrice;
            // Example: isActivityProduct 1 with activityPrice 9.9 and price 13 displays the
            // formatted 9.9. Any other flag value displays the formatted 13.
            if (item.getIsActivityProduct() == 1) {
                // 是活动产品
                // 活动价格
                currentPrice = BigDecimalUtils.formatString(item.getActivityPrice());
            } else {
                currentPrice = BigDecimalUtils.formatString(item.getPrice());
            }

            // 设置当前选择的服务名称
            mTvCurrentGoods.setText(item.getName());

            // 设置当前的价格，
            mTvCurrentPrice.setText(getFormattedString(R.string.rmb_num,
                    currentPrice));

            // 设置当前的价格的单位
            mTvCurrentPriceUnit.setText(data.getContinuity().getMinUnit());

        } else {

            mTvCurrentGoods.setVisibility(View.VISIBLE);
            mTvCurrentPrice.setVisibility(View.GONE); // 13元
            mTvCurrentPriceUnit.setVisibility(View.GONE); // 小时
            mLlPriceContainer.setVisibility(View.GONE); // 2元/小时

            mTvYixuan.setText(R.string.type_of_service);
            mTvCurrentGoods.setText(R.string.select_service_please);

        }
    }



        /**
         * Each of the four rows gets a DebouncedClickListener whose onSingleClick runs one action:
         * coupons, city selection, the service-type dialog or the VIP page.
         */
        private void bindClickListeners() {
            mLlCoupons.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSingleClick(View v) { // 优惠券
                    openCoupons();
                }

            });
            mRlServiceCity.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSingleClick(View v) { // 服务城市
                    openCitySelect();
                }

            });
            mLlCurrentGoods.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSingleClick(View v) { //已选择： 编辑， 或者请选择服务（文本及颜色）
                    showServiceTypeDialog(); // 显示服务的类型
                }

            });


            mLlGoodsVip.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSingleClick(View v) { // vip
                    openVipDetail();
                }

            });
        }



    /**
     * 如果未成功登录，提示用户登录
     * 打开VIP详情页
     */
    private void openVipDetail() {

        // 如果未成功登录，提示用户登录
        if (UserSession.isLogin()) {
            // Both branches take the context from item.getActivity(), so item must have been bound
            // before a tap.
            BuyVipDetailActivity.start(item.getActivity());
        } else {
            ToastUtils.showShort(R.string.first_logged_operation);
            LoginActivity.start(item.getActivity());
        }

    }
    /**
     * Opens SelectServiceTypeFragment with the whole detail data and the current product code. An
     * empty product list only shows a toast. The listener from bindItem is attached when present,
     * and the dialog is shown on the Activity's support fragment manager under the tag
     * slectServiceFragment.
     */
    public void showServiceTypeDialog() {
         if (CollectionUtils.isEmpty(data.getProduct())) {
            ToastUtils.showShort(R.string.current_city_no_goods);
            return;
        }

        SelectServiceTypeFragment dialog = SelectServiceTypeFragment.newInstance(data, extraData.getProductCode());
        if (serviceTypeListener != null) {
            dialog.setListener(serviceTypeListener);
        }
        dialog.show(item.getActivity().getSupportFragmentManager(), "slectServiceFragment");
    }

    /**
     * 服务城市设置
     *
     * @param code
     */
    public void setCityName(String code) {
        // A null code leaves the current city text, while an empty string clears it.
        if (code != null) {

            mTvCityName.setText(code);

        }
    }

    /**
     * 打开选择城市
     */
    private void openCitySelect() {

        // Does nothing without extraData. The picked city comes back to the hosting Activity's
        // onActivityResult under request code 1001, not to this holder. setCityName exists to
        // write a city name into the label.
        if (extraData != null) {
            Intent intent = new Intent(item.getActivity(), DetailSelectCityActivity.class);
            intent.putExtra("product_code", extraData.getProductCode());
            intent.putExtra("category_code", extraData.getCategoryCode());
            intent.putExtra("isProdServe", true);
            intent.putExtra("recently_cities", 100);

            item.getActivity().startActivityForResult(intent, 1001);
        }
    }

    /**
     * 如果未成功登录，提示用户登录
     * 打开优惠券查看对话框
     */
    private void openCoupons() {

        // 如果未成功登录，提示用户登录
        if (UserSession.isLogin()) {
            // tickets is null until a coupon request returns a non-empty list, and is set back to
            // null by a later empty result. In that case the tap shows a toast instead of the
            // dialog.
            if (tickets == null) {
                ToastUtils.showShort(R.string.now_no_coupons);
                return;
            }
            // The dialog is given the three codes from extraData, not the stored tickets.
            ReceiveCouponsFragment couponsFragment = ReceiveCouponsFragment.newInstance(extraData.getProductCode(),
                    extraData.getCategoryCode(), extraData.getCityCode());
            couponsFragment.show(item.getActivity().getSupportFragmentManager(), "receiveCouponsFragment");
        } else {
            ToastUtils.showShort(R.string.login_look_up_coupons);
            LoginActivity.start(item.getActivity());
        }

    }

    /**
     * Holds the last non-empty coupon page from refreshCoupons. The shown code reads it only as a
     * null check in openCoupons.
     */
    private MTicketsDataList tickets;


    /**
     * Decides what the coupon row shows. Without extraData nothing changes. When logged out, the
     * row shows the login prompt and no request is made. When logged in, it calls queryTickets
     * with the oauth code, the product, category and city codes, and 1 and 10, composed through
     * RxUtils.ioToMainTransformer. A null response or a failure hides the row. Code "0" with an
     * empty list shows the no-coupons text, and a non-empty list shows up to three coupons.
     */
    private void refreshCoupons() {

        if (extraData == null) {
            return;
        }

        // 请求优惠券, 如果未登录，则屏蔽优惠券
        if (!UserSession.isLogin()) {

            // 没有登录， 就显示出来那个优惠券
            mLlCoupons.setVisibility(View.VISIBLE);

            // 如果未登录，就显示出来登录字样，如果处于登录状态，就显示优惠券文本
            if (!UserSession.isLogin()) {
                mLlGoodsCoupons.setVisibility(View.GONE);
                mTvCouponsComment.setVisibility(View.VISIBLE);
                mTvCouponsComment.setTextColor(item.getResources().getColor(R.color.gjb_mebao_black));
                mTvCouponsComment.setText(R.string.login_look_up_coupons);
            } else {
                mLlGoodsCoupons.setVisibility(View.VISIBLE);
                mTvCouponsComment.setVisibility(View.GONE);
            }
            // Returning here keeps logged-out users from triggering the ticket request.
            return;
        }

        // 请求优惠券列表
        getTicketApi().queryTickets(UserSession.getOauthCode(),
                extraData.getProductCode(), extraData.getCategoryCode(), extraData.getCityCode(), 1, 10)
                .compose(RxUtils.ioToMainTransformer())
                .subscribe(new ElvisGenericBase<ResponseTickets>() {

                    @Override
                    public void onSuccess(ResponseTickets value) {

                        // A null response hides the whole coupon row, including its title.
                        if(value == null) {

                            mLlCoupons.setVisibility(View.GONE);
                            return;
                        }


                        mLlCoupons.setVisibility(View.VISIBLE);


                        // Success means code "0" with non-null data. Any other code or null data
                        // goes to the else branch below.
                        if (value != null && "0".equals(value.getCode()) && value.getData() != null) {

                            if (CollectionUtils.isEmpty(value.getData().getList())) {

                                // Clearing tickets makes a later coupon tap show the no-coupons
                                // toast instead of opening the dialog.
                                tickets = null;

                                // 表示优惠券中没有优惠券，直接显示提示文本
                                mLlGoodsCoupons.setVisibility(View.GONE);
                                mTvCouponsComment.setVisibility(View.VISIBLE);
                                mTvCouponsComment.setTextColor(item.getResources().getColor(R.color.gray));
                                mTvCouponsComment.setText(R.string.now_no_coupons);
                                return;

                            } else {

                                // Keeping this page in tickets is what lets openCoupons open the
                                // coupon dialog.
                                tickets = value.getData();

                                showCoupons(value.getData().getList());

                                mTvCouponsComment.setVisibility(View.GONE);
                                mLlGoodsCoupons.setVisibility(View.VISIBLE);
                                return;
                            }

                        } else {

                            // 如果未登录，就显示出来登录字样，如果处于登录状态，就显示优惠券文本
                            if (!UserSession.isLogin()) {
                                // Reached for a code other than "0" or for null data. The request
                                // was only sent while logged in, so this takes the else branch
                                // unless the session ended meanwhile. That leaves the list visible
                                // with whatever rows it already held.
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

                         // A failure hides the row but leaves tickets untouched, so an earlier
                         // non-empty result still lets a tap open the coupon dialog.
                         mLlCoupons.setVisibility(View.GONE);
                    }

                 });
    }



    /**
     * 显示优惠券列表
     *
     * @param mTicketList
     */
    private void showCoupons(List<MTicketData> mTicketList) {
        // 如果原来有数据，先清空
        mLlGoodsCoupons.removeAllViews();

        // 默认显示3张，如果此时有超过3张，只显示3张
        boolean moreThanTwo = mTicketList.size() > 2 ? true : false;
        // Shows at most three rows. With 5 tickets, moreThanTwo is true and i runs from 0 to 2.
        // With 2 tickets it is false and i runs from 0 to 1. With exactly 3, both bounds give 3.
        for (int i = 0; moreThanTwo ? i < 3 : i < mTicketList.size(); i++) {
            // Each row inflates item_goods_coupons with no parent and shows that ticket's
            // availableConditions text.
            View view = View.inflate(item.getActivity(), R.layout.item_goods_coupons, null);
            TextView couponsInfo = (TextView) view.findViewById(R.id.tv_coupons);
            couponsInfo.setText(mTicketList.get(i).getAvailableConditions());
            mLlGoodsCoupons.addView(view);
            // addView has already given the row default LinearLayout.LayoutParams from
            // mLlGoodsCoupons. The cast holds only because the view is added first.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            view.setLayoutParams(params);
        }
    }

    /**
     * Obtains the ServiceApi from ApiClient.createService on each coupon refresh.
     */
    private ServiceApi getTicketApi() {
        return ApiClient.createService(ServiceApi.class);
    }
}
