/*
 * Renders one order's action buttons in a RecyclerView and gives each button its label, look and
 * click action according to the key in its ButtonsBean. The order fields are set through the
 * setters and shared by every button. The listeners read those fields when the button is tapped,
 * not when it is bound. Taps open other screens, start payment, open the dialer, or send a delete,
 * confirm or cancel request through ServiceApi. All three requests report to the one
 * requestCallback, which shows a toast and, on success, posts message 20 to the caller's Handler.
 */
package com.galvenix.shb.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvenix.common.common_model.BaseResponse;
import com.galvenix.common.network.ApiClient;
import com.galvenix.common.utils.DebouncedClickListener;
import com.galvenix.common.utils.RxUtils;
import com.galvenix.common.utils.ToastUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.activities.order.OrderCancleActivity;
import com.galvenix.shb.api.ServiceApi;
import com.galvenix.shb.bean.ButtonsBean;
import com.galvenix.shb.bean.ReturnObject;
import com.galvenix.shb.dialog.MessageDialog;
import com.galvenix.shb.redesign.activity.EvaluationOrderActivity;
import com.galvenix.shb.redesign.activity.GoodsOrderDetailActivity;
import com.galvenix.shb.redesign.activity.OrderDetailActivity;
import com.galvenix.shb.redesign.activity.SingleServiceOrderDetailActivity;
import com.galvenix.shb.redesign.activity.solutionplan.CustomizationTabActivity;
import com.galvenix.shb.redesign.base.ElvisBase.ElvisGenericBase;
import com.galvenix.shb.redesign.base.PayManager;
import com.galvenix.shb.redesign.base.activities.EMCommentOrderActivity;
import com.galvenix.shb.redesign.base.activities.EMLogisticsInfosActivity;
import com.galvenix.shb.redesign.base.activities.MySolutionServiceRecordActivity;
import com.galvenix.shb.redesign.base.api.SolutionApi;
import com.galvenix.shb.redesign.base.selection.CustomizationCart;
import com.galvenix.shb.session.UserSession;
import com.galvenix.shb.tools.AppUtils;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.List;
import java.util.TreeMap;

import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;

