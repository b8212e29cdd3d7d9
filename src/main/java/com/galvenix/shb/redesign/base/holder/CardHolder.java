/*
 * Binds a card to a list row with a selection checkbox, and opens the card's detail page on tap.
 * setData decides whether the checkbox shows from the card's flags, the row's selectable flag and
 * the ticket held by the shared CheckoutState. bindItem takes the host as the selection listener
 * when it implements OnCouponSelectListener. A checkbox tap hands the requested state and the card
 * to that listener.
 */
package com.galvenix.shb.redesign.base.holder;

import android.view.View;
import android.view.ViewGroup;

import com.galvenix.common.baseListView.SuperViewHolder;
import com.galvenix.common.utils.DebouncedClickListener;
import com.galvenix.common.utils.BaseActivityView;
import com.galvenix.shb.redesign.base.activities.CardDetailInfoActivity;
import com.galvenix.shb.redesign.base.model.MCardData;
import com.galvenix.shb.redesign.base.model.MTicketData;
import com.galvenix.shb.redesign.base.selection.CheckoutState;

import rx.functions.Action2;

public class CardHolder extends CardCouponBaseHolder<MCardData> {

    @Override
    public void bindItem(BaseActivityView item) {
        // The listener is kept only when the host implements the interface; otherwise it stays
        // null and checkbox taps are ignored.
        super.bindItem(item);
        if (item != null && item instanceof OnCouponSelectListener){
            selectListener = (OnCouponSelectListener) item;
        }

    }

    public interface OnCouponSelectListener extends Action2<Boolean, MCardData> {}

    private OnCouponSelectListener selectListener;

    public CardHolder() {
        super();
    }

    public CardHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public SuperViewHolder create(ViewGroup parent) {
        return new CardHolder(parent);
    }

    @Override
    public void setData(final MCardData cardData) {
        super.setData(cardData);
        //如果不是选择状态则不显示复选框
        MTicketData mTicketData = CheckoutState.getInstance().getTicket();
        if (data.isFromMePage()){
            mCbSelectCoupon.setVisibility(View.GONE); // 来自“个人中心”时不显示复选框
        }else {
            if (selectable){
                if (mTicketData == null){
                    selectable = true;
                }else{
                    // With a ticket in checkout, updateSelectable re-evaluates selectable against
                    // the card's rule before visibility is decided.
                    updateSelectable(data.getRule(),"2");
                }
            }
            if (selectable) {
                mCbSelectCoupon.setVisibility(View.VISIBLE);
            }else{
                mCbSelectCoupon.setVisibility(View.GONE);
            }
            // For a selectable row this overrides the visibility set just above: the checkbox
            // stays only if the card is already selected, or is usable and flagged to show when
            // usable.
            if (selectable) {

                if (data.isSelect()){
                    mCbSelectCoupon.setVisibility(View.VISIBLE);
                }else {
                    //未选中时判断卡是否可用
                    if (data.isCanWithCard()){
                        if (data.isShowByUseable()){
                            mCbSelectCoupon.setVisibility(View.VISIBLE);
                        }else {
                            mCbSelectCoupon.setVisibility(View.GONE);
                        }
                    }else {
                        mCbSelectCoupon.setVisibility(View.GONE);
                    }
                }

            }
        }


        mCbSelectCoupon.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (cardData != null && selectListener != null) {
                    boolean isSelect = cardData.isSelect();
                    // Sends the opposite of the current flag, so tapping a selected card asks to
                    // deselect it.
                    selectListener.call(!isSelect,data);
                }
            }
        });
        // 跳转到详情
        itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Row taps open the detail screen only for cards shown from the personal-center
                // page.
                if (data.isFromMePage()){
                    CardDetailInfoActivity.start(item.getActivity(),data);
                }
            }
        });
    }



}
