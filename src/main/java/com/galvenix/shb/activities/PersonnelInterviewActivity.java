/*
 * Lets the user book interviews with the housekeeping workers held in the shared
 * PersonnelPreEntity.list, which launch updates before the screen opens and which both the list
 * adapter and the submit step read. Each time the screen resumes it requests the user's addresses,
 * and showAddress picks one to display and stores its id in addressId. The address picker's result
 * can also set that id. Tapping submit checks the service time, interview time and remark in that
 * order, turns every listed worker into a PersonnelRequestItem, and posts them as JSON with the
 * times, address id and remark. Failures and blank replies from either request go to initEvent.
 */
package com.galvenix.shb.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvenix.common.utils.ToastUtils;
import com.galvenix.common.utils.CityPrefs;
import com.galvenix.common.views.TitleViewSimple;
import com.galvenix.shb.R;
import com.galvenix.shb.activities.address.AddressListActivity;
import com.galvenix.shb.adapter.PersonnelInterviewAdapter;
import com.galvenix.shb.api.ServiceApi;
import com.galvenix.shb.base.BaseActivity;
import com.galvenix.shb.bean.AddressList;
import com.galvenix.shb.bean.MAddressBean;
import com.galvenix.shb.bean.Personnel;
import com.galvenix.shb.bean.PersonnelPreEntity;
import com.galvenix.shb.bean.ReturnGeneric;
import com.galvenix.shb.session.UserSession;
import com.galvenix.shb.dialog.MessageDialog;
import com.galvenix.shb.dialog.DateTimePickerDialog;
import com.galvenix.shb.tools.AppUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * @功能描述：家政员预约面试。
 */
@Deprecated
public class PersonnelInterviewActivity extends BaseActivity {

    @ViewInject(R.id.title)
    private TitleViewSimple titleView;

    @ViewInject(R.id.swipe_target)
    private RecyclerView recyclerView;

    @ViewInject(R.id.tv_service_time)
    private TextView serviceTimeView;

    @ViewInject(R.id.tv_service_time_clock)
    private TextView serviceClockView;

    @ViewInject(R.id.tv_interview_time)
    private TextView interviewTimeView;

    @ViewInject(R.id.ll_address_detail)
    private LinearLayout addressLayout;

    @ViewInject(R.id.tv_item_address_name)
    private TextView addressNameView;

    @ViewInject(R.id.tv_item_address_phone)
    private TextView addressPhoneView;

    @ViewInject(R.id.tv_item_address_detail)
    private TextView addressDetailView;

    @ViewInject(R.id.tv_remark)
    private TextView remarkView;

    private PersonnelInterviewAdapter adapter;

    private LinearLayoutManager layoutManager;

