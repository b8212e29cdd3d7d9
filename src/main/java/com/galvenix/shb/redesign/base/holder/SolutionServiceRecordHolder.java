/*
 * Fills a service record row from an MSolutionRecordData: product name, quantity text, price,
 * service date and balance. The parent constructor inflates item_planservice, while the
 * no-argument instance inflates nothing and is only used for create. setData writes each view only
 * when its source string is non-empty.
 */
package com.galvenix.shb.redesign.base.holder;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.galvenix.common.baseListView.BaseRVAdapter;
import com.galvenix.common.baseListView.SuperViewHolder;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.model.MSolutionRecordData;
import com.galvenix.shb.tools.StringFormatUtils;

import java.math.BigDecimal;

/**
 * @Description: 管家服务记录
 */
public class SolutionServiceRecordHolder extends BaseRVAdapter.BaseViewHolder<MSolutionRecordData> {

    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_num)
    TextView mTvNum;
    @Bind(R.id.tv_price)
    TextView mTvPrice;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.tv_balance)
    TextView mTvBalance;
    @Bind(R.id.tv_line)
    TextView mTvLine;

    public SolutionServiceRecordHolder(ViewGroup parent) {
        super(parent, R.layout.item_planservice);
    }




    public SolutionServiceRecordHolder() {
    }

    @Override
    public SuperViewHolder create(ViewGroup parent) {
        return new SolutionServiceRecordHolder(parent);
    }

    @Override
    public void setData(MSolutionRecordData dataw) {
        super.setData(dataw);
        if (data == null) {
            return;
        }



        // Empty fields skip their setText, so a reused row keeps the earlier text in those views.
        if (!TextUtils.isEmpty(data.getProductName())){
            mTvName.setText(data.getProductName());
        }
        String price = data.getPrice();
        if (!TextUtils.isEmpty(price)) {
            // Price and balance strings are parsed as BigDecimal, so a non-numeric value throws
            // NumberFormatException; the price is shown in orange.
            mTvPrice.setText(StringFormatUtils.formatPriceWithColor(new BigDecimal(price), item.getResources().getColor(R.color.gjb_text_orange)));
        }
        if (!TextUtils.isEmpty(data.getServiceDate())) {
            mTvTime.setText(data.getServiceDate());
        }


        if (!TextUtils.isEmpty(data.getBalance())) {
            // setText puts in the label first and append adds the black-formatted amount after it,
            // giving "余额：", a tab, then the amount.
            mTvBalance.setText("余额：\t");
            mTvBalance.append(StringFormatUtils.formatPriceWithColor(new BigDecimal(data.getBalance()), item.getResources().getColor(R.color.gjb_text_black)));
        }

        if (!TextUtils.isEmpty(data.getQtyOnceUnit())){
            mTvNum.setText(data.getQtyOnceUnit());
        }

    }



}
