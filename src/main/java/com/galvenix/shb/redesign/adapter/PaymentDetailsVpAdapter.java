/*
 * Serves a caller-supplied list of fragments as the pages of the payment-details ViewPager, in
 * list order. FragmentPagerAdapter calls getItem only when a page has no fragment yet, and
 * getCount sets how many pages exist.
 */
package com.galvenix.shb.redesign.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 支付详情页的ViewPager适配器
 */
public class PaymentDetailsVpAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public PaymentDetailsVpAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {

        // A null list gives zero pages, so the pager shows nothing instead of failing.
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {

        // Returns the list's own instance for the position, so a page's fragment is the object the
        // caller supplied.
        return fragments.get(position);
    }
}
