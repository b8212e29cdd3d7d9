package com.galvenix.common.common_model;

/**
 * Response envelope {code, msg, data}; code "0" means success.
 */
public class BaseResponse<T> extends BaseModel {
    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
