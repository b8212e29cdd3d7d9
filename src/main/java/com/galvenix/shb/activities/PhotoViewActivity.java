/*
 * Shows a full-screen pager of photos taken from a string list in the intent, opened at an
 * optional start index. A page change listener keeps the "n/total" indicator and currentPosition
 * in step with the page on screen, and tapping the background layout closes the screen.
 */
package com.galvenix.shb.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvenix.shb.R;
import com.galvenix.shb.adapter.PhotoPagerAdapter;
import com.galvenix.shb.base.BaseActivity;
import com.galvenix.shb.redesign.base.SafetyViewPager;
import com.galvenix.shb.tools.DensityUtils;

import java.util.ArrayList;

public class PhotoViewActivity extends BaseActivity implements View.OnClickListener {
    private SafetyViewPager pager;
    private PhotoPagerAdapter pagerAdapter;
    private ArrayList<String> photoList;
    /**
     * -1 from the intent means no start page was given, and the pager stays on the first photo.
     */
    private int initPosition = 0;
    private TextView indicatorView;
    private ImageView shareView;

    private int photoCount;
    private int currentPosition;
    private RelativeLayout photoLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actiity_photo_view_layout);
        readIntent();
        initViews();
    }

    private void readIntent() {
        Intent intent = getIntent();
        photoList = intent.getStringArrayListExtra("photo_list");
        initPosition = intent.getIntExtra("init_position", -1);
        photoCount = photoList.size();
    }

    private void initViews() {
        indicatorView = (TextView) findViewById(R.id.indictor_view);
        // Starts at 1/total; if the pager later moves to another start page, onPageSelected
        // rewrites this text.
        indicatorView.setText("1/" + photoCount);
        shareView = (ImageView) findViewById(R.id.share_view);
        photoLayout = (RelativeLayout) findViewById(R.id.rl_photo_view);
        photoLayout.setOnClickListener(this);
        pager = (SafetyViewPager) findViewById(R.id.photo_pager);
        pagerAdapter = new PhotoPagerAdapter(this, photoList, false);
        // 30 dp converted to pixels, used as the gap between pages.
        int margin = DensityUtils.dip2px(this, 30.0F);
        pager.setPageMargin(margin);
        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // position is 0-based, so the text shows position + 1; for example, the third of
                // five photos reads 3/5.
                indicatorView.setText(String.valueOf(position + 1).concat("/").concat(String.valueOf(photoCount)));
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Replaces the activity listener set above, so a tap on the layout closes the viewer.
        photoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The listener is already attached, so this move fires onPageSelected; for init_position 2
        // of 5 photos, the indicator reads 3/5. Position 0 causes no change event and keeps
        // 1/total.
        if (initPosition != -1) {
            pager.setCurrentItem(initPosition);
        }
        DensityUtils.adjustView(this, indicatorView);
    }

    @Override
    public void onClick(View v) {

    }
}
