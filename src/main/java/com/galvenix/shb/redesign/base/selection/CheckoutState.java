/*
 * Holds one shared checkout session: the pay type and amounts, the confirmed stored-value cards
 * and coupon ticket, and working copies that selection screens edit before confirming. Card
 * picking goes through onCardChecked, which fills selectedCards and selectedIds and sets
 * cardsChanged. confirmCards then copies selectedCards into allCards only if something changed,
 * and empties the working list in both branches. Tickets follow the same two steps:
 * setPendingTicket stages a choice, and applyTicket either promotes it to ticket or drops it. The
 * rule checks read only allCards and ticket, so they reflect a choice only once it is confirmed.
 */
package com.galvenix.shb.redesign.base.selection;

import android.text.TextUtils;

import com.galvenix.common.shake.ShakeLogger;
import com.galvenix.common.utils.CollectionUtils;
import com.galvenix.shb.redesign.base.model.MCardData;
import com.galvenix.shb.redesign.base.model.MCouponCardData;
import com.galvenix.shb.redesign.base.model.MFaProductData;
import com.galvenix.shb.redesign.base.model.MProduct;
import com.galvenix.shb.redesign.base.model.MSingleOrderExtra;
import com.galvenix.shb.redesign.base.model.MTicketData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 收银台状态管理器（单例）
 * 管理支付方式、卡券选择、优惠券、储值卡等收银台相关状态
 */
public class CheckoutState
{
    /**
     * 卡券是否可用标志
     */
    private boolean cardsEnabled = true;

    /**
     * 优惠券是否可用标志
     */
    private boolean ticketsEnabled = true;

    /**
     * 商品数据（支付类型1使用）
     */
    private MFaProductData faProductData;

    /**
     * 支付类型（0:未选择）
     */
    private int payType = 0;

    /**
     * 卡券使用状态
     * 1103: 优惠券已重置
     * 2203: 储值卡已清空
     */
    private int cardStatus = 0;
    private int ticketStatus = 0;

    public boolean isSaved = false;

    public boolean isRedeemed = false;

    /**
     * 已勾选卡券ID列表
     */
    private List<String> selectedIds;

    /**
     * 卡券变更次数计数器
     */
    private int changeCount = 0;

    /**
     * 已确认使用的卡券列表
     */
    private List<MCardData> allCards;

    /**
     * 优惠券列表
     */
    private List<MCouponCardData> coupons;

    /**
     * 已选优惠券（确认使用的那张）
     */
    private MTicketData ticket;

    /**
     * 待选优惠券（用户正在选择但未确认的）
     */
    private MTicketData pendingTicket;

    /**
     * 总金额（支付类型2使用）
     */
    private String totalMoney = "0.00";

    /**
     * 储值卡支付金额
     */
    private String cardPayMoney = "";

    /**
     * 订单ID
     */
    private String orderId;

    /**
     * When false, isAllCardsRule2 returns false whatever cards are held. reset sets it back to
     * true.
     */
    public void setCardsEnabled(boolean enabled)
    {
        this.cardsEnabled = enabled;
    }

    /**
     * 设置优惠券可用状态
     */
    public void setTicketsEnabled(boolean enabled) {
        // When false, isTicketRule1 returns false even when no ticket is chosen.
        this.ticketsEnabled = enabled;
    }

    /**
     * Read by getPayMoney and selectPayType when payType is 1.
     */
    public MFaProductData getFaProductData()
    {
        return this.faProductData;
    }

    public void setFaProductData(MFaProductData data)
    {
        this.faProductData = data;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId)
    {
        this.orderId = orderId;
    }

    private String serviceCode;

    /**
     * 根据服务类型设置服务编码
     */
    public void setServiceType(int type)
    {
        // Types 1 to 4 and 7 each map to a fixed code. Any other type leaves serviceCode as it
        // was: null on a fresh instance, or empty after reset.
        switch (type)
        {
        case 1:
            this.serviceCode = "20480001";
            break;

        case 2:
            this.serviceCode = "20480002";
            break;

        case 3:
            this.serviceCode = "20480003";
            break;

        case 4:
            this.serviceCode = "20480004";
            break;

        case 7:
            this.serviceCode = "20480005";
            break;
        }
    }

    public String getServiceCode()
    {
        return this.serviceCode;
    }

    private static CheckoutState instance;

