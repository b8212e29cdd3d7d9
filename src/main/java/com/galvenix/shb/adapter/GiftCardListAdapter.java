/*
 * Lists gift cards with balance, card number and expiry, graying out any card whose status is not
 * 203. In mode 2 each row also shows a check box that mirrors the card's checked flag.
 * createHolder makes the adapter itself the click listener of every row, and bindHolder stores the
 * row's position as the view's tag. onClick reads that tag back to report the clicked index to the
 * ViewIndexListener, if one is set. xUtils injects the holder's views.
 */
package com.galvenix.shb.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvenix.shb.R;
import com.galvenix.shb.bean.CardsBean;
import com.galvenix.shb.listener.ViewIndexListener;
import com.galvenix.shb.tools.AppUtils;
import com.galvenix.shb.tools.StringFormatUtils;

import java.math.BigDecimal;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class GiftCardListAdapter extends RecyclerView.Adapter<GiftCardListAdapter.GiftCardViewHolder>
        implements View.OnClickListener {
    private List<CardsBean> cards;
    private Context context;
    /**
     * Selects the row style: only value 2 shows the check box; any other value, including the
     * default 0, hides it.
     */
    private int mode;//2、选择

    @Override
    public void onBindViewHolder(GiftCardViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public GiftCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public GiftCardListAdapter(Context context, List<CardsBean> cards) {
        this.context = context;
        this.cards = cards;
    }

    public GiftCardViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_gift_card, parent, false);
        GiftCardViewHolder viewHolder = new GiftCardViewHolder(view);
        // One listener serves all rows; the clicked row is identified later from the tag set in
        // bindHolder.
        view.setOnClickListener(this);
        return viewHolder;
    }

    public void bindHolder(GiftCardViewHolder holder, int position) {
        // Set on every bind so a recycled view reports its current position, not the one from its
        // first bind; onClick casts it back to Integer.
        holder.itemView.setTag(position);
        BigDecimal balance = cards.get(position).getBalance();
        // Texts are set when a value exists and cleared otherwise, so a null balance, or a blank
        // number or expiry, never shows what the recycled view last showed.
        if (balance != null) {
            holder.moneyText.setText(StringFormatUtils.formatPriceWithColor(balance, null));
        } else {
            holder.moneyText.setText("");
        }
        if (!AppUtils.isBlank(cards.get(position).getCardNum())) {
            holder.idText.setText(cards.get(position).getCardNum());
        } else {
            holder.idText.setText("");
        }
        if (!AppUtils.isBlank(cards.get(position).getLifeOverTime())) {
            holder.timeText.setText(cards.get(position).getLifeOverTime());
        } else {
            holder.timeText.setText("");
        }
        // Every color and the icon are set in both branches, so a recycled row never mixes gray
        // and active styles. Example: status 203 gives orange money and time, black number and the
        // colored icon; status 0 or any other value gives all gray and the gray icon.
        if (cards.get(position).getCurrentStatus() != 203) {
            holder.moneyText.setTextColor(context.getResources().getColor(R.color.gjb_text_gray));
            holder.timeText.setTextColor(context.getResources().getColor(R.color.gjb_text_gray));
            holder.idText.setTextColor(context.getResources().getColor(R.color.gjb_text_gray));
            holder.icon.setImageResource(R.mipmap.bg_gift_gray);
            holder.timeLabel.setTextColor(context.getResources().getColor(R.color.gjb_text_gray));
            holder.idLabel.setTextColor(context.getResources().getColor(R.color.gjb_text_gray));
        } else {
            holder.moneyText.setTextColor(context.getResources().getColor(R.color.gjb_text_orange));
            holder.timeText.setTextColor(context.getResources().getColor(R.color.gjb_text_orange));
            holder.idText.setTextColor(context.getResources().getColor(R.color.gjb_text_black));
            holder.icon.setImageResource(R.mipmap.bg_gift);
            holder.timeLabel.setTextColor(context.getResources().getColor(R.color.gjb_text_orange));
            holder.idLabel.setTextColor(context.getResources().getColor(R.color.gjb_text_black));
        }
        if (mode == 2) {//选择
            holder.checkBox.setVisibility(View.VISIBLE);
            // The box only shows the bean's flag, so a changed flag appears after the row is
            // rebound.
            holder.checkBox.setChecked(cards.get(position).isChecked());
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        if (AppUtils.isEmptyList(cards)) {
            return 0;
        } else {
            return cards.size();
        }
    }

    class GiftCardViewHolder extends RecyclerView.ViewHolder {
        public GiftCardViewHolder(View view) {
            super(view);
            x.view().inject(this, view);
        }

        @ViewInject(R.id.tv_item_gift_money)
        private TextView moneyText;
        @ViewInject(R.id.tv_item_gift_id)
        private TextView idText;
        @ViewInject(R.id.tv_item_gift_time)
        private TextView timeText;
        @ViewInject(R.id.iv_item_gift_icon)
        private ImageView icon;
        @ViewInject(R.id.tv_item_gift_time_name)
        private TextView timeLabel;
        @ViewInject(R.id.tv_item_gift_id_name)
        private TextView idLabel;
        @ViewInject(R.id.cb_select_gift_card)
        private CheckBox checkBox;
    }

    private ViewIndexListener listener = null;

    /**
     * Can be set or replaced at any time, because onClick reads the field at click time.
     */
    public void setOnItemClickListener(ViewIndexListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Clicks made before a listener is set are dropped.
        if (listener != null) {
            listener.onItemClick(v, (Integer) v.getTag());
        }
    }
}
