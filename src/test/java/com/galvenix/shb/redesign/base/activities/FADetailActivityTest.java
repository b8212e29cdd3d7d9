/*
 * Walks a goods detail page from launch to purchase. The page is opened through its start method
 * from a caller activity, the ensure-notes dialog is opened and closed, the spec picker's quantity
 * is raised and confirmed, and add-to-cart is checked against the server's cart list. Buy-now is
 * then expected to start the order confirmation. The dialogs are found by their fragment tags, and
 * their views are searched in each dialog's own window, apart from the activity's window.
 */
package com.galvenix.shb.redesign.base.activities;

import static com.galvenix.shb.redesign.base.BrowseTests.tap;
import static com.galvenix.shb.redesign.base.BrowseTests.text;
import static com.galvenix.shb.redesign.base.BrowseTests.waitFor;
import static org.junit.Assert.assertEquals;

import android.support.v4.app.DialogFragment;
import android.app.Activity;
import android.view.View;

import com.galvenix.common.utils.CityPrefs;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.BrowseTests;
import com.galvenix.stub.server.GoodsOrderEndpoints;
import com.galvenix.stub.server.StubServer;
import com.galvenix.stub.server.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FADetailActivityTest {

    /** C8: a goods detail shows the goods and its ensure notes; the spec picker's quantity goes into the cart with the add-to-cart button; 立即购买 then opens the order confirmation. */
    @Test
    public void specAndQuantityGoIntoCart() throws Exception {
        StubServer server = BrowseTests.server();
        User u = BrowseTests.login();
        CityPrefs.setCityCode("101001001");
        Activity caller = BrowseTests.caller();
        FADetailActivity.start(caller, "G2001", "101001001");
        // The intent built by start is the one used here, so the extras start puts in reach the
        // activity.
        FADetailActivity detail = Robolectric.buildActivity(FADetailActivity.class, BrowseTests.started(caller)).setup().get();
        View root = detail.getWindow().getDecorView();
        waitFor("goods", () -> text(root, "不粘炒锅") != null);
        tap(text(root, "正品保障"));
        // The tag must match the one the activity shows the dialog under, or the lookup returns
        // null.
        View ensure = ((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("goodsEnsureFragment")).getDialog().getWindow().getDecorView();
        waitFor("the goods' ensure notes", () -> text(ensure, "品牌直供，假一赔十") != null);
        tap(ensure.findViewById(R.id.bt_ensure_confirm));

        tap(detail.findViewById(R.id.ll_current_goods));
        View picker = ((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("selectGoodsFragment")).getDialog().getWindow().getDecorView();
        // One tap on plus is expected to raise the picker's quantity to the 2 that the cart check
        // below looks for.
        tap(picker.findViewById(R.id.ivAdd));
        tap(picker.findViewById(R.id.bt_select_goods_confirm));
        tap(detail.findViewById(R.id.tv_goods_help_order));
        // The list is fetched once; the condition below rereads it on each poll, so it sees lines
        // the server adds later.
        List<GoodsOrderEndpoints.Line> cart = server.store.list("cart");
        // A line counts only if it matches the logged-in user, the product code and the amount
        // together.
        waitFor("cart line", () -> cart.stream().anyMatch(l -> l.userId == u.userId && "G2001".equals(l.productCode) && l.amount == 2));
        tap(detail.findViewById(R.id.tv_buy_now));
        assertEquals(OrderConfirmationActivity.class.getName(), BrowseTests.started(detail).getComponent().getClassName());
    }
}
