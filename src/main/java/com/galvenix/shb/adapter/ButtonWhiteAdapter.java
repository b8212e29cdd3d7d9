/*
 * Renders a row of action buttons for a solution plan and turns each tap into an action chosen by
 * the button's key. The constructor parses planId into a long; an empty string leaves it at 0.
 * Most keys open an activity with planId and serviceId. Key 8 asks for confirmation, then sends a
 * pause request through ServiceApi.deleteSolution. On a "0" result it toasts and sends message 19
 * to refreshHandler so the owner can reload.
 */
package com.galvenix.shb.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.galvenix.common.utils.ToastUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.activities.solutionplan.AddPlanActivity;
import com.galvenix.shb.activities.solutionplan.MyPlanModifyActivity;
import com.galvenix.shb.activities.solutionplan.ReducePlanActivity;
import com.galvenix.shb.activities.solutionplan.SolutionServiceActivity;
import com.galvenix.shb.api.ServiceApi;
import com.galvenix.shb.bean.ButtonsBean;
import com.galvenix.shb.bean.Return;
import com.galvenix.shb.dialog.MessageDialog;
import com.galvenix.shb.session.UserSession;
import com.galvenix.shb.tools.AppUtils;
import com.google.gson.Gson;

import java.util.List;
import java.util.TreeMap;

import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;

public class ButtonWhiteAdapter extends RecyclerView.Adapter {
    protected List<ButtonsBean> buttons;//数据源
    private Context context;
    private LayoutInflater inflater;
    /** 方案id */
    private long planId;
    /** 服务产品id */
    private long serviceId;
    private Handler refreshHandler;
    /**
     * planId arrives as a string. A non-numeric value makes Long.parseLong throw a
     * NumberFormatException, while an empty value keeps the field at 0.
     */
    public ButtonWhiteAdapter(Context context, List<ButtonsBean> buttons, String planId, long serviceId, Handler refreshHandler) {
        this.context = context;
        this.buttons = buttons;
        if (!TextUtils.isEmpty(planId)) {
            this.planId = Long.parseLong(planId);
        }
        this.serviceId = serviceId;
        this.refreshHandler = refreshHandler;
        // The inflater is created once here and reused by createHolder for every row.
        inflater = LayoutInflater.from(context);
    }

    public ButtonHolder createHolder(ViewGroup parent, int viewType) {
        // The root of item_button has to be a Button, because ButtonHolder casts the inflated view
        // directly.
        View view = inflater.inflate(R.layout.item_button, parent, false);
        return new ButtonHolder(view);
    }

    public void bindViewHolder(ButtonHolder holder, final int position) {


        if (!AppUtils.isBlank(buttons.get(position).getName())) {
            holder.button.setText(buttons.get(position).getName());
        }

        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The key is read at click time from the bound position. Keys not listed here do
                // nothing, and keys 16 and 9 both open MyPlanModifyActivity.
                switch (buttons.get(position).getKey()) {
                    case 15://服务详情
                        SolutionServiceActivity.start(context,planId, serviceId, buttons.get(position).getName());
                        break;
                    case 16:
                        MyPlanModifyActivity.start(context,planId, serviceId);
                        break;
                    case 8://暂停配送
                        // Confirm dialog: setMsgSpan colors the message from index 4 to 6 orange,
                        // and only the positive button goes on to pausePlan.
                        new MessageDialog(context).build().setTitle("尊敬的用户").setTitleColor(R.color.gjb_text_black)
                                .setMsgSpan("您确定要暂停此方案的配送？", R.color.text_orange, 4, 6)
                                .setPositiveButton("确定", R.color.gjb_text_orange, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        pausePlan(planId);
                                    }
                                }).setNegativeButton("取消", R.color.gjb_text_gray, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                                .show();
                        break;
                    case 9:// 修改方案
                        MyPlanModifyActivity.start(context,planId, serviceId);
                        break;
                    case 13://增加产品
                        AddPlanActivity.start(context,planId, serviceId);
                        break;
                    case 14://减少服务
                        ReducePlanActivity.start(context,planId, serviceId);
                        break;
                }
            }
        });
    }
    /**
     * 暂停配送
     */
    private void pausePlan(long id) {
        // The plan id is sent under the key "id" together with the session oauthCode. No progress
        // dialog is shown for this request.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("oauthCode", UserSession.getOauthCode());
        params.put("id", id);
        ServiceApi.deleteSolution(params, operationCallback);
    }
    /**
     * An empty body or a non-"0" code toasts "操作失败"; code "0" toasts success and notifies
     * refreshHandler. Cancel and finish do nothing.
     */
    Callback.CommonCallback<String> operationCallback = new Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            LogUtil.i("result:" + result);
            if (TextUtils.isEmpty(result)) {
                ToastUtils.showSuccessToast(context, "操作失败");
            } else {
                Return aReturn = new Gson().fromJson(result, Return.class);
                if (aReturn == null || !"0".equals(aReturn.getCode())) {
                    ToastUtils.showSuccessToast(context, "操作失败");
                } else {
                    ToastUtils.showSuccessToast(context, "操作成功");
                    // obtainMessage(19, true) sets what to 19 and obj to Boolean.TRUE for
                    // refreshHandler's handleMessage.
                    refreshHandler.sendMessage(refreshHandler.obtainMessage(19, true));
                }
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            // Network or parse errors end with the failure toast and send no refresh message.
            ToastUtils.showSuccessToast(context, "操作失败");
        }

        @Override
        public void onCancelled(CancelledException cex) {

        }

        @Override
        public void onFinished() {

        }
    };

    @Override
    public int getItemCount() {
        if (AppUtils.isEmptyList(buttons)) {
            return 0;
        } else {
            return buttons.size();
        }
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        bindViewHolder((ButtonHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createHolder(parent, viewType);
    }
    class ButtonHolder extends RecyclerView.ViewHolder {

        /**
         * The button is the item view itself, not a child found by id.
         */
        Button button;

        public ButtonHolder(View itemView) {
            super(itemView);
            button = (Button) itemView;
        }
    }
}
