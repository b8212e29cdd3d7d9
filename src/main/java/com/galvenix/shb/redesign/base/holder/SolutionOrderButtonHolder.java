/*
 * Renders one order action as a button row and carries out that action when the row is tapped.
 * setData shows the label and attaches a click listener to the whole row. handleOrderAction reads
 * the key of the bound MCommonKeyValueData and opens another screen, asks for confirmation in a
 * dialog, or starts a payment request. Delete and confirm-package requests run only from the
 * dialog's positive button, and on success post REFRESH_SOLUTION_ORDER to subscribers. Every
 * action uses the bound item's id as read at that moment.
 */
package com.galvenix.shb.redesign.base.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.galvenix.common.baseListView.BaseRVAdapter;
import com.galvenix.common.baseListView.SuperViewHolder;
import com.galvenix.common.common_model.BaseResponse;
import com.galvenix.common.galvenix_base.MEventBusEntity;
import com.galvenix.common.network.ApiClient;
import com.galvenix.common.utils.DebouncedClickListener;
import com.galvenix.common.utils.EventBusUtils;
import com.galvenix.common.utils.RxUtils;
import com.galvenix.common.utils.ToastUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.activities.order.OrderCancleActivity;
import com.galvenix.shb.activities.solutionplan.MyPlanDetailActivity;
import com.galvenix.shb.dialog.MessageDialog;
import com.galvenix.shb.redesign.base.ElvisBase.ElvisGenericBase;
import com.galvenix.shb.redesign.base.activities.EMLogisticsInfosActivity;
import com.galvenix.shb.redesign.base.activities.MySolutionServiceRecordActivity;
import com.galvenix.shb.redesign.base.activities.TheOtherPartPayActivity;
import com.galvenix.shb.redesign.base.api.PayApi;
import com.galvenix.shb.redesign.base.api.SolutionApi;
import com.galvenix.shb.redesign.base.model.MCommonKeyValueData;
import com.galvenix.shb.redesign.base.model.MPayWayData;
import com.galvenix.shb.redesign.base.model.ResponsePayData;
import com.galvenix.shb.session.UserSession;

/*套餐订单操作按钮*/
public class SolutionOrderButtonHolder extends BaseRVAdapter.BaseViewHolder<MCommonKeyValueData> {
    @Bind(R.id.tv_button)
    TextView mTvButton;
    @Bind(R.id.rl_date_container)
    RelativeLayout mRlDateContainer;

    public SolutionOrderButtonHolder() {
        super();
    }

    public SolutionOrderButtonHolder(ViewGroup parent) {
        super(parent, R.layout.item_common_button_layout);
    }

    @Override
    public SuperViewHolder create(ViewGroup parent) {
        return new SolutionOrderButtonHolder(parent);
    }

