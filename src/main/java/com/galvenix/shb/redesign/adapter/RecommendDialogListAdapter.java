/*
 * Lists recommended service people with their name, years of experience, age, optional origin and
 * score, and gives each row a delete button. Pressing delete calls OnDeleteListener, with isAgain
 * true only when one row is left. It then sends messages 1 and 2 to the ActivityHandler, each
 * carrying the list size minus one.
 */
package com.galvenix.shb.redesign.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.bean.ServicePersonBean;
import com.galvenix.shb.tools.ActivityHandler;
import com.galvenix.shb.tools.TextFormatUtils;

import java.util.List;

public class RecommendDialogListAdapter extends BaseQuickAdapter<ServicePersonBean.ServicePropleBean,BaseViewHolder> {
    private ActivityHandler handler;
    private OnDeleteListener deleteListener;
    public interface OnDeleteListener{
        void onDelete(ServicePersonBean.ServicePropleBean person, boolean isAgain);
    }

    public RecommendDialogListAdapter(int layoutResId, @Nullable List<ServicePersonBean.ServicePropleBean> data, ActivityHandler handler, OnDeleteListener deleteListener) {
        super(layoutResId, data);
        this.handler = handler;
        this.deleteListener = deleteListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ServicePersonBean.ServicePropleBean person) {
        helper.setText(R.id.tv_item_personnel_name,person.getServiceName());
        // The origin is appended only when it is present.
        if (TextUtils.isEmpty(person.getOriginName())){
            helper.setText(R.id.tv_item_personnel_work, TextFormatUtils.zeroIfEmpty(person.getWorkLife())+"年经验 | "+person.getAge()+"岁");
        }else{
            helper.setText(R.id.tv_item_personnel_work,TextFormatUtils.zeroIfEmpty(person.getWorkLife())+"年经验 | "+person.getAge()+"岁"+" | "+person.getOriginName());
        }
        helper.setText(R.id.tv_goods_count, TextFormatUtils.formatMoney(person.getScore())+"好评");
        helper.getView(R.id.img_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The size for the messages is read after onDelete returns, so it reflects any
                // change onDelete made to the list; for example, three rows left unchanged send 2.
                // An empty list sends nothing.
                if (getData().size() > 1){
                    deleteListener.onDelete(person,false);
                    handler.sendMessage(handler.obtainMessage(1,getData().size()-1));
                    handler.sendMessage(handler.obtainMessage(2, getData().size()-1));
                }else if (getData().size() == 1){
                    deleteListener.onDelete(person,true);
                    handler.sendMessage(handler.obtainMessage(1,getData().size()-1));
                    handler.sendMessage(handler.obtainMessage(2, getData().size()-1));
                }
            }
        });
    }
}
