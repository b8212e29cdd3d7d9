/*
 * Checks the shopping cart screen against a fixture that seeds cart lines on a stub server. A line
 * is added before the cart opens, the screen's total and countdown text are awaited, then "+" is
 * tapped and both the shown total and the server's line are checked. openCart is static and
 * package-visible so other tests can open the same cart.
 */
package com.galvenix.shb.redesign.base.activities;

import static com.galvenix.shb.redesign.base.BrowseTests.find;
import static com.galvenix.shb.redesign.base.BrowseTests.tap;
import static com.galvenix.shb.redesign.base.BrowseTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galvenix.shb.R;
import com.galvenix.shb.redesign.CartOrderFixture;
import com.galvenix.stub.server.GoodsOrderEndpoints;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EMShoppingCartActivityTest {
    /**
     * A new fixture is made before each test and stopped after it.
     */
    private CartOrderFixture fx;

    @Before
    public void setUp() throws Exception {
        fx = new CartOrderFixture();
    }

    @After
    public void tearDown() {
        fx.stop();
    }

    static EMShoppingCartActivity openCart() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EMShoppingCartActivity.class);
        intent.putExtra("cityCode", CartOrderFixture.CITY);
        // visible() attaches the window so its views are laid out and can be tapped.
        return Robolectric.buildActivity(EMShoppingCartActivity.class, intent).setup().visible().get();
    }

    /** D1: the cart shows the ticked total and a flash-sale line's countdown; "+" on a line raises its amount on the server and the total on screen. */
    @Test
    public void plusRaisesAmountAndTotal() throws Exception {
        // The returned line is the server's own object, so the later read of its amount shows what
        // the server changed.
        GoodsOrderEndpoints.Line pan = fx.addLine("G2001", 1);
        EMShoppingCartActivity cart = openCart();
        TextView money = find(cart, R.id.tv_money_num);
        // With one unit seeded the total shows 99; after "+" it shows 198, that is 2 × 99.
        assertTrue(CartOrderFixture.await(() -> money.getText().toString().contains("99")));
        assertNotNull(text(cart.getWindow().getDecorView(), "距离结束")); // the pan's running flash sale, as its detail shows it

        // With a single seeded line, the first ivAdd found belongs to that line.
        View plus = find(cart, R.id.ivAdd);
        tap(plus);
        assertTrue(CartOrderFixture.await(() -> money.getText().toString().contains("198")));
        assertEquals(2, pan.amount);
    }
}
