/*
 * Shows a person's details in two swipeable pages, basic info and service records, and keeps the
 * BtnFiveView tab strip in step with the ViewPager both ways: tapping a tab sets the page, and
 * selecting a page moves the tab marker. The product code and person id arrive as intent extras
 * written by start. They are read before the views are built and handed to the fragments through
 * setters. onValue rewrites the second tab label with a count.
 */
package com.galvenix.shb.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.galvenix.common.views.TitleViewSimple;
import com.galvenix.shb.R;
import com.galvenix.shb.adapter.MyFragmentPagerAdapter;
import com.galvenix.shb.base.BaseFragmentActivity;
import com.galvenix.shb.fragment.PersonnelInfoDetail;
import com.galvenix.shb.fragment.PersonnelInfoService;
import com.galvenix.shb.listener.IntCallback;
import com.galvenix.shb.view.BtnFiveView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 人员详情
 */

public class PersonnelInfoActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener, IntCallback {

    @ViewInject(R.id.title)
    private TitleViewSimple titleView;
    @ViewInject(R.id.personnel_change_bfv)
    private BtnFiveView fiveButtonView;

    @ViewInject(R.id.personnel_view_pager)
    private ViewPager viewPager;
    private MyFragmentPagerAdapter myFragmentPagerAdapter;
    /**
     * Page order matches tab order: index 0 is basic info, 1 is service records.
     */
    private List<Fragment> fragments;
    /*产品编码*/
    private String productCode;
    /*人员id*/
    private long personId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView( R.layout.activity_personnel_info);
        x.view().inject(this);

        // readIntent must run first, because setupFragments passes productCode and personId to the
        // fragments.
        readIntent();
        setupViews();

    }


    /**
     * 读取Intent信息
     */
    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            productCode = intent.getStringExtra("productCode");
            // 0 when the extra is absent; with no intent at all, both fields keep their defaults
            // (null and 0).
            personId = intent.getLongExtra("personId", 0);
        }
    }

    /**
     * 设置标题
     */
    private void setupTitle() {
        titleView.setType(0);
        titleView.setTitle("人员详情");
        titleView.setRightEnable(false);
        titleView.setOnTitleActed(new TitleViewSimple.OnTitleActionListener() {
            @Override
            public void onLeftClick() {
                // The left title button only closes this screen.
                PersonnelInfoActivity.this.finish();
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    /**
     * 设置控件
     */
    private void setupViews() {
        setupTitle();
        setupButtons();


        // The list is filled before the adapter is created over it.
        fragments = new ArrayList<>();
        setupFragments();
        viewPager.addOnPageChangeListener(this);
        myFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(myFragmentPagerAdapter);
    }

    /**
     * 设置顶部按钮
     */
    private void setupButtons() {
        fiveButtonView.setStyleFlags(true, true, false);
        fiveButtonView.setBtnFiveViewType(0);
        // Only the first two labels are set, one for each page.
        fiveButtonView.setTexts("基本信息", "服务记录", "", "", "");
        fiveButtonView.setOnBtnActed(new BtnFiveView.TabListener() {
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
                viewPager.setCurrentItem(2);
                return true;
            }

            @Override
            public void onFourthTab() {

            }

            @Override
            public void onFifthTab() {

            }
        });
        // Marks the first tab to match the pager's starting page 0.
        fiveButtonView.setPosition(0);
    }

    private void setupFragments() {
        //基本信息
        PersonnelInfoDetail personnelInfoDetail = new PersonnelInfoDetail();//创建出来
        personnelInfoDetail.setPersonnelId(personId);//传递参数
        personnelInfoDetail.setProductCode(productCode);
        fragments.add(personnelInfoDetail);
        //服务记录
        PersonnelInfoService personnelInfoService = new PersonnelInfoService();
        personnelInfoService.setPersonId(personId);
        fragments.add(personnelInfoService);
    }

    /**
     * 启动Activity
     */
    public static void start(Context context, String productCode, long personId) {
        // These extra keys must match the ones readIntent reads.
        Intent intent = new Intent(context, PersonnelInfoActivity.class);
        intent.putExtra("productCode", productCode);
        intent.putExtra("personId", personId);
        context.startActivity(intent);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        // Moves the tab marker to the page reached by swiping.
        fiveButtonView.setPosition(position);

    }

    @Override
    public void onPageScrollStateChanged(int i) {


    }


    @Override
    public void onValue(int num) {
        // E.g. num 12 shows 服务记录(12); the first label is rewritten unchanged.
        fiveButtonView.setTexts("基本信息", "服务记录(" + num + ")", "", "", "");
    }
}
