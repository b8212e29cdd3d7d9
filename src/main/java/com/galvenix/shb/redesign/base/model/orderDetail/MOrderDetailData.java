/*
 * Groups the sections of one order-detail payload: order info, receiver address, an item view
 * object, an item list, an agreement, pay info and a list of buttons. Each section is a separate
 * model object held by reference, and the getters and setters neither copy nor null-check, so code
 * reading this must guard each section that may be absent.
 */
package com.galvenix.shb.redesign.base.model.orderDetail;

import com.galvenix.common.common_model.BaseModel;

import java.util.List;

public class MOrderDetailData extends BaseModel {

    private MOrderDetailInfo       orderInfo;

    private MOrderReceiverAddress  receiverAddress;
    private MOrderItemVo           itemVo;
    /**
     * itemList and itemVo both reach MOrderDetailItem entries through separate holders:
     * MOrderDetailItemList adds a category name, while MOrderItemVo adds a list of interviews.
     */
    private MOrderDetailItemList   itemList;

    private MOrderDetailAgreement  agreement;
    private MOrderDetailPayInfo    payInfo;
    private List<MOrderDetailButton> buttons;

    public MOrderDetailItemList getItemList() {
        return itemList;
    }

    public void setItemList(MOrderDetailItemList itemList) {
        this.itemList = itemList;
    }

    public MOrderReceiverAddress getReceiverAddress() {
        return receiverAddress;
    }

    public void setReceiverAddress(MOrderReceiverAddress receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    public MOrderItemVo getItemVo() {
        return itemVo;
    }

    public void setItemVo(MOrderItemVo itemVo) {
        this.itemVo = itemVo;
    }

    public MOrderDetailAgreement getAgreement() {
        return agreement;
    }

    public void setAgreement(MOrderDetailAgreement agreement) {
        this.agreement = agreement;
    }

    public List<MOrderDetailButton> getButtons() {
        return buttons;
    }

    public void setButtons(List<MOrderDetailButton> buttons) {
        this.buttons = buttons;
    }

    public MOrderDetailInfo getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(MOrderDetailInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    public MOrderDetailPayInfo getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(MOrderDetailPayInfo payInfo) {
        this.payInfo = payInfo;
    }
}
