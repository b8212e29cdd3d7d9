/*
 * Pages through lazy fragments. The page count and titles come from the titles list, and each
 * page's fragment is taken at the same index from the fragments list, so the two lists must line
 * up index for index.
 */
package com.galvenix.shb.redesign.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import com.galvenix.shb.base.LazyFragment;

import java.util.List;

public class ClassificationPagerAdapter extends FragmentPagerAdapter {
    private List<String> titles;
    private List<LazyFragment> fragments;

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    protected ClassificationPagerAdapter() {
        super(null);
    }
}
