/*
 * Keeps the signed-in user's session and profile as separate key-value preference entries through
 * static PreferenceUtils calls. Each setter writes one key, and each getter returns a fixed
 * default when its key is absent. saveLogin stores a login response, including the oauth code and
 * the signed-in flag. saveUserInfo refreshes profile, VIP info and balance amounts from a later
 * response without touching the code or the flag. clear removes every key the setters write, marks
 * the user signed out and blanks three cached address entries. Key strings are repeated literally
 * in the setters and in clear, so a renamed key must be changed in both places.
 */
package com.galvenix.shb.session;

import com.galvenix.common.utils.PrefsHelper;
import com.galvenix.common.utils.PreferenceUtils;
import com.galvenix.shb.bean.CustomerInfor;
import com.galvenix.shb.bean.ResponseUserLogin;
import com.galvenix.shb.jpush.PushTagManager;
import com.galvenix.shb.redesign.base.activities.QuickContinueSingleOrderActivity;

public class UserSession {

    public static void setVipInfo(String vipInfo) {
        PreferenceUtils.putString("vipInfo", vipInfo);
    }

    public static void setTotalMoney(String totalMoney) {
        PreferenceUtils.putString("totalMoney", totalMoney);
    }

    public static void setSelectNum(int selectNum) {
        PreferenceUtils.putInt("selectNum", selectNum);
    }

    public static int getSelectNum() {
        // Returns 0 when nothing is stored.
        return PreferenceUtils.getInt("selectNum", 0);
    }

    public static void setVip(int isVip) {
        PreferenceUtils.putInt("isVip", isVip);
    }

    public static int getVip() {
        // Returns 2 when nothing is stored, which includes every state after clear.
        return PreferenceUtils.getInt("isVip", 2);
    }

    public static void setBigCust(int isBigCust) {
        PreferenceUtils.putInt("isBigCust", isBigCust);
    }

    public static void setHaveLoginPwd(boolean havePwd) {
        PreferenceUtils.putBoolean("haveLoginPwd", havePwd);
    }

    public static void setHavePayPwd(boolean havePayPwd) {
        PreferenceUtils.putBoolean("havePayPwd", havePayPwd);
    }

    public static boolean hasPayPwd() {
        // Returns false when absent, as after clear.
        return PreferenceUtils.getBoolean("havePayPwd", false);
    }

    public static void setCouponAmount(String couponAmount) {
        // The key has a double underscore; clear removes it with the same spelling.
        PreferenceUtils.putString("coupon__amount", couponAmount);
    }

    public static void setPartnerAmount(String partnerAmount) {
        // Also a double underscore, matched in clear.
        PreferenceUtils.putString("partner__amount", partnerAmount);
    }

    public static void setBalanceAmount(String balanceAmount) {
        PreferenceUtils.putString("balance_amount", balanceAmount);
    }

    public static void setCardAmount(String cardAmount) {
        PreferenceUtils.putString("Card_amount", cardAmount);
    }


    public static void setLogin(boolean isLogin) {
        PreferenceUtils.putBoolean("isLogin", isLogin);
    }

    public static boolean isLogin() {
        // Returns false when absent; clear writes false explicitly.
        return PreferenceUtils.getBoolean("isLogin", false);
    }

    public static void setOauthCode(String oauthCode) {
        PreferenceUtils.putString("oauthCode", oauthCode);
    }

    public static String getOauthCode() {
        // Yields an empty string when absent; SessionRefresher treats that as signed out and sends
        // no request.
        return PreferenceUtils.getString("oauthCode", "");
    }

    public static void setUserId(long userId) {
        PreferenceUtils.putLong("userId", userId);
    }

    public static long getUserId() {
        return PreferenceUtils.getLong("userId", 0L);
    }


    public static void setNickName(String nickName) {
        // The nickname is stored under unickName, not nickName, and clear removes that same key.
        PreferenceUtils.putString("unickName", nickName);
    }

    public static String getNickName() {
        return PreferenceUtils.getString("unickName", "");
    }


    public static void setMobile(String mobile) {
        PreferenceUtils.putString("mobile", mobile);
    }

    public static String getMobile() {
        return PreferenceUtils.getString("mobile", "");
    }

    public static void setRealName(String realName) {
        PreferenceUtils.putString("realName", realName);
    }

    public static String getRealName() {
        return PreferenceUtils.getString("realName", "");
    }

    public static void setUclass(String uclass) {
        PreferenceUtils.putString("uclass", uclass);
    }


    public static void setSex(String usex) {
        PreferenceUtils.putString("sex", usex);
    }

    public static String getSex() {
        return PreferenceUtils.getString("sex", "");
    }


    public static void setPhoto(String uphoto) {
        PreferenceUtils.putString("photo", uphoto);
    }

    public static String getPhoto() {
        return PreferenceUtils.getString("photo", "");
    }


