/*
 * Single-choice list of frequency options shown as radio buttons. Until the user taps a row, the
 * row at defaultPosition minus one is checked. After a tap, selectedPosition decides, and every
 * row is rebound so only the tapped one stays checked. Callers read the choice through
 * getSelectedPosition.
 */
package com.galvenix.shb.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.galvenix.shb.R;
import com.galvenix.shb.bean.FrequencysBean;
import com.galvenix.shb.tools.AppUtils;

import java.util.List;

public class ChooseAdapter extends RecyclerView.Adapter {

    /**
     * -1 means the user has not tapped any row yet; binding then falls back to defaultPosition.
     */
    private int selectedPosition = -1;//选中的条目
    private Context context;//上下文
    private List<FrequencysBean> frequencies;//数据源
    /**
     * Counted from 1. For example, defaultPos 2 checks row index 1, and 0 checks no row.
     */
    private int defaultPosition; // 默认选中的条目，从1开始计数

    public ChooseAdapter(Context context, List<FrequencysBean> frequencies, int defaultPos) {
        this.context = context;
        this.frequencies = frequencies;
        this.defaultPosition = defaultPos;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ChooseViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose,
                parent, false);
        return new ChooseViewHolder(view);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final String name = frequencies.get(position).getName();
        ChooseViewHolder chooseViewHolder = (ChooseViewHolder) (holder);

        if (selectedPosition == -1) {
            // With defaultPosition 3 and no tap yet, only position 2 satisfies position == 2 and
            // is checked.
            chooseViewHolder.radioButton.setChecked(position == defaultPosition - 1 ? true : false);
        } else {
            chooseViewHolder.radioButton.setChecked(position == selectedPosition ? true : false);
        }
        chooseViewHolder.radioButton.setText("" + name);
        // The radio button's view id is replaced by its row index on every bind.
        chooseViewHolder.radioButton.setId(position);
    }

    @Override
    public int getItemCount() {
        if (AppUtils.isEmptyList(frequencies)) {
            return 0;
        } else {
            return frequencies.size();
        }
    }

    /**
     * 获取选中的项
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * 自定义ViewHolder
     */
    class ChooseViewHolder extends RecyclerView.ViewHolder {

        public RadioButton radioButton;

        public ChooseViewHolder(View itemView) {
            super(itemView);
            radioButton = (RadioButton) itemView.findViewById(R.id.rb_type);
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores the tapped row's current adapter position as the selection.
                    selectedPosition = getAdapterPosition();
                    // Rebinds every row so the previously checked button is unchecked and only the
                    // new selection stays checked.
                    notifyItemRangeChanged(0, frequencies.size());
                }
            };
            itemView.setOnClickListener(listener);
            // The item and its radio button share one listener, so a tap on either selects the
            // row.
            radioButton.setOnClickListener(listener);
        }
    }
}
