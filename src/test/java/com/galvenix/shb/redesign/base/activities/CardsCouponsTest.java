/*
 * Exercises the wallet's coupon and housekeeping card screens against the stub server. Each test
 * opens a screen, types into its fields, taps with tap() and follows each started screen with
 * next(). Results are checked on screen, in the latest toast, and in the store's lists ("tickets",
 * "giftPurchases") and its "payAccounts" map. setUp starts the server and logs the seed user in
 * before every test, so each test has its own server with fresh seed data.
 */
package com.galvenix.shb.redesign.base.activities;

import static com.galvenix.shb.redesign.base.BrowseTests.find;
import static com.galvenix.shb.redesign.base.BrowseTests.login;
import static com.galvenix.shb.redesign.base.BrowseTests.next;
import static com.galvenix.shb.redesign.base.BrowseTests.server;
import static com.galvenix.shb.redesign.base.BrowseTests.tap;
import static com.galvenix.shb.redesign.base.BrowseTests.text;
import static com.galvenix.shb.redesign.base.BrowseTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.galvenix.shb.R;
import com.galvenix.shb.activities.usercenter.BindCouponsActivity;
import com.galvenix.shb.activities.usercenter.BindGiftCardActivity;
import com.galvenix.shb.activities.usercenter.BuyGiftCardLogActivity;
import com.galvenix.shb.redesign.activity.butlercard.IdCardAuthentyActivity;
import com.galvenix.stub.server.WalletEndpoints;
import com.galvenix.stub.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** H4, H5 and H6: coupons and housekeeping cards from the wallet (bind mode 10086). */
@RunWith(RobolectricTestRunner.class)
public class CardsCouponsTest {
    private StubServer s;

    @Before
    public void setUp() throws Exception {
        // Must come before login(), which looks the seed user up in this server's store.
        s = server();
        login();
    }

    static Intent wallet(Class<?> tab) {
        // An explicit intent by class name in the app's package, carrying the extras the tab
        // screens read when the wallet opens them.
        return new Intent().setClassName("com.galvenix.shb", tab.getName()).putExtra("init_from", 10086).putExtra("initMoney", 0.0);
    }

