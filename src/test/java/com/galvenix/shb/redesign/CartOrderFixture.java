package com.galvenix.shb.redesign;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galvenix.common.network.ApiConfig;
import com.galvenix.common.utils.PasswordEncoder;
import com.galvenix.shb.session.UserSession;
import com.galvenix.stub.server.AreaB;
import com.galvenix.stub.server.AreaD;
import com.galvenix.stub.server.StubServer;
import com.galvenix.stub.server.User;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Area D tests: the stand-in with a logged-in user (pay password 123456), an address in city 101001001 and cart lines. */
public class CartOrderFixture {
    public static final String CITY = "101001001";
    public final StubServer server;
    public final User user;
    public final AreaB.Address address = new AreaB.Address();

    public CartOrderFixture() throws Exception {
        server = StubServer.start(0);
        ApiConfig.siteHost = server.store.host;
        user = server.store.users.get(0);
        user.setPayPwd(PasswordEncoder.encode("123456"));
        UserSession.setOauthCode(server.store.login(user));
        UserSession.setUserId(user.userId);
        UserSession.setLogin(true);
        UserSession.setHavePayPwd(true);
        address.id = "501";
        address.cityCode = CITY;
        address.contactName = "张三";
        address.contactPhone = "13800000001";
        address.addressDetail = "幸福路1号";
        java.lang.reflect.Field f = AreaB.Address.class.getDeclaredField("userId");
        f.setAccessible(true);
        f.setLong(address, user.userId);
        server.store.<AreaB.Address>list("addresses").add(address);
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

    /** Runs the main looper until cond holds (HTTP runs on background threads), at most ~10 s. */
    public static boolean await(BooleanSupplier cond) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (cond.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        return false;
    }

    public void stop() {
        server.stop();
    }
}