public class OrangeButtonAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;
    private List<ButtonsBean> buttons;
    /**
     * Receives a message with what 20 and obj true after a delete, confirm or cancel request
     * succeeds; it may be null, and then only the toast is shown.
     */
    private Handler handler;
    private String orderId, shopName, orderNo, orderCode;
    private String shopId;
    /**
     * Chooses the evaluation mode passed to EvaluationOrderActivity: 2 when true, 1 when false.
     */
    private boolean evaluable;
    private long serviceId;
    private int orderType;
    /**
     * Passed to PayManager and the evaluation screen. Key 13 uses it to pick which detail screen
     * opens.
     */
    private int orderStatus;
    /**
     * Forwarded together with amount and remark to CustomizationTabActivity once the server cart
     * delete succeeds.
     */
    private List<String> solutionIds;
    private BigDecimal amount;
    private String remark = "";

    /**
     * Keeps the given list without copying it, so changes to that list appear on the next
     * getItemCount or bind once the adapter is notified.
     */
    public OrangeButtonAdapter(Context context, List<ButtonsBean> buttons, Handler handler) {
        this.context = context;
        this.buttons = buttons;
        this.handler = handler;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Listeners read these fields only at tap time, so setting them after binding still changes
     * what the next tap sends, without rebinding.
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }


    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setShopId(String shopId){
        this.shopId = shopId;
    }

    public void setEvaluable(boolean evaluable) {
        this.evaluable = evaluable;
    }

    public void setServiceId(long serviceId) {
        this.serviceId = serviceId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        return createButtonViewHolder(parent, viewType);
    }

    public ButtonHolder createButtonViewHolder(ViewGroup parent, final int viewType) {
        View view = inflater.inflate(R.layout.item_orangebt, parent, false);
        return new ButtonHolder(view);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever returns ButtonHolder.
        bindButton((ButtonHolder) holder, position);

    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void bindButton(ButtonHolder holderButton, final int position) {
        holderButton.button.setText(buttons.get(position).getName());
        // Holders are recycled across keys, so the old listener and any gray frame style are
        // cleared first. Without this, a reused button could keep another key's action or colours.
        // Keys not matched below keep the bean's name, no listener and the restored style.
        holderButton.button.setOnClickListener(null);
        holderButton.restoreLayoutStyle();
        switch (buttons.get(position).getKey()) {
            case 1://立即支付
            case 8://继续支付
                holderButton.button.setText(buttons.get(position).getName());
                holderButton.button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Returns early when AppUtils.isRapidRepeat reports a repeated tap, so a
                        // double tap does not start payment twice; most cases below use the same
                        // guard.
                        if (AppUtils.isRapidRepeat(0)) {
                            return;
                        }

                        // The id is joined to an empty string, so a null orderId reaches
                        // PayManager as the text "null".
                        PayManager.getInstance(context).startPay(orderStatus, "" + orderId);
                    }
                });
                break;
            case 2://查看物流
                holderButton.button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (AppUtils.isRapidRepeat(0))
                            return;

                        EMLogisticsInfosActivity.startLogisticsInfos(context, "" + orderId);
                    }
                });

                holderButton.button.setText(buttons.get(position).getName());
                // The gray text on the frame_grean background marks this as a secondary action;
                // restoreLayoutStyle on the next bind undoes it.
                holderButton.button.setTextColor(context.getResources().getColor(R.color.gjb_text_gray));
                holderButton.button.setBackground(context.getResources()
                        .getDrawable(R.drawable.frame_grean));
                break;
            case 3://确认收货

                holderButton.button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (AppUtils.isRapidRepeat(0))
                            return;
                        showReceiveDialog(orderId);
                    }
                });
                holderButton.button.setText(buttons.get(position).getName());
                holderButton.button.setTextColor(context.getResources().getColor(R.color.gjb_text_gray));
                holderButton.button.setBackground(context.getResources()
                        .getDrawable(R.drawable.frame_grean));
                break;

            case 4:// 删除订单
                holderButton.button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (AppUtils.isRapidRepeat(0))
                            return;
                        showDeleteDialog(orderId);
                    }
                });
                // Uses a fixed label instead of the bean's name, unlike most keys.
                holderButton.button.setText("删除订单");
                holderButton.button.setTextColor(context.getResources().getColor(R.color.gjb_text_gray));
                holderButton.button.setBackground(context.getResources()
                        .getDrawable(R.drawable.frame_grean));
                break;
            case 5:// 取消订单
                holderButton.button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (AppUtils.isRapidRepeat(0))
                            return;
                        // Opens the cancel screen and records the cancel event in the Umeng
                        // analytics. The cancel request itself is left to OrderCancleActivity.
                        OrderCancleActivity.start(context, orderId);
                        /**友盟统计取消订单量*/
                        MobclickAgent.onEvent(context,"order_list_cancel_order");//订单列表 取消订单
                    }
                });
                holderButton.button.setText(buttons.get(position).getName());
                break;
            case 6:// 订单详情
                holderButton.button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (AppUtils.isRapidRepeat(0))
                            return;
                        // The "orderList" argument tells OrderDetailActivity it was opened from
                        // the order list; keys 6 and 7 behave the same.
                        OrderDetailActivity.start(context, "" + orderId,"orderList");
                    }
                });
                holderButton.button.setText(buttons.get(position).getName());
                break;

            case 7://查看订单详情订单
                holderButton.button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (AppUtils.isRapidRepeat(0))
                            return;
                        OrderDetailActivity.start(context, "" + orderId,"orderList");
                    }
                });
                holderButton.button.setText(buttons.get(position).getName());
                break;

            case 9://评价
                holderButton.button.setText(buttons.get(position).getName());
                holderButton.button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (AppUtils.isRapidRepeat(0))
                            return;

                        // For example, evaluable true opens the evaluation screen with mode 2, and
                        // false opens it with mode 1; all other arguments are the same.
                        if (evaluable) {
                            EvaluationOrderActivity.start(context, orderId,
                                    orderNo, orderType, serviceId, orderStatus, 2, shopName,shopId);

                        } else {
                            EvaluationOrderActivity.start(context, orderId,
                                    orderNo, orderType, serviceId, orderStatus, 1, shopName,shopId);
                        }
                        /**友盟*/
                        MobclickAgent.onEvent(context,"order_list_evaluate");//订单列表 立即评价
                    }
                });
                break;
            case 10: //联系客服
                holderButton.button.setText(buttons.get(position).getName());
                holderButton.button.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (AppUtils.isRapidRepeat(0))
                            return;

                        // ACTION_DIAL opens the dialer with the number filled in, and the user
                        // must still press call, so no call permission is needed.
                        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                        dialIntent.setData(Uri.parse("tel:5550100"));
                        context.startActivity(dialIntent);

                        MobclickAgent.onEvent(context,"order_list_phone");
                    }
                });
                break;
            case 11:
                holderButton.button.setText("申请退款");
                holderButton.button.setTextColor(context.getResources().getColor(R.color.gjb_text_gray));
                holderButton.button.setBackground(context.getResources()
                        .getDrawable(R.drawable.frame_grean));
                break;
            case 19:
                holderButton.button.setText("新增商品");
                holderButton.button.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (AppUtils.isRapidRepeat(0))
                            return;

                        // The customization screen opens only after an asynchronous server call,
                        // so a tap shows nothing right away.
                        startCustomization();
                    }
                });
                break;
            case 18:
                holderButton.button.setText("服务记录");
                holderButton.button.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // No repeat-tap guard here, so each tap starts the service record screen.
                        MySolutionServiceRecordActivity.startMySolutionServiceRecord(context, orderId);

                    }
                });
                break;
            case 12:
                holderButton.button.setText(buttons.get(position).getName());
                holderButton.button.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (AppUtils.isRapidRepeat(0))
                            return;
                        // Only shows a toast; no purchase flow runs.
                        ToastUtils.showShort("再次购买");
                    }
                });
                break;
            case 17:
                holderButton.button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (AppUtils.isRapidRepeat(0))
                            return;
                        ToastUtils.showLong("查看详情");
                    }
                });
                holderButton.button.setText("查看详情");
                break;
            case 21: //删除订单
                holderButton.button.setText("删除订单");
                holderButton.button.setTextColor(context.getResources().getColor(R.color.gjb_text_gray));
                holderButton.button.setBackground(context.getResources()
                        .getDrawable(R.drawable.frame_grean));
                // Although it is labelled as a delete, this key shows no confirm dialog and sends
                // the request straight through cancelOrder.
                holderButton.button.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (AppUtils.isRapidRepeat(0))
                            return;
                        cancelOrder(orderId);
                    }
                });
                break;
            case 13:// 查看订单
                holderButton.button.setText(buttons.get(position).getName());
                holderButton.button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (AppUtils.isRapidRepeat(0))
                            return;
                        // Status 1 or 4 opens the single-service detail and 2 opens the general
                        // order detail. Status 3 opens the goods detail, and any other status,
                        // such as 0 or 5, does nothing.
                        if (orderStatus == 1 || orderStatus == 2 || orderStatus == 4) {
                            if (orderStatus == 1 || orderStatus == 4) {
                                SingleServiceOrderDetailActivity.start(context, orderId + "");
                                /**友盟*/
                                MobclickAgent.onEvent(context,"order_list_look_single_view");//订单列表 查看单次服务详情

                            } else if (orderStatus == 2) {
                                OrderDetailActivity.start(context, "" + orderId,"orderList");
                                /**友盟*/
                                MobclickAgent.onEvent(context,"order_list_look_continue_view");//订单列表 查看连续服务详情
                            }

                        } else if (orderStatus == 3) {
                            /**APP商品订单详情*/
                            GoodsOrderDetailActivity.start(context, orderId + "", "");
                            /**友盟*/
                            MobclickAgent.onEvent(context,"order_list_look_fa_view");//订单列表 查看发布详情
                        }

                    }
                });
                break;



            case 22:
                holderButton.button.setText(buttons.get(position).getName());
                // DebouncedClickListener does the repeat-tap filtering here in place of the
                // isRapidRepeat check.
                holderButton.button.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onSingleClick(View view) {
                        EMCommentOrderActivity.
                                startCommentOrder(context, orderId + "");
                    }
                });
                break;
        }
    }

    /**
     * The server-side solution cart of type "4" is deleted first. Only when that call returns code
     * "0" does the customization screen open and the local CustomizationCart get emptied. On
     * any other code nothing is opened and nothing is shown; an error shows a toast.
     */
    private void startCustomization() {
        ApiClient.createService(SolutionApi.class).deleteSolutionCart(UserSession.getOauthCode(), "", "4")
                .compose(RxUtils.ioToMainTransformer()).subscribe(new ElvisGenericBase<BaseResponse>() {

            @Override
            public void onSuccess(BaseResponse result) {
                // A null response or any code other than "0" ends here silently; only a thrown
                // failure reaches onFailure.
                if (result != null && "0".equals(result.getCode())) {
                        CustomizationTabActivity.startFromSolution(context, solutionIds,
                                orderId, amount, remark);
                    // The local cart is emptied only after the server cart delete succeeded, so
                    // the two are cleared together.
                    CustomizationCart.getInstance().clearProducts();
                }
            }

            @Override
            public void onFailure(Throwable tr) {
                ToastUtils.showShort("操作失败，请重试");
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows instead of a NullPointerException from size().
        if (AppUtils.isEmptyList(buttons)) {
            return 0;
        }
        return buttons.size();
    }

    /**
     * 弹出删除弹窗
     *
     */
    private void showDeleteDialog(final String orderId) {
        // Deletion runs only from the positive button; the negative listener does nothing itself.
        new MessageDialog(context).build()
                .setTitle("确认删除订单？")
                .setMsg("删除订单不可恢复~")
                .setPositiveButton("确定", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        deleteOrder(orderId);
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                    }
                })
                .show();
    }

    private void deleteOrder(String orderId){
        // TreeMap keeps the keys in sorted order, so "id" always comes before "oauthCode" in the
        // request data.
        TreeMap<String, Object> requestData = new TreeMap<String, Object>();
        requestData.put("id", orderId);
        requestData.put("oauthCode", UserSession.getOauthCode());
        // The result goes to the shared requestCallback, so delete, confirm and cancel all show
        // the same toasts.
        ServiceApi.deleteOrder(requestData, requestCallback);
    }

    /**
     * 弹出收货弹窗
     *
     */
    private void showReceiveDialog(final String orderId) {
        // Receipt is confirmed only through the positive button; the negative listener does
        // nothing.
        new MessageDialog(context).build()
                .setTitle("确认收货？")
                .setMsg("请确认商品外包装完整，并确认收货~")
                .setPositiveButton("确定", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        confirmReceipt(orderId);
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                    }
                })
                .show();
    }

    private void confirmReceipt(String orderId) {
        TreeMap<String, Object> requestData = new TreeMap<String, Object>();
        requestData.put("id", orderId);
        requestData.put("oauthCode", UserSession.getOauthCode());
        ServiceApi.confirmOrder(requestData, requestCallback);
    }

    // 取消订单
    private void cancelOrder(String orderId) {
        // Builds the same id and oauthCode map as delete and confirm, but sends it through
        // ServiceApi.updateOrder.
        TreeMap<String, Object> requestData = new TreeMap<String, Object>();
        requestData.put("id", orderId);
        requestData.put("oauthCode", UserSession.getOauthCode());

        ServiceApi.updateOrder(requestData, requestCallback);
    }

    /**
     * Shared by deleteOrder, confirmReceipt and cancelOrder, so it cannot tell which action
     * finished. Cancelled and finished calls do nothing, so a cancelled request shows no toast.
     */
    Callback.CommonCallback<String> requestCallback = new Callback.CommonCallback<String>() {

        @Override
        public void onSuccess(String result) {
            LogUtil.i("result:" + result);
            // A blank body counts as a failure before Gson parses it.
            if (AppUtils.isBlank(result)) {
                onSubmitFailure();
                return;
            }
            ReturnObject returnObject = new Gson().fromJson(result, ReturnObject.class);
            // Success needs all three checks. For example, {"code":"0","data":{}} succeeds, but
            // {"code":"0","data":null} or {"code":"1","data":{}} shows the failure toast.
            if (returnObject != null && "0".equals(returnObject.getCode()) && returnObject.getData() != null) {
                onSubmitSuccess();
            } else {
                onSubmitFailure();
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            onSubmitFailure();
        }

        @Override
        public void onCancelled(CancelledException cex) {

        }

        @Override
        public void onFinished() {

        }
    };

    private void onSubmitSuccess() {
        ToastUtils.showShort("提交成功");
        if (handler != null) {
            // obtainMessage boxes true into a Boolean as obj, and what is 20. The Handler's owner
            // decides what to do with it.
            handler.sendMessage(handler.obtainMessage(20, true));
        }
    }

    private void onSubmitFailure() {
        // Shows only a toast; no state is changed and no handler message is sent.
        ToastUtils.showShort("提交失败，请重试 ");
    }
}
