/*
 * Receives the result of a pay-password check: onSuccess gets the parsed response, onError gets
 * the failure.
 */
package com.galvenix.shb.redesign;

import com.galvenix.shb.redesign.base.model.ResponseCheckPayPwd;

/**
 * @Description: 检查支付密码接口的回调
 */
public interface CheckPayPwdCallback {
    public void onSuccess(ResponseCheckPayPwd response);
    public void onError(Throwable throwable);
}
