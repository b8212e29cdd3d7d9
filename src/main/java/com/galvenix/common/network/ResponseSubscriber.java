/*
 * An RxJava Subscriber base that reduces a request's callbacks to onSuccess and onFailure. Errors
 * go straight to onFailure, and completion does nothing. Before onSuccess, a BaseResponse with
 * code -1 shows its message as a short toast, and code -18 shows it as a failure toast on the top
 * activity. onSuccess is still called for these codes, so subclasses have to check the code
 * themselves.
 */
package com.galvenix.common.network;

import android.text.TextUtils;

import com.galvenix.common.common_model.BaseResponse;
import com.galvenix.common.utils.AppManager;
import com.galvenix.common.utils.ToastUtils;

import rx.Subscriber;

/**
 * 网络请求基类
 */
public abstract class ResponseSubscriber<T> extends Subscriber<T> {
    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        onFailure(e);
    }

    @Override
    public void onNext(T t) {
        if (t != null) {
            if (t instanceof BaseResponse) {
                BaseResponse response = (BaseResponse) t;
                if (!TextUtils.isEmpty(response.getCode())) {
                    if ("-1".equals(response.getCode())) {
                        if (!TextUtils.isEmpty(response.getMsg())) {
                            ToastUtils.showShort(response.getMsg());
                        }
                    } else if ("-18".equals(response.getCode())) {
                        // The failure toast needs an activity, so nothing is shown when no
                        // activity is on top.
                        if (AppManager.getTopActivity() != null && !TextUtils.isEmpty(response.getMsg())) {
                            ToastUtils.showFailedToast(AppManager.getTopActivity(), response.getMsg());
                        }
                    }
                }
            }
        }
        onSuccess(t);
    }


    /**
     * 请求成功
     *
     * @param response
     */
    public abstract void onSuccess(T response);

    /**
     * 请求失败
     *
     * @param t
     */
    public abstract void onFailure(Throwable t);
}
