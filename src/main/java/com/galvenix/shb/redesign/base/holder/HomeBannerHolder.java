/*
 * Shows a home module as an image carousel built on the com.youth.banner Banner. setData sizes the
 * view from the style's image ratio, collects one URL per content entry in order and passes them
 * to setImages. setImages sets the indicator style, loader, auto-play and delay, starts the
 * banner, then attaches the click listener. A click reports an event with a 1-based position and
 * opens the content entry at the same index through HomeJumpHelper.
 */
package com.galvenix.shb.redesign.base.holder;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import butterknife.Bind;

import com.galvenix.common.baseListView.SuperViewHolder;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.EventReporter;
import com.galvenix.shb.redesign.base.model.MHomeItemData;
import com.galvenix.shb.redesign.base.selection.HomeJumpHelper;
import com.galvenix.shb.redesign.loader.BannerImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class HomeBannerHolder extends HomeBaseHolder {

    /**
     * Copied from contentWidth once, when the class is initialized, and used both as the banner
     * width and as the base for its height.
     */
    private static final int bannerWidth = contentWidth;

    @Bind(R.id.vp_banner)
    Banner mVpBanner;

    public HomeBannerHolder() {
    }

    public HomeBannerHolder(ViewGroup parent) {
        super(parent, R.layout.holder_home_banner_layout);

        mVpBanner.getLayoutParams().width = bannerWidth;
    }

    @Override
    public SuperViewHolder create(ViewGroup parent) {
        return new HomeBannerHolder(parent);
    }

    @Override
    public void setData(MHomeItemData data) {
        super.setData(data);
        // A value of 0 skips the division and keeps the heights from earlier. For example, a width
        // of 1000 px and an image size of 2.5 give a height of 400 px for both the holder and the
        // banner.
        if (style.getImgSize() != 0) {
            // 用图片宽度除以图片的比例，得到一个高度，作为整个展示视图的高度
            int bannerHeight = (int) (bannerWidth / style.getImgSize());
            itemView.getLayoutParams().height = bannerHeight;
            mVpBanner.getLayoutParams().height = bannerHeight;
        }

        List<String> imageUrls = new ArrayList<>();
        // URLs keep the order of contents, which the click listener relies on when it indexes
        // contents by banner position.
        for (int i = 0; i < contents.size(); i++) {
            imageUrls.add(contents.get(i).getImgUrl());
        }
        setImages(imageUrls);
    }

    public void setImages(List<String> mImages) {

        // 设置展示时的数字显示还是圆点
        if (style.getImgFlag() == 1) {
            mVpBanner.setBannerStyle(0);
        } else {
            mVpBanner.setBannerStyle(1);
        }

        //设置banner图片加载器
        mVpBanner.setImageLoader(new BannerImageLoader());
        //设置banner集合
        mVpBanner.setImages(mImages);

        // 是否自动循环播放
        if (style.getImgPlayStyle() == 1) {
            // A play style of 1 turns auto-play off, and any other value turns it on with the 2000
            // delay set below.
            mVpBanner.isAutoPlay(false);
        } else {
            mVpBanner.isAutoPlay(true);
        }

        // 动画间隔
        mVpBanner.setDelayTime(2000);
        //banner设置方法全部调用完毕时最后调用
        mVpBanner.start();
        // A new click listener is set on every bind, after start().
        mVpBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Both the report and the jump are skipped when there is no item or activity.
                // Positions are 1-based in the event name, so the first image reports
                // click_banner_1.
                if (item != null && item.getActivity() != null) {
                    EventReporter.reportEvent(item.getActivity(), "click_banner_" + (position + 1));
                    HomeJumpHelper.openHomeContent(item.getActivity(), contents.get(position));
                }
            }
        });
        mVpBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
    }
}
