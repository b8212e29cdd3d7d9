/*
 * Read-only view of a customer account: id, names, contact, photo, uclass, VIP data and whether
 * login and pay passwords are set. It is Serializable and holds only primitives and Strings, so
 * default serialization copies it whole.
 */
package com.galvenix.shb.bean;

import java.io.Serializable;

/**
 * 客户信息（登录、用户信息、修改资料接口的返回）
 */
public class CustomerInfor implements Serializable {
    /**
     * Primitive long, so a missing id reads as 0.
     */
    private long userId;
    private String userName;
    private String mobile;
    private String realName;
    private String uclass;
    private String sex;
    private String photo;
    /**
     * isBigCust and isVip hold integers, not booleans, so test them by value.
     */
    private int isBigCust;
    private int isVip;
    private boolean haveLoginPwd;
    private boolean havePayPwd;
    private String vipInfo;

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getRealName() {
        return realName;
    }

    public String getUclass() {
        return uclass;
    }

    public String getSex() {
        return sex;
    }

    public String getPhoto() {
        return photo;
    }

    public int getIsBigCust() {
        return isBigCust;
    }

    public int getIsVip() {
        return isVip;
    }

    public boolean isHaveLoginPwd() {
        return haveLoginPwd;
    }

    public boolean isHavePayPwd() {
        return havePayPwd;
    }

    public String getVipInfo() {
        return vipInfo;
    }
}