    /**
     * Creates the single instance on the first call and returns that same object afterwards, so
     * every caller shares its state until reset clears it.
     */
    public static CheckoutState getInstance()
    {
        if (instance == null)
        {
            instance = new CheckoutState();
        }

        return instance;
    }

    private CheckoutState()
    {
        // allCards, selectedCards and coupons start as empty lists, so the card and coupon methods
        // can call size, clear and addAll on them. selectedIds is not created here and stays null
        // until setSelectedIds.
        allCards = new ArrayList<>();
        selectedCards = new ArrayList<>();
        coupons = new ArrayList<>();

        isSaved = false;
        isRedeemed = false;
        changeCount = 0;
    }

    /**
     * 大客户卡支付金额
     */
    private String bigCustomerMoney = "0.00";

    public String getBigCustomerMoney()
    {
        return bigCustomerMoney;
    }

    public void setBigCustomerMoney(String money)
    {
        this.bigCustomerMoney = money;
    }

    public String getCardPayMoney()
    {
        return cardPayMoney;
    }

    public void setCardPayMoney(String money)
    {
        this.cardPayMoney = money;
    }

    public String getTotalMoney()
    {
        return totalMoney;
    }

    public void setTotalMoney(String money)
    {
        this.totalMoney = money;
    }

    /**
     * 判断优惠券是否可用
     *
     * @return true-可用，false-不可用
     */
    public boolean isTicketUsable()
    {
        // With a confirmed ticket, the answer comes from that ticket's usable status. With no
        // ticket, it falls back to the first confirmed card, and an empty card list counts as
        // usable.
        return ticket != null ? ticket.getUseableStatus() == 1 : CollectionUtils.isEmpty(allCards) || allCards.get(0).getUseableStatus() == 1;
    }

    /**
     * 判断是否是大客户卡支付
     */
    public boolean isBigCustomerPay()
    {
        // Pay type 3 is also the case in which getPayMoney returns bigCustomerMoney and
        // getCardPayMoneyByType returns cardPayMoney.
        return  payType == 3;
    }

    /**
     * 获取支付金额
     */
    public String getPayMoney()
    {
        String payMoney = "0.00";

        // Type 1 reads the product total, type 2 the stored totalMoney and type 3
        // bigCustomerMoney. Any other type, including the unselected 0, yields "0.00".
        switch (payType)
        {
        case 1:
            // faProductData is dereferenced here without a check, so it must be set before pay
            // type 1 is used. The total is joined with "" to turn it into text before the
            // emptiness test.
            payMoney = (TextUtils.isEmpty("" + getFaProductData().getTotalMoney()) ? "0.00" : "" + getFaProductData().getTotalMoney());
            break;

        case 2:
            payMoney = getTotalMoney();
            break;

        case 3:
            payMoney = getBigCustomerMoney();
            break;
        }

        return payMoney;
    }

    /**
     * 获取储值卡支付金额
     */
    public String getCardPayMoneyByType()
    {
        String cardPayMoney = "";

        // Only pay type 3 returns the stored card pay money. Every other type returns the empty
        // string.
        switch (payType)
        {
        case 3:
            cardPayMoney = getCardPayMoney();
            break;
        }

        return cardPayMoney;
    }

    /**
     * 获取当前支付类型
     */
    public int getPayType()
    {
        return payType;
    }

    /**
     * 选择支付类型
     *
     * @return 用户类型对应的名称
     */
    public String selectPayType(int type)
    {
        // payType is stored before the identity lookup, so it changes even when no identity is
        // found and the returned name is empty. The identity that is found is cached in userType,
        // which isNormalUser reads.
        payType = type;
        String targetTypeName = "";

        switch (type)
        {
        case 1:
        {
            MFaProductData faProductData = getFaProductData();

            if (faProductData != null)
            {
                userType = faProductData.getUserIdentity();
                targetTypeName = getUserTypeName(userType);
            }

            break;
        }

        case 2:
        {
            // Type 2 takes the identity from the product in CheckoutState2, and only when
            // its extra is an MSingleOrderExtra.
            MProduct product = CheckoutState2.getInstance().getProduct();

            if (product != null)
            {
                Object dataExtra = product.getExtra();

                if (dataExtra instanceof MSingleOrderExtra)
                {
                    // Any other kind of extra, or a null product, leaves userType as it was.
                    userType = ((MSingleOrderExtra)dataExtra).getUserIdentity();
                    targetTypeName = getUserTypeName(userType);
                }
            }

            break;
        }
        }

        return targetTypeName;
    }

