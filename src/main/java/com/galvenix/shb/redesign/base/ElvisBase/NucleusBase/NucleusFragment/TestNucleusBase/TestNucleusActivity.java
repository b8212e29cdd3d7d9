/*
 * Activity whose content is a new RedesignHomeListFragment each time createContentFragment is
 * called.
 */
package com.galvenix.shb.redesign.base.ElvisBase.NucleusBase.NucleusFragment.TestNucleusBase;

import android.support.v4.app.Fragment;

import com.galvenix.common.galvenix_base.EMBaseActivity;
import com.galvenix.shb.redesign.base.fragments.RedesignHomeListFragment;

public class TestNucleusActivity extends EMBaseActivity {
    @Override
    public Fragment createContentFragment() {
        return new RedesignHomeListFragment();
    }
}
