/*
 * Binds plan detail items to list rows that show a product's name, spec, frequency, distribution
 * and picture, plus a row of action buttons. Rows are recycled through a ViewHolder kept in the
 * view's tag and filled by xUtils field injection. The plan id from setPlanId and the Handler from
 * the constructor go into a ButtonWhiteAdapter made for each row's buttons. Tapping a row opens
 * the product's web detail page.
 */
package com.galvenix.shb.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvenix.shb.R;
import com.galvenix.shb.activities.webview.EnjoyCustomWebViewActivity;
import com.galvenix.shb.bean.ButtonsBean;
import com.galvenix.shb.bean.MyPlanDetailBean;
import com.galvenix.shb.tools.AppUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class PlanDetailAdapter extends BaseAdapter {

    private Context context;
    private Handler handler;
    private List<MyPlanDetailBean.DataBean.ItemsBean> items;
    /**
     * Stays 0 until setPlanId gets a non-empty string. getView reads it on every bind, so it must
     * be set before rows are drawn to reach the button adapters.
     */
    private long planId;

    public PlanDetailAdapter(Context context, List<MyPlanDetailBean.DataBean.ItemsBean> items, Handler handler) {
        this.context = context;
        this.items = items;
        this.handler = handler;
    }

    /**
     * Parses the id as a decimal long, so "1024" becomes 1024. An empty or null string leaves the
     * earlier value, and non-numeric text makes Long.parseLong throw NumberFormatException.
     */
    public void setPlanId(String planId){
        if(!TextUtils.isEmpty(planId)){
            this.planId = Long.parseLong(planId);
        }
    }

    @Override
    public int getCount() {
        // Reports zero rows whenever AppUtils.isEmptyList says the list is empty, so getView is
        // never asked for a row from it.
        if (AppUtils.isEmptyList(items)) {
            return 0;
        }
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder myViewHolder;
        // A null convertView means there is no row to reuse, so one is inflated, xUtils fills the
        // @ViewInject fields, and the holder is stored as the view's tag. A reused row gets its
        // holder back from that tag.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.item_plandetail, parent, false);
            myViewHolder = new ViewHolder();
            x.view().inject(myViewHolder, convertView);
            convertView.setTag(myViewHolder);
        } else {
            myViewHolder = (ViewHolder) convertView.getTag();
        }
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();

        if (!TextUtils.isEmpty(items.get(position).getProductName())) {
            viewHolder.name.setText(items.get(position).getProductName() + "," + items.get(position).getSpec());
        }

        if (!TextUtils.isEmpty(items.get(position).getSpec())) {
            viewHolder.type.setText(items.get(position).getSpec());
        }
        if (!TextUtils.isEmpty(items.get(position).getFrequencys())) {
            // Double spaces in the frequency become slashes, so "3  day" shows as "频次: 3/day".
            viewHolder.times.setText("频次: " + items.get(position).getFrequencys().replace("  ", "/"));
        }

        if (!TextUtils.isEmpty(items.get(position).getDistribution())) {
            viewHolder.total.setText(items.get(position).getDistribution());
        }

        if (!TextUtils.isEmpty(items.get(position).getProductImp())) {
            viewHolder.picture.setImageURI(Uri.parse(items.get(position).getProductImp() + " "));
        } else {
            // With no image address the picture is cleared, so a reused row does not keep the
            // previous item's image.
            viewHolder.picture.setImageURI((Uri) null);
        }

        viewHolder.total.setTextColor(context.getResources().getColor(R.color.gjb_text_orange));
        viewHolder.numContainer.setVisibility(View.VISIBLE);
        // The divider is hidden only under the last row. With 3 items, position 2 gives 2 + 1 ==
        // 3, so the line is GONE.
        viewHolder.line.setVisibility(position + 1 == items.size() ? View.GONE : View.VISIBLE);
        List<ButtonsBean> list = items.get(position).getButtons();
        if (!AppUtils.isEmptyList(list)) {
            // Using the button count as the span count puts every button in one row of equal
            // columns; for example, 3 buttons give 3 columns.
            GridLayoutManager layoutManager = new GridLayoutManager(context, list.size(), LinearLayoutManager.VERTICAL, false);
            viewHolder.buttonList.setLayoutManager(layoutManager);
            // A new button adapter is created on each bind, carrying this item's id, the plan id
            // and the shared Handler.
            ButtonWhiteAdapter adapter = new ButtonWhiteAdapter(context, list, items.get(position).getId(),planId, handler);
            viewHolder.buttonList.setAdapter(adapter);
            viewHolder.buttonList.setVisibility(View.VISIBLE);
        } else {
            viewHolder.buttonList.setVisibility(View.GONE);
        }
        // The listener is replaced on each bind and captures the final position, so a recycled row
        // opens the item it currently shows.
        viewHolder.oneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转到项目详情
                EnjoyCustomWebViewActivity.start(context, items.get(position).getProductName(), items.get(position).getProudctCode(), 1, 1);
            }
        });
        return convertView;
    }
    /**
     * x.view().inject sets these fields from the ids in the annotations, so each id must exist in
     * the item_plandetail layout.
     */
    public class ViewHolder {
        @ViewInject(R.id.tv_name)
        private TextView name;
        @ViewInject(R.id.tv_type)
        private TextView type;
        @ViewInject(R.id.tv_times)
        private TextView times;
        @ViewInject(R.id.tv_total)
        private TextView total;
        @ViewInject(R.id.sdv_pic)
        private SimpleDraweeView picture;
        @ViewInject(R.id.tv_line)
        private TextView line;
        @ViewInject(R.id.rlv_button)
        private RecyclerView buttonList;
        @ViewInject(R.id.ll_num)
        private LinearLayout numContainer;
        @ViewInject(R.id.rl_one)
        private RelativeLayout oneLayout;
    }
}
