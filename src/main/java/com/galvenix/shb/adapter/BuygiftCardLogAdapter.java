/*
 * Lists gift-card purchase records and lets the user edit and submit a remark for each record.
 * bindViewHolder fills the text fields, hides the phone row when there is no phone, and shows the
 * submit button only while the remark field has focus. Submit takes the EditText's current text,
 * rejects an empty remark, and calls updateRemark. updateRemark hides the keyboard, sends the
 * record id and remark through ServiceApi.updateRemark, and shows a progress dialog.
 * remarkCallback toasts the outcome and dismisses that dialog in onFinished.
 */
package com.galvenix.shb.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvenix.common.utils.ToastUtils;
import com.galvenix.common.utils.UiUtils;
import com.galvenix.common.views.ProgressDlg;
import com.galvenix.shb.R;
import com.galvenix.shb.api.ServiceApi;
import com.galvenix.shb.bean.GiftLog;
import com.galvenix.shb.bean.Return;
import com.galvenix.shb.session.UserSession;
import com.galvenix.shb.tools.AppUtils;
import com.google.gson.Gson;

import java.util.List;
import java.util.TreeMap;

import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class BuygiftCardLogAdapter extends RecyclerView.Adapter {

    private Context context;//上下文
    private List<GiftLog.GiftLogBean> giftLogs;//数据源

    /**
     * The context must be an Activity, because updateRemark casts it in order to hide the
     * keyboard.
     */
    public BuygiftCardLogAdapter(Context context, List<GiftLog.GiftLogBean> giftLogs) {
        this.context = context;
        this.giftLogs = giftLogs;
    }

    public BuygiftCardLogViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_buy_gift_card_log, parent, false);
        return new BuygiftCardLogViewHolder(view);
    }

    /**
     * Every field is set in both branches, so a recycled row never shows the previous record's
     * values.
     */
    public void bindViewHolder(final BuygiftCardLogViewHolder holder, final int position) {
        if (!AppUtils.isBlank(giftLogs.get(position).getCardNum())) {
            holder.cardNumber.setText("" + giftLogs.get(position).getCardNum());
        } else {
            holder.cardNumber.setText("");
        }
        if (!AppUtils.isBlank(giftLogs.get(position).getBuyTime())) {
            holder.buyTime.setText("" + giftLogs.get(position).getBuyTime());
        } else {
            holder.buyTime.setText("");
        }
        // The voucher amount is checked against null only, then turned into text by concatenation
        // with "".
        if (giftLogs.get(position).getCardVoucherMoney() != null) {
            holder.voucherMoney.setText("" + giftLogs.get(position).getCardVoucherMoney());
        } else {
            holder.voucherMoney.setText("");
        }
        // A blank phone hides the whole phone row with GONE rather than leaving an empty label.
        if (!AppUtils.isBlank(giftLogs.get(position).getClientPhone())) {
            holder.phoneLayout.setVisibility(View.VISIBLE);
            holder.clientPhone.setText("" + giftLogs.get(position).getClientPhone());
        } else {
            holder.phoneLayout.setVisibility(View.GONE);
        }
        if (!AppUtils.isBlank(giftLogs.get(position).getRemark())) {
            holder.remarkInput.setText("" + giftLogs.get(position).getRemark());
        } else {
            holder.remarkInput.setText("");
        }
        if (!AppUtils.isBlank(giftLogs.get(position).getCategoryRange())) {
            holder.categoryRange.setText(giftLogs.get(position).getCategoryRange());
        } else {
            holder.categoryRange.setText("");
        }

        holder.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The remark is read when the button is tapped, so edits made after binding are
                // the ones sent.
                String remark = holder.remarkInput.getText().toString();
                if (TextUtils.isEmpty(remark)) {
                    ToastUtils.showShort("请填写备注");
                } else {
                    // 提交备注
                    updateRemark(giftLogs.get(position).getId(), remark);
                }
            }
        });

        // Submit is visible only while the remark field has focus. When focus leaves the field,
        // the button hides again.
        holder.remarkInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    holder.submitButton.setVisibility(View.VISIBLE);
                } else {
                    holder.submitButton.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 获取数据总条目数
     */
    @Override
    public int getItemCount() {
        if (AppUtils.isEmptyList(giftLogs)) {
            return 0;
        } else {
            return giftLogs.size();
        }
    }

    /**
     * 设置备注
     */
    private void updateRemark(long id, String remark) {
        // The cast throws ClassCastException if the adapter was built with a non-Activity context.
        UiUtils.hideKeyboard((Activity) context);
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("oauthCode", UserSession.getOauthCode());
        params.put("id", id);
        params.put("remark", remark);
        ServiceApi.updateRemark(params, remarkCallback);
        // The dialog is shown after the request starts; remarkCallback.onFinished dismisses it for
        // every outcome, a cancel included.
        ProgressDlg.show(context, "修改中...");
    }

    Callback.CommonCallback<String> remarkCallback = new Callback.CommonCallback<String>() {

        @Override
        public void onSuccess(String result) {
            LogUtil.i("result:" + result);
            if (TextUtils.isEmpty(result)) {
                ToastUtils.showShort("修改失败");
            } else {
                Return aReturn = new Gson().fromJson(result, Return.class);
                if (aReturn == null || !"0".equals(aReturn.getCode())) {
                    // A parsed reply with code "-1" shows the server's own message. Any other
                    // non-"0" code, or a reply that parsed to null, shows "修改失败".
                    if (aReturn != null){
                        if (aReturn.getCode().equals("-1")){
                            ToastUtils.showShort(aReturn.getMsg());
                        }else {
                            ToastUtils.showShort("修改失败");
                        }
                    }else {
                        ToastUtils.showShort("修改失败");
                    }

                } else {
                    ToastUtils.showShort("备注成功");
                }
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            ToastUtils.showShort("修改失败");
        }

        // A cancel shows no toast, but onFinished still closes the progress dialog.
        @Override
        public void onCancelled(CancelledException cex) {

        }

        @Override
        public void onFinished() {
            ProgressDlg.dismissCurrent(context);
        }
    };

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BuygiftCardLogViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
    /**
     * 自定义ViewHolder
     */
    class BuygiftCardLogViewHolder extends RecyclerView.ViewHolder {

        @ViewInject(R.id.tv_item_giftlog_id)
        private TextView cardNumber;

        @ViewInject(R.id.tv_item_giftlog_time)
        private TextView buyTime;

        @ViewInject(R.id.tv_item_giftlog_money)
        private TextView voucherMoney;
        @ViewInject(R.id.tv_item_giftlog_phone)
        private TextView clientPhone;
        @ViewInject(R.id.et_item_giftlog_remark)
        private EditText remarkInput;
        @ViewInject(R.id.tv_item_giftlog_submit)
        private TextView submitButton;

        @ViewInject(R.id.ll_buy_gift_phone)
        private LinearLayout phoneLayout;

        @ViewInject(R.id.tv_item_giftlog_categoryRange)
        private TextView categoryRange;

        public BuygiftCardLogViewHolder(View itemView) {
            super(itemView);
            // Fills the @ViewInject fields from the row view; they are null until this runs.
            x.view().inject(this, itemView);
        }


    }
}
