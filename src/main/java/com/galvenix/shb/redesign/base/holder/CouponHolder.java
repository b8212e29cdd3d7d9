/*
 * Decides whether a ticket row shows its select checkbox, and forwards checkbox clicks. For rows
 * from the me page, setData hides the checkbox. Otherwise it narrows selectable using the ticket's
 * rule and the card rules from CheckoutState. It then shows the checkbox only if the row is still
 * selectable, initMoney reaches fullMoney and isShowByUseable is true. bindItem supplies the
 * OnTicketSelectListener that receives the clicks.
 */
package com.galvenix.shb.redesign.base.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.galvenix.common.baseListView.SuperViewHolder;
import com.galvenix.common.utils.BaseActivityView;
import com.galvenix.common.utils.CollectionUtils;
import com.galvenix.shb.redesign.base.model.MCardData;
import com.galvenix.shb.redesign.base.model.MTicketData;
import com.galvenix.shb.redesign.base.selection.CheckoutState;

import java.util.List;

/**
 * @description: {优惠券项}
 * @file.name: CouponHolder
 */
public class CouponHolder extends CardCouponBaseHolder<MTicketData> {

    public interface OnTicketSelectListener {
        void onSelect(MTicketData mTicketData);
    }


    private OnTicketSelectListener selectListener;

    public CouponHolder() {
    }

    public CouponHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public SuperViewHolder create(ViewGroup parent) {
        return new CouponHolder(parent);
    }

    @Override
    public void bindItem(BaseActivityView activityView) {
        super.bindItem(activityView);
        if (activityView != null && activityView instanceof OnTicketSelectListener) {
            selectListener = (OnTicketSelectListener) activityView;
        }
    }


    @Override
    public void setData(MTicketData data) {
        super.setData(data);
        if (this.data.isFromMePage()) {
            mCbSelectCoupon.setVisibility(View.GONE);
        } else {
            // These checks run only while selectable is already true, so they can keep it true or
            // clear it, but never turn a false value back on.
            if (selectable) {
                List<MCardData> cards = CheckoutState.getInstance().getSortedAllCards();
                // 此ticket的规则
                String rule = this.data.getRule();
                // With no cards in the checkout state, the ticket stays selectable.
                if (!CollectionUtils.isEmpty(cards)) {
                    if (TextUtils.isEmpty(rule)) {
                        // 不可用
                        selectable = false;
                    } else {
                        // The ticket needs a "1" in its rule, and every card needs a "2" in its
                        // own. For example, ticket "1,3" with cards "2" and "2,4" stays
                        // selectable, but one card with "3" or with an empty rule clears the flag
                        // and ends the loop.
                        if (rule.contains("1")) {
                            // 看card的rule, 如果card的rule 中都含有 2, 就可用
                            selectable = true;
                            for (int i = 0; i < cards.size(); i++) {
                                MCardData cardData = cards.get(i);
                                String cardRule = cardData.getRule();
                                if (TextUtils.isEmpty(cardRule)) {
                                    selectable = false;
                                    break;
                                } else {
                                    if (!cardRule.contains("2")) {
                                        selectable = false;
                                        break;
                                    }
                                }
                            }
                        } else {
                            // 不可用
                            selectable = false;
                        }
                    }
                } else {
                    selectable = true;
                }
            }
            double fullMoney = this.data.getFullMoney();
            double initMoney = this.data.getInitMoney();
            // For example, initMoney 80 against fullMoney 100 hides the checkbox whatever
            // selectable says, while 100 against 100 passes.
            boolean select = initMoney >= fullMoney;
            if (select) {
                mCbSelectCoupon.setVisibility(this.selectable ? View.VISIBLE : View.GONE);
                if (this.selectable) {
                    // For selectable rows this overrides the visibility just set, so the checkbox
                    // is visible only when isShowByUseable is also true.
                    if (this.data.isShowByUseable()) {
                        mCbSelectCoupon.setVisibility(View.VISIBLE);
                    } else {

                        mCbSelectCoupon.setVisibility(View.GONE);
                    }
                }
            } else {
                mCbSelectCoupon.setVisibility(View.GONE);
            }
        }

        // Attached in both branches, including me-page rows, and passes the holder's current data
        // rather than the argument.
        mCbSelectCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectListener.onSelect(CouponHolder.this.data);
            }
        });
    }
}
