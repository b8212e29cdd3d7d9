/*
 * Shows the user's bank cards in a RecyclerView, marks the default card, and gives each row edit,
 * set-default and delete actions. onCreateViewHolder and onBindViewHolder hand off to createHolder
 * and bindViewHolder. Each row's root view carries its position as a tag, so the optional item
 * listener gets that index. Set-default and delete (delete only after a confirm dialog) send the
 * session oauthCode and card id through ServiceApi, show a progress dialog, and report through the
 * shared callback fields. On a "0" result code they post an EventBus event rather than editing
 * bankList, so the list's owner has to reload it.
 */
package com.galvenix.shb.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvenix.common.utils.ToastUtils;
import com.galvenix.common.views.ProgressDlg;
import com.galvenix.shb.R;
import com.galvenix.shb.activities.usercenter.EditBankActivity;
import com.galvenix.shb.api.ServiceApi;
import com.galvenix.shb.bean.BankList;
import com.galvenix.shb.bean.Return;
import com.galvenix.shb.dialog.MessageDialog;
import com.galvenix.shb.listener.IntHolder;
import com.galvenix.shb.listener.ViewIndexListener;
import com.galvenix.shb.session.UserSession;
import com.galvenix.shb.tools.AppUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;

import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class BankListAdapter extends RecyclerView.Adapter {

    private Context context;//上下文
    private List<BankList.BankBean> bankList;//数据源
    private ViewIndexListener itemClickListener = null;//item的点击事件

    /**
     * The list is stored by reference, not copied, so the caller's changes show up in getItemCount
     * and binding once the adapter is notified.
     */
    public BankListAdapter(Context context, List<BankList.BankBean> bankList) {
        this.context = context;
        this.bankList = bankList;
    }

    /**
     * Inflates one row and attaches the row-click listener a single time per created view. The
     * listener reads the tag at click time, so it follows whatever position the view was last
     * bound to.
     */
    public BankViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_bnak_list, parent, false);
        BankViewHolder bankViewHolder = new BankViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The cast to Integer depends on bindViewHolder having set the tag before the
                    // user can tap the row.
                    itemClickListener.onItemClick(v, (Integer)
                            v.getTag());
                }
            }
        });
        return bankViewHolder;
    }

    /**
     * Text fields and the icon are cleared when blank, so a recycled row keeps nothing from the card
     * it showed before. Colors and the default icon are set in both branches on every bind.
     */
    public void bindViewHolder(BankViewHolder holder, final int position) {
        // The tag is reset on every bind because recycled views move to new positions and the
        // row-click listener reads it.
        holder.itemView.setTag(position);
        final BankList.BankBean bankBean = bankList.get(position);
        // The id is captured at bind time, so the set-default and delete buttons act on the card
        // this row showed when it was bound.
        final long id = bankBean.getId();
        if (!AppUtils.isBlank(bankBean.getIcon())) {
            // The icon string is parsed as a Uri for the drawee view; a null Uri in the else
            // branch clears any image left from a previous card.
            holder.icon.setImageURI(Uri.parse(bankBean.getIcon()));
        } else {
            holder.icon.setImageURI((Uri) null);
        }
        if (!AppUtils.isBlank(bankBean.getCardName())) {
            // Concatenating with "" turns the value into text before setText.
            holder.name.setText("" + bankBean.getCardName());
        } else {
            holder.name.setText("");
        }
        if (!AppUtils.isBlank(bankBean.getBankCard())) {
            holder.cardNumber.setText("" + bankBean.getBankCard());
        } else {
            holder.cardNumber.setText("");
        }
        if (!AppUtils.isBlank(bankBean.getBankBranch())) {
            holder.branch.setText("" + bankBean.getBankBranch());
        } else {
            holder.branch.setText("");
        }
        // Only an isDefault value of exactly 1 counts as the default card. Any other value, such
        // as 0 or 2, gets the gray and black colors and the unchecked icon.
        if (bankBean.getIsDefault() == 1) {
            holder.branch.setTextColor(context.getResources().getColor(R.color.gjb_text_orange));
            holder.cardNumber.setTextColor(context.getResources().getColor(R.color.gjb_text_orange));
            holder.name.setTextColor(context.getResources().getColor(R.color.gjb_text_orange));
            holder.defaultIcon.setImageResource(R.mipmap.ic_cart_choice_true);
        } else {
            holder.branch.setTextColor(context.getResources().getColor(R.color.gjb_text_gray));
            holder.cardNumber.setTextColor(context.getResources().getColor(R.color.gjb_text_black));
            holder.name.setTextColor(context.getResources().getColor(R.color.gjb_text_black));
            holder.defaultIcon.setImageResource(R.mipmap.ic_cart_choice_false);
        }
        // Opens the edit screen with the bean found at the bound position.
        holder.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditBankActivity.start(context, bankList.get(position));
            }
        });
        holder.defaultButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDefaultBank(id);
            }
        });
        // Delete goes through a confirm dialog; only its positive button sends the request.
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDelete(id);
            }
        });
    }

    /**
     * 设置默认银行卡
     */
    private void setDefaultBank(long id) {
        // TreeMap keeps the request parameters ordered by key name.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("oauthCode", UserSession.getOauthCode());
        params.put("type", "1");
        params.put("bankCardId", id);
        // The request is handled by setDefaultCallback, which toasts the result, posts the refresh
        // event on success, and closes the dialog in onFinished.
        ServiceApi.setDefaultCard(params, setDefaultCallback);
        // The dialog is shown after the request starts. The callback's onFinished runs
        // ProgressDlg.dismissCurrent after success, error and cancel alike.
        ProgressDlg.show(context, "设置默认中...");
    }

    /**
     * 确认删除银行卡
     */
    private void confirmDelete(final long id) {
        // Builds a two-button dialog; setMsgSpan colors the characters from index 0 to 7 of the
        // message black.
        new MessageDialog(context).build()
                .setMsgSpan("确认删除该银行卡？", R.color.gjb_text_black, 0, 7)
                .setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteBank(id);
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            // The cancel button's handler is empty, so it sends no request.
            @Override
            public void onClick(View v) {

            }
        })
                .show();
    }

    /**
     * 删除银行卡
     */
    private void deleteBank(long id) {
        // Sends the card id with the session oauthCode; the outcome arrives in deleteCallback.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("oauthCode", UserSession.getOauthCode());
        params.put("bankCardId", id);
        ServiceApi.deleteBankcard(params, deleteCallback);
        // The progress dialog is shown after the request starts; deleteCallback.onFinished
        // dismisses it.
        ProgressDlg.show(context, "删除银行卡中...");
    }

    /**
     * An empty body or a result code other than "0" gives the generic failure toast; code "0"
     * shows success and posts the refresh event. Error and cancel also toast the generic failure.
     */
    Callback.CommonCallback<String> setDefaultCallback = new Callback.CommonCallback<String>() {

        @Override
        public void onSuccess(String result) {
            if (TextUtils.isEmpty(result)) {
                showFailure(null);
            } else {
                LogUtil.i("result:" + result);
                Return aReturn = new Gson().fromJson(result, Return.class);
                if (aReturn == null || !"0".equals(aReturn.getCode())) {
                    showFailure(null);
                } else {
                    showSuccessAndNotify("设置默认成功");
                }
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            showFailure(null);
        }

        @Override
        public void onCancelled(CancelledException cex) {
            showFailure(null);
        }

        @Override
        public void onFinished() {
            ProgressDlg.dismissCurrent(context);
        }
    };
    /**
     * Unlike setDefaultCallback, a parsed reply with a non-"0" code shows "删除失败". An empty body,
     * an error or a cancel still show the generic "失败".
     */
    Callback.CommonCallback<String> deleteCallback = new Callback.CommonCallback<String>() {

        @Override
        public void onSuccess(String result) {
            if (TextUtils.isEmpty(result)) {
                showFailure(null);
            } else {
                LogUtil.i("result:" + result);
                Return aReturn = new Gson().fromJson(result, Return.class);
                if (aReturn == null || !"0".equals(aReturn.getCode())) {
                    showFailure("删除失败");
                } else {
                    showSuccessAndNotify("删除成功");
                }
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            showFailure(null);
        }

        @Override
        public void onCancelled(CancelledException cex) {
            showFailure(null);
        }

        @Override
        public void onFinished() {
            ProgressDlg.dismissCurrent(context);
        }
    };

    /**
     * 展示成功信息,更新adapter的数据
     */
    private void showSuccessAndNotify(String msg) {
        ToastUtils.showShort(msg);
        // Posts an IntHolder carrying 203 on the default EventBus; this adapter's own list stays
        // as it is.
        EventBus.getDefault().post(new IntHolder(203));
    }

    /**
     * 展示操作失败信息
     */
    private void showFailure(String msg) {
        // A null message falls back to the generic "失败" text.
        ToastUtils.showShort(msg == null ? "失败" : msg);
    }

    /**
     * 设置item点击事件
     */
    public void setOnItemClickListener(ViewIndexListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * 获取数据总条目数
     */
    @Override
    public int getItemCount() {
        // isEmptyList is checked before size(), so an empty list reports zero rows.
        if (AppUtils.isEmptyList(bankList)) {
            return 0;
        } else {
            return bankList.size();
        }
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only ever creates BankViewHolder.
        bindViewHolder((BankViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createHolder(parent, viewType);
    }
    /**
     * 自定义ViewHolder
     */
    class BankViewHolder extends RecyclerView.ViewHolder {

        /**
         * These fields start out null and are filled by the xUtils injection in the constructor,
         * matched by view id inside the row layout.
         */
        @ViewInject(R.id.srl_item_bank_pic)
        private SimpleDraweeView icon;

        @ViewInject(R.id.tv_item_bank_name)
        private TextView name;

        @ViewInject(R.id.tv_item_bank_id)
        private TextView cardNumber;

        @ViewInject(R.id.tv_item_bank_branch)
        private TextView branch;

        @ViewInject(R.id.iv_item_bank_default)
        private ImageView defaultIcon;
        @ViewInject(R.id.ll_item_bank_edit)
        private LinearLayout editButton;
        @ViewInject(R.id.ll_item_bank_delect)
        private LinearLayout deleteButton;
        @ViewInject(R.id.ll_item_address_default)
        private LinearLayout defaultButton;

        public BankViewHolder(View itemView) {
            super(itemView);
            // Injects the annotated fields from itemView. Without this call every view field stays
            // null and binding would fail.
            x.view().inject(this, itemView);
        }


    }
}
