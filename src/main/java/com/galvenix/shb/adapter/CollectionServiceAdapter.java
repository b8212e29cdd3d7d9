/*
 * Lists favourited service personnel in a RecyclerView, each row with photo, name, experience,
 * service count, level tags and links to a profile screen and an interview screen. Binding reads
 * one Personnel from the shared list, styles the row by getIsBlack, and attaches a delete button
 * that confirms in a dialog before sending a request. The reply goes to a RowReplyCallback built
 * around cancelCallback, whose locate() stores the person's current index in deletePosition for
 * removeItem. The host handler gets message 12 with false on every bind, and 12 with true once the
 * last person is removed.
 */
package com.galvenix.shb.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvenix.common.utils.ToastUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.activities.PersonnelInfoActivity;
import com.galvenix.shb.activities.PersonnelInterviewActivity;
import com.galvenix.shb.api.ApiRequests;
import com.galvenix.shb.bean.BooleanDataBean;
import com.galvenix.shb.bean.Personnel;
import com.galvenix.shb.dialog.MessageDialog;
import com.galvenix.shb.session.UserSession;
import com.galvenix.shb.tools.AppUtils;
import com.galvenix.shb.view.TagCloudView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class CollectionServiceAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * The caller's list, not a copy; removeItem changes it for the caller too.
     */
    private List<Personnel> personnel;
    private Handler handler;
    private ServiceViewHolder lastViewHolder;
    /**
     * Set by locate() in a delete reply and read by removeItem to choose which person to drop.
     */
    private int deletePosition;

    public CollectionServiceAdapter(Context context, List<Personnel> personnel, Handler handler) {
        this.context = context;
        this.personnel = personnel;
        this.handler = handler;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The int passed here is RecyclerView's view type; inflateViewHolder names it position and
        // ignores it.
        return inflateViewHolder(viewGroup, i);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindItem((ServiceViewHolder) viewHolder, i);
    }

    public ServiceViewHolder inflateViewHolder(ViewGroup parent, int position) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_collection_service, parent, false);
        lastViewHolder = new ServiceViewHolder(convertView);
        return lastViewHolder;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void bindItem(final ServiceViewHolder viewHolder, final int position) {
        // Text fields below are cleared when absent, except the service count. The count is
        // always written, even when zero.
        final Personnel person = personnel.get(position);

        // A null or empty picture clears the image, so a reused holder does not keep the previous
        // person's photo.
        if (!TextUtils.isEmpty(person.getHeadPic())) {
            viewHolder.photo.setImageURI(Uri.parse(person.getHeadPic()));
        } else {
            viewHolder.photo.setImageURI((Uri) null);
        }
        // For example, a count of 5 gives "服务:\t5次", with a tab after the colon.
        viewHolder.serviceCountView.setText("服务:\t"+ person.getCount()+"次");
        if (!TextUtils.isEmpty(person.getWorkingLife())){
            // For example, a working life of "3" gives "经验:\t3年".
            viewHolder.expYearView.setText("经验:\t"+person.getWorkingLife() + "年");
        } else {
            viewHolder.expYearView.setText("");
        }
        if (AppUtils.isBlank(person.getName())){
            viewHolder.nameView.setText("");
        } else{
            viewHolder.nameView.setText(person.getName()+"");
        }
        // Tags show only when the level list has entries; getIsBlack 2 colours them orange and 1
        // grey, and for any other value the view is made visible without setTags being called.
        if (!AppUtils.isEmptyList(personnel.get(position).getWorkTypeLevelNameList())) {
            viewHolder.levelTags.setVisibility(View.VISIBLE);
            if (person.getIsBlack() == 2){
                viewHolder.levelTags.setTags(personnel.get(position).getWorkTypeLevelNameList(), R.color.gjb_orange_bg, R.color.gjb_text_orange);
            }else if (person.getIsBlack() == 1){
                viewHolder.levelTags.setTags(personnel.get(position).getWorkTypeLevelNameList(), R.color.gjb_background_gray, R.color.gjb_text_gray);
            }
        } else {
            viewHolder.levelTags.setVisibility(View.GONE);
        }
        if (AppUtils.isBlank(person.getCreateTime())){
            viewHolder.timeView.setText("");
        } else{
            viewHolder.timeView.setText(person.getCreateTime()+"");
        }
        // Only getIsBlack 2 enables the row; a disabled layout does not call its click listener,
        // so the profile screen cannot be opened from those rows.
        viewHolder.itemLayout.setEnabled(person.getIsBlack() == 2);
        // The invalid label shows for every value other than 2, including 1.
        viewHolder.invalidText.setVisibility((person.getIsBlack() == 2) ?  View.GONE : View.VISIBLE);
        // Alpha is set to 0.4 on every bind, whatever the state.
        viewHolder.invalidLayout.setAlpha(0.4f);
        // Only the first row shows the top line; setting GONE elsewhere also resets recycled
        // holders.
        viewHolder.topLine.setVisibility(position==0? View.VISIBLE : View.GONE);
        // Nothing here disables the interview button, so its listener is set whatever getIsBlack
        // holds.
        viewHolder.interviewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonnelInterviewActivity.launch(context,person);
            }
        });
        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonnelInfoActivity.start(context,person.getProductCode(),person.getId());
            }
        });
        bindDeleteButton(viewHolder,position);
        // tell the host screen that the list is not empty
        if (personnel.size()>0){
            // Posted once per bind, so the host receives it repeatedly, including for each row
            // rebound after notifyDataSetChanged.
            handler.sendMessage(handler.obtainMessage(12,false));
        }
    }

    /**
     * The person is captured when the row is bound. Each reply looks up that person's current
     * position and copies it into deletePosition for the shared callback.
     */
    private void bindDeleteButton(final ServiceViewHolder viewHolder ,final int position){
        viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageDialog dialog = new MessageDialog(context);
                dialog.build()
                        .setCancelable(false)
                        .setMsg("确认取消收藏吗？")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Fetched when confirm is pressed, using the position captured at
                                // bind; a later bind replaces this listener with one holding the
                                // new position.
                                final Personnel target = personnel.get(position);
                                // Unlike the article and goods adapters, this request passes both
                                // the product code and the person's id.
                                ApiRequests.authorizeProductForPersonnel(UserSession.getOauthCode(),1 ,target.getProductCode(), target.getId(), new RowReplyCallback(cancelCallback) {
                                    @Override
                                    int locate() {
                                        // indexOf compares with equals and returns the first
                                        // match, so the stored index reflects removals made since
                                        // this row was bound.
                                        return deletePosition = personnel.indexOf(target);
                                    }
                                });
                            }
                        })
                        .setNegativeButton("", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).show();
            }
        });

    }

    Callback.CommonCallback<String> cancelCallback = new Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            LogUtil.i("result..." + result);
            if (AppUtils.isBlank(result)) {
                showError();
                return;
            }
            // Decision order: a blank body, a null bean or a code other than "0" shows the error
            // toast; code "0" with data true removes the person and toasts success; code "0" with
            // data false does nothing.
            BooleanDataBean booleanDataBean = new Gson().fromJson(result, BooleanDataBean.class);
            if (booleanDataBean == null || !"0".equals(booleanDataBean.getCode())) {
                showError();
            }else if (booleanDataBean.getData()){
                removeItem();
                ToastUtils.showSuccessToast(context, (booleanDataBean.getData()) ? "操作成功" : "操作失败");
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            // Failed requests show the same toast as a bad code and leave the list unchanged.
            showError();
        }

        @Override
        public void onCancelled(CancelledException cex) {
        }

        @Override
        public void onFinished() {
        }
    };

    private void removeItem(){
        // Removes by index, shifting each later person down by one.
        personnel.remove(deletePosition);
        // Rebinds visible rows, so each of them posts message 12 with false again and gets a
        // delete listener with its new position.
        notifyDataSetChanged();
        // tell the host screen that the list became empty
        if (deletePosition==0&&personnel.size()==0){
            handler.sendMessage(handler.obtainMessage(12,true));
        }
    }

    private void showError(){
        ToastUtils.showSuccessToast(context, "操作失败，请稍后重试");
    }

    /**
     * One row's views, found by id and assigned by xUtils when the holder is constructed.
     */
    class ServiceViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.sdv_item_person_pic)
        private SimpleDraweeView photo;
        @ViewInject(R.id.rl_person_item)
        private RelativeLayout itemLayout;
        @ViewInject(R.id.tv_item_person_name)
        private TextView nameView;
        @ViewInject(R.id.tv_item_person_exp_year)
        private TextView expYearView;
        @ViewInject(R.id.tv_item_person_service_num)
        private TextView serviceCountView;
        @ViewInject(R.id.tv_topline)
        private TextView topLine;
        @ViewInject(R.id.tv_booking_interview)
        private TextView interviewButton;
        @ViewInject(R.id.service_iv_delete)
        private ImageView deleteButton;
        @ViewInject(R.id.collection_item_time)
        private TextView timeView;
        @ViewInject(R.id.rl_personal_invalid)
        private RelativeLayout invalidLayout;
        @ViewInject(R.id.tv_personal_invalid)
        private TextView invalidText;
        @ViewInject(R.id.tag_personnlel_info_level)
        private TagCloudView levelTags;

        public ServiceViewHolder(View convertView) {
            super(convertView);
            x.view().inject(this, convertView);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows rather than an exception.
        return personnel != null ? personnel.size() : 0;
    }
}
