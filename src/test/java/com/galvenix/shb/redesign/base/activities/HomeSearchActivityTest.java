/*
 * Opens the home search screen and waits for the hot keys the server supplies. It then types a
 * query and fires the keyboard's search action. The result area must show a matching product but
 * not a hot key that does not match, and the query must end up in the search history.
 */
package com.galvenix.shb.redesign.base.activities;

import static com.galvenix.shb.redesign.base.BrowseTests.text;
import static com.galvenix.shb.redesign.base.BrowseTests.waitFor;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.galvenix.common.utils.CityPrefs;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.BrowseTests;
import com.galvenix.shb.tools.SearchHistory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeSearchActivityTest {

    /** C4: the stand-in's hot keys show; a typed search lists only the matching products and goes into the history. */
    @Test
    public void searchListsOnlyMatchesAndKeepsHistory() throws Exception {
        // Called only to start the server; the returned server is not used.
        BrowseTests.server();
        CityPrefs.setCityCode("101001001");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        HomeSearchActivity.startHomeSearch(caller);
        HomeSearchActivity search = Robolectric.buildActivity(HomeSearchActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        View tags = search.findViewById(R.id.sv_tag_views);
        waitFor("hot keys", () -> text(tags, "住家保姆") != null);

        EditText input = (EditText) search.findViewById(R.id.et_input);
        input.setText("保洁");
        // Fires the keyboard's search action directly, as pressing search on the keyboard would,
        // with no button tap.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View results = search.findViewById(R.id.fl_search_result_fragment_container);
        waitFor("results", () -> text(results, "日常保洁") != null);
        // The check is scoped to the results container, because the hot-key area still shows this
        // term.
        assertNull(text(results, "住家保姆"));
        assertTrue(SearchHistory.getInstance().loadHistory().contains("保洁"));
    }
}
