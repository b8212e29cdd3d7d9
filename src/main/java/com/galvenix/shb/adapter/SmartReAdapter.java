/*
 * Shows plan menu entries in a RecyclerView and reports running totals to the caller's Handler.
 * Every bind and every checkbox change recalculates the total price and the savings over checked
 * entries, posting them as messages 10 and 11 with a BigDecimal object. An entry's checked flag
 * lives on the entry through isCheck and setCheck. When a select source string is given, binding
 * marks every shown entry as checked.
 */
package com.galvenix.shb.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.galvenix.shb.R;
import com.galvenix.shb.bean.PlanMenuList;
import com.galvenix.shb.tools.AppUtils;
import com.galvenix.shb.tools.BigDecimalUtils;
import com.galvenix.shb.tools.StringFormatUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SmartReAdapter extends RecyclerView.Adapter
{
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder, which onCreateViewHolder calls for every view type,
        // returns a SmartViewHolder.
        bindHolder((SmartViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Static, so it is shared by every instance, and the map from the most recently constructed
     * adapter is the one getCheckStates returns.
     */
    public static HashMap<Integer, Boolean> checkStates; //各项CheckBox的选中状态
    private Context context;
    public List<PlanMenuList.DataBean> planList;
    private LayoutInflater inflater;
    private Handler handler;
    private String selectSource;

    public SmartReAdapter(Context context, List<PlanMenuList.DataBean> planList, Handler handler,String SelectSource)
    {
        this.planList = planList;
        this.context = context;
        this.handler = handler;
        inflater = LayoutInflater.from(context);

        // The map is rebuilt before initCheckStates fills it with true for each index, and
        // initCheckStates calls planList.size(), so the constructor needs a non-null list.
        checkStates = new HashMap<>();
        selectSource = SelectSource;
        initCheckStates(); //初始化
    }

    @Override
    public int getItemCount() {
        return planList == null ? 0 : planList.size();
    }

    private SmartViewHolder lastHolder;

    private void initCheckStates() //初始化时把所有项选上
    {
        for (int i = 0; i < planList.size(); i++) {
            getCheckStates().put(i, true);
        }
    }

    public static HashMap<Integer, Boolean> getCheckStates() {
        return checkStates;
    }

    public SmartViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_smart_list, parent, false);
        lastHolder = new SmartViewHolder(view);
        return lastHolder;
    }

    public void bindHolder(SmartViewHolder holder, int position) {

        holder.check.setVisibility(View.GONE);

        if (!AppUtils.isBlank(planList.get(position).getCombosName())) {
            holder.title.setText("" + planList.get(position).getCombosName());
        }
        if (!AppUtils.isBlank(planList.get(position).getFrequencyName())) {
            holder.num.setText("" + planList.get(position).getFrequencyName());
        }
        if (!AppUtils.isBlank(planList.get(position).getUnit())) {
            // Shows the per-use quantity: for example, qtyOnce 2 and unit kg give 每次2kg.
            holder.times.setText("每次" + planList.get(position).getQtyOnce() + planList.get(position).getUnit());
        }
        if (planList.get(position).getTotalPrice() != null) {
            holder.price.setText(StringFormatUtils.formatPriceWithColor(planList.get(position).getTotalPrice(), context.getResources().getColor(R.color.gjb_text_orange)));
        }
        if (planList.get(position).getMarket_price() != null) {
            holder.oldPrice.setText(StringFormatUtils.formatPriceWithColor(planList.get(position).getMarket_price(), context.getResources().getColor(R.color.gjb_text_gray)));
            // OR-ing the strike-through flag keeps the other paint flags, and repeating it on a
            // rebind leaves the text struck through.
            holder.oldPrice.setPaintFlags(holder.oldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        // The tag is set before setChecked so any change listener fired by setChecked reads this
        // row's position, not the one the holder showed before.
        holder.check.setTag(position);
        // With no select source the box mirrors the entry's flag; otherwise the entry is forced to
        // checked, so it counts in the totals sent below.
        if (TextUtils.isEmpty(selectSource))
        {
            holder.check.setChecked(planList.get(position).isCheck());
        }else {
            holder.check.setChecked(true);
            planList.get(position).setCheck(true);
        }
        holder.check.setOnCheckedChangeListener(new CheckChangeListener());


        if (!AppUtils.isBlank(planList.get(position).getSpec())) {
            // Commas in the spec become slashes: for example, 500g,2 becomes 500g/2.
            holder.spec.setText("" + ("" + planList.get(position).getSpec()).replace(",", "/"));
        }

        if (!AppUtils.isBlank(planList.get(position).getUnit())) {
            holder.sumNum.setText("X" + planList.get(position).getQty() + planList.get(position).getUnit());
        }
        if (!AppUtils.isBlank(planList.get(position).getPic())) {
            holder.image.setImageURI(Uri.parse(planList.get(position).getPic()));
        }

        // Both totals cover the whole list, not just this row, so each bind posts fresh figures
        // that include any check forced above.
        handler.sendMessage(handler.obtainMessage(10, calcTotalPrice()));
        handler.sendMessage(handler.obtainMessage(11, calcSavings()));

    }

    private final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The position comes from the tag set in bindHolder; updating the entry's flag before
            // recalculating makes the posted totals include this change.
            int position = (int) buttonView.getTag();
            getCheckStates().put(position, isChecked);


            planList.get(position).setCheck(isChecked);
            handler.sendMessage(handler.obtainMessage(10, calcTotalPrice()));
            handler.sendMessage(handler.obtainMessage(11, calcSavings()));

        }
    }

    /**
     * Sums BigDecimalUtils.multiply2 of unit price and quantity over checked entries that have a
     * price; unchecked or unpriced entries add nothing, and an empty list gives zero.
     */
    private BigDecimal calcTotalPrice() {
        BigDecimal totalPrice = new BigDecimal(0);
        for (int i = 0; i < planList.size(); i++) {
            PlanMenuList.DataBean menu = planList.get(i);
            if (menu.isCheck() && menu.getTotalPrice() != null) {
                totalPrice = totalPrice.add(BigDecimalUtils.multiply2(menu.getTotalPrice(), menu.getQty()));
            }
        }
        return totalPrice;
    }

    /**
     * For each checked entry, adds multiply2 of market price minus price and the quantity: market
     * price 30, price 25 and quantity 2 add multiply2(5, 2). Entries missing either price are
     * skipped.
     */
    private BigDecimal calcSavings() {
        BigDecimal totalPrice = new BigDecimal(0);
        for (int i = 0; i < planList.size(); i++) {
            PlanMenuList.DataBean menu = planList.get(i);
            if (menu.isCheck()) {
                if (menu.getMarket_price() == null || menu.getTotalPrice() == null) {
                    continue;
                }
                totalPrice = totalPrice.add(BigDecimalUtils.multiply2(menu.getMarket_price().subtract(menu.getTotalPrice()), menu.getQty()));
            }
        }
        return totalPrice;
    }

    class SmartViewHolder extends RecyclerView.ViewHolder {

        @ViewInject(R.id.smart_tv_title)
        private TextView title;
        @ViewInject(R.id.smart_choose)
        private CheckBox check;
        @ViewInject(R.id.smart_num)
        private TextView num;
        @ViewInject(R.id.smart_times)
        private TextView times;
        @ViewInject(R.id.smart_tv_price)
        private TextView price;
        @ViewInject(R.id.smart_tv_oprice)
        private TextView oldPrice;
        @ViewInject(R.id.smart_iv)
        private SimpleDraweeView image;
        @ViewInject(R.id.tv_spec)
        private TextView spec;
        @ViewInject(R.id.sum_num)
        private TextView sumNum;

        public SmartViewHolder(View convertView) {
            super(convertView);
            // xUtils fills the @ViewInject fields from the row view, so all nine views are ready
            // once the constructor returns.
            x.view().inject(this, convertView);
        }
    }

}
