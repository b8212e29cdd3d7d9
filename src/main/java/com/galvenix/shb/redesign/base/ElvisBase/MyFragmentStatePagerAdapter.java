/*
 * Caches page fragments in a SparseArray keyed by position, so getItem and getFragment return the
 * same instance for a position. The cache is filled by getItem and by instantiateItem, which also
 * picks up fragments that the base class restores. destroyItem empties the entry for its position.
 */
package com.galvenix.shb.redesign.base.ElvisBase;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

/**
 * FragmentStatePagerAdapter that keeps the page fragments by position: getItem makes a page
 * through createFragment once, getFragment returns the page at a position (making it if needed).
 */
public abstract class MyFragmentStatePagerAdapter extends FragmentStatePagerAdapter {
    private final SparseArray<Fragment> fragments = new SparseArray<>();

    public MyFragmentStatePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Subclasses override this to build the page for a position; getItem calls it only when that
     * position has no cached fragment.
     */
    public Fragment createFragment(int position) {
        return null;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = fragments.get(position);
        if (fragment == null) {
            fragment = createFragment(position);
            fragments.put(position, fragment);
        }
        return fragment;
    }

    public Fragment getFragment(int position) {
        return getItem(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object object = super.instantiateItem(container, position);
        if (object instanceof Fragment) {
            fragments.put(position, (Fragment) object);
        }
        return object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        // With the entry gone, a later getItem for this position calls createFragment again.
        fragments.remove(position);
    }
}
