/*
 * Exposes each value as a public String field with no accessors. Callers assign and read appid,
 * code, noncestr, package1, partnerid, prepayid, sign and timestamp directly, with nothing
 * checked.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseModel;

/**
 * Native调用信息，调微信
 */
public class MWechatNativePayData extends BaseModel {

    public String appid;

    public String code;

    /**
     随机加密串
     **/
    public String noncestr;

    /**
     商家根据财付通文档填写的数据和签名
     **/
    public String package1;

    /**
     商家向财付通申请的商家id
     **/
    public String partnerid;

    /**
     预支付订单
     **/
    public String prepayid;

    /**
     商家根据微信开放平台文档对数据做的签名
     **/
    public String sign;

    /**
     时间戳
     **/
    public String timestamp;

}