    @Override
    public void setData(MCommonKeyValueData data) {
        super.setData(data);
        if (data == null) {
            return;
        }
        // An empty name hides the label, though the row still responds to taps.
        if (!TextUtils.isEmpty(data.getName())) {
            mTvButton.setVisibility(View.VISIBLE);
            mTvButton.setText(data.getName());
        } else {
            mTvButton.setVisibility(View.GONE);
        }
        // The listener sits on itemView, not on mTvButton, so a tap anywhere in the row triggers
        // the action.
        itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View view) {
                //按钮事件
                handleOrderAction();
            }
        });
    }

    private void handleOrderAction() {
        // data is the base holder's field and is read at click time, so a row rebound to another
        // item acts on the new one.
        if (data == null) {
            return;
        }
        // A switch on a null String throws NullPointerException, so every item needs a key; keys
        // not listed match no case and nothing happens.
        switch (data.getKey()) {
            case "1":   //支付
                // The item's id is sent as the order number for payment, with order type 3.
                startPayment(data.getId(), 3);
                break;
            case "2":   //物流信息
                EMLogisticsInfosActivity.startLogisticsInfos(item.getActivity(), data.getId() + "");
                break;
            case "3":   //确认打包
                showConfirmPackageDialog();
                break;
            case "4":   //删除订单
                showDeleteDialog();
                break;
            case "5":   //取消订单
                // Cancelling opens its own screen instead of a dialog, passing the id unchanged.
                OrderCancleActivity.start(item.getActivity(), data.getId());
                break;
            case "17":  //方案详情
                MyPlanDetailActivity.start(item.getActivity(), data.getId());
                break;
            case "18":  //跳转服务记录
                MySolutionServiceRecordActivity.startMySolutionServiceRecord(item.getActivity(), data.getId());
                break;

        }
    }

    /**
     * Nothing is deleted until the positive button is pressed; deleteOrder then receives the id
     * read at that moment.
     */
    private void showDeleteDialog() {
        new MessageDialog(item.getActivity()).build().setTitle(getString(R.string.delete_order_confirm))
                .setMsg(getString(R.string.delete_solution_order))
                .setPositiveButton(getString(R.string.commit), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteOrder(data.getId());
                    }
                })
                .setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                    // The negative listener does nothing of its own.
                    @Override
                    public void onClick(View v) {
                    }
                })
                .show();

    }

    /**
     * Only response code "0" counts as success. It shows a toast and posts REFRESH_SOLUTION_ORDER
     * to subscribers. Any other code passes silently; a request failure shows a retry toast.
     */
    private void deleteOrder(String id) {
        // Deletion is sent through updateSolutionOrder with the id and the session's oauth code;
        // the outcome arrives in the ElvisGenericBase callbacks below.
        ApiClient.createService(SolutionApi.class).updateSolutionOrder(id, UserSession.getOauthCode())
                .compose(RxUtils.ioToMainTransformer())
                .subscribe(new ElvisGenericBase<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        // A null response is handled like a non-zero code: no toast and no event.
                        if (baseResponse != null && "0".equals(baseResponse.getCode())) {
                            ToastUtils.showShort("删除成功");
                            EventBusUtils.postEvent(new MEventBusEntity(MEventBusEntity.EventBusType.REFRESH_SOLUTION_ORDER));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showShort("删除失败，请重试");
                    }
                });
    }

    /**
     * Mirrors showDeleteDialog: the package confirmation is sent only from the positive button,
     * with the id read when it is pressed.
     */
    private void showConfirmPackageDialog() {
        new MessageDialog(item.getActivity()).build().setTitle(getString(R.string.package_confirm))
                .setMsg(getString(R.string.confirm_package_is_ok))
                .setPositiveButton(getString(R.string.commit), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmPackage(data.getId());
                    }
                })
                .setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .show();
    }

    /**
     * Success handling matches deleteOrder: code "0" toasts and posts the refresh event, and
     * any other code is silent, and a request failure shows a retry toast.
     */
    private void confirmPackage(String orderId) {
        // Uses confirmOrder with the same id and oauth code pattern as deleteOrder.
        ApiClient.createService(SolutionApi.class).confirmOrder(orderId, UserSession.getOauthCode())
                .compose(RxUtils.ioToMainTransformer())
                .subscribe(new ElvisGenericBase<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        if (baseResponse != null && "0".equals(baseResponse.getCode())) {
                            ToastUtils.showShort("提交成功");
                            EventBusUtils.postEvent(new MEventBusEntity(MEventBusEntity.EventBusType.REFRESH_SOLUTION_ORDER));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showShort("提交失败，请重试");
                    }
                });
    }

    /*启动支付*/
    private void startPayment(final String orderNo, final int orderType) {
        // Requests an account payment for orderNo with the session's oauth code and orderType. On
        // code "0", the returned payment data opens TheOtherPartPayActivity.
        ApiClient.createService(PayApi.class)
                .accountPay(orderNo, UserSession.getOauthCode(), orderType)
                .compose(RxUtils.<ResponsePayData>ioToMainTransformer())
                .subscribe(new ElvisGenericBase<ResponsePayData>() {
                    @Override
                    public void onSuccess(ResponsePayData response) {
                        if (response != null && "0".equals(response.getCode())) {
                            MPayWayData payData = response.getData();
                            // Pay money, the account id as a String, the order number and the
                            // fixed value 1004 are handed to the next screen.
                            TheOtherPartPayActivity.start(item.getActivity(),
                                    payData.getPayMoney(), "" + payData.getAccountId(), "" + orderNo, 1004);
                        } else {
                            // A null response or any code other than "0" gets the same retry toast
                            // as a request failure, so the user sees no difference between them.
                            ToastUtils.showShort("支付失败，请重试");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showShort("支付失败，请重试");
                    }
                });
    }
}
