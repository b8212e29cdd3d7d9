/*
 * Shows one card row with its number and formatted amount, and reports taps on the delete view.
 * bindItem takes the delete callback from the activity view when that view implements
 * OnCardDeleteListener. setData fills the texts and installs the click handler that hands the
 * current card to that callback.
 */
package com.galvenix.shb.redesign.base.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.galvenix.common.baseListView.BaseRVAdapter;
import com.galvenix.common.baseListView.SuperViewHolder;
import com.galvenix.common.utils.BaseActivityView;
import com.galvenix.common.utils.DebouncedClickListener;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.model.MCardData;
import com.galvenix.shb.tools.BigDecimalUtils;

/**
 * @description: {优惠券信息项}
 * @file.name: CouponCardInfoHolder
 */
public class CouponCardInfoHolder extends BaseRVAdapter.BaseViewHolder<MCardData> {


    @Bind(R.id.tv_card_id_note)
    TextView mTvCardIdNote;
    @Bind(R.id.tv_card_id)
    TextView mTvCardId;
    @Bind(R.id.tv_discount_price)
    TextView mTvDiscountPrice;
    @Bind(R.id.tv_delete)
    TextView mTvDelete;

    public interface OnCardDeleteListener{
        void onDelete(MCardData card);
    }

    /**
     * Only set in bindItem, so a delete can be reported only after bindItem has run with a view
     * that implements OnCardDeleteListener.
     */
    private OnCardDeleteListener deleteListener;

    public CouponCardInfoHolder(ViewGroup parent) {
        super(parent, R.layout.holder_coupon_info_layout);

    }

    @Override
    public SuperViewHolder create(ViewGroup parent) {
        return new CouponCardInfoHolder(parent);
    }

    @Override
    public void bindItem(BaseActivityView activityView) {
        super.bindItem(activityView);
        if (activityView != null && activityView instanceof OnCardDeleteListener) {
            deleteListener = (OnCardDeleteListener) activityView;
        }
    }

    @Override
    public void setData(MCardData data) {
        super.setData(data);
        if (this.data == null) {
            // Returns before touching any view, so a reused holder keeps the texts and delete
            // handler from its previous card.
            return;
        }
        // An empty number leaves the earlier text in place rather than clearing it.
        if (!TextUtils.isEmpty(this.data.getNumb())) {
            mTvCardId.setText(this.data.getNumb());
        }
        if (!TextUtils.isEmpty(this.data.getMoney() + "")) {
            mTvDiscountPrice.setText(getFormattedString(R.string.rmb_num
                    , BigDecimalUtils.format2(this.data.getMoney())));
        }
        mTvDelete.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Reads the holder's data at click time rather than the data argument, so after a
                // rebind the click reports the card currently shown.
                if (CouponCardInfoHolder.this.data != null) {
                    deleteListener.onDelete(CouponCardInfoHolder.this.data);
                }
            }
        });
    }
}
