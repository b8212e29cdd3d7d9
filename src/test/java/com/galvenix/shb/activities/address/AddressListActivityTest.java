/*
 * Drives the address-management flow end to end under Robolectric: a logged-in user opens the
 * address list from the main screen's third tab, adds two addresses through the edit screen, city
 * dialog and map search, then makes one default and deletes it. Robolectric records started
 * activities rather than running them, so each screen is built by hand from the intent the
 * previous one started. The map screen's answer is passed back with receiveResult. Assertions
 * check both the visible list and the server store's address records, filtered to the logged-in
 * user.
 */
package com.galvenix.shb.activities.address;

import static com.galvenix.shb.redesign.base.BrowseTests.tap;
import static com.galvenix.shb.redesign.base.BrowseTests.text;
import static com.galvenix.shb.redesign.base.BrowseTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.galvenix.common.utils.CityListCache;
import com.galvenix.shb.R;
import com.galvenix.shb.activities.MainActivity;
import com.galvenix.shb.activities.usercenter.AccountTests;
import com.galvenix.shb.dialog.CitySelectDialog;
import com.galvenix.stub.server.AccountEndpoints;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AddressListActivityTest {

    /** B10: next to the seed user's address, two added through the edit screen, each place searched on the map screen, refused
     *  once for a long name and then saved (a repeat tap dropped), are listed; the first added is made default, then deleted. */
    @Test
    public void addListDefaultDelete() throws Exception {
        AccountTests.login();
        List<AccountEndpoints.Address> all = AccountTests.server.store.list("addresses");
        // Re-filters the live store list on every call, so later checks see adds, default changes
        // and deletes. Index 0 is the seed address (张三, as the final assertions show), followed by
        // the added ones in order.
        Supplier<List<AccountEndpoints.Address>> stored = () -> all.stream().filter(a -> a.userId == AccountTests.user.userId).collect(Collectors.toList());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.tabButton3));
        waitFor("address row", () -> text(main.getWindow().getDecorView(), main.getString(R.string.address_manager)) != null);
        tap(text(main.getWindow().getDecorView(), main.getString(R.string.address_manager)));
        // Main starts the address list for a result; its recorded intent is checked and then used
        // to build the list screen.
        Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(AddressListActivity.class.getName(), open.getComponent().getClassName());
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class, open).setup().get();
        View decor = list.getWindow().getDecorView();

        // The list is only inspected once its loading view is GONE, after the first fetch has
        // finished.
        waitFor("list loaded", () -> list.findViewById(R.id.address_list_loading).getVisibility() == View.GONE);
        // Each name runs the whole add flow: 李四 first, then 王五, which with the seed gives three
        // stored addresses.
        for (String name : new String[]{"李四", "王五"}) {
            tap(list.findViewById(R.id.rl_address_add));
            EditAddressActivity edit = Robolectric.buildActivity(EditAddressActivity.class, shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
            // The city row is tapped only once CityListCache reports the city file present.
            waitFor("city file", CityListCache::cityFileExists);
            ((EditText) edit.findViewById(R.id.et_address_edit_name)).setText(name + "的名字超过十个字了");
            ((EditText) edit.findViewById(R.id.et_address_edit_phone)).setText("13900000000");
            ((EditText) edit.findViewById(R.id.et_address_edit_addressinfo)).setText("1号楼101");
            tap(edit.findViewById(R.id.tv_address_city));
            Dialog cities = ShadowDialog.getLatestDialog();
            assertEquals(CitySelectDialog.class, cities.getClass());
            // Lets work posted on the main looper run for 50 ms before the dialog's affirm button
            // is tapped.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            tap(cities.findViewById(R.id.timer_dialog_affirm));
            tap(edit.findViewById(R.id.tv_address_edit_address));
            Intent map = shadowOf(edit).getNextStartedActivityForResult().intent;
            assertEquals(MapSelectAddressActivity.class.getName(), map.getComponent().getClassName());
            MapSelectAddressActivity pick = Robolectric.buildActivity(MapSelectAddressActivity.class, map).setup().get();
            ((EditText) pick.findViewById(R.id.et_address_map_input)).setText("朝阳公园");
            waitFor("places", () -> text(pick.getWindow().getDecorView(), "朝阳公园东门") != null);
            tap(text(pick.getWindow().getDecorView(), "朝阳公园东门"));
            // Hands the map screen's result code and intent to the edit screen, which is how the
            // picked place 朝阳公园东门 reaches the form.
            shadowOf(edit).receiveResult(map, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
            tap(edit.findViewById(R.id.ll_address_add));
            // The name, padded past ten characters, is refused with this toast and nothing is
            // stored; the name is then cut back to the bare one.
            assertEquals("姓名最多10位", ShadowToast.getTextOfLatestToast());
            ((EditText) edit.findViewById(R.id.et_address_edit_name)).setText(name);
            Thread.sleep(1000); // the refused tap's guard drops taps within a second of it
            tap(edit.findViewById(R.id.ll_address_add));
            // The edit screen finishing marks a successful save.
            waitFor("saved", edit::isFinishing);
            tap(edit.findViewById(R.id.ll_address_add)); // a second tap as the answer comes: dropped, stored once
            waitFor("listed", () -> text(decor, name) != null);
        }
        // Seed plus two added gives 3. Index 1 is 李四, stored with isDefault 1, not default. Its
        // city is 北京市 because the dialog was confirmed unchanged.
        assertEquals(3, stored.get().size());
        assertEquals(1, stored.get().get(1).isDefault);
        assertEquals("北京市", stored.get().get(1).city);
        assertEquals("朝阳公园东门", stored.get().get(1).chooseAddress);

        // Tapping the first 设为默认 found makes 李四 the default. Its isDefault turns 2 and the seed's
        // turns 1, so 2 marks the default here.
        waitFor("second row", () -> text(decor, "设为默认") != null);
        tap(text(decor, "设为默认"));
        waitFor("made default", () -> stored.get().get(1).isDefault == 2 && stored.get().get(0).isDefault == 1);

        // The reloaded list puts the default first, so 李四 in child 0 shows the refetch has landed;
        // its delete control is tapped next.
        waitFor("reloaded, default first", () -> text(((ViewGroup) list.findViewById(R.id.rlv_address_list)).getChildAt(0), "李四") != null);
        tap(((ViewGroup) list.findViewById(R.id.rlv_address_list)).getChildAt(0).findViewById(R.id.ll_item_address_delect));
        // The confirm dialog's positive button carries out the delete.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_pos));
        waitFor("deleted", () -> stored.get().size() == 2);
        // With 李四 gone, two records remain, and the seed 张三 is the default again (isDefault 2).
        assertEquals("张三", stored.get().get(0).contactName);
        assertEquals(2, stored.get().get(0).isDefault);
        waitFor("gone from the list", () -> text(decor, "李四") == null);
    }
}
