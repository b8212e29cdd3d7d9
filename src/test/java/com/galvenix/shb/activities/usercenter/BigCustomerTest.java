/*
 * Drives the big-customer application from its web page to the stored record. The page's submit
 * opens the form, and the form refuses an entry without a city. City and address are then supplied
 * through activity results, and the final submit is checked against the store and the logged-in
 * user. The city picker is never built and its answer is injected, while the map screen is built
 * and its real result is handed back, so the address the form gets comes from tapping a
 * suggestion.
 */
package com.galvenix.shb.activities.usercenter;

import static com.galvenix.shb.redesign.base.BrowseTests.tap;
import static com.galvenix.shb.redesign.base.BrowseTests.text;
import static com.galvenix.shb.redesign.base.BrowseTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;


import com.galvenix.shb.R;
import com.galvenix.shb.activities.address.MapSelectAddressActivity;
import com.galvenix.shb.activities.selectcity.SelectCityActivity;
import com.galvenix.shb.activities.webview.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BigCustomerTest {

    /** B9: the big-customer page (WebViewActivity type 2) opens the form; wired through its numeric @Event ids, it is refused while incomplete and then stored. */
    @Test
    public void applyAsBigCustomer() throws Exception {
        AccountTests.login();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewActivity.start(caller, 2);
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();
        // The WebView loads asynchronously, so the URL is awaited before it is compared; with type
        // 2 it is the store host plus /page/2.html.
        waitFor("page url", () -> shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl() != null);
        assertEquals(AccountTests.server.store.host + "/page/2.html", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        tap(page.findViewById(R.id.rl_submit));
        FillInCustomersInfoActiviy form = Robolectric.buildActivity(FillInCustomersInfoActiviy.class, shadowOf(page).getNextStartedActivityForResult().intent).setup().get();
        ((EditText) form.findViewById(R.id.et_customers_edit_name)).setText("张三");
        ((EditText) form.findViewById(R.id.et_customers_edit_company)).setText("某某公司");
        tap(form.findViewById(R.id.add_customers));
        // Only name and company are filled at this point, so the first submit must be refused with
        // the city prompt 请选择城市.
        assertEquals("请选择城市", ShadowToast.getTextOfLatestToast());

        tap(form.findViewById(R.id.select_city));
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(SelectCityActivity.class.getName(), pick.getComponent().getClassName());
        // The city picker's reply is fed straight back with request code 1111 and a select_city
        // extra, which the form takes as the chosen city, as the stored city asserts later.
        shadowOf(form).receiveResult(pick, 1111, new Intent().putExtra("select_city", "北京市"));
        tap(form.findViewById(R.id.select_address));
        Intent map = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(MapSelectAddressActivity.class.getName(), map.getComponent().getClassName());
        MapSelectAddressActivity place = Robolectric.buildActivity(MapSelectAddressActivity.class, map).setup().get();
        ((EditText) place.findViewById(R.id.et_address_map_input)).setText("国贸大厦");
        // Typing in the map screen brings up place suggestions; 国贸大厦东门 is awaited as text in the
        // window before it is tapped.
        waitFor("places", () -> text(place.getWindow().getDecorView(), "国贸大厦东门") != null);
        tap(text(place.getWindow().getDecorView(), "国贸大厦东门"));
        // The map screen's own result code and intent are passed back, so the form receives
        // whatever tapping the suggestion set.
        shadowOf(form).receiveResult(map, shadowOf(place).getResultCode(), shadowOf(place).getResultIntent());

        tap(form.findViewById(R.id.add_customers));
        waitFor("submitted", form::isFinishing);
        // The last entry of bigCust is taken as the one just stored; chooseAddress joins city and
        // place, 北京市 + 国贸大厦东门 = 北京市国贸大厦东门.
        List<Map<String, String>> stored = AccountTests.server.store.list("bigCust");
        assertEquals("某某公司", stored.get(stored.size() - 1).get("unitName"));
        assertEquals("北京市", stored.get(stored.size() - 1).get("city"));
        assertEquals("北京市国贸大厦东门", stored.get(stored.size() - 1).get("chooseAddress"));
        // isBigCust is read from the same User object the login recorded, so the server has to
        // update that object in place for this to pass.
        assertEquals(1, AccountTests.user.isBigCust);
    }
}
