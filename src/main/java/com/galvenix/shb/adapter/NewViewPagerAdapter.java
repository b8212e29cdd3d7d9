/*
 * Pages through a caller-supplied list of ready-made views. Each view is added to the container
 * when the pager needs it and removed by position when released. With no list the page count is
 * zero.
 */
package com.galvenix.shb.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class NewViewPagerAdapter extends PagerAdapter {

    private List<View> pages;

    public NewViewPagerAdapter() {
    }

    public NewViewPagerAdapter(List<View> pages) {
        this.pages = pages;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is removed by its list position rather than by the object passed in, so the
        // list must not change while pages are shown.
        container.removeView(pages.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pages.get(position));
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages == null ? 0 : pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
