/*
 * Each method packs its arguments into a TreeMap of request parameters, which keeps the keys in
 * sorted order, and passes the map with the caller's callback to one ServiceApi call. The favorite
 * and like methods take the oauth code from the caller, while sendVerifyCode and setPayPassword
 * read it from UserSession. Four methods also open a ProgressDlg with the same "请稍后..." text, and
 * nothing here closes it, so the callback side must.
 */
package com.galvenix.shb.api;

import android.content.Context;

import com.galvenix.common.utils.PasswordEncoder;
import com.galvenix.common.views.ProgressDlg;
import com.galvenix.shb.session.UserSession;

import java.util.TreeMap;

import org.xutils.common.Callback;

/**
 * API请求集合
 */
public class ApiRequests {

    /**
     * 收藏产品
     *
     * @param productCode 产品编码
     */
    public static void authorizeProduct(String oauthCode, int type, String productCode, Callback.CommonCallback<String> callback) {

        // The three values go unchanged to ServiceApi.insertFavorites, with type boxed to Integer
        // in the map.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("oauthCode", oauthCode);
        params.put("type", type);
        params.put("productCode", productCode);
        ServiceApi.insertFavorites(params, callback);
    }

    /**
     * 删除收藏产品
     *
     * @param productCode 产品编码
     */
    public static void authorizeProductForPersonnel(String oauthCode, int type, String productCode, Long personnelId, Callback.CommonCallback<String> callback) {

        TreeMap<String, Object> params = new TreeMap<>();
        params.put("oauthCode", oauthCode);
        params.put("type", type);
        params.put("productCode", productCode);
        // personnelId is a boxed Long and may be null. It is put in the map as given, next to the
        // same three keys that insertFavorites receives.
        params.put("personnelId", personnelId);

        ServiceApi.deleteFavorites(params, callback);
    }

    /**
     * 喜欢/点赞
     *
     * @param oauthCode 用户Token
     * @param likeCode  喜欢编码
     * @param targetId  目标ID
     */
    public static void likeTarget(String oauthCode, String likeCode, Long targetId, Callback.CommonCallback<String> callback) {

        // These are the same keys that cancelLikeTarget sends; the two methods differ only in
        // calling insertLike or deleteLike.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("oauthCode", oauthCode);

        params.put("likeCode", likeCode);
        params.put("targetId", targetId);

        ServiceApi.insertLike(params, callback);
    }

    /**
     * 取消喜欢/点赞
     *
     * @param oauthCode 用户Token
     * @param likeCode  喜欢编码
     * @param targetId  目标ID
     */
    public static void cancelLikeTarget(String oauthCode, String likeCode, Long targetId, Callback.CommonCallback<String> callback) {

        TreeMap<String, Object> params = new TreeMap<>();
        params.put("oauthCode", oauthCode);

        params.put("likeCode", likeCode);
        params.put("targetId", targetId);

        ServiceApi.deleteLike(params, callback);
    }

    /**
     * 验证码检测
     *
     * @param verifyCode     验证码
     * @param requestSmsType 验证码类型
     */
    public static void sendVerifyCode(Context context, String mobile, String verifyCode,
                                      Callback.CommonCallback callback,
                                      int requestSmsType) {
        // The dialog opens before the parameters are built, so it is already showing while the
        // request is dispatched.
        ProgressDlg.show(context, "请稍后...");

        TreeMap<String, Object> params = new TreeMap<>();
        // The session's current oauth code is read at call time instead of being passed in as an
        // argument.
        params.put("oauthCode", UserSession.getOauthCode());
        params.put("mobile", mobile);
        params.put("type", requestSmsType);
        // The key is spelled verifcode, the same spelling verifyMobile uses below.
        params.put("verifcode", verifyCode);

        ServiceApi.verifyMobileCode(params, callback);
    }

    /**
     * 验证手机号
     */
    public static void verifyMobile(Context context, String mobile, String verifyCode,
                                    Callback.CommonCallback callback) {
        ProgressDlg.show(context, "请稍后...");

        // Unlike sendVerifyCode, this sends no oauthCode or type to verifyMobileCodeToken.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("mobile", mobile);
        params.put("verifcode", verifyCode);

        ServiceApi.verifyMobileCodeToken(params, callback);
    }

    /**
     * 设置支付密码
     */
    public static void setPayPassword(Context context, String payPwd, Callback.CommonCallback callback) {
        ProgressDlg.show(context, "请稍后...");

        TreeMap<String, Object> params = new TreeMap<>();
        params.put("oauthCode", UserSession.getOauthCode());
        // Only the PasswordEncoder.encode result of payPwd goes into the map.
        params.put("payPwd", PasswordEncoder.encode(payPwd));

        ServiceApi.verifyPayPwd(params, callback);
    }

    /**
     * 发送短信验证码
     *
     * @param requestSmsType 验证码类型
     */
    public static void requestSmsCode(Context context, String mobile,
                                      int requestSmsType,
                                      Callback.CommonCallback callback) {

        TreeMap<String, Object> params = new TreeMap<>();
        params.put("mobile", mobile);
        params.put("type", requestSmsType);

        ServiceApi.verificationCode(params, callback);
        // Here the dialog opens after verificationCode is dispatched, the reverse of the order in
        // the other methods.
        ProgressDlg.show(context, "请稍后...");
    }

}
