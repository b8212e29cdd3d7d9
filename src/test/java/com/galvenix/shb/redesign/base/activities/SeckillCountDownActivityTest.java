/*
 * Follows the home page's flash-sale entry. Tapping the left icon in the bottom container must
 * start SeckillCountDownActivity. Once that list is filled, a tapped row starts FADetailActivity
 * with the goods code G2001, and the coming-soon tab then lists the coming sale's goods.
 */
package com.galvenix.shb.redesign.base.activities;

import static com.galvenix.shb.redesign.base.BrowseTests.tap;
import static com.galvenix.shb.redesign.base.BrowseTests.text;
import static com.galvenix.shb.redesign.base.BrowseTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.galvenix.shb.R;
import com.galvenix.shb.activities.MainActivity;
import com.galvenix.shb.redesign.base.BrowseTests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SeckillCountDownActivityTest {

    /** C9: the home page's flash-sale entry opens the sale, which lists the running sale's goods with spec; a row opens the goods detail; the coming tab lists the coming sale's goods. */
    @Test
    public void flashSaleListsGoodsAndOpensDetail() throws Exception {
        BrowseTests.server();
        MainActivity main = BrowseTests.home();
        tap(main.findViewById(R.id.ll_bottom_container).findViewById(R.id.iv_left));
        SeckillCountDownActivity sale = BrowseTests.next(main, SeckillCountDownActivity.class);
        View root = sale.getWindow().getDecorView();
        // The row is looked up inside a waitFor condition rather than read once, since the list
        // may still be empty when setup returns.
        waitFor("sale goods", () -> text(root, "不粘炒锅28cm") != null);

        tap(text(root, "不粘炒锅28cm"));
        // Robolectric only records the started intent, so FADetailActivity is never created here;
        // only the intent's class and extra are checked.
        Intent detail = shadowOf(sale).getNextStartedActivity();
        assertEquals(FADetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("G2001", detail.getStringExtra("productCode"));
        // The tab is found by the text of R.string.comming_soon, so the lookup follows that
        // resource rather than a fixed string.
        tap(text(root, sale.getString(R.string.comming_soon)));
        waitFor("coming sale goods", () -> text(root, "真空压缩袋6只装") != null);
    }
}
