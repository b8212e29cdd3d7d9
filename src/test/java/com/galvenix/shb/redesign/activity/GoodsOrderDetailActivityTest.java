/*
 * Checks a goods order's detail and logistics pages against the stub server that CartOrderFixture
 * starts with the seed user logged in. The detail is opened by intent with the order id and polled
 * until its number and a delivery row have loaded. Tapping the row leads to the logistics page,
 * whose timeline grows from one step to two when expanded.
 */
package com.galvenix.shb.redesign.activity;

import static com.galvenix.shb.redesign.base.BrowseTests.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galvenix.shb.R;
import com.galvenix.shb.redesign.CartOrderFixture;
import com.galvenix.shb.redesign.base.activities.EMLogisticsInfosActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GoodsOrderDetailActivityTest {
    /**
     * Made afresh in setUp and stopped in tearDown, so each test gets its own server.
     */
    private CartOrderFixture fx;

    @Before
    public void setUp() throws Exception {
        fx = new CartOrderFixture();
    }

    @After
    public void tearDown() {
        fx.stop();
    }

    /** D3: the detail shows the order and its latest delivery step; the logistics page expands the parcel's timeline. */
    @Test
    public void detailThenExpandLogistics() throws Exception {
        String orderId = "803"; // the seed user's paid pan, waiting for delivery
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsOrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("productCode", "");
        GoodsOrderDetailActivity detail = Robolectric.buildActivity(GoodsOrderDetailActivity.class, intent).setup().visible().get();
        TextView number = detail.findViewById(R.id.tv_order_number);
        View logistic = detail.findViewById(R.id.rl_logistic_container);
        // Both the number and at least one delivery row must be present before the row is tapped;
        // await fails after 10 s otherwise.
        assertTrue(CartOrderFixture.await(() -> number.getText().length() > 0 && logistic.getVisibility() == View.VISIBLE
                && ((android.view.ViewGroup) logistic).getChildCount() > 0));
        // The number shows as G plus the order id, here G803.
        assertEquals("G" + orderId, number.getText().toString());

        // Tapping the container's first row starts the logistics page.
        tap(((android.view.ViewGroup) logistic).getChildAt(0));
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(EMLogisticsInfosActivity.class.getName(), next.getComponent().getClassName());
        EMLogisticsInfosActivity page = Robolectric.buildActivity(EMLogisticsInfosActivity.class, next).setup().visible().get();
        assertTrue(CartOrderFixture.await(() -> page.findViewById(R.id.tv_expand) != null));
        RecyclerView steps = page.findViewById(R.id.recycler_view);
        // Collapsed, the timeline's adapter holds one step.
        assertEquals(1, steps.getAdapter().getItemCount());
        tap(page.findViewById(R.id.tv_expand));
        // Expanding lays out two step rows, and the toggle's label becomes the shrink string.
        assertTrue(CartOrderFixture.await(() -> steps.getChildCount() == 2));
        assertEquals(page.getString(R.string.shrink), ((TextView) page.findViewById(R.id.tv_expand)).getText().toString());
    }
}
