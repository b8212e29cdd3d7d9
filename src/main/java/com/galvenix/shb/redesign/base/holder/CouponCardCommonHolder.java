/*
 * Shows the coupon, card and balance section of a checkout screen for one order, and works out how
 * much of the order amount those three sources cover. bindOrderNo stores the order number, wires
 * the row listeners and starts loadData. The response then decides, through updateHolderView,
 * which rows are shown and clickable, while showStatus swaps between loading, error-with-retry and
 * content. Selections live in the CheckoutState singleton: refreshCoupon, refreshCardList and
 * removeCard read it back into views, and the picker activities open only when its rule checks
 * pass. calculatePayAmount and calculatePayMoney deduct the coupon first, then the summed cards,
 * then the balance, writing each share into CheckoutState and keeping the covered total in
 * payAmountText.
 */
package com.galvenix.shb.redesign.base.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.galvenix.common.baseListView.SuperViewHolder;
import com.galvenix.common.network.ApiClient;
import com.galvenix.common.utils.AlphaAnimUtils;
import com.galvenix.common.utils.BaseActivityView;
import com.galvenix.common.utils.CollectionUtils;
import com.galvenix.common.utils.DebouncedClickListener;
import com.galvenix.common.utils.RxUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.ElvisBase.ElvisGenericBase;
import com.galvenix.shb.redesign.base.LoadingListener;
import com.galvenix.shb.redesign.base.activities.CardTabActivity;
import com.galvenix.shb.redesign.base.activities.CouponTabActivity;
import com.galvenix.shb.redesign.base.api.CardTicketService;
import com.galvenix.shb.redesign.base.model.MCardData;
import com.galvenix.shb.redesign.base.model.MCommonHolderData;
import com.galvenix.shb.redesign.base.model.MCommonHolderStatus;
import com.galvenix.shb.redesign.base.model.MTicketData;
import com.galvenix.shb.redesign.base.model.ResponseCommonHolder;
import com.galvenix.shb.redesign.base.selection.CheckoutState;
import com.galvenix.shb.session.UserSession;
import com.galvenix.shb.tools.BigDecimalUtils;

import java.util.ArrayList;
import java.util.List;

public class CouponCardCommonHolder extends SuperViewHolder {

    /**
     * Each field is filled from these ids by the matching view binder, and stays null until
     * binding has run.
     */
    @Bind(R.id.img_coupon_right)
    ImageView mImgCouponRight;
    @Bind(R.id.tv_no_coupon_available)
    TextView mTvNoCouponAvailable;
    @Bind(R.id.tv_coupon_value)
    TextView mTvCouponValue;
    @Bind(R.id.rl_select_coupon)
    RelativeLayout mRlSelectCoupon;
    @Bind(R.id.line1)
    View mLine1;
    @Bind(R.id.img_gift_card_right)
    ImageView mImgGiftCardRight;
    @Bind(R.id.tv_no_gift_card_available)
    TextView mTvNoGiftCardAvailable;
    @Bind(R.id.tv_gift_card_value)
    TextView mTvGiftCardValue;
    @Bind(R.id.ll_card_container)
    LinearLayout mLlCardContainer;
    @Bind(R.id.rl_select_gift_card)
    RelativeLayout mRlSelectGiftCard;
    @Bind(R.id.line2)
    View mLine2;
    @Bind(R.id.tv_use_balance)
    TextView mTvUseBalance;
    @Bind(R.id.cb_use_balance)
    CheckBox mCbUseBalance;
    @Bind(R.id.rl_available_balance)
    RelativeLayout mRlAvailableBalance;
    @Bind(R.id.line3)
    View mLine3;
    @Bind(R.id.tv_coupon_card_note)
    TextView mTvCouponCardNote;
    @Bind(R.id.rl_content_view_container)
    RelativeLayout mRlContentViewContainer;
    @Bind(R.id.pb_loading)
    ProgressBar mPbLoading;
    @Bind(R.id.tv_status_content)
    TextView mTvStatusContent;
    @Bind(R.id.rl_status_view_container)
    RelativeLayout mRlStatusViewContainer;

    /**
     * Used only as switch keys in showStatus; any other value passed there changes nothing.
     */
    private static final int STATUS_SUCCESS = 1000;
    private static final int STATUS_LOADING = 1001;
    private static final int STATUS_ERROR = 1002;

