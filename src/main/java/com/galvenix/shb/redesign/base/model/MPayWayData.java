/*
 * A payment account with its id, a money amount and the amount to pay, both amounts kept as
 * strings.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseModel;

/**
 * 支付账户：accountId 与待付金额
 */
public class MPayWayData extends BaseModel {
    private String accountId;
    private String money;
    private String payMoney;

    public String getAccountId() {
        return accountId;
    }

    public String getMoney() {
        return money;
    }

    public String getPayMoney() {
        return payMoney;
    }
}
