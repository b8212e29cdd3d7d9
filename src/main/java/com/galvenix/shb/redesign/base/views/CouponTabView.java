/*
 * Two-tab header for coupon lists. Clicking the left or right tab calls selectTab with 0 or 1,
 * which restyles both tabs and shows the matching icon. Once setUpWithViewPager has been called,
 * it also moves the pager to the same index. The link runs one way, from tab clicks to the pager;
 * nothing here follows page swipes, so the tabs change only through selectTab.
 */
package com.galvenix.shb.redesign.base.views;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvenix.common.utils.DebouncedClickListener;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.model.MTicketCount;

public class CouponTabView extends LinearLayout {

    private ViewPager viewPager;

    private LinearLayout tabLayout;
    private TextView leftTab;
    private TextView rightTab;
    private ImageView usableIcon;
    private ImageView unusableIcon;


    public CouponTabView(Context context) {
        this(context, null);
    }

    public CouponTabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_coupon_tab_layout, this);
        tabLayout = (LinearLayout) findViewById(R.id.ll_tab_layout);
        leftTab = (TextView) findViewById(R.id.tv_left_tab);
        rightTab = (TextView) findViewById(R.id.tv_right_tab);
        usableIcon = (ImageView) findViewById(R.id.iv_useable);
        unusableIcon = (ImageView) findViewById(R.id.iv_un_uaseble);

        leftTab.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                selectTab(0);
            }
        });
        rightTab.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                selectTab(1);
            }
        });
    }

    /**
     * The argument must not be null; an empty or null label keeps the text the tab already has.
     */
    public void setTabsInfo(MTicketCount mTicketCount) {
        if (!TextUtils.isEmpty(mTicketCount.getUsable())) {
            leftTab.setText(mTicketCount.getUsable());
        }
        if (!TextUtils.isEmpty(mTicketCount.getDisabled())) {
            rightTab.setText(mTicketCount.getDisabled());
        }
    }

    /**
     * Takes a color resource id, not a color value, and resolves it through the resources.
     */
    public void setTabViewBackground(@ColorRes int id){
        if (tabLayout != null) {
            tabLayout.setBackgroundColor(getResources().getColor(id));
        }
    }

    /**
     * Only 0 and 1 restyle the tabs; any other index skips the styling but is still passed to the
     * pager.
     */
    public void selectTab(int index) {
        switch (index) {
            case 0:
                leftTab.setTextColor(getResources().getColor(R.color.white));
                leftTab.setBackgroundResource(R.drawable.bg_corner_orange_board);
                rightTab.setTextColor(getResources().getColor(R.color.black));
                rightTab.setBackgroundResource(R.drawable.bg_corner_black_board);
                usableIcon.setVisibility(View.VISIBLE);
                unusableIcon.setVisibility(View.GONE);
                break;
            case 1:
                leftTab.setTextColor(getResources().getColor(R.color.black));
                leftTab.setBackgroundResource(R.drawable.bg_corner_black_board);
                rightTab.setTextColor(getResources().getColor(R.color.white));
                rightTab.setBackgroundResource(R.drawable.bg_corner_orange_board);
                usableIcon.setVisibility(View.GONE);
                unusableIcon.setVisibility(View.VISIBLE);
                break;
        }
        // Before setUpWithViewPager is called, this only restyles the tabs.
        if (viewPager != null) {
            viewPager.setCurrentItem(index);
        }
    }

    public void setUpWithViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }
}
