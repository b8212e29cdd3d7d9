/*
 * Serves a fixed list of fragments to a ViewPager by index through FragmentPagerAdapter. The page
 * count is the list size, or zero when AppUtils.isEmptyList reports the list as empty.
 */
package com.galvenix.shb.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.galvenix.shb.tools.AppUtils;

import java.util.List;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment>  fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        if (!AppUtils.isEmptyList(fragments)) {
            return fragments.size();
        } else {
            return 0;
        }
    }
}
