package com.galvenix.shb.bean;

import java.io.Serializable;

/**
 * xUtils 接口返回的基本结构 {code, msg}，code 为 "0" 表示成功
 */
public class Return implements Serializable {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
