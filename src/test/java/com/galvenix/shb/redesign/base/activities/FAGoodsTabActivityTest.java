/*
 * Opens a goods category through its start method, waits for the pan's name, price and bought
 * count, then taps plus. It checks that the server's cart holds one unit for the logged-in user.
 * The same launch intent then builds a second instance, whose row must show that amount, so the
 * count on screen has to come from the server's cart.
 */
package com.galvenix.shb.redesign.base.activities;

import static com.galvenix.shb.redesign.base.BrowseTests.tap;
import static com.galvenix.shb.redesign.base.BrowseTests.text;
import static com.galvenix.shb.redesign.base.BrowseTests.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galvenix.common.utils.CityPrefs;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.BrowseTests;
import com.galvenix.stub.server.GoodsOrderEndpoints;
import com.galvenix.stub.server.StubServer;
import com.galvenix.stub.server.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FAGoodsTabActivityTest {

    /** C6: the goods category lists its goods at the price charged (the pan's sale price) and how many were bought; the plus button puts one into the logged-in
     *  user's cart on the stand-in, and the category opened again shows that amount on the row. */
    @Test
    public void goodsCategoryAddsToCart() throws Exception {
        StubServer server = BrowseTests.server();
        User u = BrowseTests.login();
        CityPrefs.setCityCode("101001001");
        // A bare Activity serves as caller so that the intent start issues can be captured from
        // its shadow.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        FAGoodsTabActivity.start(caller, "2001");
        // Kept so that the second instance below is built from the very same intent.
        Intent open = shadowOf(caller).getNextStartedActivity();
        FAGoodsTabActivity tabs = Robolectric.buildActivity(FAGoodsTabActivity.class, open).setup().get();
        View root = tabs.getWindow().getDecorView();
        waitFor("goods of 厨房用品 at the price charged, with the seed's paid pans", () -> text(root, "不粘炒锅") != null && text(root, "¥99.00") != null
                && text(root, "2人已订购") != null);

        // findViewById returns the first plus button in the tree, here the pan's row.
        tap(tabs.findViewById(R.id.ivAdd));
        List<GoodsOrderEndpoints.Line> cart = server.store.list("cart");
        waitFor("cart line", () -> cart.stream().anyMatch(l -> l.userId == u.userId && "G2001".equals(l.productCode) && l.amount == 1));

        // A fresh instance has no local state from the tap above, so a "1" can only come from the
        // cart on the server.
        FAGoodsTabActivity again = Robolectric.buildActivity(FAGoodsTabActivity.class, open).setup().get();
        // The null check guards the cast while the rows have not yet been built.
        waitFor("the row's cart amount", () -> again.findViewById(R.id.tvNum) != null && "1".equals(((TextView) again.findViewById(R.id.tvNum)).getText().toString()));
    }
}
