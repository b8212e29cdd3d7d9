/*
 * Holds a contact name and mobile number; the no-argument constructor leaves both null, and the
 * accessors expose the m-prefixed fields as name and mobile.
 */
package com.galvenix.shb.bean;

public class ContactInfoBean{
    public ContactInfoBean() {

    }

    public ContactInfoBean(String mname, String mmobile) {
        this.mname = mname;
        this.mmobile = mmobile;
    }

    private String mname;
    private String mmobile;

    public String getName() {
        return mname;
    }

    public void setName(String mname) {
        this.mname = mname;
    }

    public String getMobile() {
        return mmobile;
    }

    public void setMobile(String mmobile) {
        this.mmobile = mmobile;
    }
}