    private String orderNo;// 订单编号
    private String payAmount = "0.00";        // 原始的支付金额
    /**
     * Starts at "0.00", so a noDiscount call made before any full calculation reports nothing
     * covered.
     */
    private String payAmountText = "0.00";    // 优惠券、卡和余额已抵扣的金额
    private double discountAmount = 0.00d;    // 抵扣后剩余的支付金额
    /**
     * Changes only when the account section is able and carries a non-empty amount.
     * Double.parseDouble throws NumberFormatException if that text is not numeric.
     */
    private double availableBalance = 0.00d;  // 可使用的余额金额
    /**
     * Refreshed from CheckoutState by refreshCoupon; the coupon picker receives its id as the
     * preselected entry.
     */
    private MTicketData selectedTicket;
    /**
     * Created anew by bindOrderNo and refilled in place by getSelectedCardIds, so it is null until
     * the first bind.
     */
    private ArrayList<String> selectedCardIds;
    private List<MCardData> cardList;
    /**
     * Set only when the bound item implements LoadingListener; otherwise balance toggles update
     * CheckoutState alone.
     */
    private LoadingListener callback;

    public CouponCardCommonHolder(ViewGroup parent) {
        super(parent, R.layout.holder_coupon_card_layout);
    }

    /**
     * Returns a new holder with its own inflated layout rather than reusing this one.
     */
    @Override
    public SuperViewHolder create(ViewGroup parent) {
        return new CouponCardCommonHolder(parent);
    }

    @Override
    public void bindItem(BaseActivityView item) {
        super.bindItem(item);
        if (item != null && item instanceof LoadingListener) {
            callback = (LoadingListener) item;
        }
    }

    /**
     * The data must be the order number as a String; any other type fails with ClassCastException.
     */
    @Override
    public void bindData(Object data) {
        bindOrderNo((String) data);
    }