    @Test
    public void bindingACouponCodeListsIt() throws Exception {
        CouponTabActivity tabs = Robolectric.buildActivity(CouponTabActivity.class, wallet(CouponTabActivity.class)).setup().get();
        View root = tabs.getWindow().getDecorView();
        // A count of 0 before binding makes the later "(1)" show that the bind itself added the
        // entry.
        waitFor("counts", () -> text(root, "可使用(0)") != null);
        tap(tabs.findViewById(R.id.tv_confirm));
        BindCouponsActivity bind = next(tabs, BindCouponsActivity.class);
        bind.<EditText>findViewById(R.id.et_coupons_cardnum).setText("NOPE");
        tap(bind.findViewById(R.id.tv_coupons_bind));
        // String.valueOf turns a missing toast into "null" rather than throwing, so the wait keeps
        // polling until the refusal toast shows.
        waitFor("refusal", () -> "券码不存在".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The refused code must leave nothing stored.
        assertTrue(s.store.list("tickets").isEmpty());
        bind.<EditText>findViewById(R.id.et_coupons_cardnum).setText("QUAN20");
        tap(bind.findViewById(R.id.tv_coupons_bind));
        waitFor("bound", bind::isFinishing);
        // Checked on the original tab screen's root, so the list must refresh after the bind
        // screen finishes, without the tabs being rebuilt.
        waitFor("listed", () -> text(root, "保洁代金券") != null && text(root, "可使用(1)") != null);
    }

    @Test
    public void bindingACardListsItWithDetailAndSpending() throws Exception {
        CardTabActivity tabs = Robolectric.buildActivity(CardTabActivity.class, wallet(CardTabActivity.class)).setup().get();
        View root = tabs.getWindow().getDecorView();
        waitFor("counts", () -> text(root, "可使用(0)") != null);
        tap(tabs.findViewById(R.id.tv_bind_new_card));
        BindGiftCardActivity bind = next(tabs, BindGiftCardActivity.class);
        bind.<EditText>findViewById(R.id.et_bind_gift_name).setText("88000001");
        bind.<EditText>findViewById(R.id.et_bind_gift_password).setText("000000");
        tap(bind.findViewById(R.id.tv_bind_gift_card));
        // The first password is refused with a toast; the second, below, binds the card.
        waitFor("refusal", () -> "卡号或密码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        bind.<EditText>findViewById(R.id.et_bind_gift_password).setText("123456");
        tap(bind.findViewById(R.id.tv_bind_gift_card));
        waitFor("bound", bind::isFinishing);
        waitFor("listed", () -> text(root, "管家卡") != null && text(root, "可使用(1)") != null);
        tap(text(root, "管家卡"));
        // Tapping the card row must start the detail screen; next() asserts the type and builds
        // it.
        CardDetailInfoActivity detail = next(tabs, CardDetailInfoActivity.class);
        View d = detail.getWindow().getDecorView();
        waitFor("card", () -> text(d, "88000001") != null);
        waitFor("spending", () -> text(d, "日常保洁") != null);
        tap(detail.findViewById(R.id.ll_my_gift_info));
        CardMoreExpendseActivity more = next(detail, CardMoreExpendseActivity.class);
        waitFor("spending list", () -> text(more.getWindow().getDecorView(), "日常保洁") != null);
    }

    @Test
    public void buyingCardsOverTheLimitAsksForIdentityAndEndsUnpaid() {
        // The store's live list, so growth is seen without fetching it again; seeded is the index
        // the new purchase will take.
        java.util.List<WalletEndpoints.Purchase> bought = s.store.list("giftPurchases");
        int seeded = bought.size();
        SelectGiftCardActivity sel = Robolectric.buildActivity(SelectGiftCardActivity.class).setup().get();
        View root = sel.getWindow().getDecorView();
        waitFor("cards", () -> text(root, "面值1000元，可用于全部家政服务") != null);
        ((android.support.v4.view.ViewPager) sel.findViewById(R.id.viewpager)).setCurrentItem(2);
        assertNotNull(text(root, "面值2000元，可用于全部家政服务"));
        tap(sel.findViewById(R.id.cb_buy_card_choose));
        tap(sel.findViewById(R.id.ll_coupons_bind));
        BuyHousekeepingCardActivity buy = next(sel, BuyHousekeepingCardActivity.class);
        // find() waits because this screen inflates its views after setup().
        tap(find(buy, R.id.ll_go_pay_gift));
        // The right button of the dialog shown after the pay tap leads on to identity entry.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_bt_right));
        IdCardAuthentyActivity id = next(buy, IdCardAuthentyActivity.class);
        id.<EditText>findViewById(R.id.et_id_card_name).setText("张三");
        id.<EditText>findViewById(R.id.et_id_card_identity).setText("110105194912310021");
        tap(id.findViewById(R.id.tv_id_card_confirm));
        // Asserted right after the tap with no wait, so this refusal must come on the main thread,
        // before any server answer.
        assertEquals("身份证号码校验位错误", String.valueOf(ShadowToast.getTextOfLatestToast()));
        id.<EditText>findViewById(R.id.et_id_card_identity).setText("11010519491231002X");
        tap(id.findViewById(R.id.tv_id_card_confirm));
        // peek leaves the intent in place, so next() can still take it.
        waitFor("pay screen", () -> shadowOf(id).peekNextStartedActivity() != null);
        BuyGiftCardPayActivity pay = next(id, BuyGiftCardPayActivity.class);
        // Exactly one purchase is added, and it sits at index seeded.
        assertEquals(seeded + 1, bought.size());
        WalletEndpoints.Purchase mine = bought.get(seeded);
        // The new purchase is tied to a pay account the store holds.
        assertTrue(s.store.<String, String>map("payAccounts").containsKey(mine.accountId));
        waitFor("pay shown", () -> pay.findViewById(R.id.tv_pay_gift) != null && pay.<android.widget.TextView>findViewById(R.id.tv_pay_gift).getText().toString().contains("2000"));
        // WeChat: prepay data for the purchase's pay account, then the WeChat SDK finds no WeChat installed
        waitFor("wechat row", () -> pay.findViewById(R.id.ll_recharge_wechat).getVisibility() == View.VISIBLE);
        // With no WeChat installed under Robolectric, the SDK step after the prepay request ends
        // in the toast awaited below.
        tap(pay.findViewById(R.id.ll_recharge_wechat));
        waitFor("not installed", () -> "没有安装微信,请安装后再试".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        // the unpaid purchase stays out of the log; its unbound tab lists the seed's paid card, whose remark is changed there
        BuyGiftCardLogActivity log = Robolectric.buildActivity(BuyGiftCardLogActivity.class).setup().get();
        ((android.support.v4.view.ViewPager) log.findViewById(R.id.vp_buy_gife)).setCurrentItem(1);
        // Setting the page to 1 selects the unbound tab, where the seed's paid card is expected.
        View lr = log.getWindow().getDecorView();
        waitFor("log", () -> text(lr, "86000002") != null);
        // The unpaid purchase made above must not show in the log.
        assertNull(text(lr, mine.cardNum));
        // The loop below climbs from the card number's text to the row that also holds the remark
        // field and its submit button.
        View row = text(lr, "86000002");
        while (row.findViewById(R.id.et_item_giftlog_remark) == null) row = (View) row.getParent();
        row.<EditText>findViewById(R.id.et_item_giftlog_remark).setText("生日礼物");
        tap(row.findViewById(R.id.tv_item_giftlog_submit));
        // The store's own object, so its remark changes in place; waitFor reads it under the store
        // lock that the server's handlers write under.
        WalletEndpoints.Purchase paid = bought.stream().filter(p -> "86000002".equals(p.cardNum)).findFirst().get();
        waitFor("remark", () -> "生日礼物".equals(paid.remark));
    }
}
