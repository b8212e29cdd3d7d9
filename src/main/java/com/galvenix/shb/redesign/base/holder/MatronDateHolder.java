/*
 * Displays one selectable date cell in a list. The cell is sized to 50 by 30 dp when it is
 * created. bindData ties the container to MatronDateSelector, shows the date's key, and draws the
 * selected or unselected look from the data's select flag. A click passes the data to
 * MatronDateSelector.selectDate, and recycle unbinds the container through the selector's
 * instance.
 */
package com.galvenix.shb.redesign.base.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.galvenix.common.baseListView.BaseRVAdapter;
import com.galvenix.common.baseListView.SuperViewHolder;
import com.galvenix.common.utils.DebouncedClickListener;
import com.galvenix.common.utils.UiUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.model.MMatronDate;
import com.galvenix.shb.redesign.base.selection.MatronDateSelector;

public class MatronDateHolder extends BaseRVAdapter.BaseViewHolder<MMatronDate> {
    @Bind(R.id.tv_date_num)
    TextView mTvDateNum;
    @Bind(R.id.iv_item_selected)
    ImageView mIvItemSelected;
    @Bind(R.id.rl_date_container)
    RelativeLayout mRlDateContainer;

    public MatronDateHolder() {
    }

    public MatronDateHolder(ViewGroup parent) {
        super(parent, R.layout.item_order_duration_layout);

        // This runs after the super constructor, so mRlDateContainer is already set, and it
        // replaces the layout's own width and height with these fixed dp values.
        mRlDateContainer.getLayoutParams().width = UiUtils.dpToPx(50.0F);
        mRlDateContainer.getLayoutParams().height = UiUtils.dpToPx(30.0F);
    }


    @Override
    public SuperViewHolder create(ViewGroup parent) {

        return new MatronDateHolder(parent);
    }

    @Override
    public void bindData(MMatronDate data) {
        super.bindData(data);

        if (this.data == null) {
            return;
        }

        // Ties the container to this date in the selector; recycle undoes the link with
        // unbindView.
        MatronDateSelector.bindView(mRlDateContainer, this.data);

        itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                MatronDateSelector.selectDate(MatronDateHolder.this.data);
            }
        });

        mTvDateNum.setText(this.data.getKey());

        // A selected date shows the mark and the appoint colour, and an unselected one hides the
        // mark and uses gray. setSelected makes the container's own selected state follow the same
        // flag.
        if (data.isSelect()) {
            mIvItemSelected.setVisibility(View.VISIBLE);
            mTvDateNum.setTextColor(item.getResources().getColor(R.color.gjb_appoint_color));
        } else {
            mIvItemSelected.setVisibility(View.GONE);
            mTvDateNum.setTextColor(item.getResources().getColor(R.color.gjb_text_gray));
        }

        mRlDateContainer.setSelected(data.isSelect());
    }

    @Override
    public void recycle() {
        // Releases the container from the selector, using the date still held in data.
        super.recycle();

        MatronDateSelector.getInstance().unbindView(mRlDateContainer, data);
    }
}
