/*
 * A recharge card: it extends the ticket model with a card value and a bind time, and orders cards
 * by the inherited money amount.
 */
package com.galvenix.shb.redesign.base.model;

/**
 * @ClassName MCardData
 * @Description 充值卡
 */

public class MCardData extends MTicketData implements Comparable<MCardData>{

    private String cardValue;
    private String bindTime;

    public String getBindTime() {
        return bindTime;
    }

    public void setBindTime(String bindTime) {
        this.bindTime = bindTime;
    }

    public String getCardValue() {
        return cardValue;
    }

    public void setCardValue(String cardValue) {
        this.cardValue = cardValue;
    }

    /**
     * Sorts ascending by money: 30 against 20 returns 10, a positive result that places this card
     * after the other.
     */
    @Override
    public int compareTo(MCardData o) {
        return (int) (getMoney() - o.getMoney());
    }

}
