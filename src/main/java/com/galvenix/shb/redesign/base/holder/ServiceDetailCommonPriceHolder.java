/*
 * Fills the price block of a service detail page from MServiceDetailData and its continuity part:
 * the seckill note, the sale count, a style chosen by VIP level, and the price text. setData is
 * the entry point. It caches continuity, applies the VIP style first and the price second, so that
 * the no-goods state can hide views the style made visible. bindProductPrice later re-renders the
 * price for one chosen product using the continuity cached by setData, so setData has to run
 * first. setExtraData has to be called before setData, because the price path reads the product
 * code from extraData without a null check.
 */
package com.galvenix.shb.redesign.base.holder;

import android.content.res.Resources;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.galvenix.common.baseListView.BaseRVAdapter;
import com.galvenix.common.baseListView.SuperViewHolder;
import com.galvenix.common.utils.CollectionUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.model.MContinuityData;
import com.galvenix.shb.redesign.base.model.MProduct;
import com.galvenix.shb.redesign.base.model.MServiceDetailData;
import com.galvenix.shb.redesign.base.model.MServiceExtraData;
import com.galvenix.shb.tools.BigDecimalUtils;

public class ServiceDetailCommonPriceHolder extends BaseRVAdapter.BaseViewHolder<MServiceDetailData> {

	@Bind(R.id.tv_price_market_title)
	TextView mTvPriceMarketTitle;
	@Bind(R.id.tv_price_market)
	TextView mTvPriceMarket;
	@Bind(R.id.ll_detail_market_price)
	LinearLayout mLlDetailMarketPrice;
	@Bind(R.id.tv_price_title)
	TextView mTvPriceTitle;
	@Bind(R.id.tv_new_price)
	TextView mTvNewPrice;
	@Bind(R.id.tv_price_unit)
	TextView mTvPriceUnit;
	@Bind(R.id.ll_price_frame)
	LinearLayout mLlPriceFrame;
	@Bind(R.id.ll_detail_price)
	LinearLayout mLlDetailPrice;
	@Bind(R.id.tv_goods_sale_num)
	TextView mTvGoodsSaleNum;
	@Bind(R.id.tv_seckill_note)
	TextView mTvSeckillNote;
	@Bind(R.id.tv_seckill_start_time)
	TextView mTvSeckillStartTime;
	@Bind(R.id.ll_seckill_note)
	LinearLayout mLlSeckillNote;
	@Bind(R.id.tv_seckill_price)
	TextView mTvSeckillPrice;
	/**
	 * Gives the product code that picks single-product pricing. The price path and the
	 * bindPriceFromProducts loop both read it.
	 */
	protected MServiceExtraData extraData;
	/**
	 * Cached by setData and reused by bindProductPrice for the VIP level and the sale count.
	 */
	private MContinuityData continuity;

	/**
	 * Builds a holder with no view. create(parent) is what returns a holder tied to the price
	 * layout.
	 */
	public ServiceDetailCommonPriceHolder() {

	}

	public ServiceDetailCommonPriceHolder(ViewGroup parent) {
		super(parent, R.layout.item_common_price_layout);
	}

	@Override
	public SuperViewHolder create(ViewGroup parent) {
		return new ServiceDetailCommonPriceHolder(parent);
	}

	public void setExtraData(MServiceExtraData extraData) {
		this.extraData = extraData;
	}

	/**
	 * The base setData is what fills this.data. A null item returns early and leaves every view as
	 * it was.
	 */
	@Override
	public void setData(MServiceDetailData data) {
		super.setData(data);
		if (this.data == null) {
			return;
		}

		this.continuity = this.data.getContinuity();
		// An activity-product code of 3 shows the seckill row with begin time, tip and activity
		// price. Any other value hides that row.
		if (continuity.getIsActivityProduct() == 3) {
			mLlSeckillNote.setVisibility(View.VISIBLE);
			mTvSeckillStartTime.setText(continuity.getActivityBeginTimeStr());
			mTvSeckillNote.setText(continuity.getActivityTimeTip());
			mTvSeckillPrice.setText(getFormattedString(R.string.seckill_price, continuity.getActivityPrice()));
		} else {
			mLlSeckillNote.setVisibility(View.GONE);
		}
		// The sale count row appears only when the count string is non-empty.
		if (!TextUtils.isEmpty(continuity.getSubscribeCount())) {
			mTvGoodsSaleNum.setVisibility(View.VISIBLE);
			mTvGoodsSaleNum.setText(getFormattedString(R.string.sale_count, continuity.getSubscribeCount()));
		} else {
			mTvGoodsSaleNum.setVisibility(View.GONE);
		}

		// The style must come before refreshPrice, because showNoGoods hides the market price and
		// title that cases 1 and 4 make visible.
		applyVipStyle(continuity.getIsVip());
		refreshPrice();
	}

