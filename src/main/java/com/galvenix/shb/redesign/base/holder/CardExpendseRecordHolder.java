/*
 * Fills one row of a card's spending record with a name, a time, an amount and a pay status.
 * create builds row holders inflated from item_gift_info. setData writes each text, and it does
 * nothing when the bound data is null.
 */
package com.galvenix.shb.redesign.base.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.galvenix.common.baseListView.BaseRVAdapter;
import com.galvenix.common.baseListView.SuperViewHolder;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.model.MCardExpendse;
import com.galvenix.shb.tools.BigDecimalUtils;

/**
 * description:卡消费记录
 */
public class CardExpendseRecordHolder extends BaseRVAdapter.BaseViewHolder<MCardExpendse> {

    @Bind(R.id.tv_item_giftinfo_name)
    TextView mTvItemGiftinfoName;
    @Bind(R.id.tv_item_giftinfo_time)
    TextView mTvItemGiftinfoTime;
    @Bind(R.id.tv_item_giftinfo_money)
    TextView mTvItemGiftinfoMoney;
    @Bind(R.id.tv_item_giftinfo_payStatus)
    TextView mTvItemGiftinfoPayStatus;

    public CardExpendseRecordHolder() {
    }

    public CardExpendseRecordHolder(ViewGroup parent) {
        super(parent, R.layout.item_gift_info);
    }

    @Override
    public SuperViewHolder create(ViewGroup parent) {
        return new CardExpendseRecordHolder(parent);
    }

    @Override
    public void setData(MCardExpendse data) {
        super.setData(data);
        if (this.data == null) {
            return;
        }
        // Name, time and amount are cleared when empty. Pay status is instead hidden when
        // empty.
        if (!TextUtils.isEmpty(this.data.getName())) {
            mTvItemGiftinfoName.setText(this.data.getName());
        } else {
            mTvItemGiftinfoName.setText("");
        }

        if (!TextUtils.isEmpty(this.data.getCostTime())) {
            mTvItemGiftinfoTime.setText(this.data.getCostTime());
        } else {
            mTvItemGiftinfoTime.setText("");
        }

        // The amount string is passed through BigDecimalUtils.formatString before it is shown. The
        // black color is set only in this branch, so an empty amount leaves whatever color the
        // view already had.
        if (!TextUtils.isEmpty(this.data.getAmonut())) {
            mTvItemGiftinfoMoney.setText(BigDecimalUtils.formatString(this.data.getAmonut()));
            mTvItemGiftinfoMoney.setTextColor(item.getResources().getColor(R.color.gjb_text_black));
        } else {
            mTvItemGiftinfoMoney.setText("");
        }

        // View.GONE removes the status's space from the row, while the three fields above keep
        // their space with empty text.
        if (!TextUtils.isEmpty(this.data.getPayStatus())) {
            mTvItemGiftinfoPayStatus.setVisibility(View.VISIBLE);
            mTvItemGiftinfoPayStatus.setText(this.data.getPayStatus());
        } else {
            mTvItemGiftinfoPayStatus.setVisibility(View.GONE);
        }

    }
}
