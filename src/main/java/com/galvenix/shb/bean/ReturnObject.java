package com.galvenix.shb.bean;

/**
 * {code, msg, data}，data 不限类型
 */
public class ReturnObject extends Return {
    private Object data;

    public Object getData() {
        return data;
    }
}
