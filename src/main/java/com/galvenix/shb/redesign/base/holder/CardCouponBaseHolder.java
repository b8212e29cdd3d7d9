/*
 * Renders one coupon ticket card and styles it as active or greyed according to its card type.
 * setData first sets the selectable flag from the checkout state and the coupon's rule. It then
 * forces that flag off for non-type-1 cards and applies the colors and backgrounds. Finally it
 * fills or hides each label, the status stamp and the amount. T may be any MTicketData subtype,
 * and the view fields must already be bound to the item_coupons_deduction views before setData
 * runs.
 */
package com.galvenix.shb.redesign.base.holder;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.galvenix.common.baseListView.BaseRVAdapter;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.model.MTicketData;
import com.galvenix.shb.redesign.base.selection.CheckoutState;
import com.galvenix.shb.tools.BigDecimalUtils;

/**
 * description:我的优惠券子条目
 */
public class CardCouponBaseHolder<T extends MTicketData> extends BaseRVAdapter.BaseViewHolder<T> {

    @Bind(R.id.tv_coupons_title)
    TextView mTvCouponsTitle;
    @Bind(R.id.tv_coupons_money_title)
    TextView mTvCouponsMoneyTitle;
    @Bind(R.id.tv_coupons_money)
    TextView mTvCouponsMoney;
    @Bind(R.id.tv_coupons_full_cut)
    TextView mTvCouponsFullCut;
    @Bind(R.id.ll_new_coupons)
    LinearLayout mLlNewCoupons;
    @Bind(R.id.tv_coupons_name)
    TextView mTvCouponsName;
    @Bind(R.id.tv_coupons_time)
    TextView mTvCouponsTime;
    @Bind(R.id.tv_for_cities)
    TextView mTvForCities;
    @Bind(R.id.tv_limit_use)
    TextView mTvLimitUse;
    @Bind(R.id.cb_select_coupon)
    CheckBox mCbSelectCoupon;
    @Bind(R.id.ll_coupons_bg)
    RelativeLayout mLlCouponsBg;
    @Bind(R.id.iv_status)
    ImageView mIvStatus;
    @Bind(R.id.tv_rule)
    TextView mTvRule;

    public CardCouponBaseHolder() {
    }

    public CardCouponBaseHolder(ViewGroup parent) {
        super(parent, R.layout.item_coupons_deduction);
    }

    /**
     * Recomputed on every setData. It ends true only for type-1 cards whose rule passes the check
     * below, or for any type-1 card when CheckoutState.isRedeemed is false. It is protected so
     * that subclasses can read it.
     */
    protected boolean selectable = true;


    /**
     * Plain substring test: rule "1,3" with id "3" gives true, and rule "1,2" gives false. A null
     * or empty rule always gives false.
     */
    protected void updateSelectable(String rule, String currentSelectTicketId) {
        // selectable only when the rule contains the given type
        if (!TextUtils.isEmpty(rule)) {
            selectable = rule.contains(currentSelectTicketId);
        } else {
            selectable = false;
        }
    }

