/*
 * Binds order items that describe service staff into a shared row layout. Each bind sets the
 * background, shows the appointment-state text, hides the selection checkbox, and fills in the
 * name, a work summary line, a rating line and a photo. Text fields pass through TextFormatUtils
 * before display, and the rating band is chosen from the parsed score.
 */
package com.galvenix.shb.redesign.adapter;

import android.net.Uri;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.model.orderDetail.MOrderItemVoData;
import com.galvenix.shb.tools.TextFormatUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ServiceOrderDetailAdapter extends BaseQuickAdapter<MOrderItemVoData, BaseViewHolder> {

    public ServiceOrderDetailAdapter(int layoutResId, @Nullable List<MOrderItemVoData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MOrderItemVoData item) {
        // The background and visibility are set on every bind, so the layout's look does not
        // depend on how a recycled view was used before.
        helper.setBackgroundColor(R.id.rl_item, mContext.getResources().getColor(R.color.gjb_wait_interview_item_bg));
        helper.setVisible(R.id.tv_appoint_state, true);
        helper.setVisible(R.id.cb_select_service_personal, false);
        helper.setText(R.id.tv_appoint_state, TextFormatUtils.emptyIfNull(item.getInterviewTypeName()));
        helper.setText(R.id.tv_item_personnel_name, TextFormatUtils.emptyIfNull(item.getPersonName()));
        // Joins working years, age and origin name with the fixed labels and separators into one
        // summary line.
        helper.setText(R.id.tv_item_personnel_work, TextFormatUtils.zeroIfEmpty(item.getWorkingLife()) + "年经验 | "
                + TextFormatUtils.emptyIfNull(item.getPersonAge()) + "岁 | "
                + TextFormatUtils.emptyIfNull(item.getOriginName()));
        // score below 2 is negative, below 4 neutral, otherwise positive
        String scoreText = item.getPersonScore();
        // A null or blank score counts as 0, so it falls into the lowest band. For example, "3.5"
        // parses to 3.5, which is not below 2 but is below 4, so the middle label is appended.
        double score = (scoreText == null || scoreText.trim().isEmpty()) ? 0 : Double.parseDouble(scoreText);
        if (score < 2) {
            helper.setText(R.id.tv_item_personnel_info, TextFormatUtils.zeroIfEmpty(item.getPersonScore()) + "差评");
        } else if (score < 4) {
            helper.setText(R.id.tv_item_personnel_info, TextFormatUtils.zeroIfEmpty(item.getPersonScore()) + "中评");
        } else {
            helper.setText(R.id.tv_item_personnel_info, TextFormatUtils.zeroIfEmpty(item.getPersonScore()) + "好评");
        }
        // With a null address no image request is made, and the image view is left as it is.
        if (item.getOriginalAddress() != null) {
            String path = item.getOriginalAddress();
            Uri uri = Uri.parse(path);
            SimpleDraweeView simpleDraweeView = helper.getView(R.id.sdv_item_person_pic);
            simpleDraweeView.setImageURI(uri);
        }
    }
}
