/*
 * Loads a paged list of service cards for a checkout. It marks each card with whether it is shown
 * as usable and whether it can be combined with the other selected cards, and keeps these flags in
 * step as the user selects cards. createListRequest fetches a page and passes it through
 * processCardList, which sets the display flag from the big-customer mode and the coupon status.
 * When couponCardType is 1, the page then goes through filterCards, which applies the selection
 * and combination flags. updateCardSelection reruns the same rules over every adapter item after
 * each tap. Selection, coupon and payment mode all live in the shared CheckoutState singleton.
 */
package com.galvenix.shb.redesign.base.fragments;

import android.text.TextUtils;

import com.galvenix.common.baseListView.BaseRVAdapter;
import com.galvenix.common.galvenix_base.MEventBusEntity;
import com.galvenix.common.galvenix_base.elvis_base.ElvisBaseListFragment;
import com.galvenix.common.network.ApiClient;
import com.galvenix.common.utils.BaseActivityView;
import com.galvenix.common.utils.CollectionUtils;
import com.galvenix.common.utils.RxUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.holder.CardHolder;
import com.galvenix.shb.redesign.base.model.MCardData;
import com.galvenix.shb.redesign.base.model.MCardDataList;
import com.galvenix.shb.redesign.base.model.MTicketData;
import com.galvenix.shb.redesign.base.model.ResponseCardData;
import com.galvenix.shb.redesign.base.selection.CheckoutState;
import com.galvenix.shb.redesign.base.api.CardTicketService;
import com.galvenix.shb.session.UserSession;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class CardListFragment extends ElvisBaseListFragment<MCardData> {

    /**
     * 为10086时，收到REFRESH_CARD_LIST事件会重新加载列表
     */
    private int from;
    /**
     * Sent with every list request and copied onto each card; only the value 1 turns on the
     * selection and combination logic in filterCards and updateCardSelection.
     */
    private int couponCardType;
    private String sourceId;
    /**
     * Ids chosen before the list opened; on the first load these are the ids matched against
     * fetched cards.
     */
    private List<String> selectedCardIds;


    public void setFrom(int from) {
        this.from = from;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setCouponCardType(int couponCardType) {
        this.couponCardType = couponCardType;
    }

    public void setSelectedCardIds(List<String> selectedCardIds) {
        this.selectedCardIds = selectedCardIds;
        // Mirrors the ids into CheckoutState, whose getSelectedIdsParam is sent with each list
        // request, so this should be called before the first load for the selection to reach the
        // server.
        CheckoutState.getInstance().setSelectedIds(this.selectedCardIds);
    }

    /**
     * Only couponCardType is set here; from, sourceId and the selected ids must be set through
     * their setters afterwards.
     */
    public static CardListFragment newInstance(int couponCardType) {
        CardListFragment fragment = new CardListFragment();
        fragment.setCouponCardType(couponCardType);
        return fragment;
    }


    @Override
    protected void showEmpty() {
        super.showEmpty();
        setStatusMessage(R.mipmap.icon_shopping_card_empty, getString(R.string.no_housekeeping_card));
    }

    @Override
    protected Observable<List<MCardData>> createListRequest() {
        return getCardTicketService().getCardByProductCodes(UserSession.getOauthCode(), sourceId, couponCardType, pageIndex, pageSize, null, CheckoutState.getInstance().getSelectedIdsParam())
                .compose(RxUtils.ioToMainTransformer())
                .map(new Func1() {
                    @Override
                    public List<MCardData> call(Object responseCardData) {
                        return extractCards((ResponseCardData) responseCardData);
                    }

                    public List<MCardData> extractCards(ResponseCardData responseCardData) {
                        // A null response or any code other than "0" maps to a null list rather
                        // than an empty one.
                        if (responseCardData != null && "0".equals(responseCardData.getCode())) {
                            MCardDataList cardDataList = responseCardData.getData();
                            List<MCardData> cardList = processCardList(cardDataList);
                            // 对服务卡列表设置选中、可抵扣和显示状态
                            if (couponCardType == 1) {
                                cardList = filterCards(cardList);
                            }
                            return cardList;
                        }
                        return null;
                    }


                });
    }

    /**
     * 对从后台获取的卡列表进行数据预处理
     * */
    private List<MCardData> processCardList(MCardDataList cardDataList) {
        // A null payload gives a null list, and an empty list is returned untouched, so the loop
        // below only runs on a non-empty page.
        List<MCardData> cardList = null == cardDataList ? null : cardDataList.getList();
        if (null != cardDataList && (null != cardList && !CollectionUtils.isEmpty(cardList))) {
            // Display rule: in big-customer mode every card is shown. Otherwise, with no coupon
            // every card is shown; with a usable coupon only status-1 cards are shown; with an
            // unusable coupon only cards whose status is not 1 are shown. Example: coupon status
            // 2, card status 1 gives hidden, card status 2 gives shown.
            boolean isBigCustomerPay = CheckoutState.getInstance().isBigCustomerPay();
            //大客列表不需要处理
            boolean isTicketUseable = isTicketUseable(); // 优惠券是否可用
            for (int i = 0; i < cardList.size(); i++) {
                MCardData card = cardList.get(i);
                if (isBigCustomerPay) {
                    card.setShowByUseable(true);
                } else {//非大客
                    if (isTicketUseable) {//优惠券可用或没有优惠券
                        if (isTicketAbsent()) {//没有优惠券
                            card.setShowByUseable(true);
                        } else {
                            if (card.getUseableStatus() == 1) { // 可用
                                card.setShowByUseable(true);
                            } else {  // 不可用
                                card.setShowByUseable(false);
                            }
                        }
                    } else {//优惠券不可用
                        if (card.getUseableStatus() == 1) { // 可用 不显示
                            card.setShowByUseable(false);
                        } else { // 不可用显示
                            card.setShowByUseable(true);
                        }
                    }
                }
                // Every card on the page carries the fragment's couponCardType and from, so
                // per-card code can read them without the fragment.
                card.setCouponCardType(couponCardType);
                card.setFrom(from);
            }
        }

        return cardList;
    }

    /**
     * 对从server获取的服务卡列表设置选中、可抵扣和显示状态*/
    private List<MCardData> filterCards(List<MCardData> cardList) {
        if (couponCardType == 1) {
            // On the first load, selectAllCards is called on the shared state before its sorted
            // card list is read below.
            if (isFirstLoad) {
                CheckoutState.getInstance().selectAllCards();
            }
            // Returns -1 when nothing is selected, which falls into the else branch further down,
            // so then only status-2 cards can stay shown.
            int firstUseableStatus = getFirstUseableStatus();
            // 第一张选中的卡
            MCardData firstCard = null;
            // The reference card is the first sorted card on the first load, and the first
            // selected card on later loads; the block below repeats the first-load choice with the
            // same result.
            if (isFirstLoad) {
                firstCard = CollectionUtils.isEmpty(CheckoutState.getInstance().getSortedAllCards()) ? null : CheckoutState.getInstance().getSortedAllCards().get(0);
            } else {
                if (!CollectionUtils.isEmpty(CheckoutState.getInstance().getSelectedCards())) {
                    firstCard = CheckoutState.getInstance().getSelectedCards().get(0);
                }
            }
            if (isFirstLoad && !CollectionUtils.isEmpty(CheckoutState.getInstance().getSortedAllCards())) {
                firstCard = CheckoutState.getInstance().getSortedAllCards().get(0);
            }
            // The inner body runs once per selected id for every card; only setSelect depends on
            // the id, and repeated passes leave the other flags as the first pass set them.
            if (!CollectionUtils.isEmpty(getCardIds())) {
                for (int j = 0; j < selectedCardIds.size(); j++) {
                    String cardId = selectedCardIds.get(j);
                    for (int i = 0; i < cardList.size(); i++) {
                        MCardData card = cardList.get(i);
                        // 设置选中的卡
                        if (!TextUtils.isEmpty(cardId) && cardId.equals(card.getId())) {
                            cardList.get(i).setSelect(true);
                        }
                        // Combination rule: with no reference card every card is combinable. If
                        // the reference card's rule contains "1", a card is combinable only when
                        // its own rule does too. Otherwise no card is combinable, the reference
                        // card included.
                        if (null == firstCard) {
                            card.setCanWithCard(true);
                        } else if (isRuleApplicable(firstCard)) {
                            //某张卡设置可用
                            if (isRuleApplicable(card)) {
                                card.setCanWithCard(true);
                            } else {
                                card.setCanWithCard(false);
                            }
                        } else {
                            card.setCanWithCard(false);
                        }

                        // This step only narrows: a card already hidden stays hidden, and a shown
                        // card stays shown only if its status matches the first selected card (1
                        // with 1, 2 with 2).
                        if (!CheckoutState.getInstance().isBigCustomerPay()) {
                            if (card.isShowByUseable()) {
                                if (firstUseableStatus == 1) { //可用
                                    if (card.getUseableStatus() == 1) { //可用
                                        card.setShowByUseable(true);
                                    } else { // 不可用
                                        card.setShowByUseable(false);
                                    }
                                } else { // 不可用
                                    if (card.getUseableStatus() == 2) {  // 同为不可用
                                        card.setShowByUseable(true);
                                    } else {
                                        card.setShowByUseable(false);
                                    }
                                }
                            }

                        }

                    }
                }
            }
        }
        return cardList;
    }

    /**
     * 更新卡的选择状态，并据此更新列表中各卡的可抵扣和显示状态
     *
     * @param selected 卡券选中状态
     * @param card     当前操作卡券
     */
    public void updateCardSelection(Boolean selected, MCardData card) {
        // A null card is ignored, and nothing happens unless couponCardType is 1.
        if (null == card) return;
        if (couponCardType == 1) {
            if (null != adapter) {
                // Every item is revisited, not just the tapped one, because the tapped card's rule
                // and status decide the flags of all the others.
                List<MCardData> list = adapter.getItems();
                boolean isTicketUseable = isTicketUseable();
                if (null != list) {
                    for (int i = 0; i < list.size(); i++) {
                        MCardData cardData = list.get(i);
                        // The tapped card's id must be non-null; cards are matched by id, not by
                        // reference.
                        if (card.getId().equals(cardData.getId())) {
                            cardData.setSelect(selected);
                        }
                        applyCanWithCardFlags(selected, card, cardData); // 检查卡券的可抵扣状态
                        // 检查当前卡券的可用状态
                        if (!CheckoutState.getInstance().isBigCustomerPay()) {
                            applyUseableFlags(selected, isTicketUseable, card, cardData);
                        }
                    }
                }
            }
            // The redraw is posted to the handler so that it runs after this pass, once all flags
            // are updated.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    /*===============================================================================
     *====================有关优惠券的一些方法=========================================
     *===============================================================================
     */

    /**
     * 优惠券是否可用，没有优惠券时也视为可用
     */
    private boolean isTicketUseable() {
        // A missing coupon counts as usable; a present coupon is usable only when its status is 1.
        MTicketData ticket = CheckoutState.getInstance().getTicket();
        boolean isTicketUseable = true;
        if (null != ticket) {
            isTicketUseable = ticket.getUseableStatus() == 1;
        }
        return isTicketUseable;
    }

    /**
     * 是否不存在优惠券
     */
    private boolean isTicketAbsent() {
        MTicketData ticket = CheckoutState.getInstance().getTicket();
        return null == ticket;
    }

    /*===============================================================================
     *=============私有方法============================================================
     *===============================================================================
     */

    /**
     * 检查卡券的使用状态
     *
     * @param selected         当前操作卡券选中状态
     * @param isTicketUseabled 优惠券是否可用（没有优惠券时也为true）
     * @param cardFromList     当前操作的卡券对象
     * @param data             卡券列表中当前的卡券对象
     */
    private void applyUseableFlags(boolean selected, boolean isTicketUseabled, MCardData cardFromList, MCardData data) {
        // On select, only cards whose usability matches the tapped card stay shown: tapping a
        // status-1 card shows status-1 cards, and tapping any other card shows the non-1 cards.
        if (selected) { //选中
            if (isUseable(cardFromList)) {//可用
                if (isUseable(data)) {  //可用
                    data.setShowByUseable(true);
                } else {        // 不可用
                    data.setShowByUseable(false);
                }
            } else { //不可用
                if (isUseable(data)) {  // 可用
                    data.setShowByUseable(false);
                } else {        // 不可用
                    data.setShowByUseable(true);
                }
            }
        } else {//取消选中
            // On deselect, flags change only when CheckoutState reports this as the last selected
            // card; deselecting any other card leaves them as they are.
            if (CheckoutState.getInstance().isLastSelectedCard(cardFromList)) {//最后一张
                if (isTicketUseabled) {// 优惠券可用或不存在
                    if (isTicketAbsent()) {// 不存在优惠券
                        data.setShowByUseable(true);
                    } else {
                        // This mirrors processCardList: with a usable coupon present, only
                        // status-1 cards are shown.
                        if (data.getUseableStatus() == 1) {  //可用
                            data.setShowByUseable(true);
                        } else {        // 不可用
                            data.setShowByUseable(false);
                        }
                    }
                } else {//不存在可用优惠券, 应用后台原本的状态
                    if (isTicketAbsent()) {// 不存在优惠券可以选择任意卡
                        data.setShowByUseable(true);
                    } else {
                        // Here only status 2 is shown, so a card with any other non-1 status stays
                        // hidden, unlike in processCardList.
                        if (data.getUseableStatus() == 2) { //不可用
                            data.setShowByUseable(true);
                        } else {
                            data.setShowByUseable(false);
                        }
                    }
                }
            }
        }
    }


    /**
     * 设置卡券是否可抵扣
     */
    private void applyCanWithCardFlags(Boolean selected, MCardData cardFromList, MCardData cardFromServer) {
        // Selecting a card whose rule has "1" leaves only cards whose rule has "1" combinable.
        // Selecting one without it leaves only that card combinable. Example: tapped rule "1,2"
        // and other rule "2" makes the other card not combinable.
        if (selected) { //选中
            if (isRuleApplicable(cardFromList)) { //规则可抵扣
                if (isRuleApplicable(cardFromServer)) { //规则可抵扣
                    cardFromServer.setCanWithCard(true);
                } else {        // 不可抵扣
                    cardFromServer.setCanWithCard(false);
                }
            } else { //规则不可抵扣
                if (cardFromList.getId().equals(cardFromServer.getId())) { //选中的  满足条件的
                    cardFromServer.setCanWithCard(true);
                } else {        // 未选中的  不可抵扣
                    cardFromServer.setCanWithCard(false);
                }
            }
        } else {  //取消选中
            //判断是否是最后一张
            if (CheckoutState.getInstance().isLastSelectedCard(cardFromList)) {
                cardFromServer.setCanWithCard(true);
            }
        }
    }


    /**
     * 规则是否可抵扣，卡为空时视为可抵扣
     */
    private boolean isRuleApplicable(MCardData data) {
        // A null card counts as applicable. The check is a substring match, so a rule such as "10"
        // also passes.
        if (null == data) return true;
        return data.getRule().contains("1");
    }


    /**
     * 获取第一张选中卡的可用支付状态
     */
    private int getFirstUseableStatus() {
        List<MCardData> selectedCards = CheckoutState.getInstance().getSelectedCards();
        // -1 marks that there is no selection; callers treat it as "not usable".
        return CollectionUtils.isEmpty(selectedCards) ? -1 : selectedCards.get(0).getUseableStatus();
    }

    /**
     * 是否可用
     */
    private boolean isUseable(MCardData data) {
        // Only status 1 counts as usable; 2 and any other value both give false.
        if (data.getUseableStatus() == 1) {  //可用
            return true;
        } else if (data.getUseableStatus() == 2) {   // 不可用
            return false;
        }
        return false;
    }


    /**
     * 是否第一次加载，如果不是取已选中的卡
     */
    private List<String> getCardIds() {
        // The first load uses the ids passed to setSelectedCardIds; later loads read the ids from
        // CheckoutState.
        return isFirstLoad ? selectedCardIds : CheckoutState.getInstance().getSelectedIds();
    }

    @Override
    protected BaseRVAdapter createAdapter() {
        // The adapter is built with the host activity when it implements BaseActivityView;
        // otherwise the base class default is used.
        if (getActivity() != null && getActivity() instanceof BaseActivityView) {
            return new BaseRVAdapter((BaseActivityView) getActivity());
        }
        return super.createAdapter();
    }

    @Override
    public void registerItemTypes() {
        adapter.registerItemType(MCardData.class, new CardHolder());
    }

    private CardTicketService getCardTicketService() {
        return ApiClient.createService(CardTicketService.class);
    }

    @Override
    public void onEventMainThread(MEventBusEntity entity) {
        super.onEventMainThread(entity);
        switch (entity.getEventBusType()) {
            case REFRESH_CARD_LIST:
                // Only an instance whose from is 10086 reloads on REFRESH_CARD_LIST; every other
                // instance ignores the event.
                if (from == 10086) {
                    loadData();
                }
                break;
            default:
                break;
        }
    }
}
