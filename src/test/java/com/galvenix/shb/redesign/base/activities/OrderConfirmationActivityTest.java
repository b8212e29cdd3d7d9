package com.galvenix.shb.redesign.base.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galvenix.shb.R;
import com.galvenix.shb.redesign.CartOrderFixture;
import com.galvenix.shb.redesign.activity.PayContinuitySuccessActivity;
import com.galvenix.stub.server.AreaD;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrderConfirmationActivityTest {
    private CartOrderFixture fx;

    @Before
    public void setUp() throws Exception {
        fx = new CartOrderFixture();
        fx.addLine("G2001", 1);
    }

    @After
    public void tearDown() {
        fx.stop();
    }

    /** From the cart's checkout button to the confirmation screen, priced, with the balance ticked. */
    private OrderConfirmationActivity checkout() throws Exception {
        EMShoppingCartActivity cart = EMShoppingCartActivityTest.openCart();
        TextView buy = cart.findViewById(R.id.tv_confirm);
        assertTrue(CartOrderFixture.await(() -> cart.findViewById(R.id.ivAdd) != null));
        buy.performClick();
        Intent next = shadowOf(cart).getNextStartedActivity();
        assertEquals(OrderConfirmationActivity.class.getName(), next.getComponent().getClassName());
        OrderConfirmationActivity confirm = Robolectric.buildActivity(OrderConfirmationActivity.class, next).setup().visible().get();
        View balance = confirm.findViewById(R.id.cb_use_balance);
        assertTrue(CartOrderFixture.await(() -> confirm.findViewById(R.id.cb_use_balance) != null
                && confirm.findViewById(R.id.cb_use_balance).isClickable()));
        confirm.findViewById(R.id.cb_use_balance).performClick();
        confirm.findViewById(R.id.tv_confirm).performClick();
        return confirm;
    }

    private static void typePassword(String pwd) throws Exception {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("pay password dialog", d);
        EditText input = find((ViewGroup) d.getWindow().getDecorView(), EditText.class);
        input.setText(pwd);
    }

    static <T extends View> T find(ViewGroup g, Class<T> type) {
        for (int i = 0; i < g.getChildCount(); i++) {
            View v = g.getChildAt(i);
            if (type.isInstance(v)) return type.cast(v);
            if (v instanceof ViewGroup && find((ViewGroup) v, type) != null) return find((ViewGroup) v, type);
        }
        return null;
    }

    /** D2: the right pay password pays the order from the balance; the ordered lines leave the cart. */
    @Test
    public void balancePayWithPassword() throws Exception {
        OrderConfirmationActivity confirm = checkout();
        typePassword("123456");
        List<AreaD.Order> orders = fx.server.store.list("orders");
        assertTrue(CartOrderFixture.await(() -> !orders.isEmpty()));
        assertEquals("2", orders.get(0).status);
        assertEquals(0, new BigDecimal("71.00").compareTo(fx.user.balance));
        assertTrue(fx.server.store.list("cart").isEmpty());
        assertTrue(CartOrderFixture.await(() -> confirm.isFinishing()));
        assertEquals(PayContinuitySuccessActivity.class.getName(), shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
    }

    /** D2: a wrong pay password shows the wrong-password dialog and takes no money. */
    @Test
    public void wrongPasswordPaysNothing() throws Exception {
        checkout();
        Dialog pwd = ShadowDialog.getLatestDialog();
        typePassword("111111");
        assertTrue(CartOrderFixture.await(() -> ShadowDialog.getLatestDialog() != pwd));
        assertTrue(fx.server.store.list("orders").isEmpty());
        assertEquals(0, new BigDecimal("200.00").compareTo(fx.user.balance));
    }
}