    /**
     * 保存用户登录的所有信息1
     */
    public static void saveLogin(ResponseUserLogin response) {
        // Requires response.getData() and its CustomerInfor to be non-null, since every line
        // dereferences them. Unlike saveUserInfo, this sets the oauth code and the signed-in flag,
        // but it stores neither VIP info nor label amounts.
        PushTagManager.getInstance().handleAction(8);
        UserSession.setOauthCode(response.getData().getOauthCode());
        UserSession.setLogin(true);
        ResponseUserLogin.UserData data = response.getData();
        //客户id
        UserSession.setUserId(data.getCustomerInfor().getUserId());
        //用户昵称
        setNickName(data.getCustomerInfor().getUserName());
        //手机号
        setMobile(data.getCustomerInfor().getMobile());
        //真实姓名
        setRealName(data.getCustomerInfor().getRealName());
        //用户级别
        setUclass(data.getCustomerInfor().getUclass());
        //用户性别
        setSex(data.getCustomerInfor().getSex());
        //用户头像地址
        setPhoto(data.getCustomerInfor().getPhoto());
        //是否大客户
        setBigCust(data.getCustomerInfor().getIsBigCust());
        //是否vip
        setVip(data.getCustomerInfor().getIsVip());
        //判断是否已设置用户登录密码
        setHaveLoginPwd(data.getCustomerInfor().isHaveLoginPwd());
        //判断是否已设置用户支付密码
        setHavePayPwd(data.getCustomerInfor().isHavePayPwd());
    }


    /**
     * 保存用户登录的所有信息2
     */
    public static void saveUserInfo(ResponseUserLogin response) {
        // Refreshes the profile for a user who is already signed in, leaving the oauth code and
        // signed-in flag as they are.
        CustomerInfor data = response.getData().getCustomerInfor();
        //客户id
        setUserId(data.getUserId());
        //用户昵称
        setNickName(data.getUserName());
        //手机号
        setMobile(data.getMobile());
        //真实姓名
        setRealName(data.getRealName());
        //用户级别
        setUclass(data.getUclass());
        //用户性别
        setSex(data.getSex());
        //用户头像地址
        setPhoto(data.getPhoto());
        //是否大客户
        setBigCust(data.getIsBigCust());
        //是否vip
        setVip(data.getIsVip());
        //判断是否已设置用户登录密码
        setHaveLoginPwd(data.isHaveLoginPwd());
        //判断是否已设置用户支付密码
        setHavePayPwd(data.isHavePayPwd());
        //会员信息
        setVipInfo(data.getVipInfo());

        PushTagManager.getInstance().handleAction(8);

        // The label list must be non-null. Each label key is matched exactly and case-sensitively,
        // so only partner, balance, coupon and Card are stored. Other keys are skipped, a repeated
        // key keeps its last amount, and amounts missing from the list keep their old stored
        // values. For example, labels balance 12.5 and coupon 3 set balance_amount to 12.5 and
        // coupon__amount to 3, while the partner and Card amounts stay unchanged.
        for (int i = 0; i < response.getData().getLabels().size(); i++) {
            switch (response.getData().getLabels().get(i).getKey()) {
                //合伙人账户余额
                case "partner":
                    setPartnerAmount(response.getData().getLabels().get(i).getAmount());
                    break;
                //余额
                case "balance":
                    setBalanceAmount(response.getData().getLabels().get(i).getAmount());
                    break;
                //代金券余额
                case "coupon":
                    setCouponAmount(response.getData().getLabels().get(i).getAmount());
                    break;
                //礼品卡余额
                case "Card":
                    setCardAmount(response.getData().getLabels().get(i).getAmount());
                    break;

            }

        }
    }

    public static void clear() {
        // The flag is written as false rather than removed, so isLogin reads false either way.
        UserSession.setLogin(false);
        PreferenceUtils.removeKey("oauthCode");
        PreferenceUtils.removeKey("userId");
        PreferenceUtils.removeKey("unickName");
        PreferenceUtils.removeKey("mobile");
        PreferenceUtils.removeKey("realName");
        PreferenceUtils.removeKey("uclass");
        PreferenceUtils.removeKey("sex");
        PreferenceUtils.removeKey("photo");

        PreferenceUtils.removeKey("partner__amount");
        PreferenceUtils.removeKey("balance_amount");
        PreferenceUtils.removeKey("coupon__amount");
        PreferenceUtils.removeKey("Card_amount");
        PreferenceUtils.removeKey("isVip");
        PreferenceUtils.removeKey("isBigCust");
        PreferenceUtils.removeKey("haveLoginPwd");
        PreferenceUtils.removeKey("havePayPwd");
        PreferenceUtils.removeKey("totalMoney");
        PreferenceUtils.removeKey("selectNum");
        PreferenceUtils.removeKey("vipInfo");
        // These address and phone entries live in PrefsHelper, not PreferenceUtils, so the
        // removeKey calls above do not cover them; they are overwritten with null instead.
        PrefsHelper.getInstance().putObject(QuickContinueSingleOrderActivity.addressBeanKey,null);
        PrefsHelper.getInstance().putObject(QuickContinueSingleOrderActivity.defaultAddressKey,null);
        PrefsHelper.getInstance().putObject(QuickContinueSingleOrderActivity.defaultPhoneKey,null);
        // Push tags are notified with action 10 after the data is gone, whereas both save methods
        // use action 8.
        PushTagManager.getInstance().handleAction(10);
    }


}
