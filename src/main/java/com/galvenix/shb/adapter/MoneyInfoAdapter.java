/*
 * Lists money records with a name, creation time and signed amount in yuan. bindHolder picks the
 * sign and color from the record type: type 1 shows as a blue gain, and every other type as a gray
 * deduction. xUtils injects the holder's views.
 */
package com.galvenix.shb.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvenix.shb.R;
import com.galvenix.shb.bean.MoneyInfoList;
import com.galvenix.shb.tools.AppUtils;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MoneyInfoAdapter extends RecyclerView.Adapter<MoneyInfoAdapter.MoneyInfoViewHolder> {
    private List<MoneyInfoList.MoneyInfo> infos;
    private Context context;

    @Override
    public void onBindViewHolder(MoneyInfoViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public MoneyInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public MoneyInfoAdapter(Context context, List<MoneyInfoList.MoneyInfo> infos) {
        this.context = context;
        this.infos = infos;
    }

    public MoneyInfoAdapter(Context context) {
        this.context = context;
    }

    public MoneyInfoViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_money_info, parent, false);
        return new MoneyInfoViewHolder(view);
    }

    public void bindHolder(MoneyInfoViewHolder holder, int position) {
        // Name and time are written only when not blank; a blank value writes nothing to the view.
        if (!AppUtils.isBlank(infos.get(position).getName())) {
            holder.nameText.setText(infos.get(position).getName());
        }
        if (!AppUtils.isBlank(infos.get(position).getCreateTime())) {
            holder.timeText.setText(infos.get(position).getCreateTime());
        }
        // Example: type 1 with money 20 shows a blue "+20元"; type 2 with money 20 shows a gray
        // "-20元". The sign comes only from the type.
        if (infos.get(position).getType() == 1) {
            holder.moneyText.setTextColor(context.getResources().getColor(R.color.blue_text));
            holder.moneyText.setText("+"+infos.get(position).getMoney() + "元");
        } else {
            holder.moneyText.setTextColor(context.getResources().getColor(R.color.gjb_text_gray));
            holder.moneyText.setText("-"+infos.get(position).getMoney() + "元");
        }
    }

    @Override
    public int getItemCount() {
        // A list that AppUtils.isEmptyList reports as empty gives zero rows.
        if (AppUtils.isEmptyList(infos)) {
            return 0;
        } else {
            return infos.size();
        }
    }

    class MoneyInfoViewHolder extends RecyclerView.ViewHolder {
        public MoneyInfoViewHolder(View view) {
            super(view);
            x.view().inject(this, view);
        }

        @ViewInject(R.id.tv_item_info_name)
        private TextView nameText;
        @ViewInject(R.id.tv_item_info_time)
        private TextView timeText;
        @ViewInject(R.id.tv_item_info_money)
        private TextView moneyText;
    }
}