	private void refreshPrice() {
		// Only keepOn == 1 renders prices. Any other value, such as 0, shows the no-goods text.
		if (data.getKeepOn() == 1) {
			bindPriceFromProducts();
		} else {
			showNoGoods();
		}
	}

	/**
	 * Works in three stages. With no product code it shows the continuity price range and hides
	 * the unit. With a product code it shows the continuity single price with a unit. A non-empty
	 * product list then lets each product whose code matches overwrite those texts.
	 */
	private void bindPriceFromProducts() {
		if (TextUtils.isEmpty(extraData.getProductCode())) {
			// Equal ends give one price. For example, min 50 and max 80 give "¥" + formatted 50 +
			// "-" + formatted 80.
			if (continuity.getMinPrice().compareTo(continuity.getMaxPrice()) == 0) {
				mTvNewPrice.setText("¥" + BigDecimalUtils.formatString(continuity.getMinPrice()));
			} else {
				mTvNewPrice.setText(
						"¥" + BigDecimalUtils.formatString(continuity.getMinPrice()) + "-" + BigDecimalUtils.formatString(continuity.getMaxPrice()));
			}
			// The market price is written only when both ends are non-empty. Otherwise it keeps
			// its earlier text.
			if (!TextUtils.isEmpty(continuity.getMinMarketPrice()) && !TextUtils.isEmpty(continuity.getMaxMarketPrice())) {
				if (continuity.getMinMarketPrice().compareTo(continuity.getMaxMarketPrice()) == 0) {
					mTvPriceMarket.setText("¥" + BigDecimalUtils.formatString(continuity.getMinMarketPrice()));
				} else {
					mTvPriceMarket.setText(
							"¥" + BigDecimalUtils.formatString(continuity.getMinMarketPrice()) + "-" + BigDecimalUtils.formatString(continuity.getMaxMarketPrice()));
				}
			}
			mTvPriceUnit.setVisibility(View.GONE);
		} else {
			String price = continuity.getPrice();
			String marketPrice = continuity.getMarketPrice();
			mTvNewPrice.setText("¥" + BigDecimalUtils.formatString(price));
			mTvPriceMarket.setText("¥" + BigDecimalUtils.formatString(marketPrice));
			mTvPriceUnit.setVisibility(View.VISIBLE);
			mTvPriceUnit.setText(getFormattedString(R.string.unit, continuity.getMinUnit()));
		}

		// An empty product list switches to no-goods even though price text was just written
		// above.
		if (CollectionUtils.isEmpty(data.getProduct())) {
			showNoGoods();
		} else {
			// 设置价格
			String productCode = extraData.getProductCode();
			// The loop matches only when productCode is non-empty. Every match overwrites the
			// texts, so the last match wins. With no match, the continuity price stays.
			for (int i = 0; i < data.getProduct().size(); i++) {
				if (!TextUtils.isEmpty(productCode)) {
					MProduct product = data.getProduct().get(i);
					if (TextUtils.equals(productCode, product.getProductCode())) {
						mTvNewPrice.setText("¥" + BigDecimalUtils.formatString(product.getPrice()));
						mTvPriceMarket.setText("¥" + BigDecimalUtils.formatString(product.getMarketPrice()));
						mTvPriceUnit.setVisibility(View.VISIBLE);
						mTvPriceUnit.setText(getFormattedString(R.string.unit, product.getMinUnit()));
					}
				}
			}
		}
	}

	/**
	 * Replaces the price with the no-goods string and hides the seckill, title, unit, market and
	 * sale rows. mLlPriceFrame is left alone, and nothing here is restored later.
	 */
	private void showNoGoods() {
		mLlSeckillNote.setVisibility(View.GONE);
		mTvPriceTitle.setVisibility(View.GONE);
		mTvNewPrice.setText(R.string.current_city_no_goods);
		mTvPriceUnit.setVisibility(View.GONE);
		mTvPriceMarket.setVisibility(View.GONE);
		mTvPriceMarketTitle.setVisibility(View.GONE);
		mTvGoodsSaleNum.setVisibility(View.GONE);
	}

