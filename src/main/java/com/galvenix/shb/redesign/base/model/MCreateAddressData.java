/*
 * Result of creating an address: the new MAddressBean and a usable flag, both read-only.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseModel;
import com.galvenix.shb.bean.MAddressBean;

/**
 * 新建地址的返回：新地址及其是否可用于当前商品
 */
public class MCreateAddressData extends BaseModel {
    private boolean usable;
    private MAddressBean address;

    public boolean isUsable() {
        return usable;
    }

    public MAddressBean getAddress() {
        return address;
    }
}
