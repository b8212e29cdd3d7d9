package com.galvenix.shb.activities.selectcity;

import static com.galvenix.shb.redesign.base.BrowseTests.tap;
import static com.galvenix.shb.redesign.base.BrowseTests.text;
import static com.galvenix.shb.redesign.base.BrowseTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.galvenix.common.utils.CityPrefs;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.BrowseTests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectCityActivityTest {

    /** C3: the city list comes from the stand-in, one section per letter; a tapped city goes back as result 1111 with its name and code. */
    @Test
    public void pickCityAnswersNameAndCode() throws Exception {
        BrowseTests.server();
        CityPrefs.setCityCode("101001001");
        CityPrefs.setCityName("北京市");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SelectCityActivity.start(caller);
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        SelectCityActivity select = Robolectric.buildActivity(SelectCityActivity.class, intent).setup().get();
        View root = select.getWindow().getDecorView();
        waitFor("city list", () -> text(root, "广州市") != null);
        // in pinyin order, 上海市 opens the S section and 深圳市 follows it without a second S
        assertEquals(View.VISIBLE, ((View) text(root, "上海市").getParent()).findViewById(R.id.tv_catagory).getVisibility());
        assertEquals(View.GONE, ((View) text(root, "深圳市").getParent()).findViewById(R.id.tv_catagory).getVisibility());
        // the search matches the city's full spelling
        select.<EditText>findViewById(R.id.sv_search).setText("guang");
        View found = select.findViewById(R.id.fl_search_fragment_container);
        waitFor("search result", () -> text(found, "广州市") != null);

        tap(text(found, "广州市"));
        assertTrue(select.isFinishing());
        assertEquals(1111, shadowOf(select).getResultCode());
        assertEquals("101019001", shadowOf(select).getResultIntent().getStringExtra("select_city_code"));
        assertEquals("广州市", shadowOf(select).getResultIntent().getStringExtra("select_city"));
    }
}