	/**
	 * A null product shows no-goods. Otherwise the product's own price, market price and unit
	 * replace the continuity values. Because this reads the cached continuity, it must follow
	 * setData.
	 */
	public void bindProductPrice(MProduct product) {
		if (product == null) {
			showNoGoods();
		} else {
			// A seckill product hides the price title and skips the VIP style. Any other product
			// reapplies the style from continuity, which can make market views visible again.
			if (product.getIsActivityProduct() == 3) {
				mTvPriceTitle.setVisibility(View.GONE);
				mLlSeckillNote.setVisibility(View.VISIBLE);
				mTvSeckillStartTime.setText(product.getActivityBeginTimeStr());
				mTvSeckillNote.setText(product.getActivityTimeTip());
				mTvSeckillPrice.setText(getFormattedString(R.string.seckill_price, product.getActivityPrice()));
			} else {
				applyVipStyle(continuity.getIsVip());
				mLlSeckillNote.setVisibility(View.GONE);
			}
			mTvNewPrice.setText("¥" + BigDecimalUtils.formatString(product.getPrice()));
			mTvPriceMarket.setText("¥" + BigDecimalUtils.formatString(product.getMarketPrice()));
			mTvPriceUnit.setVisibility(View.VISIBLE);
			mTvPriceUnit.setText(getFormattedString(R.string.unit, product.getMinUnit()));
			// The sale line is shown again only when setData wrote a count for it.
			if (!TextUtils.isEmpty(continuity.getSubscribeCount())) {
				mTvGoodsSaleNum.setVisibility(View.VISIBLE);
			}
		}
	}

	// 根据不同的vip显示不同的样式
	@SuppressWarnings("deprecation")
	private void applyVipStyle(int isVip) {
		// item must be bound before setData, since colors come from its resources. getColor(int) is
		// the older Resources call, hence the deprecation suppression.
		Resources resources = item.getResources();
		// Case 0 and any unlisted value, such as 7, share the default branch. That branch and
		// cases 2 and 3 hide the market price and all titles and use gray and appoint colors. Only
		// the default branch also sets the vip title text, which stays hidden. Case 1 shows the
		// market price and the vip title.
		switch (isVip) {
		case 0: // 非会员价格
		default:
			mTvPriceMarket.setVisibility(View.GONE);
			mTvPriceMarketTitle.setVisibility(View.GONE);
			mTvPriceTitle.setVisibility(View.GONE);
			mLlPriceFrame.setVisibility(View.VISIBLE);
			mTvPriceTitle.setText(R.string.price_of_vip);
			mTvPriceUnit.setTextColor(resources.getColor(R.color.gray));
			mTvNewPrice.setTextColor(resources.getColor(R.color.gjb_appoint_color));
			break;
		case 1:
			mTvPriceMarket.setVisibility(View.VISIBLE);
			mTvPriceMarketTitle.setVisibility(View.VISIBLE);
			mTvPriceTitle.setVisibility(View.VISIBLE);
			mTvPriceTitle.setText(R.string.price_of_vip);
			mLlPriceFrame.setVisibility(View.VISIBLE);
			mTvPriceUnit.setTextColor(resources.getColor(R.color.gray));
			mTvNewPrice.setTextColor(resources.getColor(R.color.gjb_appoint_color));
			break;
		case 2:
			mTvPriceMarket.setVisibility(View.GONE);
			mTvPriceMarketTitle.setVisibility(View.GONE);
			mTvPriceTitle.setVisibility(View.GONE);
			mLlPriceFrame.setVisibility(View.VISIBLE);
			mTvPriceUnit.setTextColor(resources.getColor(R.color.gray));
			mTvNewPrice.setTextColor(resources.getColor(R.color.gjb_appoint_color));
			break;
		case 3:
			mTvPriceMarket.setVisibility(View.GONE);
			mTvPriceMarketTitle.setVisibility(View.GONE);
			mTvPriceTitle.setVisibility(View.GONE);
			mLlPriceFrame.setVisibility(View.VISIBLE);
			mTvPriceUnit.setTextColor(resources.getColor(R.color.gray));
			mTvNewPrice.setTextColor(resources.getColor(R.color.gjb_appoint_color));
			break;
		// Only case 4 switches the unit and price to black, titles them with the big customer
		// string, and shows the market price.
		case 4: // 大客户
			mTvPriceTitle.setVisibility(View.VISIBLE);
			mTvPriceTitle.setText(R.string.big_customer_price);
			mLlPriceFrame.setVisibility(View.VISIBLE);
			mTvPriceUnit.setTextColor(resources.getColor(R.color.gjb_mebao_black));
			mTvNewPrice.setTextColor(resources.getColor(R.color.gjb_mebao_black));
			mTvPriceMarket.setVisibility(View.VISIBLE);
			mTvPriceMarketTitle.setVisibility(View.VISIBLE);
			break;
		}

		// Runs for every case. setFlags adds strike-through to the paint's existing flags.
		mTvPriceMarket.getPaint().setFlags(mTvPriceMarket.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
	}
}
