/*
 * Shows claimable coupons, one row per ticket, with name, face value, use condition, end time,
 * city and product range. The holder finds its row views by xUtils field injection. Taps go
 * through one listener per created view, which reads the row position from the view tag written at
 * each bind and passes the view and that position to the ViewIndexListener.
 */
package com.galvenix.shb.redesign.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvenix.shb.R;
import com.galvenix.shb.listener.ViewIndexListener;
import com.galvenix.shb.redesign.base.model.MTicketData;
import com.galvenix.shb.tools.AppUtils;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 详情卡券领取适配器
 */

public class DetailCouponsAdapter extends RecyclerView.Adapter<DetailCouponsAdapter.CouponViewHolder> {

    private List<MTicketData> tickets;
    /**
     * Optional; taps are ignored while it is null.
     */
    private ViewIndexListener itemClickListener = null;
    private Context context;

    public DetailCouponsAdapter(Context context) {
        this.context = context;
    }

    public DetailCouponsAdapter(Context context, List<MTicketData> tickets) {
        this.context = context;
        this.tickets = tickets;
    }

    @Override
    public CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_new_coupons, parent, false);
        CouponViewHolder holder = new CouponViewHolder(view);
        // Created once per view rather than per bind; each bind overwrites the tag, so a recycled
        // view reports the row it now shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The tag holds the int from setTag(position), boxed as an Integer, which is
                    // why this cast works.
                    itemClickListener.onItemClick(v, (Integer) v.getTag());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(CouponViewHolder holder, int position) {

        holder.itemView.setTag(position);
        // Every row gets the same icon and orange ticket background.
        holder.couponImage.setImageResource(R.mipmap.receive_coupons);
        holder.layout.setBackgroundResource(R.mipmap.ticket_orange);
        holder.layout.setBackgroundResource(R.mipmap.ticket_orange);
        if (!AppUtils.isBlank(tickets.get(position).getName())) {
            holder.nameText.setText(tickets.get(position).getName());
        } else {
            holder.nameText.setText("");
        }
        if (!AppUtils.isBlank(String.valueOf(tickets.get(position).getMoney()))) {
            // Casting to int drops any fractional part, so a value of 19.9 shows as 19.
            holder.moneyText.setText((int) tickets.get(position).getMoney() + "");
        } else {
            holder.moneyText.setText("");
        }
        // The check is on the full-money value, but the text shown is the available-conditions
        // string; when the value renders blank, the view is hidden instead.
        if (!AppUtils.isBlank(String.valueOf(tickets.get(position).getFullMoney()))) {
            holder.fullCutText.setText(tickets.get(position).getAvailableConditions());
        } else {
            holder.fullCutText.setVisibility(View.GONE);
        }
        if (!AppUtils.isBlank(tickets.get(position).getEndTime())) {
            holder.timeText.setText(tickets.get(position).getEndTime());
        } else {
            holder.timeText.setText("");
        }
        if (!AppUtils.isBlank(tickets.get(position).getCity())) {
            holder.cityText.setText(tickets.get(position).getCity());
        } else {
            holder.cityText.setText("");
        }
        if (!AppUtils.isBlank(tickets.get(position).getProductRanage())) {
            holder.rangeText.setText(tickets.get(position).getProductRanage());
        } else {
            holder.rangeText.setText("");
        }

    }

    @Override
    public int getItemCount() {
        if (AppUtils.isEmptyList(tickets)) {
            return 0;
        } else {
            return tickets.size();
        }
    }

    /**
     * Fields are filled from the item view by xUtils injection, using each annotation's id.
     */
    class CouponViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.imv_coupons)
        ImageView couponImage;
        @ViewInject(R.id.tv_coupons_money)
        TextView moneyText;
        @ViewInject(R.id.tv_coupons_full_cut)
        TextView fullCutText;
        @ViewInject(R.id.ll_new_coupons)
        LinearLayout layout;
        @ViewInject(R.id.tv_coupons_name)
        TextView nameText;
        @ViewInject(R.id.tv_coupons_time_content)
        TextView timeText;
        @ViewInject(R.id.tv_coupons_city_content)
        TextView cityText;
        @ViewInject(R.id.tv_coupons_range_content)
        TextView rangeText;

        public CouponViewHolder(View itemView) {
            super(itemView);
            x.view().inject(this, itemView);
        }

    }

    /**
     * Can be set after views exist, because the click handler reads this field at tap time.
     */
    public void setOnItemClickListener(ViewIndexListener listener) {
        this.itemClickListener = listener;
    }
}