    /**
     * 绑定订单编号并加载优惠券、卡和余额信息
     *
     * @param orderNo 订单编号
     */
    public void bindOrderNo(String orderNo) {
        super.bindData(orderNo);
        this.orderNo = orderNo;
        // loadData first puts the section into the loading state. Row visibility is left to
        // updateHolderView once a response is handled.
        loadData();
        // Each bind starts with an empty id list, which getSelectedCardIds later refills.
        selectedCardIds = new ArrayList<>();
        // Interim label built from the raw double, e.g. 0.0 gives "0.0". updateHolderView replaces
        // it when the response carries a balance amount.
        mTvUseBalance.setText(getFormattedString(R.string.left_money_, new Object[]{"" + availableBalance}));
        // Every bind replaces the previous listener. It does not recompute amounts; it only
        // records the checked state and notifies the callback.
        mCbUseBalance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                CheckoutState.getInstance().markChanged(b);
                if (callback != null) callback.onLoadingChanged(b);
            }
        });
        /**
         * 选择优惠券
         */
        mRlSelectCoupon.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The picker opens only while CheckoutState.isAllCardsRule2() holds; otherwise the
                // debounced click does nothing. The current ticket id, or an empty list, is sent
                // as the preselection. getPayMoney must parse as a double, or the click throws
                // NumberFormatException.
                if (CheckoutState.getInstance().isAllCardsRule2()) {
                    ArrayList<String> selectedIds = new ArrayList<>();
                    if (selectedTicket != null) selectedIds.add(selectedTicket.getId());
                    CouponTabActivity.start(item.getActivity(), CouponCardCommonHolder.this.orderNo, selectedIds,
                            Double.parseDouble(CheckoutState.getInstance().getPayMoney()),
                            10010);
                }
            }
        });

        /**
         * 选择实体卡或服务卡
         */
        mRlSelectGiftCard.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Gated by isTicketRule1, the same check refreshSelectButtons uses to grey out the
                // card placeholder. The ids come from getSelectedCardIds, which rereads
                // CheckoutState's card list. Both pickers use the same request code.
                if (CheckoutState.getInstance().isTicketRule1()) {
                    CardTabActivity.start(item.getActivity(), CouponCardCommonHolder.this.orderNo,
                            getSelectedCardIds(), 10010);
                }
            }
        });
    }

    private void loadData() {

        // The status container is shown and the content hidden until the response is handled.
        showStatus(STATUS_LOADING);

        // The session code and the CheckoutState arguments are read at call time, so each retry
        // sends their current values.
        getCouponService()
                .payConfigOfInside(
                        UserSession.getOauthCode(),
                        CheckoutState.getInstance().getOrderId(),
                        orderNo,
                        CheckoutState.getInstance().getServiceCode(),
                        CheckoutState.getInstance().getCardPayMoneyByType())
                .compose(RxUtils.<ResponseCommonHolder>ioToMainTransformer())
                .subscribe(new ElvisGenericBase<ResponseCommonHolder>() {
                    @Override
                    public void onSuccess(ResponseCommonHolder responseData) {
                        // Only a response whose code is exactly "0" counts as success; a null
                        // response or any other code shows the retry state.
                        if (responseData == null || !"0".equals(responseData.getCode())) {
                            showStatus(STATUS_ERROR);
                            return;
                        }
                        MCommonHolderData data = responseData.getData();
                        // A success code with no data is treated as an error too.
                        if (data != null) {
                            updateHolderView(data);
                        } else {
                            showStatus(STATUS_ERROR);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Failure also ends in the error state, whose tap handler calls loadData
                        // again.
                        showStatus(STATUS_ERROR);
                    }
                });

    }

    private void updateHolderView(MCommonHolderData resData) {
        // With all three sections missing, the whole item is hidden and showStatus is never
        // called, so the status container stays in its loading state.
        if (resData.getCard() == null && resData.getTicket() == null && resData.getAccount() == null) {
            itemView.setVisibility(View.GONE);
            return;
        } else {
            itemView.setVisibility(View.VISIBLE);
        }
        showStatus(STATUS_SUCCESS);
        // 未返回的部分视为显示
        boolean isShowBalance = true;
        boolean isShowTicket = true;
        boolean isShowCard = true;

        /**
         * 1. 显示隐藏余额
         */
        if (resData.getAccount() != null) {
            MCommonHolderStatus accountStatus = resData.getAccount();
            // isShow == 1 keeps the balance row. Within it, isAble == 1 plus a non-empty amount
            // sets the balance: e.g. "12.5" gives availableBalance 12.5 and a clickable checkbox,
            // while "0" leaves it unclickable. An able section with an empty amount keeps the
            // previous balance and clickability.
            if (accountStatus.getIsShow() == 1) {
                isShowBalance = true;
                mRlAvailableBalance.setVisibility(View.VISIBLE);
                if (accountStatus.getIsAble() == 1) {
                    if (!TextUtils.isEmpty(accountStatus.getAmount())) {
                        availableBalance = Double.parseDouble(accountStatus.getAmount());
                        //显示可使用的余额
                        mTvUseBalance.setText(getFormattedString(R.string.left_money_, new Object[]{"" + BigDecimalUtils.format2(availableBalance)}));
                        if (availableBalance > 0) {
                            mCbUseBalance.setClickable(true);
                        } else {
                            mCbUseBalance.setClickable(false);
                        }
                    }
                } else {
                    // The row stays visible, but the checkbox cannot be toggled.
                    mCbUseBalance.setClickable(false);
                }
            } else {
                isShowBalance = false;
                mRlAvailableBalance.setVisibility(View.GONE);
            }
        }


        /**
         * 2. 显示隐藏优惠券
         */
        if (resData.getTicket() != null) {
            MCommonHolderStatus ticketStatus = resData.getTicket();
            // isAble decides the coupon row's clickability and its placeholder text and colour,
            // and records the availability in CheckoutState. A hidden coupon row records it as
            // unavailable too.
            if (ticketStatus.getIsShow() == 1) {
                isShowTicket = true;
                mRlSelectCoupon.setVisibility(View.VISIBLE);
                mLine1.setVisibility(View.VISIBLE);
                //是否可用
                if (ticketStatus.getIsAble() == 1) {
                    CheckoutState.getInstance().setCardsEnabled(true);
                    mRlSelectCoupon.setClickable(true);
                    mTvNoCouponAvailable.setText(R.string.please_select);
                    mTvNoCouponAvailable.setTextColor(item.getResources().getColor(R.color.gjb_mebao_black));
                } else {
                    CheckoutState.getInstance().setCardsEnabled(false);
                    mRlSelectCoupon.setClickable(false);
                    mTvNoCouponAvailable.setText(R.string.no_can_use);
                    mTvNoCouponAvailable.setTextColor(item.getResources().getColor(R.color.gray));
                }
            } else {
                isShowTicket = false;
                mRlSelectCoupon.setVisibility(View.GONE);
                mLine1.setVisibility(View.GONE);
                CheckoutState.getInstance().setCardsEnabled(false);
            }
        }

        /**
         * 3. 显示卡列表
         */
        if (resData.getCard() != null) {
            MCommonHolderStatus cardStatus = resData.getCard();
            // Same pattern for cards; the selected-card container and its divider follow the row's
            // visibility.
            if (cardStatus.getIsShow() == 1) {
                isShowCard = true;
                mRlSelectGiftCard.setVisibility(View.VISIBLE);
                mLlCardContainer.setVisibility(View.VISIBLE);
                mLine2.setVisibility(View.VISIBLE);
                if (cardStatus.getIsAble() == 1) {
                    CheckoutState.getInstance().setTicketsEnabled(true);
                    mRlSelectGiftCard.setClickable(true);
                    mTvNoGiftCardAvailable.setText(R.string.please_select);
                    mTvNoGiftCardAvailable.setTextColor(item.getResources().getColor(R.color.gjb_mebao_black));
                } else {
                    CheckoutState.getInstance().setTicketsEnabled(false);
                    mRlSelectGiftCard.setClickable(false);
                    mTvNoGiftCardAvailable.setText(R.string.no_can_use);
                    mTvNoGiftCardAvailable.setTextColor(item.getResources().getColor(R.color.gray));
                }
            } else {
                isShowCard = false;
                mRlSelectGiftCard.setVisibility(View.GONE);
                mLlCardContainer.setVisibility(View.GONE);
                mLine2.setVisibility(View.GONE);
                CheckoutState.getInstance().setTicketsEnabled(false);
            }
        }
        /**
         * 如果以上各项都不显示则隐藏该layout布局
         */
        if (!isShowCard && !isShowTicket && !isShowBalance) {
            itemView.setVisibility(View.GONE);
        }
    }

    private void showStatus(int status) {
        switch (status) {
            // INVISIBLE rather than GONE keeps the content occupying its layout space while the
            // status container shows.
            case STATUS_LOADING:
                mRlStatusViewContainer.setVisibility(View.VISIBLE);
                mRlContentViewContainer.setVisibility(View.INVISIBLE);
                mPbLoading.setVisibility(View.VISIBLE);
                mTvStatusContent.setText(R.string.loading);
                break;
            case STATUS_ERROR:
                mRlStatusViewContainer.setVisibility(View.VISIBLE);
                mRlContentViewContainer.setVisibility(View.INVISIBLE);
                mPbLoading.setVisibility(View.GONE);
                mTvStatusContent.setText(R.string.loading_failed_retry);
                // A new retry listener is set on every error. It stays attached after success,
                // when the status container is gone.
                mTvStatusContent.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        loadData();
                    }
                });
                break;
            case STATUS_SUCCESS:
                // The status container is hidden when the 300 ms fade starts, and the content is
                // set VISIBLE only when the fade ends.
                AlphaAnimUtils.fadeIn(mRlContentViewContainer, 300, new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        mRlStatusViewContainer.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        mRlContentViewContainer.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                break;
        }
    }

    public void refreshCoupon() {
        // Mirrors CheckoutState's current ticket. calculatePayMoney calls this after clearing a
        // ticket whose threshold the order no longer meets.
        selectedTicket = CheckoutState.getInstance().getTicket();
        if (selectedTicket != null) {
            mTvCouponValue.setVisibility(View.VISIBLE);
            mTvNoCouponAvailable.setVisibility(View.GONE);
            // Shows the ticket money followed by its rule note from getTicketRuleText.
            mTvCouponValue.setText(
                    getFormattedString(R.string.discount_price,
                            new Object[]{BigDecimalUtils.format2(selectedTicket.getMoney()) + getTicketRuleText(selectedTicket)}));
        } else {
            mTvCouponValue.setVisibility(View.GONE);
            mTvNoCouponAvailable.setVisibility(View.VISIBLE);
        }
    }

    private String getTicketRuleText(MTicketData ticket) {
        String description = "";
        if (ticket != null) {
            String rule = ticket.getRule();
            // 规则为空时两项限制都生效
            boolean isRule1 = true;
            boolean isRule3 = true;
            if (!TextUtils.isEmpty(rule)) {
                // A rule containing "1" clears isRule1, and one containing "3" clears isRule3.
                // Traces: "3" gives no_card, "" gives no_card_left_money, "1" gives
                // can_not_with_left_money, and "13" matches no branch and returns an empty note.
                isRule1 = !rule.contains("1");
                isRule3 = !rule.contains("3");
            }

            if (isRule1 && !isRule3) {
                description = "(" + getString(R.string.no_card) + ")";
            } else if (isRule1 && isRule3) {
                description = "(" + getString(R.string.no_card_left_money) + ")";
            } else if (!isRule1 && isRule3) {
                description = "(" + getString(R.string.can_not_with_left_money) + ")";
            }
        }
        return description;
    }

    /**
     * The card amount is shown only when cardMoney >= 0, noDiscount is false and the card list is
     * non-empty. Every other case shows the placeholder.
     */
    private void updateGiftCardValue(double cardMoney, boolean noDiscount) {
        // Reads the sorted card list from CheckoutState on each call; the same list feeds the rule
        // note.
        List<MCardData> allCards = CheckoutState.getInstance().getSortedAllCards();
        final boolean isAllCardListEmpty = CollectionUtils.isEmpty(allCards);
        if (cardMoney >= 0) {
            if (!noDiscount) {
                if (isAllCardListEmpty) {
                    mTvNoGiftCardAvailable.setVisibility(View.VISIBLE);
                    mTvGiftCardValue.setVisibility(View.GONE);
                } else {
                    mTvNoGiftCardAvailable.setVisibility(View.GONE);
                    mTvGiftCardValue.setVisibility(View.VISIBLE);
                    // Amount plus the note from getCardRuleText. E.g. cardMoney 80 with cards
                    // whose rules all contain "2" and "3" shows the amount with no note.
                    mTvGiftCardValue.setText(getFormattedString(R.string.discount_price, new Object[]{BigDecimalUtils.format2(cardMoney) + getCardRuleText(allCards)}));
                }
            } else {
                mTvNoGiftCardAvailable.setVisibility(View.VISIBLE);
                mTvGiftCardValue.setVisibility(View.GONE);
            }
        } else {
            mTvNoGiftCardAvailable.setVisibility(View.VISIBLE);
            mTvGiftCardValue.setVisibility(View.GONE);
        }

    }

    private String getCardRuleText(List<MCardData> allCards) {
        String description = "";
        if (!CollectionUtils.isEmpty(allCards)) {
            String strRule2 = "";
            String strRule3 = "";
            boolean isRule2 = false;
            boolean isRule3 = false;

            // Each card whose rule lacks "2" sets isRule2, and each lacking "3" sets isRule3. The
            // recorded rule name is overwritten by later matches, so the last such card's name is
            // shown.
            for (int i = 0; i < allCards.size(); i++) {
                String rule = allCards.get(i).getRule();
                if (!rule.contains("2")) {
                    isRule2 = true;
                    strRule2 = allCards.get(i).getRuleName();
                }
                if (!rule.contains("3")) {
                    isRule3 = true;
                    strRule3 = allCards.get(i).getRuleName();
                }
            }
            // When both flags hold, a fixed string is used and the names are ignored. Example:
            // rules "2" and "23": only the first lacks "3", so isRule3 alone is set and the first
            // card's rule name is shown, or can_not_with_left_money if that name is empty.
            if (isRule2 && isRule3) {
                description = "(" + getString(R.string.no_coupon_left_money) + ")";
            } else if (isRule2 && !isRule3) {
                if (!TextUtils.isEmpty(strRule2)) {
                    description = "(" + strRule2 + ")";
                } else {
                    description = "(" + getString(R.string.can_not_with_coupon) + ")";
                }
            } else if (!isRule2 && isRule3) {
                if (!TextUtils.isEmpty(strRule3)) {
                    description = "(" + strRule3 + ")";
                } else {
                    description = "(" + getString(R.string.can_not_with_left_money) + ")";
                }
            }
        }
        return description;
    }

    /**
     * Remaining amount = order amount − covered amount, floored at 0. For example, 100.00 − 80.00
     * gives "20.0" (double text, not two decimals). When noDiscount is true, the last computed
     * covered amount is reused.
     */
    public String calculatePayAmount(String orderAmount, boolean noDiscount) {
        // payAmount must be replaced before calculatePayMoney runs, because that method deducts
        // from it.
        payAmount = orderAmount;
        calculatePayMoney(noDiscount);
        // The result is also kept for getDiscountAmount.
        discountAmount = BigDecimalUtils.subtractScaled(payAmount, payAmountText, 2);
        if (discountAmount < 0.00d) {
            discountAmount = 0.00d;
        }
        return discountAmount + "";
    }

    /**
     * 计算优惠券、卡和余额抵扣的金额
     */
    public String calculatePayMoney(boolean noDiscount) {
        // A noDiscount call returns the cached total without touching CheckoutState, the card row
        // or the select buttons.
        if (noDiscount) return payAmountText;

        // 在原始的支付金额payAmount上依次抵扣优惠券、实体卡或服务卡和余额
        MTicketData ticket = CheckoutState.getInstance().getTicket();
        List<MCardData> allCards = CheckoutState.getInstance().getSortedAllCards();
        String cardNos = CheckoutState.getInstance().getCardNumbers();
        double leftPayMoney;
        String couponPayMoney = "0.00";

        // 1. 支付金额不满足优惠券的使用金额时取消优惠券
        if (ticket != null) {
            couponPayMoney = ticket.getMoney() + "";
            String couponOrderMoney = ticket.getFullMoney() + "";//满足的金额

            // The coupon is dropped when the order is below its threshold. E.g. payAmount "50.00"
            // against fullMoney 100 gives -50: the ticket is cleared in CheckoutState, the row
            // reverts to its placeholder and the coupon counts as 0.00.
            if (BigDecimalUtils.subtract(payAmount, couponOrderMoney) < 0) { // payAmount < couponOrderMoney
                CheckoutState.getInstance().setTicket(null);
                payAmountText = "0.00";
                refreshCoupon();
                ticket = null;
                couponPayMoney = "0.00";
            }
        } else {
            if (CheckoutState.getInstance().isTicketStatusReset()) {
                couponPayMoney = "0.00";
            }
        }
        // Empty when no coupon applies; used as the code of the coupon entry.
        String payCode = ticket == null ? "" : ticket.getNumb();

        // 2. 优惠券抵扣后的剩余金额
        leftPayMoney = BigDecimalUtils.subtract(couponPayMoney, payAmount); // couponPayMoney - payAmount
        if (leftPayMoney < 0.00d) { // couponPayMoney < payAmount
            // 优惠券计算(使用全部优惠券面值)
            CheckoutState.getInstance().putCoupon("couponPayMoney", payCode, couponPayMoney);
            // 实体卡或服务卡计算
            leftPayMoney = Math.abs(leftPayMoney);
            // 1. 实体卡总面值-leftPayMoney >= 0 (即实体卡总面值 >= leftPayMoney)
            double cardLeftMoney = sumCardMoney(noDiscount, allCards, 0.00d);
            // Continuing the example, cards worth 100 give 20 ≥ 0: the card row shows 80, the
            // cards cover 80, the balance share is 0.0 and payAmountText equals payAmount. Cards
            // worth 50 give -30, and the branch below runs instead.
            double cardTmpLeftPayMoney = BigDecimalUtils.subtract(cardLeftMoney, leftPayMoney);
            if (cardTmpLeftPayMoney >= 0.00d) {
                updateGiftCardValue(leftPayMoney, noDiscount);//更新UI显示
                payAmountText = payAmount;
                CheckoutState.getInstance().putCoupon("cardPayMoney", cardNos, leftPayMoney + "");//实体卡或服务卡使用leftPayMoney
                CheckoutState.getInstance().putCoupon("leftPayMoney", "leftMoney", "0.0");//支付余额为0.0元
            } else {  // 2. 实体卡总面值 < leftPayMoney (即实体卡面值不够leftPayMoney)
                updateGiftCardValue(cardLeftMoney, noDiscount);
                // Here the cards are used up: 50 plus the coupon's 20 makes payAmountText 70, and
                // the 30 still open goes to the balance step.
                payAmountText = BigDecimalUtils.add2(cardLeftMoney + "", couponPayMoney, 2) + "";
                CheckoutState.getInstance().putCoupon("cardPayMoney", cardNos, cardLeftMoney + "");//实体卡或服务卡使用全部面值
                leftPayMoney = Math.abs(cardTmpLeftPayMoney);
                String leftMoney = CheckoutState.getInstance().getLeftPayMoney();
                // When redeemed, applyLeftMoney draws the 30 from availableBalance. Otherwise the
                // balance share already stored in CheckoutState is added, and updateLeftPay may
                // take it back out.
                if (CheckoutState.getInstance().isRedeemed) {
                    applyLeftMoney(leftPayMoney);
                } else {
                    // An empty stored share counts as 0.00; with 30 stored, 70 becomes 100.
                    payAmountText = BigDecimalUtils.add2(payAmountText + "", TextUtils.isEmpty(leftMoney) ? "0.00" : leftMoney, 2) + "";
                    updateLeftPay();
                }
            }
        } else {  // couponPayMoney >= payAmount, 使用优惠券
            // The coupon alone covers the order, e.g. coupon 100 on payAmount 80 gives 20 ≥ 0. The
            // full coupon value is recorded, and the cards and balance get 0.0.
            CheckoutState.getInstance().isSaved = true;
            //优惠券足够抵扣支付金额，只使用优惠券
            updateGiftCardValue(0.00d, noDiscount);
            payAmountText = payAmount;
            CheckoutState.getInstance().putCoupon("cardPayMoney", cardNos, "0.0");//实体卡和服务卡，支付"0.0"
            CheckoutState.getInstance().putCoupon("couponPayMoney", payCode, couponPayMoney);//优惠券支付ticket的money
            CheckoutState.getInstance().putCoupon("leftPayMoney", "leftMoney", "0.0");//支付余额为0.0元
        }
        // Runs after every full calculation, so the placeholders reflect the latest rule state.
        refreshSelectButtons();
        return payAmountText;
    }

    private void refreshSelectButtons() {
        // Overrides the texts set by updateHolderView. Each placeholder is greyed exactly when its
        // picker click is blocked by the same CheckoutState check.
        mCbUseBalance.setClickable(CheckoutState.getInstance().isRule3Applicable());
        if (CheckoutState.getInstance().isTicketRule1()) {
            mTvNoGiftCardAvailable.setText(R.string.please_select);
            mTvNoGiftCardAvailable.setTextColor(item.getResources().getColor(R.color.gjb_mebao_black));
        } else {
            mTvNoGiftCardAvailable.setText(R.string.no_can_use);
            mTvNoGiftCardAvailable.setTextColor(item.getResources().getColor(R.color.gray));
        }
        if (CheckoutState.getInstance().isAllCardsRule2()) {
            mTvNoCouponAvailable.setText(R.string.please_select);
            mTvNoCouponAvailable.setTextColor(item.getResources().getColor(R.color.gjb_mebao_black));
        } else {
            mTvNoCouponAvailable.setText(R.string.no_can_use);
            mTvNoCouponAvailable.setTextColor(item.getResources().getColor(R.color.gray));
        }
    }

    private void updateLeftPay() {
        // Acts only when a change was marked and the order is not redeemed. It then subtracts the
        // stored balance share and zeroes it: e.g. 100 with 30 stored becomes 70, and the entry
        // becomes "0.00".
        if (!CheckoutState.getInstance().hasChanges() || CheckoutState.getInstance().isRedeemed) return;
        String leftPayMoney = CheckoutState.getInstance().getLeftPayMoney();
        payAmountText = BigDecimalUtils.subtractScaled(payAmountText, TextUtils.isEmpty(leftPayMoney) ? "0.00" : leftPayMoney, 2) + "";
        CheckoutState.getInstance().putCoupon("leftPayMoney", "leftMoney", "0.00");
    }

    public String getPayAmountText() {
        return payAmountText;
    }

    private void applyLeftMoney(double leftPayMoney) {
        // Takes only as much of availableBalance as is needed. Needing 30 with 40 available adds
        // 30 to payAmountText and records 30; with 10 available it adds and records 10.
        final double tmp = BigDecimalUtils.subtract(availableBalance, leftPayMoney);
        if (tmp >= 0.00d) { // availableBalance - leftPayMoney >= 0.0
            payAmountText = BigDecimalUtils.add2(payAmountText + "", leftPayMoney + "", 2) + "";
            CheckoutState.getInstance().putCoupon("leftPayMoney", "leftMoney", leftPayMoney + "");
        } else { // availableBalance - leftPayMoney < 0.0
            payAmountText = BigDecimalUtils.add2(payAmountText + "", availableBalance + "", 2) + "";
            CheckoutState.getInstance().putCoupon("leftPayMoney", "leftMoney", availableBalance + "");
        }
    }

    /**
     * Adds each card's money to the start value. With no cards, it returns 0 when CheckoutState
     * reports the card status cleared; otherwise it shows the card placeholder and returns the
     * start value unchanged.
     */
    private double sumCardMoney(boolean noDiscount, List<MCardData> allCards, double cardLeftMoney) {
        if (!CollectionUtils.isEmpty(allCards)) {
            for (int i = 0; i < allCards.size(); i++) {
                cardLeftMoney += allCards.get(i).getMoney();
            }
        } else {
            if (CheckoutState.getInstance().isCardStatusCleared()) {
                cardLeftMoney = 0.00d;
            } else {
                updateGiftCardValue(0.00d, noDiscount);
            }
        }
        return cardLeftMoney;
    }

    public String getDiscountAmount() {
        // Last value from calculatePayAmount, or "0.0" before the first call.
        return discountAmount + "";
    }

    public ArrayList<String> getSelectedCardIds() {
        // The same list instance is cleared and refilled, so a list returned earlier changes too;
        // cards with blank ids are skipped. Requires bindOrderNo to have created the list.
        selectedCardIds.clear();
        cardList = CheckoutState.getInstance().getSortedAllCards();
        if (!CollectionUtils.isEmpty(cardList)) {
            for (int i = 0; i < cardList.size(); i++) {
                if (!TextUtils.isEmpty(cardList.get(i).getId())) {
                    selectedCardIds.add(cardList.get(i).getId());
                }
            }
        }
        return selectedCardIds;
    }

    public void refreshCardList() {
        cardList = CheckoutState.getInstance().getSortedAllCards();
        // Children are rebuilt from scratch so that child i matches card i, which removeCard
        // relies on.
        mLlCardContainer.removeAllViews();
        if (!CollectionUtils.isEmpty(cardList)) {
            mLlCardContainer.setVisibility(View.VISIBLE);
            for (int i = 0; i < cardList.size(); i++) {
                // Each card gets its own info holder, bound to the same item as this holder.
                CouponCardInfoHolder cardInfoHolder = new CouponCardInfoHolder(mLlCardContainer);
                cardInfoHolder.bindItem(item);
                cardInfoHolder.bindData(cardList.get(i));
                mLlCardContainer.addView(cardInfoHolder.itemView);
            }
        } else {
            mLlCardContainer.setVisibility(View.GONE);
        }
    }

    public void removeCard(MCardData card) {
        if (card == null) return;
        boolean removeView = false;
        String cardId = card.getId();
        cardList = CheckoutState.getInstance().getSortedAllCards();
        int index = 0;
        // Returns early for a missing card, an empty container or an empty card list.
        if (mLlCardContainer.getChildCount() <= 0 || CollectionUtils.isEmpty(cardList)) return;

        for (int i = 0; i < cardList.size(); i++) {
            MCardData data = cardList.get(i);
            if (data == null || TextUtils.isEmpty(data.getId())) continue;
            if (data.getId().equals(cardId)) {
                // Removes the child at the card's list index, so the container must be in step
                // with the list, as refreshCardList leaves it. Cards skipped for blank ids still
                // count toward the index.
                mLlCardContainer.removeViewAt(i);
                removeView = true;
                index = i;
                break;
            }
        }
        // After the view is removed, the entry at the same index is removed from the list
        // getSortedAllCards returns.
        if (removeView) CheckoutState.getInstance().getSortedAllCards().remove(index);
    }

    private CardTicketService getCouponService() {
        // A service instance is created through ApiClient on each load and on each retry.
        return ApiClient.createService(CardTicketService.class);
    }


}
