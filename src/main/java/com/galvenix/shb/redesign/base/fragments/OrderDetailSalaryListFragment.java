/*
 * Shows the settlement salary list for one order, taking the order id from the activity intent's
 * "order_id" extra. The response is flattened into one mixed list: the order money first, then for
 * each group a title row with the group time and summed salary, followed by that group's items.
 * The adapter picks a holder by each element's class. A toolbar phone icon opens a confirmation
 * dialog that dials the housekeeper number, which the response can replace.
 */
package com.galvenix.shb.redesign.base.fragments;

import android.content.Intent;
import android.net.Uri;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.view.View;

import com.galvenix.common.common_model.BaseModel;
import com.galvenix.common.galvenix_base.elvis_base.ElvisBaseListFragment;
import com.galvenix.common.network.ApiClient;
import com.galvenix.common.utils.CollectionUtils;
import com.galvenix.common.utils.DebouncedClickListener;
import com.galvenix.common.utils.RxUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.api.OrderApi;
import com.galvenix.shb.redesign.base.holder.EMCommonTitleHolder;
import com.galvenix.shb.redesign.base.holder.OrderDetailSalaryHolder;
import com.galvenix.shb.redesign.base.holder.OrderDetailSalaryLeftMoneyHolder;
import com.galvenix.shb.redesign.base.model.MCommonKeyValueData;
import com.galvenix.shb.redesign.base.model.detailOrderSalary.MDetailSalaryData;
import com.galvenix.shb.redesign.base.model.detailOrderSalary.MOrderDetailSalaryGroup;
import com.galvenix.shb.redesign.base.model.detailOrderSalary.MOrderDetailSalaryItem;
import com.galvenix.shb.redesign.base.model.detailOrderSalary.ResponseOrderDetailSalary;
import com.galvenix.shb.tools.BigDecimalUtils;
import com.galvenix.shb.view.AppointCancelDialog;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;
import rx.Observable;

public class OrderDetailSalaryListFragment extends ElvisBaseListFragment<BaseModel> implements AppointCancelDialog.DialogListener
{
    private String orderId;
    /**
     * Used until a response supplies a non-empty housekeeper number.
     */
    private String housekeeperMobile = "5550100";
    private AppointCancelDialog callDialog;

    @Override
    protected int getToolbarFlags()
    {
        return 5;
    }

    @Override
    protected void initToolbar()
    {
        super.initToolbar();
        toolbar.setTitle(R.string.left_money_detail);
        toolbar.addImageItem(R.mipmap.phone_call, new DebouncedClickListener()
        {
            @Override
            public void onSingleClick(View v)
            {
                showCallDialog();
            }
        });
    }

    @Override
    protected void showEmpty()
    {
        super.showEmpty();
        setStatusMessage(R.mipmap.icon_empty_seckill, getString(R.string.has_no_record));
    }

    private void showCallDialog()
    {
        // Title and buttons are set only when the dialog is first built; later calls reuse it and
        // refresh the formatted number. onRightClick always dials the current value of the field.
        if (callDialog == null)
        {
            callDialog = new AppointCancelDialog(getActivity());
            callDialog.setListener(this);
            callDialog.setTitleText(getString(R.string.make_sure_connect_house_keeping));
            callDialog.setLeftText(getString(R.string.app_cancel));
            callDialog.setRightText(getString(R.string.call));
            callDialog.setContent(PhoneNumberUtils.formatNumber(housekeeperMobile));
            callDialog.show();
        }
        else
        {
            callDialog.setContent(PhoneNumberUtils.formatNumber(housekeeperMobile));
            callDialog.show();
        }
    }

    @Override
    protected void initView()
    {
        super.initView();
        if (getActivity() != null && getActivity().getIntent() != null)
        {
            // Stays null when there is no activity or intent, and is passed as-is to the request.
            orderId = getActivity().getIntent().getStringExtra("order_id");
        }
    }

    @Override
    protected Observable<List<BaseModel>> createListRequest()
    {
        return getSalaryApi().querySettlementSalary(orderId).compose(RxUtils.<ResponseOrderDetailSalary>ioToMainTransformer())
                .map(new Func1<ResponseOrderDetailSalary, List<BaseModel>>()
                {
                    @Override
                    public List<BaseModel> call(ResponseOrderDetailSalary responseOrderDetailSalary)
                    {
                        return buildSalaryList(responseOrderDetailSalary);
                    }

                    // Mixes the order money (String), group titles and salary items in one list
                    public List<BaseModel> buildSalaryList(ResponseOrderDetailSalary response)
                    {
                        // A raw List lets String rows and model objects share one list;
                        // registerItemTypes maps each class to its holder.
                        List result = new ArrayList<>();
                        if (response != null && response.getData() != null)
                        {
                            MDetailSalaryData data = response.getData();
                            List<MOrderDetailSalaryGroup> salaryGroups = data.getEmpSalary();
                            if (!TextUtils.isEmpty(data.getHousekeeperMobile()))
                            {
                                // Updating the field while mapping means a later call dialog
                                // shows, and dials, the number from the response.
                                housekeeperMobile = data.getHousekeeperMobile();
                            }
                            // Only page 1 produces rows; any other page maps to an empty list.
                            // Example: two groups holding 3 and 1 items give 1 money row, 2 title
                            // rows and 4 items, so 7 rows.
                            if (!CollectionUtils.isEmpty(salaryGroups) && pageIndex == 1 && data != null)
                            {
                                result.add(data.getOrderMoney());
                                for (int i = 0; i < salaryGroups.size(); i++)
                                {
                                    MOrderDetailSalaryGroup mOrderDetailSalaryGroup = salaryGroups.get(i);
                                    MCommonKeyValueData groupData = new MCommonKeyValueData();
                                    groupData.setKey(mOrderDetailSalaryGroup.getTime());
                                    // Group sums are formatted with BigDecimalUtils before being
                                    // placed into the service_salary string.
                                    groupData.setValue(getString(R.string.service_salary, BigDecimalUtils.formatString(mOrderDetailSalaryGroup.getSumMoney())));
                                    result.add(groupData);
                                    result.addAll(mOrderDetailSalaryGroup.getValue());
                                }
                            }
                        }
                        return result;
                    }
                });
    }

    @Override
    public void registerItemTypes()
    {
        // String rows use the left-money holder, MCommonKeyValueData the group title holder, and
        // MOrderDetailSalaryItem the salary row holder.
        adapter.registerItemType(String.class, new OrderDetailSalaryLeftMoneyHolder())
                .registerItemType(MCommonKeyValueData.class, new EMCommonTitleHolder())
                .registerItemType(MOrderDetailSalaryItem.class, new OrderDetailSalaryHolder());
    }

    private OrderApi getSalaryApi()
    {
        return ApiClient.createService(OrderApi.class);
    }

    @Override
    public void onLeftClick()
    {
        if (callDialog != null)
        {
            callDialog.dismiss();
        }
    }

    @Override
    public void onRightClick()
    {
        if (callDialog != null)
        {
            callDialog.dismiss();
        }
        // ACTION_DIAL opens the dialer with the number filled in from the tel_uri format; the call
        // is placed only if the user confirms there.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse(getString(R.string.tel_uri, housekeeperMobile)));
        getActivity().startActivity(intent);
    }
}
