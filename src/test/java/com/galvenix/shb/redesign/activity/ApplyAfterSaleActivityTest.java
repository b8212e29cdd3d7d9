/*
 * Walks the after-sale path across screens the test builds itself. Each tap records an intent on
 * the current activity's shadow, and the next activity is built from that intent. Results the
 * framework would route back, such as the chosen bank card, are handed over with receiveResult.
 * The stored application is read from the stub's list, then read again through the after-sale list
 * and detail screens.
 */
package com.galvenix.shb.redesign.activity;

import static com.galvenix.shb.redesign.base.BrowseTests.tap;
import static com.galvenix.shb.redesign.base.BrowseTests.text;
import static com.galvenix.shb.redesign.base.BrowseTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galvenix.shb.OrderTests;
import com.galvenix.shb.R;
import com.galvenix.shb.activities.order.AfterSalesActivity;
import com.galvenix.shb.activities.order.AfterSalesInfoActivity;
import com.galvenix.shb.activities.usercenter.BankListActivity;
import com.galvenix.stub.server.AfterPurchaseEndpoints;
import com.galvenix.stub.server.WalletEndpoints;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** F6: "申请售后" on the seed user's paid pan (G803), with goods status, reason and refund card, is stored and shows in the after-sale list;
 *  its row opens the after-sale detail; the list's solutions tab loads. */
@RunWith(RobolectricTestRunner.class)
public class ApplyAfterSaleActivityTest {

    @Test
    public void applicationShowsInAfterSaleList() throws Exception {
        // Logs in the seed user, whose order 803 the detail loads.
        OrderTests.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsOrderDetailActivity.class)
                .putExtra("orderId", "803").putExtra("productCode", "");
        Activity detail = Robolectric.buildActivity(GoodsOrderDetailActivity.class, intent).setup().visible().get();
        TextView afterSale = detail.findViewById(R.id.tv_delete_order);
        // The detail fills in from HTTP answers handled on the main looper, so the label and
        // visibility of tv_delete_order are polled, not read once.
        waitFor("after-sale button", () -> afterSale.getVisibility() == View.VISIBLE && "申请售后".contentEquals(afterSale.getText()));
        tap(afterSale);
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(ApplyAfterSaleActivity.class.getName(), next.getComponent().getClassName());

        Activity apply = Robolectric.buildActivity(ApplyAfterSaleActivity.class, next).setup().visible().get();
        tap(apply.findViewById(R.id.rl_right_status));
        tap(apply.findViewById(R.id.rl_reason_for_return));
        // The reason picker is a dialog, so its views are found through the latest dialog's decor
        // view, not through the activity.
        Dialog reasons = ShadowDialog.getLatestDialog();
        View reasonRoot = reasons.getWindow().getDecorView();
        waitFor("reasons", () -> text(reasonRoot, "买错商品") != null);
        // The reason text and its checkbox share a parent row, so the checkbox is reached from the
        // text's parent.
        tap(((View) text(reasonRoot, "买错商品").getParent()).findViewById(R.id.cb_select_reason));
        tap(reasonRoot.findViewById(R.id.tv_confirm_cancel_reason));
        ((EditText) apply.findViewById(R.id.et_refund_instructions)).setText("锅底有划痕");
        // the refund card: the seed user's card, tapped in the bank card list the row opens
        tap(apply.findViewById(R.id.rl_accounts_receivable));
        // The card row starts BankListActivity, and the test builds that list from the intent it
        // recorded.
        Intent banks = shadowOf(apply).getNextStartedActivity();
        Activity bankList = Robolectric.buildActivity(BankListActivity.class, banks).setup().visible().get();
        waitFor("cards", () -> text(bankList.getWindow().getDecorView(), "**** **** **** 0001") != null);
        tap(text(bankList.getWindow().getDecorView(), "**** **** **** 0001"));
        // Passes the bank list's result code and intent back to the apply screen, as the framework
        // would when the list finishes, so the chosen card becomes the refund account.
        shadowOf(apply).receiveResult(banks, shadowOf(bankList).getResultCode(), shadowOf(bankList).getResultIntent());
        tap(apply.findViewById(R.id.bt_submit_after_sale));
        // Submitting first shows a confirm dialog holding fa_sale_return_string; tapping
        // dialog_invite in it sends the application.
        waitFor("confirm dialog", () -> text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), apply.getString(R.string.fa_sale_return_string)) != null);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_invite));
        List<AfterPurchaseEndpoints.AfterSale> stored = OrderTests.list("afterSales");
        // The list is polled until the submitted application appears in it.
        waitFor("stored application", () -> !stored.isEmpty());
        assertEquals("买错商品", stored.get(0).reason);
        // bankId is stored as the string form of the numeric id of the first stored card.
        assertEquals(String.valueOf(OrderTests.<WalletEndpoints.Bank>list("bankCards").get(0).id), stored.get(0).bankId);

        Activity list = Robolectric.buildActivity(AfterSalesActivity.class).setup().visible().get();
        // The list fetches its rows, so the pan's row is awaited before it is tapped.
        waitFor("after-sale row", () -> text(list.getWindow().getDecorView(), "不粘炒锅") != null);
        tap(text(list.getWindow().getDecorView(), "不粘炒锅"));
        Activity info = Robolectric.buildActivity(AfterSalesInfoActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // The detail is polled until the order number G803 shows; the asserts that follow read the
        // same screen without waiting again.
        waitFor("after-sale detail", () -> text(info.getWindow().getDecorView(), "G803") != null);
        assertNotNull(text(info.getWindow().getDecorView(), "买错商品"));
        assertNotNull(text(info.getWindow().getDecorView(), "售后审核中"));
        assertNotNull(text(info.getWindow().getDecorView(), "99.00"));
        assertNotNull(text(info.getWindow().getDecorView(), "**** **** **** 0001"));
        assertNotNull(text(info.getWindow().getDecorView(), "张三"));
        // the solutions tab lists the solution orders with an after-sale application: none
        tap(text(list.getWindow().getDecorView(), "我的解决方案"));
        // Switching tabs gives no immediate content, so the empty note is polled rather than
        // asserted once.
        waitFor("solutions tab", () -> text(list.getWindow().getDecorView(), list.getString(R.string.after_sale_empty_note)) != null);
    }
}
