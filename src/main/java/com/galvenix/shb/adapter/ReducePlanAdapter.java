/*
 * Shows purchasable plans, each with a checkbox, and reports the running selection to a Handler. A
 * check change writes the flag into the plan bean and into the static checkedStates map. It then
 * recomputes the sum of checked prices and the comma-joined list of checked ids, and posts them as
 * messages 17 and 18. Both messages are also posted on every bind, so the receiver gets current
 * values as soon as rows are drawn. checkedStates is shared by all instances, and each constructor
 * replaces it.
 */
package com.galvenix.shb.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.galvenix.shb.R;
import com.galvenix.shb.bean.ReducePlanBean;
import com.galvenix.shb.tools.AppUtils;
import com.galvenix.shb.tools.StringFormatUtils;

import java.util.HashMap;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 计划选择列表的适配器
 */

public class ReducePlanAdapter extends RecyclerView.Adapter {

    private Context context;

    private List<ReducePlanBean.DataBean.PlansBean> plans;

    private Handler handler;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder always returns a PlanViewHolder.
        bindPlanHolder((PlanViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPlanHolder(parent, viewType);
    }

    /**
     * Refers only to the most recently created holder; each call to createPlanHolder overwrites
     * it.
     */
    private PlanViewHolder currentHolder;

    private ItemClickListener itemClickListener;

    public void setOnItemClickListener(ItemClickListener listener){
        ReducePlanAdapter.this.itemClickListener = listener;
    }

    public interface ItemClickListener{

    }

    public ReducePlanAdapter(Context context, List<ReducePlanBean.DataBean.PlansBean> plans, Handler handler) {
        this.context = context;
        this.plans = plans;
        this.handler = handler;
        // The map is created before initCheckStates fills it, and plans must be non-null here,
        // whereas getItemCount tolerates a null list.
        checkedStates = new HashMap<Integer, Boolean>();
        initCheckStates();
    }

    //初始化选中状态
    private void initCheckStates() {
        // Seeds one false entry for each index from 0 to size-1. These entries do not read the
        // beans' own check flags.
        for (int i = 0; i < plans.size(); i++) {
            getCheckedStates().put(i, false);
        }
    }

    /**
     * Static, so callers get the map of whichever adapter was constructed last.
     */
    public static HashMap<Integer, Boolean> getCheckedStates() {
        return checkedStates;
    }

    //保存选中状态
    public static HashMap<Integer,Boolean> checkedStates;

    public PlanViewHolder createPlanHolder(ViewGroup parent,int viewType){
        View view = LayoutInflater.from(context).inflate(R.layout.item_reduceplan, parent, false);
        currentHolder = new PlanViewHolder(view);
        return currentHolder;
    }

    public void bindPlanHolder(PlanViewHolder holder,int position){
        // A blank field is cleared rather than skipped, so a recycled row does not show a previous
        // plan's value.
        if(!AppUtils.isBlank(plans.get(position).getQtyOnceUnit())){
            holder.numText.setText(plans.get(position).getQtyOnceUnit());
        } else {
            holder.numText.setText("");
        }
        // The divider is hidden only under the last row.
        holder.divider.setVisibility(position == plans.size() - 1 ? View.GONE : View.VISIBLE);
        // The price is turned into text before the blank check. When this branch is skipped,
        // priceText keeps whatever it showed before.
        if(!AppUtils.isBlank(""+plans.get(position).getPrice())){
            holder.priceText.setText(StringFormatUtils.formatPriceWithColor(plans.get(position).getPrice(),
                    context.getResources().getColor(R.color.gjb_text_orange)));
        }
        if(!AppUtils.isBlank(plans.get(position).getDistribution())){
            holder.specText.setText(plans.get(position).getDistribution());
        } else {
            holder.specText.setText("");
        }
        if(!AppUtils.isBlank(plans.get(position).getServiceDate())){
            holder.timeText.setText(plans.get(position).getServiceDate());
        } else {
            holder.timeText.setText("");
        }
        // The tag tells the single listener class which plan a change belongs to.
        holder.checkBox.setTag(position);
        // The tag is set before setChecked. If a listener left over from an earlier bind of this
        // view fires, it reads the new position and writes back the value the plan already holds.
        holder.checkBox.setChecked(plans.get(position).isCheck());
        holder.checkBox.setOnCheckedChangeListener(new CheckChangeListener());

        // 17: 所选总价, 18: 所选的id列表
        handler.sendMessage(handler.obtainMessage(17,totalPrice()));

        // Sent right after message 17, so the receiver sees the total and the id list computed
        // from the same check states.
        handler.sendMessage(handler.obtainMessage(18,checkedIds()));
    }

    @Override
    public int getItemCount() {
        return plans == null ? 0 : plans.size();
    }

    /**
     * 计算所选总价
     */
    private float totalPrice(){
        // For example, checked plans priced 9.9 and 20 give about 29.9, subject to float rounding.
        float totalPrice = 0 ;
        float itemPrice ;
        for (int i = 0; i < plans.size(); i++) {
            ReducePlanBean.DataBean.PlansBean plansBean = plans.get(i);
            boolean check = plansBean.isCheck();
            if(check){
                // Each price goes through its text form. A price whose text is not a number, such
                // as a null price, makes Float.valueOf throw.
                itemPrice = Float.valueOf(plansBean.getPrice()+"");
                totalPrice += itemPrice;
            }
        }
        return totalPrice ;
    }

    /**
     * 返回所选的id列表
     */
    private String checkedIds(){
        // Every checked id is followed by a comma, so ids 3 and 7 give "3,7,", and nothing checked
        // gives an empty string.
        String ids = "" ;
        for (int i = 0; i < plans.size(); i++) {
            ReducePlanBean.DataBean.PlansBean plansBean = plans.get(i);
            boolean check = plansBean.isCheck();
            if(check){
                ids += plansBean.getId() + "," ;
            }
        }
        return ids ;
    }

    class PlanViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.cb_choose)
        private CheckBox checkBox ;
        //次数
        @ViewInject(R.id.tv_num)
        private TextView numText ;
        //价格
        @ViewInject(R.id.tv_price)
        private TextView priceText ;
        //规格
        @ViewInject(R.id.tv_spec)
        private TextView specText ;
        //有效时间
        @ViewInject(R.id.tv_time)
        private TextView timeText ;
        @ViewInject(R.id.tv_line)
        private TextView divider ;

        public PlanViewHolder(View itemView) {
            super(itemView);
            // Fills the @ViewInject fields from itemView. It must run before bindPlanHolder reads
            // them.
            x.view().inject(this,itemView) ;
        }
    }

    /**
     * 监听器
     */
    private final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
        /** 对应子项的选中和未选的状态 */
        @Override
        public void onCheckedChanged(CompoundButton buttonView,
                                     boolean isChecked) {

            // Reads the position stored by bindPlanHolder, not the adapter position.
            int getPosition = (Integer) buttonView.getTag();
            // 保存checkbox选中状态所对应的键值对
            getCheckedStates().put(getPosition, isChecked);

            // The bean is updated because totalPrice and checkedIds read the beans, not
            // checkedStates.
            plans.get(getPosition).setCheck(isChecked);

            float totalPrice = totalPrice();

            handler.sendMessage(handler.obtainMessage(17,totalPrice));

            handler.sendMessage(handler.obtainMessage(18,checkedIds()));
        }
    }
}
