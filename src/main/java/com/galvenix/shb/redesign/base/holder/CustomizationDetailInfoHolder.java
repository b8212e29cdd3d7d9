/*
 * Fills the header of a customization detail screen from an MCustomizationProduct. setData nests a
 * freshly built price holder in the price container, then fills the image banner, title and
 * summary. The banner gets the slideshow list, or the main image alone when there is no slideshow.
 * setupBanner wires autoplay, a click that opens the image list in PhotoViewActivity, and a page
 * label that follows the selected page.
 */
package com.galvenix.shb.redesign.base.holder;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.galvenix.common.baseListView.SuperViewHolder;
import com.galvenix.common.utils.UiUtils;
import com.galvenix.common.utils.CollectionUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.activities.PhotoViewActivity;
import com.galvenix.shb.redesign.base.model.MCustomizationProduct;
import com.galvenix.shb.redesign.loader.BannerImageLoader;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 定制服务详情头部信息
 */
public class CustomizationDetailInfoHolder extends SuperViewHolder<MCustomizationProduct> {
    @Bind(R.id.vp_item_goods_img)
    Banner mVpItemGoodsImg;
    @Bind(R.id.tv_page)
    TextView mTvPage;
    @Bind(R.id.tv_goods_top_title)
    TextView mTvGoodsTopTitle;
    @Bind(R.id.tv_goods_title)
    TextView mTvGoodsTitle;
    @Bind(R.id.tv_goods_summary)
    TextView mTvGoodsSummary;
    @Bind(R.id.rl_product_title)
    RelativeLayout mRlProductTitle;
    @Bind(R.id.rl_price_info)
    RelativeLayout mRlPriceInfo;
    public CustomizationDetailInfoHolder() {
    }

    public CustomizationDetailInfoHolder(ViewGroup parent) {
        super(parent, R.layout.holder_service_detail_info_layout);
    }

    @Override
    public SuperViewHolder create(ViewGroup parent) {
        return new CustomizationDetailInfoHolder(parent);
    }

    @Override
    public void setData(MCustomizationProduct data) {
        super.setData(data);
        // Checks the inherited data field rather than the argument; with no product nothing is
        // touched, so views keep what an earlier bind left.
        if (this.data == null) {
            return;
        }
        // Clearing first stops repeated setData calls from stacking one price row per call.
        mRlPriceInfo.removeAllViews();
        CustomizationDetailPriceHolder holder = new CustomizationDetailPriceHolder(mRlPriceInfo);
        // The item must be bound before setData, because the price holder reads
        // item.getResources() while filling in its views.
        holder.bindItem(item);
        mRlPriceInfo.addView(holder.itemView);
        holder.setData(this.data);
        bindSlideshow();
        // The title is overwritten only when a name exists, so an empty name keeps the earlier
        // text; the summary is instead hidden outright when empty.
        if (!TextUtils.isEmpty(this.data.getName())) {
            mTvGoodsTitle.setText(this.data.getName());
        }
        if (!TextUtils.isEmpty(this.data.getDetail())) {
            mTvGoodsSummary.setVisibility(View.VISIBLE);
            mTvGoodsSummary.setText(this.data.getDetail());
        } else {
            mTvGoodsSummary.setVisibility(View.GONE);

        }
    }
    private void bindSlideshow() {
        // Three cases follow: a non-empty slideshow list; otherwise a non-empty main image shown
        // alone; otherwise an empty banner, with the page label left as it was.
        mVpItemGoodsImg.getLayoutParams().height = UiUtils.getScreenWidth();
                /*滚动图片*/
        List<String> list = data.getSlideshowImgList();
        if (!CollectionUtils.isEmpty(list)) {
            setupBanner(list);
            if (list.size() < 1) {
                mTvPage.setVisibility(View.GONE);
            } else {
                mTvPage.setVisibility(View.VISIBLE);
                mTvPage.setText("1/" + list.size());
            }
        } else if (!TextUtils.isEmpty(data.getProductImgMain())) {// 没有轮播图时使用主图
            // just emits synchronously on subscribe because no scheduler is given, so the banner
            // is set up before bindSlideshow returns; the map wraps the URL in a one-element
            // ArrayList, hence the label 1/1.
            Observable.just(data.getProductImgMain()).map(new Func1<String, List<String>>() {
                @Override
                public List<String> call(String s) {
                    return toSingletonList(s);
                }

                public List<String> toSingletonList(String s) {
                    List<String> list = new ArrayList<String>();
                    list.add(s);
                    return list;
                }
            }).subscribe(new Action1<List<String>>() {
                @Override
                public void call(List<String> strings) {
                    showImages(strings);
                }

                public void showImages(List<String> urlList) {
                    setupBanner(urlList);
                    if (urlList.size() < 1) {
                        mTvPage.setVisibility(View.GONE);
                    } else {
                        mTvPage.setVisibility(View.VISIBLE);
                        mTvPage.setText("1/" + 1);
                    }
                }
            });
        } else {
            setupBanner(new ArrayList<String>());
        }
    }

    /**
     * The listeners capture images. The click handler casts it to ArrayList for the intent extra,
     * so callers must pass an ArrayList or a click throws ClassCastException. An empty list opens
     * nothing.
     */
    public void setupBanner(final List<String> images) {
        mVpItemGoodsImg.setBannerStyle(0);
        mVpItemGoodsImg.setImageLoader(new BannerImageLoader());

        mVpItemGoodsImg.setImages(images);
        mVpItemGoodsImg.isAutoPlay(true);
        mVpItemGoodsImg.setDelayTime(2000);
        mVpItemGoodsImg.start();
        mVpItemGoodsImg.setOnBannerListener(new com.youth.banner.listener.OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (!CollectionUtils.isEmpty(images)) {
                    Intent intent = new Intent(item.getActivity(), PhotoViewActivity.class);
                    intent.putStringArrayListExtra("photo_list", (ArrayList<String>) images);
                    item.startActivity(intent);
                }
            }
        });
        mVpItemGoodsImg.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                if (!CollectionUtils.isEmpty(images)) {
                    if (images.size() > 0) {
                        // The modulo maps any reported position back into the list: position 4
                        // with 3 images gives 4 % 3 + 1 = 2, label "2/3". The sum is numeric
                        // because it binds before the string concatenation.
                        mTvPage.setText(position % images.size() + 1 + "/" + images.size());
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }
}
