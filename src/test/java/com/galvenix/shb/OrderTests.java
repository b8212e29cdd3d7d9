package com.galvenix.shb;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.galvenix.shb.redesign.base.BrowseTests;
import com.galvenix.shb.redesign.base.activities.OrderListTabActivity;
import com.galvenix.stub.server.GoodsOrderEndpoints;
import com.galvenix.stub.server.StubServer;
import com.galvenix.stub.server.User;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Order tests: the stand-in (BrowseTests), the seed user logged in as the app stores a login, and its orders. */
public final class OrderTests {
    public static StubServer server;
    public static User user;

    /** Starts (or reuses) the stand-in and logs the seed user in. */
    public static StubServer login() throws IOException {
        server = BrowseTests.server();
        user = BrowseTests.login();
        return server;
    }

    /** The stored goods order with this id, or null. */
    public static GoodsOrderEndpoints.Order goods(String id) {
        for (Object o : server.store.<Object>list("orders")) if (o instanceof GoodsOrderEndpoints.Order && ((GoodsOrderEndpoints.Order) o).id.equals(id)) return (GoodsOrderEndpoints.Order) o;
        return null;
    }

    public static <T> List<T> list(String name) {
        return server.store.list(name);
    }

    /** "My orders" on tab currentPage (3 finished, 4 cancelled), as the Me page opens it: taps the order button with this
     *  text in the first row of product and returns the intent it starts. */
    public static Intent tapOrderButton(int currentPage, String product, String button) {
        Activity list = Robolectric.buildActivity(OrderListTabActivity.class,
                new Intent().putExtra("currentPage", currentPage).putExtra("source", "me")).setup().get();
        View root = list.getWindow().getDecorView();
        BrowseTests.waitFor(button, () -> BrowseTests.text(root, product) != null && BrowseTests.text(root, button) != null);
        View row = BrowseTests.text(root, product);
        while (BrowseTests.text(row, button) == null) row = (View) row.getParent();
        BrowseTests.tap(BrowseTests.text(row, button));
        return shadowOf(list).getNextStartedActivity();
    }
}