    /**
     * 用户类型（缓存）
     */
    private int userType = -1;

    /**
     * 判断是否是普通用户
     */
    public boolean isNormalUser()
    {
        // userType is -1 after construction or reset, so this stays false until selectPayType
        // finds identity 1.
        return userType == 1;
    }

    /**
     * 判断所有卡是否都支持规则2
     *
     * @return true 表示所有卡都支持规则2
     */
    public boolean isAllCardsRule2()
    {
        // Rules are matched by substring, so any rule text containing the character 2 passes. An
        // empty confirmed list passes too. Each card's rule must be non-null.
        if (cardsEnabled)
        {
            if (CollectionUtils.isEmpty(allCards)) {
                return true;
            }

            for (int i = 0; i < allCards.size(); i++)
            {
                String rule = allCards.get(i).getRule();

                if (!rule.contains("2"))
                {
                    return false;
                }
            }

            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * 判断优惠券是否支持规则1
     *
     * @return true 表示优惠券支持规则1
     */
    public boolean isTicketRule1()
    {
        // Uses the same substring test on the confirmed ticket. No ticket counts as supporting
        // rule 1, but with tickets disabled the result is always false.
        if (ticketsEnabled)
        {
            if (ticket == null)
            {
                return true;
            }
            else
            {
                return ticket.getRule().contains("1");
            }
        }
        else
        {
            return false;
        }
    }

    /**
     * 判断规则3是否可用
     *
     * @return true 表示规则3可用
     */
    public boolean isRule3Applicable()
    {
        // 情况1：没有优惠券，也没有储值卡，返回true
        if (ticket == null && CollectionUtils.isEmpty(allCards))
        {
            return true;
        }
        // 情况2：没有优惠券，但有储值卡，判断所有卡是否都有规则3
        else if (ticket == null && !CollectionUtils.isEmpty(allCards))
        {
            for (int i = 0; i < allCards.size(); i++)
            {
                String rule = allCards.get(i).getRule();

                if (!hasRule3(rule))
                {
                    return false;
                }
            }

            return true;
        }
        // 情况3：有优惠券，但没有储值卡，判断优惠券是否有规则3
        else if (ticket != null && CollectionUtils.isEmpty(allCards))
        {
            // Example: a ticket rule "13" passes because it contains 3, while "12" fails.
            return hasRule3(ticket.getRule());
        }
        // 情况4：同时有优惠券和储值卡，判断所有卡和优惠券是否都有规则3
        else if (ticket != null && !CollectionUtils.isEmpty(allCards))
        {
            for (int i = 0; i < allCards.size(); i++)
            {
                String rule = allCards.get(i).getRule();

                if (!hasRule3(rule))
                {
                    return false;
                }
            }

            return hasRule3(ticket.getRule());
        }

        return true;
    }

    private boolean hasRule3(String rule)
    {
        // Plain character search: any rule text holding the digit 3 anywhere qualifies. The rule
        // must be non-null.
        if (rule.contains("3"))
        {
            return true;
        }

        return false;
    }

    /**
     * 设置优惠券（同时更新已选和待选）
     */
    public void setTicket(MTicketData data)
    {
        // Setting both keeps a later applyTicket(true) from replacing this ticket with an older
        // pending one.
        ticket = data;
        pendingTicket = data;
    }

    /**
     * 设置待选优惠券（仅更新待选）
     */
    public void setPendingTicket(MTicketData data)
    {
        // Staged only. getTicket and the rule checks still see the confirmed ticket until
        // applyTicket(true) runs.
        pendingTicket = data;
    }

    /**
     * 获取优惠券
     */
    public MTicketData getTicket()
    {
        return ticket;
    }

    /**
     * 所有已选卡券列表
     */
    private List<MCardData> selectedCards;

    /**
     * 清空已选卡券列表，并清除变更标志
     */
    public void clearSelectedCards()
    {
        // The list is cleared in place, so callers holding it from getSelectedCards see it empty.
        // Resetting cardsChanged means a later confirmCards(true) leaves allCards untouched unless
        // cards are checked again.
        if (selectedCards != null)
        {
            selectedCards.clear();
        }

        cardsChanged = false;
    }

    /**
     * 记录卡券变更
     *
     * @param changed 变更标志
     */
    public void markChanged(boolean changed)
    {
        // The argument only sets isRedeemed. The counter grows on every call, so hasChanges is
        // true from the first call until reset.
        isRedeemed = changed;
        changeCount++;
    }

    /**
     * 是否有卡券变更记录
     *
     * @return true 表示有变更记录
     */
    public boolean hasChanges()
    {
        return changeCount != 0;
    }

    /**
     * 添加优惠券信息（已存在则更新）
     *
     * @param id 优惠券ID
     * @param key 优惠券Key
     * @param value 优惠券Value
     */
    public void putCoupon(String id, String key, String value)
    {
        // Upsert keyed by id: every entry with a matching id gets the new key and value, and a new
        // entry is appended only when none matched. Example: putCoupon("leftPayMoney", k, "12.50")
        // followed by putCoupon("leftPayMoney", k, "8.00") leaves one entry valued "8.00".
        int existIndex = -1;

        if (!CollectionUtils.isEmpty(coupons)) {
            for (int i = 0; i < coupons.size(); i++) {
                if (id.equals(coupons.get(i).getId())) {
                    coupons.get(i).setKey(key);
                    coupons.get(i).setValue(value);
                    existIndex = i;
                }
            }
        }

        if (existIndex == -1) {
            MCouponCardData coupon = new MCouponCardData();
            coupon.setId(id);
            coupon.setKey(key);
            coupon.setValue(value);
            coupons.add(coupon);
        }
    }

    /**
     * 获取剩余支付金额
     */
    public String getLeftPayMoney()
    {
        // Returns the value stored through putCoupon under the id "leftPayMoney". Returns the
        // empty string when the list is empty or that id was never put.
        if (CollectionUtils.isEmpty(coupons)) {
            return "";
        }

        for (int i = 0; i < coupons.size(); i++)
        {
            if ("leftPayMoney".equals(coupons.get(i).getId()))
            {
                return coupons.get(i).getValue();
            }
        }

        return "";
    }

    /**
     * 根据ID获取优惠券Key
     */
    public String getCouponKey(String id)
    {
        if (CollectionUtils.isEmpty(coupons)) {
            return "";
        }

        // The first entry with a matching id wins. No match gives the empty string, not null.
        for (int i = 0; i < coupons.size(); i++)
        {
            if (id.equals(coupons.get(i).getId()))
            {
                return coupons.get(i).getKey();
            }
        }

        return "";
    }

    /**
     * 根据ID获取优惠券Value
     */
    public String getCouponValue(String id)
    {
        if (CollectionUtils.isEmpty(coupons))
        {
            return "";
        }

        // Same lookup as getCouponKey, but it returns the entry's value.
        for (int i = 0; i < coupons.size(); i++)
        {
            if (id.equals(coupons.get(i).getId()))
            {
                return coupons.get(i).getValue();
            }
        }

        return "";
    }

    /**
     * 获取优惠券列表
     */
    public List<MCouponCardData> getCoupons()
    {
        // Returns the live list, so changes the caller makes alter this state.
        return coupons;
    }

    /**
     * 设置已勾选卡券ID列表
     */
    public void setSelectedIds(List<String> selectedIds)
    {
        // Stores the caller's list itself. onCardChecked later adds and removes ids in it, so it
        // must be a mutable list before any card is checked.
        this.selectedIds = selectedIds;
    }

    /**
     * 获取已勾选卡券ID列表
     */
    public List<String> getSelectedIds()
    {
        return selectedIds;
    }

    /**
     * 获取已勾选卡券ID字符串（逗号分隔），无勾选时为 null
     */
    public String getSelectedIdsParam()
    {
        // Example: ids ["a", "b"] give "a,b". A null or empty list gives null rather than an empty
        // string.
        return CollectionUtils.isEmpty(getSelectedIds()) ? null : TextUtils.join(",", getSelectedIds());
    }

    /**
     * 卡券勾选/取消勾选
     *
     * @param isChecked true - 勾选，false - 取消勾选
     * @param data      卡券数据
     */
    public void onCardChecked(Boolean isChecked, MCardData data)
    {
        if (data == null) {
            return;
        }

        ShakeLogger.logDebug("isChecked:  ", isChecked.booleanValue() + "   " + data.getId());

        // Any check or uncheck marks the working selection as changed, even if it ends as it
        // began. The next confirmCards(true) therefore overwrites allCards.
        cardsChanged = true;

        // Cards are compared by id, not by object, so a different object for the same card counts
        // as already selected.
        int selectedIndex = indexOfCard(data, selectedCards);

        if (isChecked)
        {
            if (selectedIndex == -1)
            {
                selectedCards.add(data);
            }

            // Ids are kept unique. selectedIds is used here without a null check, so it must have
            // been set.
            if (!selectedIds.contains(data.getId()))
            {
                selectedIds.add(data.getId());
            }
        }
        else
        {
            if (selectedIndex != -1) {
                // removeCardFromList removes every entry with this id and returns the same list.
                selectedCards = removeCardFromList(data, selectedCards);
            }

            if (selectedIds.contains(data.getId()))
            {
                selectedIds.remove(data.getId());
            }
        }
    }

    /**
     * 获取已选卡券列表
     */
    public List<MCardData> getSelectedCards()
    {
        return selectedCards;
    }

    /**
     * 判断是否是最后一张已选卡券
     *
     * @return true 表示未选中该卡券，或该卡券是唯一一张已选卡券
     */
    public boolean isLastSelectedCard(MCardData data)
    {
        String dataId = data.getId();
        int findIndex = -1;

        // The loop keeps the last matching index. Example: selection [A] with data A gives true;
        // [A, B] with data A gives false; a card C not in the list gives true.
        for (int i = 0; i < selectedCards.size(); i++) {
            if (dataId.equals(selectedCards.get(i).getId())) {
                findIndex = i;
            }
        }

        if (findIndex == -1) {
            return true;
        }

        return findIndex == 0 && selectedCards.size() == 1;
    }

    /**
     * 从列表中移除指定卡券
     */
    private List<MCardData> removeCardFromList(MCardData data, List<MCardData> cards)
    {
        if (!CollectionUtils.isEmpty(cards))
        {
            // Removal goes through the iterator so entries can be dropped during the scan. The
            // list is changed in place and returned.
            Iterator<MCardData> iterator = cards.iterator();

            while (iterator.hasNext())
            {
                MCardData item = iterator.next();

                if (data.getId().equals(item.getId()))
                {
                    iterator.remove();
                }
            }
        }

        return cards;
    }

    /**
     * 查找卡券在列表中的索引
     */
    private int indexOfCard(MCardData data, List<MCardData> cards)
    {
        // Returns the first index whose id equals data's id, or -1 for a null or empty list.
        if (CollectionUtils.isEmpty(cards))
        {
            return -1;
        }

        for (int i = 0; i < cards.size(); i++)
        {
            MCardData item = cards.get(i);

            if (data.getId().equals(item.getId()))
            {
                return i;
            }
        }

        return -1;
    }

    /**
     * 获取排序后的所有卡券列表
     */
    public List<MCardData> getSortedAllCards()
    {
        // Sorts allCards in place by MCardData's natural ordering, so the confirmed list keeps
        // that order afterwards.
        Collections.sort(allCards);
        return allCards;
    }

    /**
     * 将所有卡券添加到已选列表
     */
    public void selectAllCards()
    {
        // Appends without a duplicate check and leaves cardsChanged as it was.
        selectedCards.addAll(allCards);
    }

    /**
     * 已选卡券是否有过勾选变更
     */
    private boolean cardsChanged = false;

    /**
     * 获取卡号列表字符串（逗号分隔）
     */
    public String getCardNumbers()
    {
        if (!CollectionUtils.isEmpty(allCards))
        {
            new ArrayList<String>();
            StringBuffer sb = new StringBuffer();

            // Example: confirmed cards numbered 11 and 22 give "11,22". With no confirmed cards
            // the method returns null.
            for (int i = 0; i < allCards.size(); i++) {
                if (allCards.get(i) != null) {
                    if (i == allCards.size() - 1)
                    {
                        sb.append(allCards.get(i).getNumb());
                    }
                    else
                    {
                        sb.append(allCards.get(i).getNumb() + ",");
                    }
                }
            }

            return sb.toString();
        }
        else
        {
            return null;
        }
    }

    /**
     * 提交优惠券选择
     *
     * @param isConfirm true - 确认选择，false - 取消选择
     */
    public void applyTicket(boolean isConfirm)
    {
        // Both branches clear the reset marker, so isTicketStatusReset turns false. Confirming
        // copies the pending ticket even when it is null, which clears the confirmed ticket;
        // cancelling keeps the confirmed ticket.
        ticketStatus = 0;

        if (isConfirm)
        {
            ticket = pendingTicket;
        }
        else
        {
            pendingTicket = null;
        }
    }

    /**
     * 提交卡券选择
     *
     * @param isConfirm true - 确认选择，false - 取消选择
     */
    public void confirmCards(boolean isConfirm)
    {
        // allCards is cleared and refilled in place, so lists handed out earlier by
        // getSortedAllCards or clearAllCards show the new content. With no change since the last
        // clear, confirming keeps allCards as it was.
        cardStatus = 0;

        if (isConfirm)
        {
            if (cardsChanged)
            {
                allCards.clear();
                allCards.addAll(selectedCards);
            }

            clearSelectedCards();
        }
        else
        {
            clearSelectedCards();
        }
    }

    /**
     * 判断已选卡券列表中的第一张卡是否可用
     *
     * @return true 表示第一张卡可用
     */
    public boolean isFirstCardUsable()
    {
        // Checks the working selection, not allCards. An empty selection counts as usable.
        if (CollectionUtils.isEmpty(selectedCards))
        {
            return true;
        }

        return selectedCards.get(0).getUseableStatus() == 1;
    }

    /**
     * 判断待选优惠券是否可用
     *
     * @return true 表示待选优惠券可用
     */
    public boolean isPendingTicketUsable()
    {
        // No pending ticket counts as usable.
        if (pendingTicket == null)
        {
            return true;
        }

        return pendingTicket.getUseableStatus() == 1 ? true : false;
    }

    /**
     * 清空所有卡券，并设置状态为已清空
     */
    public List<MCardData> clearAllCards()
    {
        // Returns the emptied allCards list itself. cardsChanged is not touched here, and the
        // cleared marker stays until the next confirmCards or reset.
        allCards.clear();
        selectedCards.clear();
        cardStatus = 2203;

        return allCards;
    }

    /**
     * 重置优惠券选择状态
     */
    public void resetTickets()
    {
        ticket = null;
        pendingTicket = null;
        // The reset marker stays until applyTicket or reset sets the status back to 0.
        ticketStatus = 1103;
    }

    /**
     * 判断卡券是否已清空
     *
     * @return true 表示卡券状态为已清空
     */
    public boolean isCardStatusCleared()
    {
        return cardStatus == 2203;
    }

    /**
     * 判断优惠券状态是否已重置
     *
     * @return true 表示优惠券状态为已重置
     */
    public boolean isTicketStatusReset()
    {
        return ticketStatus == 1103;
    }

    /**
     * 重置所有数据
     */
    public void reset()
    {
        // Lists are cleared in place rather than replaced, so references handed out earlier stay
        // valid. totalMoney and cardPayMoney become null instead of their start values.
        // bigCustomerMoney, faProductData and selectedIds are left as they are.
        if (allCards != null)
        {
            allCards.clear();
        }

        if (coupons != null)
        {
            coupons.clear();
        }

        orderId = null;
        serviceCode = "";

        isSaved = false;
        isRedeemed = false;
        changeCount = 0;

        clearSelectedCards();

        ticket = null;
        pendingTicket = null;
        totalMoney = null;
        cardPayMoney = null;
        payType = 0;
        cardsEnabled = true;
        ticketsEnabled = true;
        cardStatus = 0;
        ticketStatus = 0;
        userType = -1;
        // selectPayType(2) reads the user identity from this product, so after reset it finds
        // none.
        CheckoutState2.getInstance().setProduct(null);
    }

    /**
     * 获取用户类型对应的名称
     */
    private String getUserTypeName(int userType) {
        String targetTypeName = "";

        // Identities 1 to 3 map to fixed display names. Any other value gives the empty string,
        // which selectPayType returns as it is.
        switch (userType) {
            case 1:
                targetTypeName = "普通用户";
                break;

            case 2:
                targetTypeName = "会员";
                break;

            case 3:
                targetTypeName = "大客户";
                break;
        }

        return targetTypeName;
    }
}
