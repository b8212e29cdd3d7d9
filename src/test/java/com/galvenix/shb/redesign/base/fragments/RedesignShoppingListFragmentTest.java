/*
 * Checks MainActivity's mall tab after CartOrderFixture.addLine("G2001", 2). The tab must show the
 * mall floors and a visible cart badge reading 2, and its cart button must start
 * EMShoppingCartActivity.
 */
package com.galvenix.shb.redesign.base.fragments;

import static com.galvenix.shb.redesign.base.BrowseTests.tap;
import static com.galvenix.shb.redesign.base.BrowseTests.text;
import static com.galvenix.shb.redesign.base.BrowseTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.galvenix.shb.R;
import com.galvenix.shb.activities.MainActivity;
import com.galvenix.shb.redesign.CartOrderFixture;
import com.galvenix.shb.redesign.base.BrowseTests;
import com.galvenix.shb.redesign.base.activities.EMShoppingCartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RedesignShoppingListFragmentTest {

    /** C2: the mall tab shows the mall floors and the cart count of the logged-in user; its cart button opens the cart. */
    @Test
    public void mallShowsFloorsAndCartBadge() throws Exception {
        // The cart line is added before home() builds the activity, so the tab's first load can
        // already count it.
        new CartOrderFixture().addLine("G2001", 2);
        MainActivity main = BrowseTests.home();
        tap(main.findViewById(R.id.tabButton1));
        View mall = main.getSupportFragmentManager().findFragmentById(R.id.fragment_shopping).getView();
        waitFor("mall floors", () -> text(mall, "不粘炒锅") != null);
        TextView badge = (TextView) mall.findViewById(R.id.tv_cart_count);
        // Both visibility and text are required, so a badge that is hidden or shows another count
        // keeps the wait going.
        waitFor("cart badge", () -> badge.getVisibility() == View.VISIBLE && "2".equals(badge.getText().toString()));

        tap(mall.findViewById(R.id.rel_scroll_top_img));
        assertEquals(EMShoppingCartActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
