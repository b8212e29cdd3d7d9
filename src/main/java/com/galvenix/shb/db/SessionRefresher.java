/*
 * Re-fetches the signed-in user's profile using the stored oauth code, then applies the result
 * through UserSession and EventBus. refresh() returns at once when no code is stored. Otherwise
 * the response code decides the outcome: "0" saves the profile and posts UPDATE_USER_INFO, and
 * "-4" clears the session and posts LOGIN_OUT. Any other code, a null response or a failed request
 * leaves stored data unchanged.
 */
package com.galvenix.shb.db;

import android.text.TextUtils;

import com.galvenix.common.galvenix_base.MEventBusEntity;
import com.galvenix.common.network.ApiClient;
import com.galvenix.common.utils.RxUtils;
import com.galvenix.shb.bean.ResponseUserLogin;
import com.galvenix.shb.redesign.base.ElvisBase.ElvisGenericBase;
import com.galvenix.shb.redesign.base.api.UserService;
import com.galvenix.shb.session.UserSession;

import org.greenrobot.eventbus.EventBus;

public class SessionRefresher {

    private static SessionRefresher instance;

    private SessionRefresher() {

    }

    /**
     * The instance is created on the first call and reused after that.
     */
    public static SessionRefresher getInstance() {
        if (instance == null){
            instance = new SessionRefresher();
        }
        return instance;
    }

    /**
     * ApiClient is asked for a fresh service object on every call; none is kept in a field.
     */
    private UserService api() {
        return ApiClient.createService(UserService.class);
    }

    public void refresh() {
        // getOauthCode yields an empty string when nothing is stored, as after clear, so a
        // signed-out user sends no request.
        if (TextUtils.isEmpty(UserSession.getOauthCode())) {
            return;
        }
        api().queryUserInfo(UserSession.getOauthCode())
                .compose(RxUtils.ioToMainTransformer())
                .subscribe(new ElvisGenericBase<ResponseUserLogin>() {
                    @Override
                    public void onSuccess(ResponseUserLogin responseUserLogin) {
                        if (responseUserLogin != null && "0".equals(responseUserLogin.getCode())) {
                            UserSession.saveUserInfo(responseUserLogin);
                            MEventBusEntity eventBusEntity = new MEventBusEntity(MEventBusEntity.EventBusType.UPDATE_USER_INFO);
                            // Subscribers find the whole response under key 10 of the event.
                            eventBusEntity.put(10, responseUserLogin);
                            EventBus.getDefault().post(eventBusEntity);
                        } else if(responseUserLogin != null && "-4".equals(responseUserLogin.getCode())) {
                            UserSession.clear();
                            EventBus.getDefault().post(new MEventBusEntity(MEventBusEntity.EventBusType.LOGIN_OUT));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                });
    }
}
