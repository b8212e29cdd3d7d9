/*
 * Shows filter options by name and highlights the one whose code equals selectedCode, using the
 * select text color and the container's selected state. All other rows revert to black text and an
 * unselected container.
 */
package com.galvenix.shb.adapter;

import android.support.annotation.Nullable;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvenix.shb.R;
import com.galvenix.shb.bean.PersonnelListBean;

import java.util.List;

public class ScreeDrawerItemAdapter extends BaseQuickAdapter<PersonnelListBean.DataBean.TitlesBean.JsonModelsBean.ModelsBeanX, BaseViewHolder> {

    /**
     * A null value matches no item, so nothing is highlighted.
     */
    private String selectedCode ;

    public void setSelectedCode(String selectedCode) {
        // This does not redraw. The caller must refresh the list afterwards, as
        // ScreeRightListAdapter does with setNewData.
        this.selectedCode = selectedCode;
    }

    public ScreeDrawerItemAdapter(@Nullable List<PersonnelListBean.DataBean.TitlesBean.JsonModelsBean.ModelsBeanX> data, String selectedCode) {
        super(R.layout.item_recyleview,data);
        this.selectedCode = selectedCode ;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PersonnelListBean.DataBean.TitlesBean.JsonModelsBean.ModelsBeanX item) {
        baseViewHolder.setText(R.id.tv_item_scree_drawer,item.getName());
        // The item's code is the receiver, so a null code throws. Both branches reset the color
        // and selected state, so recycled rows stay correct.
        if(item.getCodeX().equals(selectedCode)){
            LinearLayout linearLayout = (LinearLayout) baseViewHolder.convertView.findViewById(R.id.ll_item_scree_drawer);
            linearLayout.setSelected(true);
            baseViewHolder.setTextColor(R.id.tv_item_scree_drawer,
                    baseViewHolder.convertView.getContext().getResources().getColor(R.color.scree_select_text));
        }else {
            LinearLayout linearLayout = (LinearLayout) baseViewHolder.convertView.findViewById(R.id.ll_item_scree_drawer);
            linearLayout.setSelected(false);
            baseViewHolder.setTextColor(R.id.tv_item_scree_drawer,
                    baseViewHolder.convertView.getContext().getResources().getColor(R.color.gjb_text_black));
        }
    }
}
