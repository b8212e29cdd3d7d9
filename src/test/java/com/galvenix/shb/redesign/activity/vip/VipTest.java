/*
 * Drives the VIP purchase flow of the city against the stub server and then checks the member's
 * coupons. The VIP detail screen picks a plan and starts the pay screen, whose setup must add
 * exactly one pay account to the store. Then a coupon code is bound on the bind screen, and the
 * member pack screen must list it. The server and login come first, because every later screen
 * sends its requests to the host that server() sets.
 */
package com.galvenix.shb.redesign.activity.vip;

import static com.galvenix.shb.redesign.base.BrowseTests.login;
import static com.galvenix.shb.redesign.base.BrowseTests.server;
import static com.galvenix.shb.redesign.base.BrowseTests.tap;
import static com.galvenix.shb.redesign.base.BrowseTests.text;
import static com.galvenix.shb.redesign.base.BrowseTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.galvenix.common.utils.CityPrefs;
import com.galvenix.shb.R;
import com.galvenix.shb.activities.usercenter.BindCouponsActivity;
import com.galvenix.shb.activities.usercenter.MemberPacksActivity;
import com.galvenix.shb.redesign.base.activities.BuyVipPayActivity;
import com.galvenix.stub.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** H7: VIP detail of the city, plan choice and the VIP order, which stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class VipTest {

    @Test
    public void choosingAPlanOpensAnUnpaidVipOrder() throws Exception {
        // Starts the stub server (a fresh one for this test's Application) and points ApiConfig at
        // it; login() reads this server's store, so it must run after.
        StubServer s = server();
        login();
        // Set before the detail screen is built, so its first request already carries this city
        // code.
        CityPrefs.setCityCode("101001001"); // as the home page stores Beijing on the first start
        BuyVipDetailActivity a = Robolectric.buildActivity(BuyVipDetailActivity.class).setup().get();
        View root = a.getWindow().getDecorView();
        RecyclerView plans = a.findViewById(R.id.rlv_vip_detail_list);
        // Robolectric does not lay the RecyclerView out by itself, and text() only walks existing
        // children; each poll measures it and lays it out at 1000x2000 so rows get created and
        // have a size that tap() accepts.
        waitFor("plans", () -> { plans.measure(0, 0); plans.layout(0, 0, 1000, 2000); return text(root, "12个月") != null; });
        tap(text(plans, "12个月"));
        // Counted before the buy tap, so the wait below demands one new pay account from this
        // flow, whichever step makes it.
        int before = s.store.<String, String>map("payAccounts").size();
        tap(a.findViewById(R.id.tv_vip_buy_now));
        // getNextStartedActivity consumes the intent, so it is read once and reused to build the
        // pay screen.
        Intent it = shadowOf(a).getNextStartedActivity();
        assertEquals(BuyVipPayActivity.class.getName(), it.getComponent().getClassName());
        assertEquals("V12", it.getStringExtra("vipLevel"));
        BuyVipPayActivity pay = Robolectric.buildActivity(BuyVipPayActivity.class, it).setup().get();
        waitFor("order", () -> s.store.<String, String>map("payAccounts").size() == before + 1);
        waitFor("price", () -> pay.<android.widget.TextView>findViewById(R.id.tv_pay_vip_price).getText().toString().contains("199"));

        // the gift pack screen opened by the pay-success page (plain intent) lists the member's coupons, one bound as the wallet binds it
        BindCouponsActivity bind = Robolectric.buildActivity(BindCouponsActivity.class).setup().get();
        // QUAN20 is a code the stub server accepts; CardsCouponsTest binds the same code from the
        // wallet.
        bind.<EditText>findViewById(R.id.et_coupons_cardnum).setText("QUAN20");
        tap(bind.findViewById(R.id.tv_coupons_bind));
        // The bind screen finishes itself only on a successful bind, so isFinishing is the success
        // signal.
        waitFor("bound", bind::isFinishing);
        MemberPacksActivity packs = Robolectric.buildActivity(MemberPacksActivity.class).setup().get();
        // The title comes from a string resource and is asserted without waiting, unlike the
        // coupon list, which loads over HTTP.
        assertNotNull(text(packs.getWindow().getDecorView(), packs.getString(R.string.vip_title_name)));
        waitFor("coupons", () -> text(packs.getWindow().getDecorView(), "保洁代金券") != null);
    }
}
