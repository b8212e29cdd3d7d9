/*
 * Binds service staff rows, each with name, experience and age, rating, photo and a checkbox for
 * picking staff. Selection lives in each item's check flag, not in the checkbox, and a tap never
 * lets more than five items end up checked. After every tap and every row bind, the checked total
 * is recounted and posted twice to the ActivityHandler, as messages 1 and 2 with the count as the
 * object.
 */
package com.galvenix.shb.redesign.adapter;

import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.bean.ServicePersonBean;
import com.galvenix.shb.tools.ActivityHandler;
import com.galvenix.shb.tools.TextFormatUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class AppointSuccessAdapter extends BaseQuickAdapter<ServicePersonBean.ServicePropleBean, BaseViewHolder> {
    private ActivityHandler messageHandler;
    /**
     * Overwritten on each bind with the checked total across the whole list.
     */
    private int selectedCount;
    public AppointSuccessAdapter(int layoutResId, @Nullable List<ServicePersonBean.ServicePropleBean> data
        ,ActivityHandler messageHandler) {
        super(layoutResId, data);
        this.messageHandler = messageHandler;

    }

    @Override
    protected void convert(BaseViewHolder helper, final ServicePersonBean.ServicePropleBean item) {
        helper.setText(R.id.tv_item_personnel_name, item.getServiceName());
        // The origin name is added as a third segment only when it is non-empty; otherwise the
        // line ends after the age.
        if (TextUtils.isEmpty(item.getOriginName())) {
            helper.setText(R.id.tv_item_personnel_work, TextFormatUtils.zeroIfEmpty(item.getWorkLife()) + "年经验 | " + item.getAge() + "岁");
        } else {
            helper.setText(R.id.tv_item_personnel_work, TextFormatUtils.zeroIfEmpty(item.getWorkLife()) + "年经验 | " + item.getAge() + "岁 | " + item.getOriginName());
        }
        helper.setText(R.id.tv_item_personnel_info, TextFormatUtils.formatMoney(item.getScore())+"好评");
        if(!TextUtils.isEmpty(item.getOriginalAddress())){
            Uri uri = Uri.parse(item.getOriginalAddress());
            SimpleDraweeView draweeView = (SimpleDraweeView) helper.getView(R.id.sdv_item_person_pic);
            draweeView.setImageURI(uri);
        }
        helper.setVisible(R.id.tv_appoint_state, false);
        helper.setVisible(R.id.cb_select_service_personal, true);

        //判断是否是选中的状态，设置显示

        helper.setChecked(R.id.cb_select_service_personal, item.isCheck()==true);
        helper.setOnClickListener(R.id.cb_select_service_personal, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Counts before applying this tap, so the total includes the tapped item if it was
                // already checked.
                int selectCount = 0;
                for (int i = 0; i < getData().size(); i++) {
                    if(getData().get(i).isCheck() == true)
                        selectCount++ ;
                }
                if(selectCount>=5){//选择服务人数已达5人，选中和非选中状态都置为非选中
                    // At five or more, the tapped item always ends unchecked: tapping a checked
                    // one drops the count from 5 to 4, and tapping an unchecked one leaves it at
                    // 5. The box is set explicitly because a CheckBox has already toggled itself
                    // by the time onClick runs.
                    if (item.isCheck() == true) {
                        selectCount --;
                        ((CheckBox) view).setChecked(false);
                        item.setCheck(false);
                    }else{
                        ((CheckBox) view).setChecked(false);
                        item.setCheck(false);
                    }
                } else {//选择服务人数不足5人，选中和非选中状态都可以
                    if(item.isCheck() == true){//选中状态，点击后置为非选中
                        selectCount --;
                        ((CheckBox) view).setChecked(false);
                        item.setCheck(false);
                    }else {//非选中状态，点击后置为选中
                        selectCount ++;
                        ((CheckBox) view).setChecked(true);
                        item.setCheck(true);
                    }
                }
                // Both messages carry the same count, boxed as an Integer object.
                messageHandler.sendMessage(messageHandler.obtainMessage(1, selectCount));
                messageHandler.sendMessage(messageHandler.obtainMessage(2, selectCount));
            }
        });
        helper.setOnCheckedChangeListener(R.id.cb_select_service_personal, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

            }
        });
        // Uses the item's own position field, not the adapter position, to find the last row.
        // Other rows get the layout's plain background (none) back.
        if(item.getPosition()==getData().size()-1)
            helper.getView(R.id.rl_item).setBackgroundResource(R.drawable.bg_bottom_radius);
        else
            helper.getView(R.id.rl_item).setBackgroundResource(0);

            // Recounted on every bind, so each row drawn posts the current total as messages 1 and
            // 2 again.
            selectedCount = 0;
        for (int i = 0; i < getData().size(); i++) {
            if(getData().get(i).isCheck() == true)
                selectedCount ++;
        }
        messageHandler.sendMessage(messageHandler.obtainMessage(1, selectedCount));
        messageHandler.sendMessage(messageHandler.obtainMessage(2, selectedCount));

    }
}
