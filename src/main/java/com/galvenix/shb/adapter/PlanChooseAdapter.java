/*
 * Shows plan rows (name, frequency, per-dose quantity with unit, and a time slot) in a
 * RecyclerView and lets the user pick a date and time for each row. Binding reads every field from
 * the matching DataBean in dataList. Tapping a row's time area opens a DateTimePickerDialog whose
 * mode depends on that row's isProdServe value. The picker's listener writes the chosen date and
 * week back into the same DataBean, so getDataList returns the list with the user's picks applied.
 * The views in each holder are filled through xUtils injection.
 */
package com.galvenix.shb.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvenix.shb.R;
import com.galvenix.shb.bean.PlanMenuList;
import com.galvenix.shb.dialog.DateTimePickerDialog;
import com.galvenix.shb.tools.AppUtils;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 方案选择 适配器
 */

public class PlanChooseAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;

    /**
     * The constructor keeps the caller's list reference, and time picks change its entries in
     * place, so the caller sees the edits without reading a copy.
     */
    public List<PlanMenuList.DataBean> dataList; //数据集合

    /**
     * Reassigned on every onCreateViewHolder, so it holds only the most recently created holder,
     * not the one on screen or the one being clicked.
     */
    private PlanChooseViewHolder currentHolder; //当前布局
    /**
     * Replaced by a new dialog on each tap; only the last one opened is kept.
     */
    private DateTimePickerDialog timeDialog;

    public PlanChooseAdapter(Context context, List<PlanMenuList.DataBean> dataList) {

        this.dataList = dataList; //数据集合
        this.context = context; //上下文
        inflater = LayoutInflater.from(context); //布局对象
    }

    /**
     * 获取数据集合个数
     */
    @Override
    public int getItemCount() {

        // A null list shows as zero rows instead of throwing.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * 创建布局
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return inflateViewHolder(parent, viewType);
    }

    public PlanChooseViewHolder inflateViewHolder(ViewGroup parent, int viewType) {

        //加载布局
        View view = LayoutInflater.from(context).inflate(R.layout.item_planchoosetime, parent, false);

        //创建ViewHolder对象
        currentHolder = new PlanChooseViewHolder(view);

        return currentHolder;
    }

    /**
     * 绑定数据
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        bindItem((PlanChooseViewHolder) holder, position);
    }

    /**
     * 绑定数据
     */
    public void bindItem(final PlanChooseViewHolder holder, final int position) {

        // With recycling off, each holder stays tied to one position, so the holder and position
        // captured by the click listener below always belong to the same row.
        holder.setIsRecyclable(false);
        //名称
        if (!AppUtils.isBlank(dataList.get(position).getCombosName())) {

            holder.nameView.setText("" + dataList.get(position).getCombosName());
        }

        //频次
        if (!AppUtils.isBlank(dataList.get(position).getFrequencyName())) {

            holder.timesView.setText("" + dataList.get(position).getFrequencyName());
        }

        // These defaults give "每次0" when qtyOnce is not positive and the unit is empty; qtyOnce 2
        // with unit "ml" gives "每次2ml".
        int num = 0;
        String unit = "";

        //Qtyonce 每次显示数量
        if (dataList.get(position).getQtyOnce() > 0) {

            num = dataList.get(position).getQtyOnce();
        }

        //单位
        if (!TextUtils.isEmpty(dataList.get(position).getUnit())) {

            unit = dataList.get(position).getUnit();
        }

        //时间
        if (!TextUtils.isEmpty(dataList.get(position).getTimeName())) {

            holder.planView.setText(dataList.get(position).getTimeName());

            if (!TextUtils.isEmpty(dataList.get(position).getTime())) {

                holder.timeView.setText(dataList.get(position).getTime());

            } else {

                // No time picked yet, so the prompt is "请选择" followed by the time name.
                holder.timeView.setText("请选择" + dataList.get(position).getTimeName());
            }

            //星期
            if (!TextUtils.isEmpty(dataList.get(position).getWeek())) {

                holder.weekView.setVisibility(View.VISIBLE);
                holder.weekView.setText(dataList.get(position).getWeek());

            } else {

                holder.weekView.setVisibility(View.GONE);
            }
        }

        holder.specView.setText("每次" + num + unit); //每次显示数量和单位


        //点击事件
        holder.timeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // isProdServe is read when the tap happens, so the dialog mode follows the bean's
                // value at that moment rather than at bind time.
                showTimeDialog(holder.timeView, holder.weekView, dataList.get(position).getIsProdServe(), position);

                // The arrow is hidden and the week view shown as soon as the row is tapped,
                // whether or not a date is later confirmed.
                holder.arrowImage.setVisibility(View.GONE);
                holder.weekView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 显示时间选择框
     */
    private void showTimeDialog(TextView view, TextView weekView, int isService, final int position) {

        // isProdServe values 1 and 4 open the picker with mode argument 1; every other value uses
        // 2. The remaining arguments are the same in both branches.
        if (isService != 1 && isService != 4)
            timeDialog = new DateTimePickerDialog((Activity) context, 2, -1, -1, -1, true);
        else
            timeDialog = new DateTimePickerDialog((Activity) context, 1, -1, -1, -1, true);

        // The time and week views are handed to the dialog, and the listener set next stores the
        // chosen values in the DataBean.
        timeDialog.show(view, weekView); //日期选择框
        //设置监听器
        timeDialog.setListener(new DateTimePickerDialog.OnDateTimeSetListener() {
            @Override
            public void onDateTimeSet(String date, String week) {

                // Saving into the bean at the captured position keeps the pick across rebinds and
                // makes it part of what getDataList returns.
                dataList.get(position).setTime(date);
                dataList.get(position).setWeek(week);
            }
        });
    }

    /**
     * 数据集合
     */
    public List<PlanMenuList.DataBean> getDataList() {

        return dataList;
    }

    class PlanChooseViewHolder extends RecyclerView.ViewHolder {

        @ViewInject(R.id.tv_name)
        private TextView nameView; //名称
        @ViewInject(R.id.tv_times)
        private TextView timesView; //频次

        @ViewInject(R.id.tv_time)
        private TextView timeView; //时间
        @ViewInject(R.id.tv_spec)
        private TextView specView; //规格

        @ViewInject(R.id.iv_right)
        private ImageView arrowImage; //时间右箭头

        @ViewInject(R.id.rl_time)
        private RelativeLayout timeLayout; //时间布局
        @ViewInject(R.id.tv_week)
        private TextView weekView; //星期

        @ViewInject(R.id.tv_plan)
        private TextView planView; //时间名称

        public PlanChooseViewHolder(View view) {
            super(view);

            //绑定View
            x.view().inject(this, view);
        }
    }
}
