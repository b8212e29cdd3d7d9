/*
 * Stand-in for the app's backend: a customer account. The sent fields are those of the app's CustomerInfor
 * (data.customerInfor of login/userInfo, data of updateUserInfor); transient fields stay on the server.
 */
package com.galvenix.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

public class User {
    public long userId;
    /** login name and nickname */
    public String userName, mobile, realName = "", uclass = "0", sex = "0", photo = "", vipInfo = "";
    public int isBigCust, isVip;
    public boolean haveLoginPwd, havePayPwd;
    /** encoded passwords as the app sends them (PasswordEncoder.encode), compared as strings */
    public transient String loginPwd, payPwd;
    public transient BigDecimal balance = BigDecimal.ZERO;

    public void setLoginPwd(String p) { loginPwd = p; haveLoginPwd = p != null; }

    public void setPayPwd(String p) { payPwd = p; havePayPwd = p != null; }

    static User fromSeed(JsonObject o, long id) {
        User u = StubServer.GSON.fromJson(o, User.class);
        u.userId = id;
        u.setLoginPwd(str(o.get("loginPwd")));
        u.setPayPwd(str(o.get("payPwd")));
        if (o.has("balance")) u.balance = o.get("balance").getAsBigDecimal();
        return u;
    }

    private static String str(JsonElement e) { return e == null || e.isJsonNull() ? null : e.getAsString(); }
}
