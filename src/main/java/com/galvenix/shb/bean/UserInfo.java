/*
 * Adds a CustomerInfor data payload to Return, with no other members.
 */
package com.galvenix.shb.bean;

public class UserInfo extends Return {

    private CustomerInfor data;

    public CustomerInfor getData() {
        return data;
    }

    public void setData(CustomerInfor data) {
        this.data = data;
    }


}
