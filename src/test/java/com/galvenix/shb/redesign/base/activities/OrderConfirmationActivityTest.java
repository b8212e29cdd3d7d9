package com.galvenix.shb.redesign.base.activities;

import static com.galvenix.shb.redesign.base.BrowseTests.tap;
import static com.galvenix.shb.redesign.base.BrowseTests.text;
import static com.galvenix.shb.redesign.base.BrowseTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galvenix.shb.R;
import com.galvenix.shb.activities.address.AddressListActivity;
import com.galvenix.shb.activities.PaySuccessActivity;
import com.galvenix.shb.activities.usercenter.BindCouponsActivity;
import com.galvenix.shb.activities.usercenter.BindGiftCardActivity;
import com.galvenix.shb.activities.usercenter.MoneyInfoActivity;
import com.galvenix.shb.redesign.CartOrderFixture;
import com.galvenix.shb.redesign.activity.PayContinuitySuccessActivity;
import com.galvenix.shb.redesign.base.BrowseTests;
import com.galvenix.stub.server.GoodsOrderEndpoints;
import com.galvenix.stub.server.WalletEndpoints;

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

    /** From the cart's checkout button to the confirmation screen, priced, once the screen shows the balance. */
    private static OrderConfirmationActivity confirmPage() throws Exception {
        EMShoppingCartActivity cart = EMShoppingCartActivityTest.openCart();
        BrowseTests.find(cart, R.id.ivAdd);
        tap(cart.findViewById(R.id.tv_confirm));
        Intent next = shadowOf(cart).getNextStartedActivity();
        assertEquals(OrderConfirmationActivity.class.getName(), next.getComponent().getClassName());
        OrderConfirmationActivity confirm = Robolectric.buildActivity(OrderConfirmationActivity.class, next).setup().visible().get();
        TextView balance = BrowseTests.find(confirm, R.id.tv_use_balance);
        waitFor("balance", () -> balance.getText().toString().contains("200"));
        return confirm;
    }

    /** The confirmation screen confirmed with the balance ticked. */
    public static OrderConfirmationActivity checkout() throws Exception {
        OrderConfirmationActivity confirm = confirmPage();
        tap(confirm.findViewById(R.id.cb_use_balance));
        tap(confirm.findViewById(R.id.tv_confirm));
        return confirm;
    }

    /** D2: the address in use, deleted in the address list the screen opens, is asked for again when the order is sent. */
    @Test
    public void deletedAddressIsAskedForAgain() throws Exception {
        OrderConfirmationActivity confirm = confirmPage();
        tap(((ViewGroup) confirm.findViewById(R.id.ll_address_info)).getChildAt(0));
        AddressListActivity list = BrowseTests.next(confirm, AddressListActivity.class);
        waitFor("listed", () -> text(list.getWindow().getDecorView(), "张三") != null);
        tap(list.findViewById(R.id.ll_item_address_delect));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_pos));
        waitFor("deleted", () -> fx.server.store.list("addresses").isEmpty());
        tap(confirm.findViewById(R.id.tv_confirm));
        assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), confirm.getString(R.string.go_to_select_address)) != null);
    }

    /** Types into the shown pay password dialog once it is there. */
    public static void typePassword(String pwd) {
        Dialog[] d = new Dialog[1];
        waitFor("pay password dialog", () -> {
            for (Dialog g : ShadowDialog.getShownDialogs())
                if (g.isShowing() && find((ViewGroup) g.getWindow().getDecorView(), EditText.class) != null) d[0] = g;
            return d[0] != null;
        });
        find((ViewGroup) d[0].getWindow().getDecorView(), EditText.class).setText(pwd);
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
        List<Object> orders = fx.server.store.list("orders");
        assertTrue(CartOrderFixture.await(() -> orders.get(orders.size() - 1) instanceof GoodsOrderEndpoints.Order));
        assertEquals("2", ((GoodsOrderEndpoints.Order) orders.get(orders.size() - 1)).status);
        assertEquals(0, new BigDecimal("101.00").compareTo(fx.user.balance));
        View records = Robolectric.buildActivity(MoneyInfoActivity.class).setup().get().getWindow().getDecorView();
        waitFor("the wallet's 收支明细 lists the payment", () -> text(records, "-99.00元") != null);
        assertTrue(fx.server.store.list("cart").isEmpty());
        assertTrue(CartOrderFixture.await(() -> confirm.isFinishing()));
        assertEquals(PayContinuitySuccessActivity.class.getName(), shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
        // F4: the older success page (nothing in this version starts it) reads the same stored pay account; "查看我的订单" closes it
        Activity done = Robolectric.buildActivity(PaySuccessActivity.class).setup().get();
        waitFor("paid fees", () -> text(done.getWindow().getDecorView(), "余额支付") != null);
        tap(text(done.getWindow().getDecorView(), "查看我的订单"));
        assertTrue(done.isFinishing());
    }

    /** D2: a coupon the user bound in the wallet, picked from the coupon row, takes its 10.00 off; confirming without the balance opens the part-pay
     *  page for the rest. The cleaning coupon bound before it is no coupon of this order: the picker leaves it out. */
    @Test
    public void couponThenPartPay() throws Exception {
        for (String code : new String[]{"QUAN20", "QUAN10"}) {
            BindCouponsActivity bind = Robolectric.buildActivity(BindCouponsActivity.class).setup().get();
            bind.<EditText>findViewById(R.id.et_coupons_cardnum).setText(code);
            tap(bind.findViewById(R.id.tv_coupons_bind));
            waitFor("bound", bind::isFinishing);
        }
        OrderConfirmationActivity confirm = pick(confirmPage(), R.id.rl_select_coupon, CouponTabActivity.class, "￥89.00");
        tap(confirm.findViewById(R.id.tv_confirm));
        waitFor("part pay page", () -> shadowOf(confirm).peekNextStartedActivity() != null);
        Activity pay = Robolectric.buildActivity(TheOtherPartPayActivity.class, shadowOf(confirm).getNextStartedActivity()).setup().get();
        waitFor("amount", () -> text(pay.getWindow().getDecorView(), "支付 ￥89.00") != null);
    }

    /** Taps the confirm page's coupon or card row, ticks the first one in the picker and confirms; the page then shows total. */
    private static OrderConfirmationActivity pick(OrderConfirmationActivity confirm, int row, Class<? extends Activity> picker, String total) {
        tap(confirm.findViewById(row));
        Intent pick = shadowOf(confirm).getNextStartedActivity();
        Activity tabs = Robolectric.buildActivity(picker, pick).setup().get();
        tap(BrowseTests.find(tabs, R.id.cb_select_coupon));
        tap(tabs.findViewById(R.id.tv_confirm));
        shadowOf(confirm).receiveResult(pick, shadowOf(tabs).getResultCode(), shadowOf(tabs).getResultIntent());
        assertEquals(total, confirm.<TextView>findViewById(R.id.tv_count_money).getText().toString());
        return confirm;
    }

    /** D2: a housekeeping card (380.00 left) bound in the wallet, picked from the card row pays the whole order: no password, the success page opens. */
    @Test
    public void cardPaysWholeOrder() throws Exception {
        BindGiftCardActivity bind = Robolectric.buildActivity(BindGiftCardActivity.class).setup().get();
        bind.<EditText>findViewById(R.id.et_bind_gift_name).setText("88000001");
        bind.<EditText>findViewById(R.id.et_bind_gift_password).setText("123456");
        tap(bind.findViewById(R.id.tv_bind_gift_card));
        waitFor("bound", bind::isFinishing);
        OrderConfirmationActivity confirm = pick(confirmPage(), R.id.rl_select_gift_card, CardTabActivity.class, "￥0.00");
        tap(confirm.findViewById(R.id.tv_confirm));
        assertTrue(CartOrderFixture.await(() -> confirm.isFinishing()));
        assertEquals(PayContinuitySuccessActivity.class.getName(), shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
        assertEquals(281.0, fx.server.store.<WalletEndpoints.Card>list("cards").get(0).money, 0.001);
        CardTabActivity cards = Robolectric.buildActivity(CardTabActivity.class, CardsCouponsTest.wallet(CardTabActivity.class)).setup().get();
        waitFor("card", () -> text(cards.getWindow().getDecorView(), "管家卡") != null);
        tap(text(cards.getWindow().getDecorView(), "管家卡"));
        View spending = BrowseTests.next(cards, CardDetailInfoActivity.class).getWindow().getDecorView();
        waitFor("the card's spending lists the order", () -> text(spending, "99.00") != null && text(spending, "不粘炒锅") != null);
    }

    /** D2: a wrong pay password shows the wrong-password dialog and takes no money. */
    @Test
    public void wrongPasswordPaysNothing() throws Exception {
        OrderConfirmationActivity confirm = checkout();
        int orders = fx.server.store.list("orders").size();
        typePassword("111111");
        String wrong = confirm.getString(R.string.pwd_wrong);
        waitFor("wrong password dialog", () -> ShadowDialog.getShownDialogs().stream()
                .anyMatch(g -> g.isShowing() && text(g.getWindow().getDecorView(), wrong) != null));
        assertEquals(orders, fx.server.store.list("orders").size());
        assertEquals(0, new BigDecimal("200.00").compareTo(fx.user.balance));
    }
}
