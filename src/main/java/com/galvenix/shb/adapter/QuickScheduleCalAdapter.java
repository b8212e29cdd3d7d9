/*
 * Binds schedule day entries into calendar cells. Each cell shows the day of month, is grayed when
 * its status is not "1", and is marked selected when its day string equals the adapter's single
 * selected day. setSelectedDay replaces that choice and redraws every cell, and getSelectedDay
 * reads the current choice back.
 */
package com.galvenix.shb.adapter;

import android.text.TextUtils;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvenix.shb.R;
import com.galvenix.shb.bean.QuickScheduleBean;
import com.galvenix.shb.tools.TimeCounter;

import java.util.List;

/**
 * 快速填单日历的适配器
 */

public class QuickScheduleCalAdapter extends BaseQuickAdapter<QuickScheduleBean.DataBean.DaysBean.DayBean, BaseViewHolder> {

    /**
     * The initial value comes from TimeCounter.dateAfterDays(1) and is compared with each DayBean's
     * getDay() string, so both must use the same format.
     */
    private String selectedDay = TimeCounter.dateAfterDays(1);

    public QuickScheduleCalAdapter(List<QuickScheduleBean.DataBean.DaysBean.DayBean> data) {
        super(R.layout.item_view_schedule_cal,data);
    }

    public String getSelectedDay() {
        return selectedDay;
    }

    public void setSelectedDay(String selectedDay) {
        this.selectedDay = selectedDay;
        // The whole list is redrawn, not one cell, because the previously selected cell must also
        // lose its selected state.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, QuickScheduleBean.DataBean.DaysBean.DayBean item) {
        LinearLayout llItem= (LinearLayout) baseViewHolder.getView(R.id.ll_item_schedule_cal);
        // Only status "1" days can show as selected. Any other status, including a null status,
        // takes the gray branch and is forced unselected.
        if("1".equals(item.getStatus())){
            baseViewHolder.setTextColor(R.id.tv_item_schedule_cal,baseViewHolder.convertView.getContext().getResources().getColor(R.color.gjb_text_black));
            if(!TextUtils.isEmpty(selectedDay)){
                // The day is the receiver of equals, so a null day on an active entry throws here.
                if(item.getDay().equals(selectedDay)){
                    llItem.setSelected(true);
                }else {
                    llItem.setSelected(false);
                }
            }
        }else {
            baseViewHolder.setTextColor(R.id.tv_item_schedule_cal,baseViewHolder.convertView.getContext().getResources().getColor(R.color.gjb_text_gray));
            llItem.setSelected(false);
        }
        // The cell text is set on every bind, whatever the status, so a recycled cell never shows
        // another entry's number.
        baseViewHolder.setText(R.id.tv_item_schedule_cal,formatDay(item.getDay()));
    }

    /*
    * "yyyyMMdd"转换为dd
    * */
    public String formatDay(String day){
        // Only strings exactly eight characters long are trimmed. An eight-character value ending
        // in "05" yields "5", and one ending in "15" yields "15"; null, empty or other-length
        // input is returned unchanged.
        if(!TextUtils.isEmpty(day) && day.length() == 8){
            if(day.substring(6,8).startsWith("0")){//如果第一个字符是0则去掉0
                day = day.substring(7,8);
            }else {
                day = day.substring(6,8);
            }
        }
        return day;
    }

}
