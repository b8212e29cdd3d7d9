/*
 * Shows an order's action buttons in a RecyclerView, one per ButtonsBean, and runs the action tied
 * to each bean's integer key when its button is clicked. The host passes order details in through
 * the setters. Click listeners read those fields when clicked, not when bound, so values set later
 * still apply to buttons already on screen. A click opens another screen, starts a payment or cart
 * request through an ApiClient service, or sends one of three order requests through ServiceApi.
 * All three order requests report to the shared requestCallback, which shows a toast and, on
 * success, sends message 20 to the host's Handler.
 */
package com.galvenix.shb.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvenix.common.common_model.BaseResponse;
import com.galvenix.common.galvenix_base.MEventBusEntity;
import com.galvenix.common.network.ApiClient;
import com.galvenix.common.utils.EventBusUtils;
import com.galvenix.common.utils.RxUtils;
import com.galvenix.common.utils.ToastUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.activities.order.OrderCancleActivity;
import com.galvenix.shb.activities.service.CommentServiceActivity;
import com.galvenix.shb.api.ServiceApi;
import com.galvenix.shb.bean.ButtonsBean;
import com.galvenix.shb.bean.ReturnObject;
import com.galvenix.shb.dialog.MessageDialog;
import com.galvenix.shb.redesign.activity.solutionplan.CustomizationTabActivity;
import com.galvenix.shb.redesign.base.ElvisBase.ElvisGenericBase;
import com.galvenix.shb.redesign.base.activities.EMLogisticsInfosActivity;
import com.galvenix.shb.redesign.base.activities.MySolutionServiceRecordActivity;
import com.galvenix.shb.redesign.base.activities.TheOtherPartPayActivity;
import com.galvenix.shb.redesign.base.api.PayApi;
import com.galvenix.shb.redesign.base.api.SolutionApi;
import com.galvenix.shb.redesign.base.model.MPayWayData;
import com.galvenix.shb.redesign.base.model.ResponsePayData;
import com.galvenix.shb.redesign.base.selection.CustomizationCart;
import com.galvenix.shb.session.UserSession;
import com.galvenix.shb.tools.AppUtils;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.List;
import java.util.TreeMap;

import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;

/**
 * 按钮适配器
 */
