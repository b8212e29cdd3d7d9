/*
 * Shows a paged list of coupons for a card and coupon type, marking each coupon with the caller's
 * settings and with whether it should show as usable. The setters must run before a load, since
 * the response mapping reads cardId, couponCardType, initMoney, from and selectedId at that
 * moment. Selection is shared through CheckoutState: a preselected ID is recorded with setTicket
 * while loading, and a tap in a CouponHolder records the ticket with setPendingTicket.
 */
package com.galvenix.shb.redesign.base.fragments;

import android.text.TextUtils;

import com.galvenix.common.galvenix_base.MEventBusEntity;
import com.galvenix.common.galvenix_base.elvis_base.ElvisBaseListFragment;
import com.galvenix.common.network.ApiClient;
import com.galvenix.common.utils.CollectionUtils;
import com.galvenix.common.utils.RxUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.session.UserSession;
import com.galvenix.shb.redesign.base.api.CardTicketService;
import com.galvenix.shb.redesign.base.holder.CouponHolder;
import com.galvenix.shb.redesign.base.model.MCardData;
import com.galvenix.shb.redesign.base.model.MTicketData;
import com.galvenix.shb.redesign.base.model.MTicketsDataList;
import com.galvenix.shb.redesign.base.model.ResponseTickets;
import com.galvenix.shb.redesign.base.selection.CheckoutState;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * 优惠券列表
 */
public class CouponListFragment extends ElvisBaseListFragment<MTicketData> implements CouponHolder.OnTicketSelectListener {

    private String cardId;
    /**
     * 用户选中的券
     */
    private String selectedId;
    private MTicketData selectedTicket;
    private int couponCardType;
    private double initMoney; //支付金额
    private int from;

    public void setFrom(int from) {
        this.from = from;
    }

    public void setCouponCardType(int couponCardType) {
        this.couponCardType = couponCardType;
    }

    public void setInitMoney(double initMoney) {
        this.initMoney = initMoney;
    }

    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    /**
     * Only the coupon type is set here; card ID, amount, origin and preselected ID come from the
     * setters.
     */
    public static CouponListFragment newInstance(int couponCardType) {
        CouponListFragment fragment = new CouponListFragment();
        fragment.setCouponCardType(couponCardType);
        return fragment;
    }

    @Override
    protected void showEmpty() {
        super.showEmpty();
        // Replaces the base empty state with the coupon icon and the no-coupons text.
        setStatusMessage(R.mipmap.icon_coupon_empty, getString(R.string.now_no_coupons));
    }

    @Override
    protected Observable<List<MTicketData>> createListRequest() {
        // The order ID is read from CheckoutState when the request is built; pageIndex and
        // pageSize come from the list base class.
        return getCouponService().getTicketsByProductCodes(UserSession.getOauthCode(),
                cardId, couponCardType, pageIndex, pageSize, null, CheckoutState.getInstance().getOrderId())
                .compose(RxUtils.ioToMainTransformer())
                .map(new Func1<Object, List<MTicketData>>() {
                    @Override
                    public List<MTicketData> call(Object o) {
                        return parseTickets((ResponseTickets) o);
                    }

                    public List<MTicketData> parseTickets(ResponseTickets body) {
                        // A null body or any code other than "0" yields null, and a missing or
                        // empty list is returned as is, with no marking.
                        if (body == null || !"0".equals(body.getCode())) return null;
                        MTicketsDataList bodyData = body.getData();
                        List<MTicketData> coupons = bodyData != null ? bodyData.getList() : null;

                        if (bodyData == null || CollectionUtils.isEmpty(coupons))
                            return coupons;

                        boolean isFirstCardUsable = isFirstCardUsable();
                        for (int i = 0; i < coupons.size(); i++) {
                            MTicketData coupon = coupons.get(i);
                            coupon.setCouponCardType(couponCardType);
                            coupon.setInitMoney(initMoney);
                            coupon.setFrom(from);

                            // With no preselected ID, the select flags from the server are left
                            // untouched. Otherwise coupons matching the ID are selected and
                            // recorded in CheckoutState, and all others are cleared.
                            if (!TextUtils.isEmpty(selectedId)) {
                                if (selectedId.equals(coupon.getId())) {
                                    coupon.setSelect(true);//标记已选
                                    CheckoutState.getInstance().setTicket(coupon);//记录已选
                                } else {
                                    coupon.setSelect(false);
                                }
                            }

                            //只对非大客户服务定制才处理
                            if (!CheckoutState.getInstance().isBigCustomerPay()) {
                                // Visibility follows the first sorted card. When there are no
                                // cards, every coupon shows. When the first card is usable,
                                // coupons with status 1 show and the others hide; when it is not
                                // usable, the rule flips. Example: a status-0 coupon hides under a
                                // usable first card and shows under an unusable one. Big-customer
                                // payments skip this block and keep the flag as received.
                                if (isFirstCardUsable) {
                                    if (hasNoCards()) {
                                        coupon.setShowByUseable(true);
                                    } else if (coupon.getUseableStatus() == 1) {
                                        coupon.setShowByUseable(true);
                                    } else {
                                        coupon.setShowByUseable(false);
                                    }
                                } else {
                                    if (coupon.getUseableStatus() == 1) {
                                        coupon.setShowByUseable(false);
                                    } else {
                                        coupon.setShowByUseable(true);
                                    }
                                }
                            }
                        }
                        return coupons;
                    }
                });
    }

    /**
     * 排序后的第一张卡是否可用，无卡时为 true
     */
    private boolean isFirstCardUsable() {
        List<MCardData> sortedAllCards = CheckoutState.getInstance().getSortedAllCards();
        // True when there are no cards, which is why hasNoCards is also checked, so that every
        // coupon shows in that case.
        return !CollectionUtils.isEmpty(sortedAllCards) ? sortedAllCards.get(0).getUseableStatus() == 1 : true;
    }

    @Override
    public void onEventMainThread(MEventBusEntity event) {
        super.onEventMainThread(event);
        switch (event.getEventBusType()) {
            case REFRESH_COUPON_LIST:
                // Reloads only when from equals 10086; other origins ignore the event.
                if (from == 10086) {
                    loadData();
                }
                break;
        }
    }

    private boolean hasNoCards() {
        List<MCardData> sortedAllCards = CheckoutState.getInstance().getSortedAllCards();
        return CollectionUtils.isEmpty(sortedAllCards);
    }

    @Override
    public void registerItemTypes() {
        adapter.registerItemType(MTicketData.class, new CouponHolder());
    }

    private CardTicketService getCouponService() {
        return ApiClient.createService(CardTicketService.class);
    }

    @Override
    public void onSelect(MTicketData bean) {
        // Marks every item with the tapped ID as selected, clears the rest and redraws the list.
        // It then records the ticket as pending in CheckoutState rather than with setTicket.
        if (adapter == null || bean == null) return;
        //更改优惠券选中状态为true
        String id = bean.getId();
        List<MTicketData> items = adapter.getItems();
        for (int i = 0; i < items.size(); i++) {
            if (id.equals(items.get(i).getId())) {
                ((MTicketData) adapter.getItems().get(i)).setSelect(true);//是否选中的标志位
            } else {
                ((MTicketData) adapter.getItems().get(i)).setSelect(false);
            }
        }
        adapter.notifyDataSetChanged();
        selectedTicket = bean;
        CheckoutState.getInstance().setPendingTicket(selectedTicket);
        selectedId = bean.getId();
    }
}
