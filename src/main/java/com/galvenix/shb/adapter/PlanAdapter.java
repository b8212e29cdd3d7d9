/*
 * Lists plans one row each, showing the plan's service date and nesting a MyListView. The nested
 * list's own PlanItemAdapter binds that plan's entries with the item_mysolution_rl layout. Rows
 * are recycled through a PlanHolder in the tag, whose views are filled by xUtils injection.
 */
package com.galvenix.shb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvenix.shb.R;
import com.galvenix.shb.bean.QueryPlanListBean;
import com.galvenix.shb.tools.AppUtils;
import com.galvenix.shb.view.MyListView;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class PlanAdapter extends BaseAdapter
{
    private Context context;
    private List<QueryPlanListBean.DataBean.PlansBean> plans;
    /**
     * Holds only the inner adapter made by the latest getView call.
     */
    private PlanItemAdapter planItemAdapter;

    public PlanAdapter(Context context, List<QueryPlanListBean.DataBean.PlansBean> plans)
    {
        this.context = context;
        this.plans=plans;
    }

    @Override
    public int getCount() {
        return AppUtils.isEmptyList(plans)?0:plans.size();
    }

    @Override
    public Object getItem(int position) {
        return plans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PlanHolder holder=null;
        if (convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.item_mysolution,parent,false);
            holder=new PlanHolder();
            x.view().inject(holder,convertView);
            convertView.setTag(holder);
        }else {
            holder = (PlanHolder) convertView.getTag();
        }
        // The date is only written when non-blank; the empty-string prefix turns the value into
        // its string form.
        if (!AppUtils.isBlank(plans.get(position).getServiceDate()))
        {
            holder.dateText.setText("" + plans.get(position).getServiceDate());
        }
        // A new inner adapter is built for each bind, so the nested list shows the entries of the
        // plan at this position even in a recycled row.
        planItemAdapter=new PlanItemAdapter(context,plans.get(position).getPlanList(),R.layout.item_mysolution_rl);
        holder.planList.setAdapter(planItemAdapter);
        return convertView;
    }

    public class PlanHolder{
        @ViewInject(R.id.tv_item_mysolution_date)
        private TextView dateText;
        @ViewInject(R.id.mysolution_rlv_item)
        private MyListView planList;

    }
}
