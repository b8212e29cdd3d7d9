/*
 * Pairs a list of MAddressBean entries with an int insertAble flag, held as a plain int with no
 * rule here on which values are allowed.
 */
package com.galvenix.shb.bean;

import java.util.List;

public class AddressList {
    private List<MAddressBean> list;
    private int insertAble;

    public List<MAddressBean> getList() {
        return list;
    }

    public void setList(List<MAddressBean> list) {
        this.list = list;
    }

    public int getInsertAble() {
        return insertAble;
    }

    public void setInsertAble(int insertAble) {
        this.insertAble = insertAble;
    }
}
