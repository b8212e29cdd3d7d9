/*
 * Shows a year plan as month cells. Each cell has the month name from AppUtils.getMonthName and a
 * times badge whose background, color and text follow the plan's status. Clicks go to an
 * OnPlanItemClickListener, which bindHolder attaches to a row only if the listener was set before
 * that bind.
 */
package com.galvenix.shb.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvenix.shb.R;
import com.galvenix.shb.bean.YearPlanList;
import com.galvenix.shb.tools.AppUtils;

import java.util.List;

public class MyYearPlanAdapter extends RecyclerView.Adapter<PlanMonthHolder> {

    public interface OnPlanItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnPlanItemClickListener listener;
    protected List<YearPlanList.DataBean.PlansBean> plans;
    private Context context;
    private LayoutInflater inflater;

    public MyYearPlanAdapter(Context context, List<YearPlanList.DataBean.PlansBean> plans) {
        this.context = context;
        this.plans = plans;
        this.inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnPlanItemClickListener listener) {
        this.listener = listener;
    }

    public PlanMonthHolder createHolder(ViewGroup parent, int viewType) {
        final View view = inflater.inflate(R.layout.item_rl_myyearplan, parent, false);
        return new PlanMonthHolder(view);
    }

    public void bindHolder(final PlanMonthHolder holder, final int position) {
        holder.monthView.setText(AppUtils.getMonthName(plans.get(position).getKey()));
        // Statuses 1 and 2 use the gray circle, 3 the orange one and 4 the green one. Status 1
        // shows the value alone, 2 a fixed completed text, and 3 and 4 the value followed by 次;
        // for example, status 3 with value 4 shows an orange "4次".
        switch (plans.get(position).getStatus()) {
            case 1:
                holder.timesView.setBackgroundResource(R.drawable.circle_gray);
                holder.timesView.setText(plans.get(position).getValue());
                holder.timesView.setTextColor(context.getResources().getColor(R.color.shb_no_select));
                break;
            case 2:
                holder.timesView.setBackgroundResource(R.drawable.circle_gray);
                holder.timesView.setTextColor(context.getResources().getColor(R.color.shb_no_select));
                holder.timesView.setText("已完成");
                break;
            case 3:
                holder.timesView.setBackgroundResource(R.drawable.circle_orange);
                holder.timesView.setTextColor(context.getResources().getColor(R.color.gjb_text_orange));
                holder.timesView.setText(plans.get(position).getValue() + "次");
                break;
            case 4:
                holder.timesView.setBackgroundResource(R.drawable.circle_green);
                holder.timesView.setTextColor(context.getResources().getColor(R.color.greenlight));
                holder.timesView.setText(plans.get(position).getValue() + "次");
                break;
        }
        setItemClickListener(holder);
    }

    /**
     * A listener set after rows were bound reaches only rows bound later, since the check runs at
     * bind time.
     */
    protected void setItemClickListener(final PlanMonthHolder holder) {
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition reads the position at click time rather than the one
                    // captured at bind.
                    int position = holder.getLayoutPosition();
                    listener.onItemClick(holder.itemView, position);
                }
            });
        }
    }

    @Override
    public PlanMonthHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final PlanMonthHolder holder, final int position) {
        bindHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        if (AppUtils.isEmptyList(plans)) {
            return 0;
        } else {
            return plans.size();
        }
    }
}
