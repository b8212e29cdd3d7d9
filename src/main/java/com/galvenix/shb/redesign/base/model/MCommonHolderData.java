/*
 * Groups the status of three payment holders (ticket, card and account), each an
 * MCommonHolderStatus with availability, visibility and amount. Any of the three stays null until
 * set.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseModel;

public class MCommonHolderData extends BaseModel {
    private MCommonHolderStatus ticket;
    private MCommonHolderStatus card;
    private MCommonHolderStatus account;

    public MCommonHolderStatus getTicket() {
        return ticket;
    }

    public void setTicket(MCommonHolderStatus ticket) {
        this.ticket = ticket;
    }

    public MCommonHolderStatus getCard() {
        return card;
    }

    public void setCard(MCommonHolderStatus card) {
        this.card = card;
    }

    public MCommonHolderStatus getAccount() {
        return account;
    }

    public void setAccount(MCommonHolderStatus account) {
        this.account = account;
    }
}
