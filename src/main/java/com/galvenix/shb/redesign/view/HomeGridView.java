/*
 * Lays out a module's items as swipeable grid pages with page-indicator dots. bindData first
 * styles the outer container from the module's item 0 and style. It then splits the items into
 * pages of pageSize and builds one GridView per page inside a ViewPager. Dots are added only when
 * the items span more than one page. currentPage is changed by the page-change listener set up in
 * initDots and read by every page's click listener, which turns a cell position into an index in
 * the full item list and passes that item with sourceType to ModuleJumper.
 */
package com.galvenix.shb.redesign.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galvenix.shb.R;
import com.galvenix.shb.adapter.NewViewPagerAdapter;
import com.galvenix.shb.redesign.ModuleJumper;
import com.galvenix.shb.redesign.adapter.PagedGridAdapter;
import com.galvenix.shb.redesign.bean.HomeBean;
import com.galvenix.shb.tools.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeGridView extends RelativeLayout {

    private LayoutInflater inflater;
    private int pageCount;
    /**
     * Items per page; bindData replaces this default with its pagesize argument before any page is
     * built.
     */
    private int pageSize = 8;
    /**
     * Index of the page now shown; only the listener set up in initDots changes it, so with a
     * single page it stays 0.
     */
    private int currentPage = 0;
    private List<View> pageViews;
    private ViewPager viewPager;
    private LinearLayout dotsContainer;
    private int sourceType;//跳转标识
    private RelativeLayout adContainer;

    //构造函数
    public HomeGridView(Context context,int sourceType) {
        super(context);
        // Inflates the layout into this view itself, so the findViewById calls below must come
        // after it.
        inflate(getContext(), R.layout.new_home_gridview, this);
        this.sourceType=sourceType;
        adContainer=(RelativeLayout)findViewById(R.id.rel_ad_height);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        dotsContainer = (LinearLayout) findViewById(R.id.ll_dot);
    }

    //根据宫格布局动态绑定
    public void bindData(final Context context, final HomeBean.ModuleList moduleList, int pagesize, int column, int LAYOUTSTYLE) {
        // The background image comes from item 0, so the content list must hold at least one item;
        // Glide loads it asynchronously and sets the drawable on adContainer when it is ready.
        if (!StringUtils.isEmpty(moduleList.getContent().get(0).getBACKGROUNDIMG())){
            Glide.with(context).load(moduleList.getContent().get(0).getBACKGROUNDIMG()).into(new SimpleTarget() {
                @Override
                public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                    applyBackground((Drawable) resource, transition);
                }
                public void applyBackground(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    adContainer.setBackgroundDrawable(resource);
                }
            });
        }
        // Both interval strings must be set and must parse as integers, or parseInt throws; they
        // become the container's top and bottom margins.
        if (!StringUtils.isEmpty(moduleList.getStyle().getONMODULEINTERVAL()) && !StringUtils.isEmpty(moduleList.getStyle().getUNDERMODULEINTERVAL())){
            StringUtils.setMargins(adContainer,0, Integer.parseInt(moduleList.getStyle().getONMODULEINTERVAL()),0,Integer.parseInt(moduleList.getStyle().getUNDERMODULEINTERVAL()));
        }
        //广告栏高度
        if (LAYOUTSTYLE==3 || ((moduleList.getContent().size() >(column*2)) && LAYOUTSTYLE==1)){
            // The height is s261 times LAYOUTSTYLE. Style 3 always gives three times that height.
            // Style 1 gives one times it only when the items fill more than two rows, e.g. column
            // 4 with 9 items (9 > 8). Any other case keeps the layout's height. The cast needs
            // adContainer's parent to be a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) adContainer.getLayoutParams();
            layoutParams.height=context.getResources().getDimensionPixelOffset(R.dimen.s261)*LAYOUTSTYLE;
            adContainer.setLayoutParams(layoutParams);
        }
        this.pageSize = pagesize;
        inflater = LayoutInflater.from(context);
        // Rounds up so a partial last page still gets a grid: 10 items with pageSize 8 give
        // ceil(1.25) = 2 pages.
        pageCount = (int) Math.ceil(moduleList.getContent().size() * 1.0 / pageSize);
        pageViews = new ArrayList<View>();
        for (int i = 0; i < pageCount; i++) {
            GridView gridView = (GridView) inflater.inflate(R.layout.new_gridview, viewPager,false);
            gridView.setNumColumns(column);
            gridView.setAdapter(new PagedGridAdapter(getContext(), moduleList.getContent(), i, pageSize));
            pageViews.add(gridView);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                // Maps the cell position back into the full list using currentPage. On page 1 with
                // pageSize 8, position 1 gives index 9.
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    //点击事件
                    int clickPostion =position+currentPage*pageSize;
                    //跳页
                    ModuleJumper.jump(context,moduleList.getContent().get(clickPostion),sourceType);
                }
            });
        }
        viewPager.setAdapter(new NewViewPagerAdapter(pageViews));
        // Dots are needed only when the items span more than one page.
        if (moduleList.getContent().size()>pageSize){
            initDots();
        }
    }

    /**
     * 初始化每个点
     */
    public void initDots() {
        // Relies on inflater and pageCount set by bindData, so it must run after bindData. It adds
        // one dot per page, then marks the first dot selected to match page 0.
        for (int i = 0; i < pageCount; i++) {
            View view = inflater.inflate(R.layout.new_dot, null);
            dotsContainer.addView(view);
        }
        dotsContainer.getChildAt(0).findViewById(R.id.v_dot).setBackgroundResource(R.mipmap.poster_dot_select);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int position) {
                // Clears the old dot before selecting the new one, and only then stores the
                // position, because the old index is needed to find the dot to clear.
                dotsContainer.getChildAt(currentPage).findViewById(R.id.v_dot).setBackgroundResource(R.mipmap.poster_dot_unselect);
                dotsContainer.getChildAt(position).findViewById(R.id.v_dot).setBackgroundResource(R.mipmap.poster_dot_select);
                currentPage = position;
            }
        });
    }
}
