/*
 * Renders the top section of a product detail screen: an image banner with a page counter, the
 * product title, an optional summary line and a price block. bindProduct drives the whole flow. It
 * calls the base bindData, reads the product back from this.data, splits the image string for the
 * banner, fills the texts, and rebuilds the price area with a nested holder chosen by product
 * type. The image list built here is shared by the banner's click listener, which opens a photo
 * viewer, and its page listener, which keeps the counter in step.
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
import com.galvenix.shb.redesign.base.SeckillItemFactory;
import com.galvenix.shb.redesign.base.model.MFAProduct;
import com.galvenix.shb.redesign.loader.BannerImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FADetailInfoHolder extends FADetailBaseHolder {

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
    @Bind(R.id.rl_product_info)
    RelativeLayout mRlProductInfo;
    private List<String> productImages;

    /**
     * Any object passed here is cast to MFAProduct, so a value of another type throws
     * ClassCastException.
     */
    @Override
    public void bindData(Object o) {
        bindProduct((MFAProduct) o);
    }

    public FADetailInfoHolder() {
    }

    public FADetailInfoHolder(ViewGroup parent) {
        super(parent, R.layout.holder_service_detail_info_layout);
    }

    /**
     * Returns a new holder inflated into parent through the layout constructor.
     */
    @Override
    public SuperViewHolder create(ViewGroup parent) {
        return new FADetailInfoHolder(parent);
    }

    public void bindProduct(MFAProduct data) {
        super.bindData(data);
        // If the base call leaves data null, nothing is bound and the views keep their previous
        // content.
        if (this.data == null) return;

        // Sets the banner's height to the screen width before any images are handed to it.
        mVpItemGoodsImg.getLayoutParams().height = UiUtils.getScreenWidth();
        setupImages();
        // There is no else branch, so an empty name leaves whatever text the title view already
        // shows.
        if (!TextUtils.isEmpty(((MFAProduct) this.data).getProductName()))
            mTvGoodsTitle.setText(((MFAProduct) this.data).getProductName());
        if (!TextUtils.isEmpty(((MFAProduct) this.data).getCateEname())) {
            mTvGoodsSummary.setVisibility(View.VISIBLE);
            mTvGoodsSummary.setText(((MFAProduct) this.data).getCateEname());
        } else {
            mTvGoodsSummary.setVisibility(View.GONE);
        }

        // The price area is cleared on every bind so that rebinding does not stack a second price
        // view on top of the first.
        mRlPriceInfo.removeAllViews();

        // A value of 1 selects the seckill price layout, and any other value uses the regular
        // detail price holder. In both cases the child's itemView is added before its data is set.
        if (((MFAProduct) this.data).getIsActivityProduct() == 1) {
            SeckillPriceHolder priceHolder = new SeckillPriceHolder(mRlPriceInfo);
            priceHolder.bindItem(item);
            mRlPriceInfo.addView(priceHolder.itemView);
            // The seckill holder takes a converted item from SeckillItemFactory rather than the
            // raw MFAProduct.
            priceHolder.setData(SeckillItemFactory.fromFAProduct((MFAProduct) this.data));
        } else {
            FADetailPriceHolder priceHolder = new FADetailPriceHolder(mRlPriceInfo);
            priceHolder.bindItem(item);
            mRlPriceInfo.addView(priceHolder.itemView);
            priceHolder.bindProduct((MFAProduct) this.data);
        }
    }

    private void setupImages() {
        String productImgMain = ((MFAProduct) this.data).getProductImgMain();
        // productImgMain must be non-null. For example, "a.jpg;b.jpg" gives two images and shows
        // "1/2". "a.jpg;" splits to just ["a.jpg"], because String.split drops trailing empty
        // strings, so the counter is hidden. A string with no ';' becomes a one-element list.
        if (productImgMain.contains(";")) {
            String[] arr = productImgMain.split(";");
            productImages = new ArrayList<>(Arrays.asList(arr));
        } else {
            productImages = new ArrayList<>();
            if (productImages != null) {
                productImages.clear();
            }
            productImages.add(productImgMain);
        }
        // The counter only appears when there are at least two images.
        if (productImages.size() <= 1) {
            mTvPage.setVisibility(View.GONE);
        } else {
            mTvPage.setVisibility(View.VISIBLE);
            mTvPage.setText("1/" + productImages.size());
        }
        setupBanner(productImages);
    }

    public void setupBanner(final List<String> images) {
        mVpItemGoodsImg.setBannerStyle(0);
        mVpItemGoodsImg.setImageLoader(new BannerImageLoader());
        mVpItemGoodsImg.setImages(images);
        // Auto-play advances the banner every 2000 ms.
        mVpItemGoodsImg.isAutoPlay(true);
        mVpItemGoodsImg.setDelayTime(2000);
        mVpItemGoodsImg.start();
        mVpItemGoodsImg.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Clicking any page opens PhotoViewActivity with the whole list under
                // "photo_list". The cast to ArrayList succeeds because setupImages always passes
                // an ArrayList.
                if (!CollectionUtils.isEmpty(images)) {
                    Intent intent = new Intent(item.getActivity(), PhotoViewActivity.class);
                    intent.putStringArrayListExtra("photo_list", (ArrayList<String>) images);
                    item.startActivity(intent);
                }
            }
        });
        mVpItemGoodsImg.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (!CollectionUtils.isEmpty(images) && images.size() > 0) {
                    // The position is reduced modulo the list size before it is shown. For
                    // example, with 3 images, position 4 gives 4 % 3 + 1 = 2, displayed as "2/3".
                    mTvPage.setText(((position % images.size()) + 1 + "/" + images.size()));
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
