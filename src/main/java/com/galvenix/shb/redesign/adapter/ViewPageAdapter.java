/*
 * Supplies an endlessly repeating banner pager. getCount reports Integer.MAX_VALUE, and
 * instantiateItem maps any page position onto the banners list by modulo. For each page it
 * inflates a fresh image view that loads the banner picture and, on tap, opens the banner through
 * ModuleJumper and records an analytics event for the first six slots. destroyItem removes the
 * page view, and isViewFromObject matches because instantiateItem returns that same view as the
 * page key.
 */
package com.galvenix.shb.redesign.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galvenix.common.utils.ImageLoadUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.ModuleJumper;
import com.galvenix.shb.redesign.bean.HomeBean;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.xutils.common.util.LogUtil;

public class ViewPageAdapter extends PagerAdapter {
    private Context context;
    /**
     * Overwritten on every instantiateItem call, so it only ever refers to the most recently
     * inflated page.
     */
    private View currentView;
    public List<HomeBean.ModuleList.ContentList> banners;

    public ViewPageAdapter(Context context,List<HomeBean.ModuleList.ContentList> banners) {
        this.context = context;
        this.banners = banners;

    }

    @Override
    public int getCount() {
        // The count does not depend on the list size; content repeats through the modulo in
        // instantiateItem.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // The page key is the inflated view itself, so a plain identity check is enough.
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        this.currentView = View.inflate(this.context, R.layout.banner_image_layout, null);
        ImageView imageView = (ImageView) this.currentView.findViewById(R.id.iv_banner);
        // With a null or empty list the page is still inflated and added, but it has no image and
        // no click handler.
        if (banners != null && banners.size() > 0) {
            // With 3 banners, page 7 maps to 7 % 3 = 1, which is the second banner.
            final HomeBean.ModuleList.ContentList banner = this.banners.get(position % this.banners.size());
            if (banner != null) {
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtil.e("result:" + banner);
                        ModuleJumper.jumpTo(context, banner,1);

                        /**umeng 自定义functionId**/
                        if (banners.size() >= 1) {
                            if (position % banners.size() == 0) {
                                MobclickAgent.onEvent(context, "home_page_banner_first");
                            }
                        }
                        if (banners.size() >= 2) {
                            if (position % banners.size() == 1) {
                                MobclickAgent.onEvent(context, "home_page_banner_two");
                            }
                        }
                        if (banners.size() >= 3) {
                            if (position % banners.size() == 2) {
                                MobclickAgent.onEvent(context, "home_page_banner_three");
                            }
                        }
                        if (banners.size() >= 4) {
                            if (position % banners.size() == 3) {
                                MobclickAgent.onEvent(context, "home_page_banner_four");
                            }
                        }
                        if (banners.size() >= 5) {
                            if (position % banners.size() == 4) {
                                MobclickAgent.onEvent(context, "home_page_banner_five");
                            }
                        }
                        if (banners.size() >= 6) {
                            if (position % banners.size() == 5) {
                                MobclickAgent.onEvent(context, "home_page_banner_six");
                            }
                        }

                    }
                });
            }

            if (banner != null && !TextUtils.isEmpty(banner.getIMGURL())) {
                ImageLoadUtils.displayImage(banner.getIMGURL(), imageView);
            }
        }
        // The page is added filling the container before it is returned as its own key.
        container.addView(this.currentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View view = this.currentView;
        return view;
    }
}
