/*
 * Groups a list of ContactInfoBean entries under one smobile string; the list is stored by
 * reference, so changes made through getList affect this bean.
 */
package com.galvenix.shb.bean;

import java.util.List;

public class ContactListBean {
    private String smobile;
    private List<ContactInfoBean> list;

    public String getSmobile() {
        return smobile;
    }

    public void setSmobile(String smobile) {
        this.smobile = smobile;
    }

    public List<ContactInfoBean> getList() {
        return list;
    }

    public void setList(List<ContactInfoBean> list) {
        this.list = list;
    }
}