public class OrangePlanButtonAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<ButtonsBean> buttons;
    private LayoutInflater inflater;
    /**
     * Gets message 20 with obj Boolean true after a successful order request. It may be null, and
     * then only the toast is shown.
     */
    private Handler handler;
    /**
     * Read by every click handler at click time. It stays null until setOrderId is called, and a
     * concatenation such as orderId + "" then passes the string "null".
     */
    private String orderId;
    private int serviceType;
    /**
     * Passed unchanged to CustomizationTabActivity once the add-product button's cart reset
     * succeeds.
     */
    private BigDecimal amount;
    private String serviceCode;
    private int commentStatus;
    /**
     * Starts as an empty string, so CustomizationTabActivity gets "" rather than null if
     * setPlanSource is never called.
     */
    private String planSource = "";
    /**
     * Passed to CustomizationTabActivity along with orderId, amount and planSource.
     */
    private List<String> planItems;

    /**
     * Keeps a reference to the caller's list rather than a copy, so the host can change its
     * contents and then notify the adapter. The inflater is created once from context and shared
     * by all holders.
     */
    public OrangePlanButtonAdapter(Context context, List<ButtonsBean> buttons, Handler handler) {
        this.context = context;
        this.buttons = buttons;
        this.handler = handler;
        inflater = LayoutInflater.from(context);
    }

    /**
     * None of the setters notify the adapter. Labels and styles do not depend on these fields, and
     * the click listeners read them only when clicked.
     */
    public void setOrderId(String orderId){
        this.orderId = orderId;
    }

    public void setPlanSource(String source){
        this.planSource = source;
    }

    public void setPlanItems(List<String> planItems) {
        this.planItems = planItems;
    }

    public void setAmount(BigDecimal amount){
        this.amount = amount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int pos) {
        return createItemHolder(parent, pos);
    }

    /**
     * The second argument is really the view type, and it is ignored because every button uses the
     * same layout. Inflating against the parent without attaching gives the item its layout
     * params, while the RecyclerView does the attaching itself.
     */
    public ButtonHolder createItemHolder(ViewGroup parent, int pos) {
        View view = inflater.inflate(R.layout.item_orangebt, parent, false);
        return new ButtonHolder(view);
    }

    @TargetApi(16)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        bindItem((ButtonHolder) holder, pos);
    }

    /**
     * 根据按钮类型设置文字、样式和点击事件
     */
    @TargetApi(16)
    public void bindItem(final ButtonHolder holder, int pos) {
        // The bean's name is set first. Every handled key then overwrites it with a fixed label,
        // so only a key with no case shows the name from the data.
        holder.button.setText(buttons.get(pos).getName());
        // Holders are recycled, so the layout's color and background are restored first; a case
        // that sets no listener keeps whatever the holder got from its previous bind.
        holder.restoreLayoutStyle();
        // Key 4 asks for confirmation and then deletes, while key 21 sends updateOrder at once
        // with no dialog. Keys 1 and 20 both call payOrder with type 2.
        switch (buttons.get(pos).getKey()) {
            case 2://查看物流
                holder.button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // If orderId was never set, the concatenation passes the string "null"
                        // here.
                        EMLogisticsInfosActivity.startLogisticsInfos(context, orderId + "");
                    }
                });
                holder.button.setText("查看物流");
                holder.button.setTextColor(context.getResources().getColor(R.color.gjb_text_gray));
                // Keys 2, 3, 4 and 10 share this gray text on the frame_grean background. Keys 19
                // and 21 use the same gray on bg_select_amount_item_false, and the other handled
                // keys keep the layout's restored style.
                holder.button.setBackground(context.getResources().getDrawable(R.drawable.frame_grean));
                break;
            case 6://申请结束
                holder.button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtils.showLong("申请结束");
                    }
                });
                holder.button.setText("申请结束");
                break;
            case 5://取消订单
                holder.button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unlike the logistics case, the raw orderId is passed here, so it may be
                        // null.
                        OrderCancleActivity.start(context, orderId);
                    }
                });
                holder.button.setText("取消订单");
                break;
            case 7: //改派
                holder.button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ToastUtils.showLong("换人");
                    }
                });
                holder.button.setText("换人");
                break;
            case 4: //删除订单
                holder.button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        confirmDelete(orderId);
                    }
                });
                holder.button.setText("删除订单");
                holder.button.setTextColor(context.getResources().getColor(R.color.gjb_text_gray));
                holder.button.setBackground(context.getResources().getDrawable(R.drawable.frame_grean));
                break;
            case 10:// 申请退款
                // Clears any listener the recycled holder carried, so the refund button does
                // nothing when clicked.
                holder.button.setOnClickListener(null);
                holder.button.setText("申请退款");
                holder.button.setTextColor(context.getResources().getColor(R.color.gjb_text_gray));
                holder.button.setBackground(context.getResources().getDrawable(R.drawable.frame_grean));
                break;
            case 1: //去支付
                holder.button.setText("去支付");
                holder.button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        payOrder(orderId, 2);
                    }
                });
                break;
            case 21: //删除订单
                holder.button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        removeOrder(orderId);
                    }
                });
                holder.button.setText("删除订单");
                holder.button.setTextColor(context.getResources().getColor(R.color.gjb_text_gray));
                holder.button.setBackground(context.getResources().getDrawable(R.drawable.bg_select_amount_item_false));
                break;
            case 12: //评论
                holder.button.setText("评论");
                holder.button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CommentServiceActivity.launch(context, orderId, serviceCode, 1, serviceType, 0L, commentStatus);
                    }
                });
                break;
            case 3://确认收货
                holder.button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only the dialog's positive button sends the receipt request; the dialog
                        // comes first.
                        confirmReceipt(orderId);
                    }
                });
                holder.button.setText("确认收货");
                holder.button.setTextColor(context.getResources().getColor(R.color.gjb_text_gray));
                holder.button.setBackground(context.getResources().getDrawable(R.drawable.frame_grean));
                break;
            case 17://查看详情
                holder.button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ToastUtils.showLong("查看详情");
                    }
                });
                holder.button.setText("查看详情");
                break;
            case 18: //服务记录
                holder.button.setText("服务记录");
                holder.button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MySolutionServiceRecordActivity.startMySolutionServiceRecord(context,orderId);
                    }
                });
                break;
            case 19: //新增商品
                holder.button.setText("新增商品");
                holder.button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openCustomization();
                    }
                });
                holder.button.setTextColor(context.getResources().getColor(R.color.gjb_text_gray));
                holder.button.setBackground(context.getResources().getDrawable(R.drawable.bg_select_amount_item_false));
                break;
            case 20://去支付
                holder.button.setText("去支付");
                holder.button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        payOrder(orderId, 2);
                    }
                });
                break;
        }
        // Posted on every bind. Binding a list of three buttons posts three refresh events, and
        // each later rebind, on scroll or notify, posts more.
        EventBusUtils.postEvent(new MEventBusEntity(MEventBusEntity.EventBusType.REFRESH_SOLUTION_ORDER));
    }

    /**
     * 去支付
     */
    private void payOrder(String orderId, int type) {
        // A new PayApi service is created on each call.
        PayApi payService = ApiClient.createService(PayApi.class);
        payService.accountPay(orderId, UserSession.getOauthCode(), type).compose(RxUtils.ioToMainTransformer()).subscribe(new ElvisGenericBase<ResponsePayData>() {
            @Override
            public void onSuccess(ResponsePayData responsePayData) {
                // Only code "0" counts as success. A null response or any other code shows the
                // same retry toast as an error delivered to onFailure.
                if (responsePayData != null && "0".equals(responsePayData.getCode())) {
                    MPayWayData mPayWayData = responsePayData.getData();
                    // The payment screen receives the amount to pay, the account id and the order
                    // id as strings, and the fixed value 1004.
                    TheOtherPartPayActivity.start(context, mPayWayData.getPayMoney() , mPayWayData.getAccountId() + "", orderId + "", 1004);
                } else {
                    ToastUtils.showShort("支付失败，请重试");
                }
            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showShort("支付失败，请重试");
            }
        });
    }

    /**
     * Clears the server-side solution cart. Only if that request returns code "0" does it open the
     * customization screen with this adapter's plan items, order id, amount and plan source.
     */
    private void openCustomization() {
        SolutionApi solutionApi = ApiClient.createService(SolutionApi.class);
        solutionApi.deleteSolutionCart(UserSession.getOauthCode(), "", "4").compose(RxUtils.ioToMainTransformer()).subscribe(new ElvisGenericBase<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse responseData) {
                if (responseData != null && "0".equals(responseData.getCode())) {
                    CustomizationTabActivity.startFromSolution(context, planItems, orderId, amount, planSource);
                    // Done only after the server cart delete succeeded, so the local and server
                    // carts are emptied together. On any other code nothing visible happens; an
                    // error shows a toast.
                    CustomizationCart.getInstance().clearProducts();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // An error shows a retry toast, and the local cart is not cleared.
                ToastUtils.showShort("操作失败，请重试");
            }
        });
    }

    /**
     * 获取child 总个数
     */
    @Override
    public int getItemCount() {
        // A list that AppUtils.isEmptyList judges empty gives 0 without size() being called.
        return AppUtils.isEmptyList(buttons) ? 0 : buttons.size();
    }

    /**
     * 删除订单确认对话框
     *
     * @param orderId 订单编号
     */
    private void confirmDelete(final String orderId) {
        // The negative button has no action of its own. Only the positive button calls
        // deleteOrder, with the same id.
        new MessageDialog(context).build().setTitle("确认删除订单？").setMsg("删除订单不可恢复~").setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteOrder(orderId);
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).show();
    }

    /**
     * 删除订单
     *
     * @param orderId 订单编号
     */
    private void deleteOrder(String orderId) {
        // A TreeMap keeps the parameters sorted by key, so id comes before oauthCode whatever
        // order they are put in.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("id", orderId);
        params.put("oauthCode", UserSession.getOauthCode());
        ServiceApi.deleteOrder(params, requestCallback);
    }

    /**
     * 确认收货弹框
     */
    private void confirmReceipt(final String orderId){
        new MessageDialog(context).build().setTitle("确认收货？").setMsg("请确认商品外包装完整，并确认收货~").setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                receiveOrder(orderId);
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).show();
    }

    /**
     * Takes the same parameters as deleteOrder but sends them to ServiceApi.confirmOrder. The
     * response goes through the shared requestCallback.
     */
    private void receiveOrder(final String orderId) {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("id", orderId);
        params.put("oauthCode", UserSession.getOauthCode());
        ServiceApi.confirmOrder(params, requestCallback);
    }

    /**
     * 删除订单
     * @param orderId 订单编号
     */
    private void removeOrder(final String orderId){
        // Sends the same id and oauthCode parameters to ServiceApi.updateOrder, with no
        // confirmation dialog.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("id", orderId);
        params.put("oauthCode", UserSession.getOauthCode());
        ServiceApi.updateOrder(params, requestCallback);
    }

    /**
     * Shared by deleteOrder, receiveOrder and removeOrder, so all three show the same toasts and
     * send the same Handler message. Message 20 does not tell the host which request succeeded.
     */
    Callback.CommonCallback<String> requestCallback = new Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            LogUtil.i("result:" + result);
            // A blank body counts as a failure before Gson ever parses it.
            if (AppUtils.isBlank(result)) {
                onSubmitFailure();
                return;
            }
            ReturnObject returnObject = new Gson().fromJson(result, ReturnObject.class);
            // Success needs all three: a parsed object, code "0" and non-null data. For example,
            // code "0" with null data still shows the failure toast.
            if (returnObject != null && "0".equals(returnObject.getCode()) && returnObject.getData() != null) {
                onSubmitSuccess(returnObject.getData());
            } else {
                onSubmitFailure();
            }
        }

        @Override
        public void onError(Throwable throwable, boolean b) {
            onSubmitFailure();
        }

        // Cancellation and completion are ignored; only success and error lead to a toast.
        @Override
        public void onCancelled(CancelledException e) {

        }

        @Override
        public void onFinished() {

        }
    };

    /**
     * The data argument is not used. The host's Handler gets what 20 with obj Boolean true.
     */
    private void onSubmitSuccess(Object data) {
        ToastUtils.showShort("提交成功");
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(20, true));
        }
    }

    /**
     * This same toast covers blank bodies, non-zero codes, null data and request errors.
     */
    private void onSubmitFailure() {
        ToastUtils.showShort("提交失败，请重试 ");
    }
}
