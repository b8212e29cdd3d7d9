/*
 * Walks the first-run guide: with the guide flag cleared, the pager holds three pages. Jumping to
 * the last one and tapping its enter button stores the flag, starts MainActivity and closes the
 * guide.
 */
package com.galvenix.shb.activities;

import static com.galvenix.shb.redesign.base.BrowseTests.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.galvenix.common.utils.PreferenceUtils;
import com.galvenix.shb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TeachGuideViewActivityTest {

    /** A2: three guide pages; the last one's enter button marks the guide seen and opens MainActivity. */
    @Test
    public void lastPageEntersMain() {
        // Cleared so the guide does not take a stored true as already seen.
        PreferenceUtils.putBoolean("shb_teach_info3", false);
        TeachGuideViewActivity activity = Robolectric.buildActivity(TeachGuideViewActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.guidePages);
        assertEquals(3, pager.getAdapter().getCount());

        // Jumps to index 2, the last of three pages, with no animation; the idle lets the page
        // settle before its button is tapped.
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        tap(activity.findViewById(R.id.into_btn));

        assertTrue(PreferenceUtils.getBoolean("shb_teach_info3", false));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
