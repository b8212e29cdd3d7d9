/*
 * Two Robolectric tests on city picking; both set the current city in CityPrefs before any screen
 * is built. The first starts SelectCityActivity from a blank activity and checks the lettered
 * section headers and the pinyin search. It then reads the picked city's name and code from the
 * result intent. The second opens DetailSelectCityActivity from a service page, where only the
 * service's cities are listed. Its result is fed back into that page, whose shown city changes.
 */
package com.galvenix.shb.activities.selectcity;

import static com.galvenix.shb.redesign.base.BrowseTests.tap;
import static com.galvenix.shb.redesign.base.BrowseTests.text;
import static com.galvenix.shb.redesign.base.BrowseTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galvenix.common.utils.CityPrefs;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.BrowseTests;
import com.galvenix.shb.redesign.base.activities.DetailSelectCityActivity;
import com.galvenix.shb.redesign.base.activities.ServiceDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SelectCityActivityTest {

    /** C3: the city list comes from the stand-in, one section per letter; a tapped city goes back as result 1111 with its name and code. */
    @Test
    public void pickCityAnswersNameAndCode() throws Exception {
        BrowseTests.server();
        CityPrefs.setCityCode("101001001");
        CityPrefs.setCityName("北京市");
        // A bare Activity only serves as the caller for start(); the intent it started for a
        // result is read from its shadow.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SelectCityActivity.start(caller);
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        SelectCityActivity select = Robolectric.buildActivity(SelectCityActivity.class, intent).setup().get();
        View root = select.getWindow().getDecorView();
        // The 广州市 row appearing marks the list as loaded.
        waitFor("city list", () -> text(root, "广州市") != null);
        // in pinyin order, 上海市 opens the S section and 深圳市 follows it without a second S
        assertEquals(View.VISIBLE, ((View) text(root, "上海市").getParent()).findViewById(R.id.tv_catagory).getVisibility());
        assertEquals(View.GONE, ((View) text(root, "深圳市").getParent()).findViewById(R.id.tv_catagory).getVisibility());
        // the search matches the city's full spelling
        select.<EditText>findViewById(R.id.sv_search).setText("guang");
        // Results are looked up inside the search container, so the full list's own 广州市 row cannot
        // satisfy the wait.
        View found = select.findViewById(R.id.fl_search_fragment_container);
        waitFor("search result", () -> text(found, "广州市") != null);

        tap(text(found, "广州市"));
        // The tap finishes the screen at once, so no wait is needed before reading the result.
        assertTrue(select.isFinishing());
        // The answer is result code 1111 with extras select_city_code and select_city; for 广州市 the
        // code is 101019001.
        assertEquals(1111, shadowOf(select).getResultCode());
        assertEquals("101019001", shadowOf(select).getResultIntent().getStringExtra("select_city_code"));
        assertEquals("广州市", shadowOf(select).getResultIntent().getStringExtra("select_city"));
    }

    /** C3: a service's city row lists only the cities the service is served in; the city searched and tapped there goes back to the service's page, which shows it. */
    @Test
    public void productCityPickShowsOnTheServicePage() throws Exception {
        BrowseTests.server();
        BrowseTests.login();
        CityPrefs.setCityCode("101001001");
        Activity caller = BrowseTests.caller();
        // The final argument is the current city code, the same one set in CityPrefs above.
        ServiceDetailActivity.start(caller, "1001", 1, "P1001", "101001001");
        ServiceDetailActivity detail = Robolectric.buildActivity(ServiceDetailActivity.class, BrowseTests.started(caller)).setup().get();
        waitFor("service", () -> text(detail.getWindow().getDecorView(), "日常保洁") != null);
        tap(detail.findViewById(R.id.rl_service_city));
        ShadowActivity.IntentForResult open = shadowOf(detail).getNextStartedActivityForResult();
        DetailSelectCityActivity select = Robolectric.buildActivity(DetailSelectCityActivity.class, open.intent).setup().get();
        View root = select.getWindow().getDecorView();
        waitFor("cities of the service", () -> text(root, "上海市") != null);
        // 广州市 is absent because the service is not served there; searching guang then shows the
        // no-result view.
        assertNull(text(root, "广州市"));
        select.<EditText>findViewById(R.id.sv_search).setText("guang");
        waitFor("no result", () -> select.findViewById(R.id.tv_no_result).isShown());
        select.<EditText>findViewById(R.id.sv_search).setText("shang");
        View found = select.findViewById(R.id.fl_search_fragment_container);
        // shang does match a served city, and its result is found in the search container.
        waitFor("search result", () -> text(found, "上海市") != null);
        tap(text(found, "上海市"));
        assertTrue(select.isFinishing());

        // The select screen's result code and intent are handed back to the service page.
        shadowOf(detail).receiveResult(open.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        // The city row's text turning to 上海市 shows the page took the picked city.
        waitFor("service in the picked city", () -> "上海市".equals(((TextView) detail.findViewById(R.id.tv_city_name)).getText().toString()));
    }
}
