package com.galvenix.shb.redesign;

import com.galvenix.common.network.ApiClient;
import com.galvenix.shb.bean.Skus;
import com.galvenix.shb.redesign.api.FaCartApi;
import com.galvenix.shb.redesign.base.BrowseTests;
import com.galvenix.shb.session.UserSession;
import com.galvenix.stub.server.GoodsOrderEndpoints;
import com.galvenix.stub.server.StubServer;
import com.galvenix.stub.server.User;
import com.google.gson.Gson;

import java.util.Collections;
import java.util.function.BooleanSupplier;

/** Cart and goods order tests: the stand-in (BrowseTests) with the seed user logged in (pay password 123456, an address in city 101001001) and cart lines. */
public class CartOrderFixture {
    public static final String CITY = "101001001";
    public final StubServer server;
    public final User user;

    public CartOrderFixture() throws Exception {
        server = BrowseTests.server();
        user = BrowseTests.login();
    }

    /** Puts amount of the product in the cart by the request FADetailActivity's 加入购物车 sends; returns the user's line of it. */
    public GoodsOrderEndpoints.Line addLine(String productCode, int amount) {
        Skus s = new Skus();
        s.setAmount(amount);
        s.setProductCode(productCode);
        s.setProductType(1);
        ApiClient.createService(FaCartApi.class).insertCart(new Gson().toJson(Collections.singletonList(s)), UserSession.getOauthCode(), CITY).toBlocking().first();
        return server.store.<GoodsOrderEndpoints.Line>list("cart").stream().filter(l -> l.userId == user.userId && l.productCode.equals(productCode)).findFirst().get();
    }

    /** BrowseTests.waitFor: runs the main looper until cond holds (HTTP runs on background threads), fails after 10 s. */
    public static boolean await(BooleanSupplier cond) {
        BrowseTests.waitFor("condition", cond);
        return true;
    }

    public void stop() {
        server.stop();
    }
}
