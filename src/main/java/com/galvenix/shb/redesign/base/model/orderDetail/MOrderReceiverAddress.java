/*
 * Model for an order's receiver, with contact name, phone and full address as single strings.
 */
package com.galvenix.shb.redesign.base.model.orderDetail;

import com.galvenix.common.common_model.BaseModel;

/**
 * 订单的收货人: 姓名, 电话和完整地址.
 */
public class MOrderReceiverAddress extends BaseModel {

    private String contactName;
    private String contactPhone;
    /**
     * The address comes as one string, not split into province, city and street.
     */
    private String addressDetail;

    public String getContactName() {
        return contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getAddressDetail() {
        return addressDetail;
    }
}
