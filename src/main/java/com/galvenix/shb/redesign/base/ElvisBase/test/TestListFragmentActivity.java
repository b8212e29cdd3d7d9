/*
 * Hosts a TestElvisBaseListFragment as the content fragment of an EMBaseActivity screen.
 */
package com.galvenix.shb.redesign.base.ElvisBase.test;

import android.support.v4.app.Fragment;

import com.galvenix.common.galvenix_base.EMBaseActivity;

public class TestListFragmentActivity extends EMBaseActivity {

    @Override
    public Fragment createContentFragment() {
        return new TestElvisBaseListFragment();
    }
}
