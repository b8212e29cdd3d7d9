/*
 * Shows the user's collection as three swipeable pages (services, goods, articles) kept in step
 * with a BtnFiveView tab strip. onCreate inflates the layout, binds the annotated fields through
 * xUtils, then sets up the title bar and the pager. Page changes update the tab strip, and tab
 * callbacks set the pager's current item. The tab strip offers five slots, but only the first
 * three have labels and pages.
 */
package com.galvenix.shb.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.galvenix.common.views.TitleViewSimple;
import com.galvenix.shb.R;
import com.galvenix.shb.base.BaseFragmentActivity;
import com.galvenix.shb.fragment.CollectionArticleFragment;
import com.galvenix.shb.fragment.CollectionServiceFramgent;
import com.galvenix.shb.fragment.CollectionShopFragment;
import com.galvenix.shb.view.BtnFiveView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 收藏夹
 */
public class CollectionActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener, BtnFiveView.TabListener {


    @ViewInject(R.id.collection_change_bfv)
    private BtnFiveView changeBtnView;
    @ViewInject(R.id.collection_view_pager)
    private ViewPager viewPager;
    @ViewInject(R.id.title)
    TitleViewSimple titleBar;
    private List<Fragment> fragments;
    private FragmentPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        // Must come after setContentView, because the annotated views are found in the inflated
        // layout; until then the three view fields are null and initTitleBar would fail.
        x.view().inject(this);
        initTitleBar();
        initViews();
    }

    private void initTitleBar() {
        titleBar.setType(0);
        titleBar.setTitle("收藏夹");
        titleBar.setRightEnable(false);
        // The left action closes the screen; the right action is disabled above and its callback
        // does nothing.
        titleBar.setOnTitleActed(new TitleViewSimple.OnTitleActionListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
    }


    private void initViews() {
        setupPager();
        // setupPager has already added a listener with addOnPageChangeListener; this sets the
        // ViewPager's separate single listener, so each page selection reaches both onPageSelected
        // methods.
        viewPager.setOnPageChangeListener(this);
        changeBtnView.setStyleFlags(true, true, false);
        changeBtnView.setBtnFiveViewType(0);
        // The three labels line up with the three pages built in setupPager; the last two slots
        // stay empty.
        changeBtnView.setTexts("服务", "商品", "文章", "", "");
        changeBtnView.setOnBtnActed(this);
        // Matches the pager, which starts on item 0.
        changeBtnView.setPosition(0);
    }

    private void setupPager() {
        // List order fixes the page index: 0 services, 1 goods, 2 articles, the same indices the
        // tab callbacks pass to setCurrentItem.
        fragments = new ArrayList<>();
        fragments.add(new CollectionServiceFramgent());
        fragments.add(new CollectionShopFragment());
        fragments.add(new CollectionArticleFragment());

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                changeBtnView.setPosition(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // FragmentPagerAdapter keeps the fragments it has added in the fragment manager, and
        // getItem only hands back the instances already built in the list.
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Runs for both swipes and setCurrentItem calls, next to the listener from setupPager that
        // calls setPosition.
        changeBtnView.performClickAt(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onFirstTab() {
        viewPager.setCurrentItem(0);
    }

    @Override
    public void onSecondTab() {
        viewPager.setCurrentItem(1);
    }

    @Override
    public boolean onThirdTab() {
        // Unlike the first two tab callbacks, this one returns a value; it is always true.
        viewPager.setCurrentItem(2);
        return true;
    }

    /**
     * There is no fourth or fifth page, so these tabs do nothing.
     */
    @Override
    public void onFourthTab() {

    }

    @Override
    public void onFifthTab() {

    }

    public static void start(Context context) {
        Intent intent = new Intent(context, CollectionActivity.class);
        context.startActivity(intent);
    }
}
