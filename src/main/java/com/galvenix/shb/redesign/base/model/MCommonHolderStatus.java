/*
 * Status of one holder: whether it can be used, whether it is shown, and the available amount as a
 * string.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseModel;

public class MCommonHolderStatus extends BaseModel {
    /**
     * Both int flags default to 0, so a new instance reads as not usable and not shown.
     */
    private int isAble;//是否可用 0不可用 1可用
    private int isShow;//是否显示 0不显示 1显示
    private String amount;//可用金额

    public int getIsAble() {
        return isAble;
    }

    public void setIsAble(int isAble) {
        this.isAble = isAble;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