    /**
     * Id of the address currently displayed; it stays null until showAddress or onActivityResult
     * sets it, and submitInterview sends whatever it holds at submit time.
     */
    private String addressId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking_interview);
        // Binds the @ViewInject fields and @Event handlers, so it must follow setContentView,
        // which creates the views, and precede initViews, which dereferences titleView and
        // recyclerView.
        x.view().inject(this);
        initViews();
    }

    private void initTitle() {
        titleView.setType(0);
        titleView.setTitle("预约面试");
        titleView.setRightEnable(false);
        // The left action closes the screen; the right action is disabled above and its handler
        // does nothing.
        titleView.setOnTitleActed(new TitleViewSimple.OnTitleActionListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
    }

    private void initViews() {
        initTitle();

        // The adapter gets PersonnelPreEntity.list, the same shared list immediatelyClick walks,
        // so the rows shown and the workers submitted both come from it.
        adapter = new PersonnelInterviewAdapter(this, PersonnelPreEntity.list);
        layoutManager = new LinearLayoutManager(this);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

    }

    @Event(R.id.bt_submit)
    private void immediatelyClick(View view) {
        String startTime = serviceTimeView.getText().toString();
        String timeClock = serviceClockView.getText().toString();
        String interviewTime = interviewTimeView.getText().toString();
        String remark = remarkView.getText().toString();
        // Checks stop at the first blank field with a toast: for example, a chosen service time
        // with no interview time shows the interview-time prompt and sends nothing.
        if (AppUtils.isBlank(startTime)) {
            ToastUtils.showShort("请选择服务时间");
            return;
        }
        if (AppUtils.isBlank(interviewTime)) {
            ToastUtils.showShort("请选择面试时间");
            return;
        }
        if (AppUtils.isBlank(remark)) {
            ToastUtils.showShort("请填写备注");
            return;
        }
        List<PersonnelRequestItem> list = new ArrayList<>();
        PersonnelRequestItem personnel;
        // Each listed worker becomes one item with only its id and product code; workTypeLevelId
        // is never set, so it is serialized as 0.
        for (int i = 0; i < PersonnelPreEntity.list.size(); i++) {
            personnel = new PersonnelRequestItem();
            personnel.setPersonnelId(PersonnelPreEntity.list.get(i).getId());
            personnel.setProductCode(PersonnelPreEntity.list.get(i).getProductCode());
            list.add(personnel);
        }
        submitInterview(list, startTime, interviewTime, addressId, remark);
    }

    @Event(R.id.tv_service_time)
    private void dueDataClick(View view) {
        // The text the picker leaves in serviceTimeView is what immediatelyClick reads as
        // startTime and checks for blank.
        new DateTimePickerDialog(activity, 0, -1, -1, -1, true).show(serviceTimeView, null);
    }

    @Event(R.id.tv_interview_time)
    private void interviewDateClick(View view) {
        // Filled as dueDataClick fills serviceTimeView; immediatelyClick reads it as interviewTime.
        new DateTimePickerDialog(activity, 0, -1, -1, -1, true).show(interviewTimeView, null);
    }

    @Event(R.id.tv_service_time_clock)
    private void serviceClockClick(View view) {
        // Fills serviceClockView the same way; immediatelyClick reads that text but does not
        // require it to be filled.
        new DateTimePickerDialog(activity, 0, -1, -1, -1, true).show(serviceClockView, null);
    }

    private void submitInterview(List<PersonnelRequestItem> list, String startTime, String interviewTime, String addressId, String remark) {
        Gson gson = new Gson();
        // Gson writes the items as a JSON array string, such as
        // [{"personnelId":12,"workTypeLevelId":0,"productCode":"A"}] for one worker with id 12 and
        // code A; a null productCode is left out because Gson skips null fields by default.
        String personnelList = gson.toJson(list);
        // TreeMap keeps the parameters ordered by key name, so they iterate alphabetically
        // whatever the insertion order.
        TreeMap<String, Object> params = new TreeMap<String, Object>();
        params.put("oauthCode", UserSession.getOauthCode());
        // The productCode parameter carries the city code from CityPrefs, the same value
        // loadAddressList sends as cityCode.
        params.put("productCode", CityPrefs.getCityCode());
        params.put("startTime", startTime);
        params.put("addressId", addressId);
        params.put("interviewTime", interviewTime);
        params.put("remark", remark);
        params.put("personnelList", personnelList);

        ServiceApi.interview(params, submitCallback);
    }

    Callback.CommonCallback<String> submitCallback = new Callback.CommonCallback<String>() {

        @Override
        public void onSuccess(String result) {
            LogUtil.i("result:" + result);
            // A blank reply goes to initEvent, as does any error reported through onError.
            if (AppUtils.isBlank(result)) {
                initEvent();
                return;
            }
            Gson gson = new Gson();
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            initEvent();
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {
        }

        @Override
        public void onFinished() {
        }
    };

    /**
     * Updates the shared PersonnelPreEntity state with the given worker before starting the
     * screen, because initViews builds its list from PersonnelPreEntity.list rather than from
     * Intent extras.
     */
    public static void launch(Context context, Personnel personnel) {
        Intent i = new Intent(context, PersonnelInterviewActivity.class);
        PersonnelPreEntity.change(personnel, true);
        context.startActivity(i);
    }

    /**
     * Shape of one element of the personnelList JSON; Gson reads its three fields by reflection,
     * not through the getters, and skips the synthetic outer-instance reference.
     */
    class PersonnelRequestItem implements Serializable {
        private long personnelId;
        private int workTypeLevelId;
        private String productCode;

        public long getPersonnelId() {
            return personnelId;
        }

        public void setPersonnelId(long personnelId) {
            this.personnelId = personnelId;
        }

        public int getWorkTypeLevelId() {
            return workTypeLevelId;
        }

        public void setWorkTypeLevelId(int workTypeLevelId) {
            this.workTypeLevelId = workTypeLevelId;
        }

        public String getProductCode() {
            return productCode;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }
    }

    private void loadAddressList() {
        TreeMap<String, Object> params = new TreeMap<String, Object>();
        params.put("oauthCode", UserSession.getOauthCode());
        params.put("cityCode", CityPrefs.getCityCode());

        ServiceApi.queryAddress(params, addressCallback);
    }

    Callback.CommonCallback<String> addressCallback = new Callback.CommonCallback<String>() {

        @Override
        public void onSuccess(String result) {
            LogUtil.i("result" + result);
            if (TextUtils.isEmpty(result)) {
                initEvent();
                return;
            }
            Gson gson = new Gson();
            ReturnGeneric<AddressList> entity = gson.fromJson(result, new TypeToken<ReturnGeneric<AddressList>>() {
            }.getType());
            // Only a parsed reply whose code is the string "0" reaches showAddress; a null parse
            // result or any other code goes to initEvent.
            if (entity != null
                    && "0".equals(entity.getCode())) {

                showAddress(entity.getData());
            } else {
                initEvent();
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            initEvent();
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {
        }

        @Override
        public void onFinished() {
        }
    };

    private void showAddress(AddressList entity) {
        // The address matching addressId is shown if still listed, else the first; its id is kept
        // for submission.
        if (!AppUtils.isEmptyList(entity.getList())) {
            addressNameView.setVisibility(View.VISIBLE);
            addressDetailView.setVisibility(View.VISIBLE);
            addressPhoneView.setVisibility(View.VISIBLE);
            // The first entry is the fallback until the loop finds one whose id equals addressId;
            // with addressId null, TextUtils.equals matches only an entry whose id is also null.
            MAddressBean addressInfo = entity.getList().get(0);
            for (MAddressBean item : entity.getList()) {
                if (TextUtils.equals(item.getId(), addressId)) {
                    addressInfo = item;
                    break;
                }
            }
            addressId = addressInfo.getId();
            // The five address parts are concatenated with no separator between them.
            addressDetailView.setText(addressInfo.getProvince() + addressInfo.getCity() + addressInfo.getCountry() + addressInfo.getChooseAddress() + addressInfo.getAddressDetail());
            // Appending "" converts the value to a String, so a null contact name or phone shows
            // as the word null.
            addressNameView.setText(addressInfo.getContactName() + "");
            addressPhoneView.setText(addressInfo.getContactPhone() + "");

        } else {
            // The dialog is built non-cancelable: Cancel closes this screen, while the set-up
            // button opens the address list, whose result comes back through onActivityResult.
            addressNameView.setVisibility(View.VISIBLE);
            addressDetailView.setVisibility(View.GONE);
            addressPhoneView.setVisibility(View.GONE);
            new MessageDialog(activity).build()
                    .setCancelable(false)
                    .setMsg("您还没有收货地址哦,\n赶快设置一下吧!")
                    .setMsgColor(getResources().getColor(R.color.gjb_text_black))
                    .setNegativeButton("取消", getResources().getColor(R.color.gjb_text_gray), new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    })
                    .setPositiveButton("去设置", R.color.gjb_text_orange, new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            AddressListActivity.launchForResult(activity);
                        }
                    })
                    .show();
        }
    }

    @Event(R.id.ll_address_detail)
    private void addressInfoClick(View view) {
        AddressListActivity.launchForResult(activity);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode 121 with an Intent is handled, whatever the requestCode; the chosen
        // MAddressBean is read from the "address" extra.
        if (resultCode == 121 && data != null) {
            MAddressBean addressInfo = (MAddressBean) data.getSerializableExtra("address");
            // Android delivers this result before onResume, so the id stored here is already in
            // place when the reload started in onResume reaches showAddress.
            addressId = addressInfo.getId();
            // Only the container is shown here; the name, phone and detail views keep the
            // visibility showAddress last gave them until the next reload sets it again.
            addressLayout.setVisibility(View.VISIBLE);
            addressNameView.setText(addressInfo.getContactName() + "");
            addressPhoneView.setText(addressInfo.getContactPhone() + "");
            addressDetailView.setText(addressInfo.getProvince() + addressInfo.getCity() + addressInfo.getCountry() + addressInfo.getChooseAddress() + addressInfo.getAddressDetail());
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        // Runs on every return to the foreground, including after the address picker closes; a
        // successful reply keeps the chosen address while it is still listed.
        loadAddressList();
        super.onResume();
    }
}
