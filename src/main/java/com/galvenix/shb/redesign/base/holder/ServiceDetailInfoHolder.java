/*
 * Builds the header of a service detail page: an image banner with a page counter, an optional top
 * title, the name and summary, and a nested price block. setData reads the continuity part of the
 * item. It rebuilds the block inside mRlPriceInfo each time, using SeckillPriceHolder for activity
 * code 1 and ServiceDetailCommonPriceHolder otherwise. prodServeType is filled first by bindItem
 * from extraData, then by setData, and decides whether refreshTopTitle may show the title.
 * bindProductPrice forwards a chosen product to the nested common holder, if one exists.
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
import com.galvenix.common.utils.BaseActivityView;
import com.galvenix.common.utils.CollectionUtils;
import com.galvenix.common.utils.UiUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.activities.PhotoViewActivity;
import com.galvenix.shb.redesign.base.SeckillItemFactory;
import com.galvenix.shb.redesign.base.model.MContinuityData;
import com.galvenix.shb.redesign.base.model.MProduct;
import com.galvenix.shb.redesign.base.model.MServiceDetailData;
import com.galvenix.shb.redesign.loader.BannerImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class ServiceDetailInfoHolder extends ServiceDetailBaseHolder<MServiceDetailData> {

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
	/**
	 * Set on every setData and read by refreshTopTitle.
	 */
	private MContinuityData continuity;

	/**
	 * Created only in the non-seckill branch. Until then bindProductPrice does nothing.
	 */
	private ServiceDetailCommonPriceHolder commonPriceHolder;

	/**
	 * Stays -1 until bindItem or setData supplies a value.
	 */
	private int prodServeType = -1;

	public ServiceDetailInfoHolder() {

	}

	public ServiceDetailInfoHolder(ViewGroup parent) {
		super(parent, R.layout.holder_service_detail_info_layout);
	}

	/**
	 * extraData may be null here, in which case prodServeType keeps its earlier value.
	 */
	@Override
	public void bindItem(BaseActivityView host) {
		super.bindItem(host);
		if (extraData != null) {
			prodServeType = extraData.getIsProdServe();
		}
	}

	@Override
	public SuperViewHolder create(ViewGroup parent) {
		return new ServiceDetailInfoHolder(parent);
	}

	@Override
	public void setData(MServiceDetailData data) {
		super.setData(data);
		if (this.data == null)
			return;
		// Sets the banner's height equal to the screen width.
		mVpItemGoodsImg.getLayoutParams().height = UiUtils.getScreenWidth();
		this.continuity = this.data.getContinuity();

		if (continuity == null)
			return;

		// Clearing first stops repeated setData calls from stacking price blocks.
		mRlPriceInfo.removeAllViews();

		// Each nested holder gets item through bindItem before its setData. The common holder also
		// gets extraData before setData, because its price path reads the product code.
		if (continuity.getIsActivityProduct() == 1) {
			// 秒杀
			SeckillPriceHolder holder = new SeckillPriceHolder(mRlPriceInfo);
			holder.bindItem(item);
			mRlPriceInfo.addView(holder.itemView);
			holder.setData(SeckillItemFactory.fromContinuity(this.data.getContinuity()));
		} else {
			commonPriceHolder = new ServiceDetailCommonPriceHolder(mRlPriceInfo);
			commonPriceHolder.bindItem(item);
			commonPriceHolder.setExtraData(extraData);
			mRlPriceInfo.addView(commonPriceHolder.itemView);

			commonPriceHolder.setData(this.data);
		}

		// Data里的, 如果Data里有值，则优先
		int prodServeType = continuity.getIsProdServe() == 0 ? extraData.getIsProdServe() : continuity.getIsProdServe();
		// A non-zero continuity value wins, and otherwise extraData's value is used. For example,
		// continuity 0 and extra 2 give 2. If both are 0, the field keeps its earlier value.
		if (prodServeType != 0) {
			this.prodServeType = prodServeType;
		}

		refreshTopTitle();

		// The page counter shows only for two or more images. No images or exactly one image hides
		// it.
		if (CollectionUtils.isEmpty(continuity.getImgAssistList())) {
			mTvPage.setVisibility(View.GONE);
		} else {
			if (continuity.getImgAssistList() == null || continuity.getImgAssistList().size() != 1) {
				mTvPage.setVisibility(View.VISIBLE);
			} else {
				mTvPage.setVisibility(View.GONE);
			}
		}
		bindImages(continuity.getImgAssistList());
		// An empty name or summary leaves the earlier text in place.
		if (!TextUtils.isEmpty(continuity.getCname())) {
			mTvGoodsTitle.setText(continuity.getCname());
		}
		if (!TextUtils.isEmpty(continuity.getEname())) {
			mTvGoodsSummary.setText(continuity.getEname());
		}
	}

	/**
	 * The title shows only when the top string is non-empty, prodServeType is 2, a product code is
	 * set and isChoose is "1". If isChoose is anything else, the text is still set but stays
	 * hidden.
	 */
	private void refreshTopTitle() {
		if (!TextUtils.isEmpty(continuity.getTopString())) {
			if (prodServeType == 2) {
				if (TextUtils.isEmpty(extraData.getProductCode())) {
					mTvGoodsTopTitle.setVisibility(View.GONE);
				} else {
					if ("1".equals(continuity.getIsChoose())) {
						mTvGoodsTopTitle.setVisibility(View.VISIBLE);
					} else {
						mTvGoodsTopTitle.setVisibility(View.GONE);
					}
					mTvGoodsTopTitle.setText(continuity.getTopString());
				}
			} else {
				mTvGoodsTopTitle.setVisibility(View.GONE);
			}
		} else {
			mTvGoodsTopTitle.setVisibility(View.GONE);
		}
	}

	/**
	 * Auto-plays every 2000 ms. A click opens PhotoViewActivity with the list under "photo_list",
	 * which requires images to be an ArrayList for the cast.
	 */
	public void bindImages(final List<String> images) {
		mVpItemGoodsImg.setBannerStyle(0);
		mVpItemGoodsImg.setImageLoader(new BannerImageLoader());
		mVpItemGoodsImg.setImages(images);
		mVpItemGoodsImg.isAutoPlay(true);
		mVpItemGoodsImg.setDelayTime(2000);
		mVpItemGoodsImg.start();
		mVpItemGoodsImg.setOnBannerListener(new OnBannerListener() {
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
			public void onPageSelected(int position) {
				if (!CollectionUtils.isEmpty(images) && images.size() > 0) {
					// Banner positions can pass the list size, so the modulo wraps them. For
					// example, position 4 with 3 images gives 4 % 3 + 1 = 2, shown as "2/3".
					mTvPage.setText(position % images.size() + 1 + "/" + images.size());
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	/**
	 * Has no effect in the seckill case, because no common holder exists yet.
	 */
	public void bindProductPrice(MProduct product) {
		if (commonPriceHolder != null) {
			commonPriceHolder.bindProductPrice(product);
		}
	}
}
