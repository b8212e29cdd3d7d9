/*
 * Tests the wallet screens with the seed user logged in before each test: balance and records, a
 * recharge that creates a pay account, and adding a bank card and then making it default. setUp
 * keeps the server and User in fields, so tests read the store's collections and the user's
 * balance directly. Screens started from a tapped view are built with BrowseTests.next. The bank
 * and city pickers are answered by injecting results with receiveResult.
 */
package com.galvenix.shb.activities.usercenter;

import static com.galvenix.shb.redesign.base.BrowseTests.login;
import static com.galvenix.shb.redesign.base.BrowseTests.next;
import static com.galvenix.shb.redesign.base.BrowseTests.server;
import static com.galvenix.shb.redesign.base.BrowseTests.tap;
import static com.galvenix.shb.redesign.base.BrowseTests.text;
import static com.galvenix.shb.redesign.base.BrowseTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.activities.AccountBalancePayActivity;
import com.galvenix.stub.server.WalletEndpoints;
import com.galvenix.stub.server.StubServer;
import com.galvenix.stub.server.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** H1-H3: wallet and records, recharge, bank cards, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    /**
     * Set anew by setUp before each test.
     */
    private StubServer s;
    private User u;

    @Before
    public void setUp() throws Exception {
        s = server();
        u = login();
    }

    @Test
    public void walletShowsBalanceAndRecords() throws Exception {
        MoneyManagerActivity a = Robolectric.buildActivity(MoneyManagerActivity.class).setup().get();
        View root = a.getWindow().getDecorView();
        // The expected text is the user's balance at two decimals, so a balance of 200 is matched
        // as 200.00.
        waitFor("balance", () -> a.<android.widget.TextView>findViewById(R.id.tv_money_balance).getText().toString().contains(u.balance.setScale(2).toPlainString()));
        tap(a.findViewById(R.id.tv_money_info));
        MoneyInfoActivity info = next(a, MoneyInfoActivity.class);
        waitFor("records", () -> text(info.getWindow().getDecorView(), "账户充值") != null);
        // Records show signed amounts in 元: the seed's recharge as +300.00元 and a debit as
        // -100.00元.
        assertNotNull(text(info.getWindow().getDecorView(), "+300.00元"));
        assertNotNull(text(info.getWindow().getDecorView(), "-100.00元"));
    }

    @Test
    public void rechargeOpensAPayAccountThatAlipayLeavesUnpaid() throws Exception {
        MoneyRechargeActivity a = Robolectric.buildActivity(MoneyRechargeActivity.class).setup().get();
        a.<EditText>findViewById(R.id.et_money_recharge).setText("50");
        // The pay account count is taken before submit, so afterwards exactly one new entry can be
        // confirmed.
        int before = s.store.<String, String>map("payAccounts").size();
        tap(a.findViewById(R.id.layout_money_submit));
        waitFor("pay screen", () -> {
            // peekNextStartedActivity leaves the intent queued, so next below can still take it.
            Intent it = shadowOf(a).peekNextStartedActivity();
            return it != null && it.getComponent().getClassName().equals(AccountBalancePayActivity.class.getName());
        });
        assertEquals(before + 1, s.store.<String, String>map("payAccounts").size());
        AccountBalancePayActivity pay = next(a, AccountBalancePayActivity.class);
        // The amount is matched through the app's num_yuan string formatted with 50, the value
        // typed.
        waitFor("amount", () -> text(pay.getWindow().getDecorView(), pay.getString(R.string.num_yuan, new java.math.BigDecimal("50"))) != null);
        // Alipay: a fee on the recharge's pay account, then the Alipay stand-in answers cancelled
        waitFor("alipay row", () -> pay.findViewById(R.id.ll_recharge_aliapy).getVisibility() == android.view.View.VISIBLE);
        tap(pay.findViewById(R.id.ll_recharge_aliapy));
        waitFor("cancelled", () -> "取消了支付".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // Cancelling leaves the balance at the seed's 200.00; compareTo ignores scale, so 200 and
        // 200.00 both count as equal.
        assertEquals(0, u.balance.compareTo(new java.math.BigDecimal("200.00")));
    }

    @Test
    public void bankCardAddedIsListedAndCanBeMadeDefault() throws Exception {
        // The bankCards list is held once and polled, so the waits below see cards as the server
        // adds them.
        List<WalletEndpoints.Bank> banks = s.store.list("bankCards");
        BankListActivity list = Robolectric.buildActivity(BankListActivity.class).setup().visible().get();
        waitFor("the seed user's card", () -> text(list.findViewById(R.id.rv_band_list), "**** **** **** 0001") != null);
        tap(list.findViewById(R.id.ll_bank_add));
        EditBankActivity edit = next(list, EditBankActivity.class);
        tap(edit.findViewById(R.id.select_bank));
        Intent pick = shadowOf(edit).getNextStartedActivity();
        SelectBankActivity select = Robolectric.buildActivity(SelectBankActivity.class, pick).setup().get();
        RecyclerView rv = select.findViewById(R.id.rv_select_bank);
        // The RecyclerView is measured and laid out by hand on each poll so that it creates child
        // rows; without a layout it has no children to tap.
        waitFor("banks", () -> { rv.measure(0, 0); rv.layout(0, 0, 1000, 2000); return rv.getChildCount() > 0; });
        tap(rv.getChildAt(0));
        assertTrue(select.isFinishing());
        // The bank choice goes back with request code 151 and the picker's own result intent.
        shadowOf(edit).receiveResult(pick, 151, shadowOf(select).getResultIntent());
        tap(edit.findViewById(R.id.select_city));
        // The city picker is never built; its reply with select_city 北京 is injected directly.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivity(), 1111, new Intent().putExtra("select_city", "北京"));
        edit.<EditText>findViewById(R.id.bank_cardno).setText("6222020200112233");
        edit.<EditText>findViewById(R.id.bank_no).setText("朝阳支行");
        edit.<EditText>findViewById(R.id.bank_username).setText("张三");
        tap(edit.findViewById(R.id.add_bank));
        // The new card is second in the list, after the seed's card, and starts as not default.
        waitFor("card stored", () -> banks.size() == 2);
        assertEquals("6222020200112233", banks.get(1).bankNumber);
        assertEquals(0, banks.get(1).isDefault);

        // the list reloads with both; the new card is made default from it
        RecyclerView cards = list.findViewById(R.id.rv_band_list);
        waitFor("two cards", () -> text(cards, "**** **** **** 2233") != null);
        // Taps the default control in the second row, the new card; default must then move to it
        // and off the first card.
        tap(cards.getChildAt(1).findViewById(R.id.ll_item_address_default));
        waitFor("default moved", () -> banks.get(1).isDefault == 1);
        assertEquals(0, banks.get(0).isDefault);
    }
}
