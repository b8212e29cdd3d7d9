package com.galvenix.shb.bean;

/**
 * {code, msg, data}，data 为 T
 */
public class ReturnGeneric<T> extends Return {
    private T data;

    public T getData() {
        return data;
    }
}
