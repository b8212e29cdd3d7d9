package com.galvenix.shb;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.galvenix.shb.redesign.base.BrowseTests;
import com.galvenix.shb.redesign.base.activities.OrderListTabActivity;
import com.galvenix.stub.server.AreaD;
import com.galvenix.stub.server.AreaE;
import com.galvenix.stub.server.StubServer;
import com.galvenix.stub.server.User;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/** Area F tests: the stand-in (BrowseTests), the seed user logged in as the app stores a login, and its goods orders. */
public final class OrderTests {
    public static StubServer server;
    public static User user;

    /** Starts (or reuses) the stand-in and logs the seed user in. */
    public static StubServer login() throws IOException {
        server = BrowseTests.server();
        user = BrowseTests.login();
        return server;
    }

    /** A goods order of the user (product G2001), as area D's checkout stores it: status "1" unpaid, "2" paid, "9" done, "10" cancelled. */
    public static AreaD.Order order(String status, String product, String total, String paid) {
        AreaD.Order o = new AreaD.Order();
        o.id = String.valueOf(server.store.nextId());
        o.orderNum = "GO" + o.id;
        o.status = status;
        o.userId = user.userId;
        o.createTime = "2024-05-01 10:00:00";
        o.total = new BigDecimal(total);
        o.paid = new BigDecimal(paid);
        Map<String, Object> it = new LinkedHashMap<>();
        it.put("productCode", "G2001");
        it.put("productName", product);
        it.put("nowPrice", o.total);
        it.put("quantityTitle", "1");
        it.put("productImg", server.store.host + "/img/" + o.id + ".png");
        it.put("quantity", 1);
        o.items.add(it);
        server.store.<Object>list("orders").add(o);
        return o;
    }

    /** What area D charges for G2001 on its own seed: the activity price, its seed activity running (starting 1). */
    public static String seedPrice() {
        for (com.google.gson.JsonElement e : server.store.arr("products"))
            if ("G2001".equals(e.getAsJsonObject().get("productCode").getAsString()))
                return e.getAsJsonObject().getAsJsonObject("activity").get("price").getAsString();
        return null;
    }

    /** A service order of the user (product P1001), as area E's order endpoints store it: cateType 1 single, 2 continuous; status 1 unpaid, 2 paid. */
    public static AreaE.Order serviceOrder(int cateType, int status, String product) {
        AreaE.Order o = new AreaE.Order();
        o.orderId = String.valueOf(server.store.nextId());
        o.userId = user.userId;
        o.cateType = cateType;
        o.status = status;
        o.productCode = "P1001";
        o.productName = product;
        o.money = new BigDecimal("120.00");
        o.startTime = "2024-05-02 09:00";
        o.createTime = "2024-05-01 10:00:00";
        server.store.<Object>list("orders").add(o);
        return o;
    }

    public static boolean stored(String id) {
        for (Object o : server.store.<Object>list("orders")) if (o instanceof AreaD.Order && ((AreaD.Order) o).id.equals(id)) return true;
        return false;
    }

    public static <T> List<T> list(String name) {
        return server.store.list(name);
    }

    /** "My orders" on tab currentPage (3 finished, 4 cancelled), as the Me page opens it: taps the first order button with
     *  this text and returns the intent it starts. */
    public static Intent tapOrderButton(int currentPage, String button) {
        Activity list = Robolectric.buildActivity(OrderListTabActivity.class,
                new Intent().putExtra("currentPage", currentPage).putExtra("source", "me")).setup().get();
        View root = list.getWindow().getDecorView();
        BrowseTests.waitFor(button, () -> BrowseTests.text(root, button) != null);
        BrowseTests.tap(BrowseTests.text(root, button));
        return shadowOf(list).getNextStartedActivity();
    }
}