    /**
     * Resources.getColor(int) without a theme is deprecated on newer Android APIs, and the
     * suppression covers the many calls below.
     */
    @Override
    @SuppressWarnings("deprecation")
    public void setData(T data) {
        super.setData(data);
        if (this.data == null) {
            return;
        }

        int couponCardType = this.data.getCouponCardType();

        Resources resources = item.getResources();
        // While isRedeemed is set, the rule must contain "3". For example, rule "2" gives false.
        // Otherwise every coupon starts out selectable.
        if (CheckoutState.getInstance().isRedeemed) {
            updateSelectable(this.data.getRule(), "3");
        } else {
            selectable = true;
        }
        // Both branches set the same eight views, so a recycled holder never keeps the previous
        // card's colors. Cards of any other type also hide the checkbox and become unselectable,
        // overriding the rule check above.
        if (couponCardType == 1) {
            mCbSelectCoupon.setVisibility(View.VISIBLE);
            mTvCouponsMoney.setTextColor(resources.getColor(R.color.gjb_appoint_color));
            mTvCouponsFullCut.setTextColor(resources.getColor(R.color.gjb_appoint_color));
            mTvCouponsName.setTextColor(resources.getColor(R.color.gjb_mebao_black));
            mTvCouponsTime.setTextColor(resources.getColor(R.color.gjb_text_darkgray));
            mTvCouponsMoneyTitle.setTextColor(resources.getColor(R.color.gjb_appoint_color));
            mTvForCities.setTextColor(resources.getColor(R.color.gjb_text_darkgray));
            mLlCouponsBg.setBackgroundResource(R.color.white);
            mLlNewCoupons.setBackgroundResource(R.mipmap.ticket_orange);
        } else {
            selectable = false;
            mCbSelectCoupon.setVisibility(View.GONE);
            mTvCouponsMoney.setTextColor(resources.getColor(R.color.white));
            mTvCouponsFullCut.setTextColor(resources.getColor(R.color.white));
            mTvCouponsName.setTextColor(resources.getColor(R.color.gray));
            mTvCouponsTime.setTextColor(resources.getColor(R.color.gray));
            mTvCouponsMoneyTitle.setTextColor(resources.getColor(R.color.white));
            mTvForCities.setTextColor(resources.getColor(R.color.gray));
            mLlCouponsBg.setBackgroundResource(R.color.white);
            mLlNewCoupons.setBackgroundResource(R.mipmap.ticket_gray);
        }

        // On the me page, the limit line shows the product range, and only non-type-1 cards get a
        // stamp. Status 3 shows copons_used, status 4 shows out_od_date, and any other status
        // hides the stamp. Elsewhere the stamp is hidden and the line shows the rule name instead.
        if (this.data.isFromMePage()) {
            if (!TextUtils.isEmpty(this.data.getProductRanage())) {
                mTvLimitUse.setVisibility(View.VISIBLE);
                mTvLimitUse.setText(this.data.getProductRanage());
            } else {
                mTvLimitUse.setVisibility(View.GONE);
            }
            if (couponCardType == 1) {
                mTvLimitUse.setTextColor(resources.getColor(R.color.gjb_text_darkgray));
                mIvStatus.setVisibility(View.GONE);
            } else {
                mTvLimitUse.setTextColor(resources.getColor(R.color.gray));
                if (this.data.getStatus() == 3) {
                    mIvStatus.setVisibility(View.VISIBLE);
                    mIvStatus.setImageResource(R.mipmap.copons_used);
                } else if (this.data.getStatus() == 4) {
                    mIvStatus.setVisibility(View.VISIBLE);
                    mIvStatus.setImageResource(R.mipmap.out_od_date);
                } else {
                    mIvStatus.setVisibility(View.GONE);
                }
            }
        } else {
            mIvStatus.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(this.data.getRuleName())) {
                mTvLimitUse.setVisibility(View.VISIBLE);
                mTvLimitUse.setText(this.data.getRuleName());
                if (couponCardType == 1) {
                    mTvLimitUse.setTextColor(resources.getColor(R.color.gjb_appoint_color));
                } else {
                    mTvLimitUse.setTextColor(resources.getColor(R.color.gray));
                }
            } else {
                mTvLimitUse.setVisibility(View.GONE);
            }
        }

        // This method never shows the rule text.
        mTvRule.setVisibility(View.GONE);

        // The checked state is taken from the data each time, so it does not carry over between
        // recycled rows.
        mCbSelectCoupon.setChecked(this.data.isSelect());
        String money = this.data.getMoney() + "";
        if (!TextUtils.isEmpty(money)) {
            // Long amounts get a smaller font. If format2 returns "123.50", that is 6 characters
            // and gets size 20, while "12.50" has 5 characters and gets size 30.
            money = BigDecimalUtils.format2(this.data.getMoney());
            if (money.length() > 5) {
                mTvCouponsMoney.setTextSize(20);
            } else {
                mTvCouponsMoney.setTextSize(30);
            }
            mTvCouponsMoney.setText(money);
        }

        // The condition, name, city and end time are hidden rather than cleared when empty.
        // View.GONE also removes their space from the card.
        if (!TextUtils.isEmpty(this.data.getAvailableConditions())) {
            mTvCouponsFullCut.setVisibility(View.VISIBLE);
            mTvCouponsFullCut.setText(this.data.getAvailableConditions() + "");
        } else {
            mTvCouponsFullCut.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(this.data.getName())) {
            mTvCouponsName.setVisibility(View.VISIBLE);
            mTvCouponsName.setText(this.data.getName() + "");
        } else {
            mTvCouponsName.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(this.data.getCity())) {
            mTvForCities.setVisibility(View.VISIBLE);
            mTvForCities.setText(this.data.getCity());
        } else {
            mTvForCities.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(this.data.getEndTime())) {
            mTvCouponsTime.setVisibility(View.VISIBLE);
            mTvCouponsTime.setText(this.data.getEndTime());
        } else {
            mTvCouponsTime.setVisibility(View.GONE);
        }

    }
}
