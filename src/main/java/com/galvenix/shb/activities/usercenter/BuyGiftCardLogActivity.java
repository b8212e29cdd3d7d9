/*
 * Shows the user's gift-card purchase records on two pages, bound and unbound, each a fragment in
 * a view pager under a tab bar. Tab bar and pager stay in step both ways: tab callbacks set the
 * pager's current item, and the page-change listener moves the tab position. setupContent builds
 * the fragments and pager adapter before wiring the tabs, because the adapter reads the fragments
 * list. A button opens the gift-card selection screen for buying more cards.
 */
package com.galvenix.shb.activities.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.galvenix.common.views.TitleViewSimple;
import com.galvenix.shb.R;
import com.galvenix.shb.base.BaseFragmentActivity;
import com.galvenix.shb.fragment.BindGiftFragment;
import com.galvenix.shb.fragment.UnBindGiftFragment;
import com.galvenix.shb.redesign.base.activities.SelectGiftCardActivity;
import com.galvenix.shb.view.BtnFiveView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 购卡记录
 */

public class BuyGiftCardLogActivity extends BaseFragmentActivity implements BtnFiveView.TabListener{
    @ViewInject(R.id.title_buy_gift_log)
    private TitleViewSimple titleView;
    @ViewInject(R.id.bfv_buy_gife)
    private BtnFiveView btnFiveView;
    @ViewInject(R.id.vp_buy_gife)
    private ViewPager viewPager;

    /**
     * Fixed list of two fragments in tab order: index 0 is bound and index 1 is unbound. The
     * adapter's getItem and getCount read straight from it.
     */
    private List<Fragment> fragments;
    private FragmentPagerAdapter pagerAdapter;

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, BuyGiftCardLogActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_gife_log);
        x.view().inject(this);
        setupTitle();
        setupContent();
    }

    private void setupContent() {
        initFragments();
        btnFiveView.setStyleFlags(true, true, false);
        btnFiveView.setBtnFiveViewType(0);
        // Only the first two labels are filled; the other three are empty strings. This matches
        // the tab callbacks, where only the first two change the page.
        btnFiveView.setTexts("已绑定", "未绑定", "", "", "");
        btnFiveView.setOnBtnActed(this);
        // Starts with the first tab highlighted, which matches the pager's default page 0.
        btnFiveView.setPosition(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab bar in step when the user swipes pages instead of tapping a tab.
                btnFiveView.setPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void initFragments() {
        fragments = new ArrayList<>();
        fragments.add(new BindGiftFragment());
        fragments.add(new UnBindGiftFragment());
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

    private void setupTitle() {
        titleView.setType(0);
        titleView.setTitle("我的购卡记录");
        titleView.setOnTitleActed(new TitleViewSimple.OnTitleActionListener() {

            @Override
            public void onRightClick() {

            }

            @Override
            public void onLeftClick() {
                finish();
            }
        });
    }

    @Event(value = R.id.btn_buy_gift_cards)
    private void buyGiftClick(View view) {
        SelectGiftCardActivity.start(this);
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
        // The pager holds only two pages, so the third tab returns false and moves nothing. The
        // fourth and fifth tabs likewise do nothing.
        return false;
    }

    @Override
    public void onFourthTab() {

    }

    @Override
    public void onFifthTab() {

    }
}
