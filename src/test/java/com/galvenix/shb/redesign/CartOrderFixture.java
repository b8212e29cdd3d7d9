package com.galvenix.shb.redesign;

import com.galvenix.common.utils.PasswordEncoder;
import com.galvenix.shb.redesign.base.BrowseTests;
import com.galvenix.shb.session.UserSession;
import com.galvenix.stub.server.AreaB;
import com.galvenix.stub.server.AreaD;
import com.galvenix.stub.server.StubServer;
import com.galvenix.stub.server.User;

import java.util.function.BooleanSupplier;

/** Area D tests: the stand-in (BrowseTests) with a logged-in user (pay password 123456), an address in city 101001001 and cart lines. */
public class CartOrderFixture {
    public static final String CITY = "101001001";
    public final StubServer server;
    public final User user;
    public final AreaB.Address address;

    public CartOrderFixture() throws Exception {
        server = BrowseTests.server();
        user = BrowseTests.login();
        user.setPayPwd(PasswordEncoder.encode("123456"));
        UserSession.setHavePayPwd(true);
        address = BrowseTests.address(user, "13800000001");
    }

    public AreaD.Line addLine(String productCode, int amount) {
        AreaD.Line l = new AreaD.Line();
        l.id = String.valueOf(server.store.nextId());
        l.productCode = productCode;
        l.amount = amount;
        l.userId = user.userId;
        server.store.<AreaD.Line>list("cart").add(l);
        return l;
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
