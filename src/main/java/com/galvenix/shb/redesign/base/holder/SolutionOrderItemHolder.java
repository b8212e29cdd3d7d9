/*
 * Shows one solution order as a list row: date, status, product count, price and operation
 * buttons, plus either one product in detail or a grid of up to three product pictures. A holder
 * built with a parent inflates item_mysolutionlist and has its views bound through the @Bind
 * fields. The no-argument instance is a prototype whose create builds real holders, the same way
 * initButtonList registers a SolutionOrderButtonHolder. Because rows are reused, setData sets most
 * views both ways. The nested button list gets a new adapter on every initButtonList call.
 */
package com.galvenix.shb.redesign.base.holder;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.galvenix.common.baseListView.BaseRVAdapter;
import com.galvenix.common.baseListView.SuperViewHolder;
import com.galvenix.common.utils.CollectionUtils;
import com.galvenix.common.utils.DebouncedClickListener;
import com.galvenix.common.utils.ImageLoaderHelper;
import com.galvenix.shb.R;
import com.galvenix.shb.activities.order.AfterSalesInfoActivity;
import com.galvenix.shb.activities.solutionplan.MySolutionActivity;
import com.galvenix.shb.adapter.SdvAdapter;
import com.galvenix.shb.redesign.base.model.MCommonKeyValueData;
import com.galvenix.shb.redesign.base.model.solutionOrder.MSolutionOrderData;
import com.galvenix.shb.redesign.base.model.solutionOrder.MSolutionOrderProductData;
import com.galvenix.shb.tools.AppUtils;
import com.galvenix.shb.tools.StringFormatUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SolutionOrderItemHolder extends BaseRVAdapter.BaseViewHolder<MSolutionOrderData> {


    @Bind(R.id.tv_date)
    TextView mTvDate;
    @Bind(R.id.tv_state)
    TextView mTvState;
    @Bind(R.id.rl_title)
    RelativeLayout mRlTitle;
    @Bind(R.id.rlv_threesdv)
    RecyclerView mRlvThreesdv;
    @Bind(R.id.iv_moredot)
    ImageView mIvMoredot;
    @Bind(R.id.sdv_pic)
    SimpleDraweeView mSdvPic;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_times)
    TextView mTvTimes;
    @Bind(R.id.tv_type)
    TextView mTvType;
    @Bind(R.id.ll_tv)
    LinearLayout mLlTv;
    @Bind(R.id.tv_num)
    TextView mTvNum;
    @Bind(R.id.tv_total)
    TextView mTvTotal;
    @Bind(R.id.ll_num)
    LinearLayout mLlNum;
    @Bind(R.id.rl_one)
    RelativeLayout mRlOne;
    @Bind(R.id.rl_detial)
    RelativeLayout mRlDetial;
    @Bind(R.id.iv_monthplan)
    ImageView mIvMonthplan;
    @Bind(R.id.tv_numtype)
    TextView mTvNumtype;
    @Bind(R.id.tv_sum)
    TextView mTvSum;
    @Bind(R.id.tv_price)
    TextView mTvPrice;
    @Bind(R.id.rv_buttons)
    RecyclerView mRvButtons;
    @Bind(R.id.rl_operation)
    RelativeLayout mRlOperation;

    public SolutionOrderItemHolder(ViewGroup parent) {
        super(parent, R.layout.item_mysolutionlist);
    }




    /**
     * Inflates nothing, so its view fields stay unset; create is what produces a usable holder.
     */
    public SolutionOrderItemHolder() {
    }

    @Override
    public SuperViewHolder create(ViewGroup parent) {
        return new SolutionOrderItemHolder(parent);
    }

    @Override
    public void setData(MSolutionOrderData dataw) {
        // From here on the code reads the inherited data field, not dataw, so super.setData has to
        // run before the null check.
        super.setData(dataw);
        if (data == null) {
            return;
        }
        // An order with no products still updates the row, with the product area hidden.
        final List<MSolutionOrderProductData> datas = data.getCustSolutionItemList() != null ? data.getCustSolutionItemList() : new ArrayList<MSolutionOrderProductData>();

        // An empty order time leaves the date view with whatever text it already had.
        if (!TextUtils.isEmpty(data.getOrderTime())) {
            mTvDate.setText(data.getOrderTime());
        }

        if (!AppUtils.isBlank(data.getStatusName())) {
            mTvState.setText(data.getStatusName() + "");
        }
        if (!CollectionUtils.isEmpty(datas)) {
            mTvNumtype.setVisibility(View.VISIBLE);
            // The count is the product list's size as a string; for example, four products format
            // total_product_num with "4".
            mTvNumtype.setText(getFormattedString(R.string.total_product_num,data.getCustSolutionItemList().size()+""));
        }else {
            mTvNumtype.setVisibility(View.GONE);
        }

        if (data.getRealPay() != null) {
            mTvPrice.setVisibility(View.VISIBLE);
            // The real pay string is parsed into a BigDecimal, so a non-numeric value throws
            // NumberFormatException here.
            mTvPrice.setText(StringFormatUtils.formatPriceWithColor(new BigDecimal(data.getRealPay()), item.getActivity().getResources().getColor(R.color.gjb_text_black)));
        }else {
            mTvPrice.setVisibility(View.GONE);
        }
        //订单操作按钮
        if (!CollectionUtils.isEmpty(data.getButton())){
            mRvButtons.setVisibility(View.VISIBLE);
            // Stamps the order id onto every button item before the items reach the button
            // adapter.
            for (int a = 0; a < data.getButton().size(); a++) {
                data.getButton().get(a).setId(data.getId());
            }
            initButtonList(data.getButton());
        }else {
            mRvButtons.setVisibility(View.GONE);
        }

        // When both amounts exist, the total pay text replaces the real pay text set a few lines
        // up.
        if (data.getTotalPay() != null) {
            mTvPrice.setVisibility(View.VISIBLE);
            mTvPrice.setText(StringFormatUtils.formatPriceWithColor(new BigDecimal(data.getTotalPay()), item.getActivity().getResources().getColor(R.color.gjb_text_black)));
        }else if (data.getRealPay() == null) {
            // Without a total the real pay set above stays shown; without either the price hides.
            mTvPrice.setVisibility(View.GONE);
        }


        // A non-zero after-sales id makes the detail area open the after-sales screen for that id
        // and hides the month plan icon. Zero shows the icon and turns off clicks on the area.
        if (data.getAslesId()!=0){
            mRlDetial.setClickable(true);
            mRlDetial.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AfterSalesInfoActivity.start(item.getActivity(),data.getAslesId()+"");
                }
            });
            mIvMonthplan.setVisibility(View.GONE);
        }else {
            mRlDetial.setClickable(false);
            mIvMonthplan.setVisibility(View.VISIBLE);
        }


        // The product count picks the layout: 0 hides all three views, 1 shows the single-product
        // row, 2 or 3 show the grid, and 4 or more show the grid plus the more-dots icon.
        mRlOne.setVisibility(datas.size() == 1 ? View.VISIBLE : View.GONE);
        mRlvThreesdv.setVisibility(datas.size() > 1 ? View.VISIBLE : View.GONE);
        mIvMoredot.setVisibility(datas.size() > 3 ? View.VISIBLE : View.GONE);

        if (datas.size() > 1) {
            int maxSize;
            // maxSize ends up as the smaller of the product count and 3; for example, 5 products
            // give 3 and 2 give 2.
            if (datas.size() > 3) {
                maxSize = 3;
            } else if (1 < datas.size() && datas.size() <= 3) {
                maxSize = datas.size();
            } else {
                maxSize = 1;
            }
            if (maxSize != 0) {
                // There is one grid column per picture shown, so the pictures sit in a single row.
                GridLayoutManager manager = new GridLayoutManager(item.getActivity(), maxSize, GridLayoutManager.VERTICAL, false);
                mRlvThreesdv.setLayoutManager(manager);
            }
            ArrayList<String> pics = new ArrayList<>();
            // Only the first maxSize product images are passed to the grid adapter.
            for (int a = 0; a < maxSize; a++) {//最多显示三个
                pics.add(datas.get(a).getProductImp());
            }
            mRlvThreesdv.setAdapter(new SdvAdapter(item.getActivity(), pics));
        } else if (datas.size() == 1) {
            MSolutionOrderProductData product = datas.get(0);
            if (product == null) {
                // A null single product returns before the month plan click listener below is
                // attached.
                return;
            }
            ImageLoaderHelper.display(product.getProductImp(), mSdvPic);
            mTvName.setText(!TextUtils.isEmpty(product.getProductName()) ? product.getProductName() : "");
            mTvTimes.setText(!AppUtils.isBlank(product.getSpec()) ? product.getSpec() : "");
            // The type line is made visible and cleared first, so a reused row shows no old text
            // when both frequency and start time are blank.
            mTvType.setVisibility(View.VISIBLE);
            mTvType.setText("");
            // The next-delivery text replaces the frequency line and reuses frequencyName. A blank frequency
            // therefore still prints the "频次: " label with nothing after it.
            String frequencyName = "";
            if (!AppUtils.isBlank(product.getFrequencyName())) {
                frequencyName = product.getFrequencyName();
                mTvType.setText("频次: " + frequencyName);
            }

            if (!AppUtils.isBlank(product.getStartServiceTime())) {
                String time = product.getStartServiceTime();
                // This replaces the frequency-only text; for example, frequency "A" and start time
                // "T" give "频次: A", then a tab, then "下次配送时间：T".
                mTvType.setText("频次: " + frequencyName + "\t下次配送时间："+time);
            }

        }


        // Attached on every bind, even while the icon is hidden; a click reaches onSingleClick and
        // opens MySolutionActivity with two empty strings and this order's id.
        mIvMonthplan.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                MySolutionActivity.start(item.getActivity(),"","",data.getId());
            }
        });

    }

    /**
     * Each call builds a new adapter that renders MCommonKeyValueData items with
     * SolutionOrderButtonHolder and lays them out in one horizontal row. It replaces any adapter
     * and layout manager the list already had.
     */
    private void initButtonList(List<MCommonKeyValueData> datas) {
        BaseRVAdapter addressBaseRVAdapter = new BaseRVAdapter(item);
        addressBaseRVAdapter.registerItemType(MCommonKeyValueData.class, new SolutionOrderButtonHolder());
        LinearLayoutManager manager = new LinearLayoutManager(item.getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mRvButtons.setLayoutManager(manager);
        mRvButtons.setAdapter(addressBaseRVAdapter);

        addressBaseRVAdapter.setItems(datas);
    }

}
