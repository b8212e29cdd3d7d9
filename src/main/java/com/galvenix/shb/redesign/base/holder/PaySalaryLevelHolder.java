/*
 * Shows one selectable payment amount in a list and reports taps to the screen. bindItem keeps the
 * bound screen as a SelectListener when it implements that interface. setData registers the row
 * with CouponSelectionManager, sets the amount texts and selection styling, and installs a click
 * listener. That listener updates the manager's selection first and then calls the listener.
 * recycle passes the row view to CouponSelectionManager.unbindViews, pairing the bindView done in
 * setData.
 */
package com.galvenix.shb.redesign.base.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.galvenix.common.baseListView.BaseRVAdapter;
import com.galvenix.common.baseListView.SuperViewHolder;
import com.galvenix.common.utils.BaseActivityView;
import com.galvenix.common.utils.DebouncedClickListener;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.model.MCouponSalaryInfo;
import com.galvenix.shb.redesign.base.selection.CouponSelectionManager;
import com.galvenix.shb.tools.BigDecimalUtils;

import rx.functions.Action1;

public class PaySalaryLevelHolder extends BaseRVAdapter.BaseViewHolder<MCouponSalaryInfo> {

    @Bind(R.id.payment_amount)
    TextView mPaymentAmount;
    @Bind(R.id.special_price)
    TextView mSpecialPrice;
    @Bind(R.id.img_select_item_true)
    ImageView mImgSelectItemTrue;
    @Bind(R.id.select_amount)
    RelativeLayout mSelectAmount;

    public PaySalaryLevelHolder() {

    }

    public PaySalaryLevelHolder(ViewGroup parent) {
        super(parent, R.layout.item_select_amount);
    }

    @Override
    public SuperViewHolder create(ViewGroup parent) {
        return new PaySalaryLevelHolder(parent);
    }

    private SelectListener callback;

    @Override
    public void bindItem(BaseActivityView item) {
        super.bindItem(item);
        // Only a screen implementing SelectListener is kept. For any other item the callback field
        // is left as it was, which is null on a fresh holder.
        if (null != item && item instanceof SelectListener) {
            this.callback = (SelectListener) item;
        }
    }

    @Override
    public void setData(MCouponSalaryInfo data) {
        super.setData(data);

        if (this.data == null) {
            return;
        }

        CouponSelectionManager.bindView(itemView, this.data);
        itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // selectCoupon runs before the callback, so the manager's selection is already
                // updated when the screen is told.
                CouponSelectionManager.selectCoupon(PaySalaryLevelHolder.this.data);
                if (null != callback) {
                    callback.call(PaySalaryLevelHolder.this.data);
                }
            }
        });


        // There are three price cases. A free item shows only its pay string. An item with an id
        // and money above zero shows that money and fills the discount line from the balance.
        // Every other item, including money of zero or less and an empty id, shows realMoney and
        // hides the discount line.
        if (this.data.isFreePay()) { // 免费
            mPaymentAmount.setText(this.data.getPayString());
            mSpecialPrice.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(this.data.getId())) {
            if (this.data.getMoney() > 0) {
                mSpecialPrice.setVisibility(View.VISIBLE);
                mPaymentAmount.setText(getFormattedString(R.string.pay_salary_num, BigDecimalUtils
                        .format2(this.data.getMoney()), this.data.getPayString()));
                mSpecialPrice.setText(getFormattedString(R.string.had_discount_num, BigDecimalUtils
                        .format2(this.data.getBalance())));
            } else {
                mSpecialPrice.setVisibility(View.GONE);
                mPaymentAmount.setText(getFormattedString(R.string.pay_salary_num, BigDecimalUtils
                        .format2(this.data.getRealMoney()), this.data.getPayString()));
            }
        } else {
            mSpecialPrice.setVisibility(View.GONE);
            mPaymentAmount.setText(getFormattedString(R.string.pay_salary_num, BigDecimalUtils
                    .format2(this.data.getRealMoney()), this.data.getPayString()));
        }

        // Both branches set the check icon's visibility and both text colours, so a reused row
        // never keeps a previous item's selected look.
        mSelectAmount.setSelected(this.data.isSelect());
        if (this.data.isSelect()) {
            mImgSelectItemTrue.setVisibility(View.VISIBLE);
            mPaymentAmount.setTextColor(item.getResources().getColor(R.color.gjb_appoint_color));
            mSpecialPrice.setTextColor(item.getResources().getColor(R.color.gjb_appoint_color));
        } else {
            mImgSelectItemTrue.setVisibility(View.GONE);
            mPaymentAmount.setTextColor(item.getResources().getColor(R.color.gjb_mebao_black));
            mSpecialPrice.setTextColor(item.getResources().getColor(R.color.gjb_annotation_text));
        }
    }

    @Override
    public void recycle() {
        super.recycle();
        if (null != itemView) {
            CouponSelectionManager.unbindViews(itemView);
        }
    }

    /**
     * Rx Action1 whose call receives the tapped item's data.
     */
    public interface SelectListener extends Action1<MCouponSalaryInfo> {

    }
}
