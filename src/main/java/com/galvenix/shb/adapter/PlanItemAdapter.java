/*
 * Binds one plan entry into an AbstractItemAdapter row. Product name, distribution and per-use
 * quantity unit go to three text views, and the product image goes to a SimpleDraweeView. Two
 * count views are hidden, and the row's button opens ModifySolutionActivity for the entry's id.
 */
package com.galvenix.shb.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.galvenix.shb.R;
import com.galvenix.shb.activities.solutionplan.ModifySolutionActivity;
import com.galvenix.shb.bean.QueryPlanListBean;
import com.galvenix.shb.tools.AppUtils;
import com.galvenix.shb.tools.ThrottledClickListener;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class PlanItemAdapter extends AbstractItemAdapter<QueryPlanListBean.DataBean.PlansBean.PlanListBean>
{

    public PlanItemAdapter(Context context, List<QueryPlanListBean.DataBean.PlansBean.PlanListBean> items, int layoutId)
    {
        super(context, items, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, final QueryPlanListBean.DataBean.PlansBean.PlanListBean item, int position) {
        // Blank fields are cleared, so a recycled row shows nothing of its old text and image.
        if (!AppUtils.isBlank(item.getProductName()))//title
        {
            holder.setText(R.id.tv_title,""+item.getProductName());
        } else {
            holder.setText(R.id.tv_title,"");
        }
        if (!AppUtils.isBlank(item.getDistribution()))
        {
            holder.setText(R.id.tv_total,""+item.getDistribution());
        } else {
            holder.setText(R.id.tv_total,"");
        }
        if (!AppUtils.isBlank(item.getQtyOnceUnit()))
        {
            holder.setText(R.id.tv_type,""+item.getQtyOnceUnit());
        } else {
            holder.setText(R.id.tv_type,"");
        }
        SimpleDraweeView imageView=holder.findView(R.id.sdv_solution);
        if (!AppUtils.isBlank(item.getProductImp()))//图片
        {
            imageView.setImageURI(Uri.parse(""+item.getProductImp()));
        } else {
            // The cast picks the Uri overload of setImageURI, which takes a null Uri to clear the
            // image; a bare null would be ambiguous between the Uri and String overloads.
            imageView.setImageURI((Uri) null);
        }
        // INVISIBLE hides both views but keeps their space in the layout, unlike GONE.
        holder.setVisibility(R.id.tv_times, View.INVISIBLE);
        holder.setVisibility(R.id.tv_num,View.INVISIBLE);
        // A new listener is set on every bind so the click uses this row's item; context is the
        // field inherited from AbstractItemAdapter.
        holder.findView(R.id.bt_solution).setOnClickListener(new ThrottledClickListener()
        {
            @Override
            protected void onThrottledClick(View v) {
                ModifySolutionActivity.start(context,item.getId());//方案ID
            }
        });
    }
}
