/*
 * Lists cancel reasons as a single-choice list, each row showing the reason text and a checkbox
 * bound to the item's check flag.
 */
package com.galvenix.shb.redesign.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.bean.CancelTextBean;

import java.util.List;

public class CancelReasonAdapter extends BaseQuickAdapter<CancelTextBean,BaseViewHolder> {


    public CancelReasonAdapter(int layoutResId, @Nullable List<CancelTextBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CancelTextBean item) {
        helper.setText(R.id.tv_item, item.getCancelText());
        helper.setChecked(R.id.cb_select_reason, item.isCheck()==true);
        helper.getView(R.id.cb_select_reason).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears every flag before setting the tapped one, then redraws all rows, so
                // exactly one reason stays checked and the row checked before is unticked.
                for (int i = 0; i < getData().size(); i++) {
                    getData().get(i).setCheck(false);
                }
                item.setCheck(true);
                notifyDataSetChanged();
            }
        });
    }
}
