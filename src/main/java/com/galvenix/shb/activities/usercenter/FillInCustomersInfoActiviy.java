/*
 * Collects the details for a large-customer verification request and submits them. The user types
 * a name, an employer and a detail address, and picks a city and a map address on other screens.
 * After a city is picked, its name is geocoded, and the coordinates it returns seed the map
 * address picker. The submit area's background turns orange only when the name, employer, phone,
 * city and address fields are all filled. Tapping submit still runs validateInput, which reads the
 * phone number from the session, before the request is sent. A successful reply posts a
 * login-success event and closes the screen.
 */
package com.galvenix.shb.activities.usercenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.galvenix.common.galvenix_base.MEventBusEntity;
import com.galvenix.common.utils.ToastUtils;
import com.galvenix.common.views.ProgressDlg;
import com.galvenix.common.views.TitleViewSimple;
import com.galvenix.shb.R;
import com.galvenix.shb.activities.address.MapSelectAddressActivity;
import com.galvenix.shb.activities.selectcity.SelectCityActivity;
import com.galvenix.shb.api.ServiceApi;
import com.galvenix.shb.base.BaseActivity;
import com.galvenix.shb.bean.Return;
import com.galvenix.shb.session.UserSession;
import com.galvenix.shb.tools.StringFormatUtils;
import com.galvenix.shb.tools.Validator;
import com.google.gson.Gson;

import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 大客户认证填写信息界面
 */

public class FillInCustomersInfoActiviy extends BaseActivity {

    @ViewInject(R.id.title)
    private TitleViewSimple titleView;
    @ViewInject(R.id.et_customers_edit_name)
    private EditText nameEdit;//真实姓名
    @ViewInject(R.id.et_customers_edit_company)
    private EditText companyEdit;//工作单位
    @ViewInject(R.id.et_customers_edit_phone)
    private EditText phoneEdit;//手机号码
    @ViewInject(R.id.tv_customers_edit_city)
    private TextView cityText;//城市
    @ViewInject(R.id.tv_customers_edit_address)
    private TextView addressText;//单位地址
    @ViewInject(R.id.et_customers_edit_addressinfo)
    private EditText addressDetailEdit;//具体地址
    @ViewInject(R.id.ll_customers_add)
    private LinearLayout submitLayout;//提交认证

    /**
     * Created in setupListeners and released in onDestroy; it geocodes each city name picked.
     */
    private GeoCoder geoCoder;
    /**
     * Coordinates from the last successful geocode. They are 0.0 until one arrives and are passed
     * to the map address picker.
     */
    private double latitude;//纬度
    private double longitude;//经度

    public static void start(Context context) {
        Intent intent = new Intent(context, FillInCustomersInfoActiviy.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_in_customers_info);
        x.view().inject(this);
        setupTitle();
        setupListeners();
    }


    /**
     * Must run before any city result arrives, because onActivityResult uses geoCoder without a
     * null check.
     */
    private void setupListeners() {
        geoCoder=GeoCoder.newInstance();
        // The field shows a masked copy of the session mobile. Validation and submission read
        // UserSession.getMobile() directly, so this text only feeds the non-empty check in
        // updateSubmitButton.
        phoneEdit.setText(StringFormatUtils.maskIdNumber(UserSession.getMobile()));
        // Each of the four text watchers treats non-empty text as a reason to recheck all the
        // fields, and empty text as a reason to grey the submit area at once.
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.length()>0&&!TextUtils.isEmpty(s.toString())){
                    updateSubmitButton();
                }else{
                    submitLayout.setBackgroundResource(R.color.shb_no_select);
                }
            }
        });

        companyEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.length()>0&&!TextUtils.isEmpty(s.toString())){
                    updateSubmitButton();
                }else{
                    submitLayout.setBackgroundResource(R.color.shb_no_select);
                }
            }
        });

        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.length()>0&&!TextUtils.isEmpty(s.toString())){
                    updateSubmitButton();
                }else{
                    submitLayout.setBackgroundResource(R.color.shb_no_select);
                }
            }
        });

        // The detail address can grey the submit area when it is emptied, but neither
        // updateSubmitButton nor validateInput requires it, so typing in it only rechecks the
        // other fields.
        addressDetailEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.length()>0&&!TextUtils.isEmpty(s.toString())){
                    updateSubmitButton();
                }else{
                    submitLayout.setBackgroundResource(R.color.shb_no_select);
                }
            }
        });
    }

    private void setupTitle() {
        titleView.setType(0);
        titleView.setTitle("填写认证信息");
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


    /**
     * 提交信息
     *
     * @param view
     */
    @Event(2131297220)
    private void addClick(View view) {
        // Runs even when the submit area is grey; the greying changes only its look, and
        // validateInput decides whether anything is sent.
        submitAuth();
    }


    /**
     * 选择城市
     *
     * @param view
     */
    @Event(2131297400)
    private void selectCityClick(View view){
        SelectCityActivity.start(this);
    }

    /**
     * 选择地址
     *
     * @param view
     */
    @Event(2131297310)
    private void selectAddressClick(View view){
        // A city must be picked first; the map picker gets its name, which is passed twice, and
        // the coordinates from the last geocode.
        String city = cityText.getText().toString().trim();
        if (TextUtils.isEmpty(city)) {
            ToastUtils.showShort("请选择一个城市");
        } else {
            MapSelectAddressActivity.start(this,city,latitude,longitude,
                    city );
        }

    }

    /**
     * Keeps the coordinates from a successful forward geocode; failed or empty results leave the
     * previous values in place. Reverse results are ignored.
     */
    OnGetGeoCoderResultListener geoCodeListener=new OnGetGeoCoderResultListener() {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult result) {
            if (result == null
                    || result.error != SearchResult.ERRORNO.NO_ERROR) {
                return;
            }
            LatLng location = result.getLocation();
            if(location!=null){
                latitude=location.latitude;
                longitude=location.longitude;
            }
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            if (result == null
                    || result.error != SearchResult.ERRORNO.NO_ERROR) {
            }else {

            }
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The city result updates the label and starts a forward geocode that uses the city name
        // as both city and address. The coordinates arrive later through geoCodeListener.
        if(requestCode==100&&resultCode==1111&&data!=null){
            String cityname=data.getStringExtra("select_city");
            cityText.setText(cityname);
            geoCoder.setOnGetGeoCodeResultListener(geoCodeListener);
            geoCoder.geocode(new GeoCodeOption().city(cityname)
                    .address(cityname));
            updateSubmitButton();
        }
        if(requestCode==120&&resultCode==121){
            PoiInfo pio=data.getParcelableExtra("address");
            // Address and place name are joined with no separator, and the joined text is sent as
            // "chooseAddress".
            addressText.setText(pio.address+pio.name);
            updateSubmitButton();
        }
    }

    @Override
    protected void onDestroy() {
        // The geocoder is released before the superclass teardown.
        if (geoCoder != null) {
            geoCoder.destroy();
        }
        super.onDestroy();
    }

    /**
     * Checks in a fixed order: name, employer, phone, city, chosen address. It stops at the first
     * failure with that field's toast. The phone check uses the session mobile rather than the
     * masked text field.
     */
    private boolean validateInput() {
        String realName = nameEdit.getText().toString().trim();
        String companyName = companyEdit.getText().toString().trim();
        String phoneNum = UserSession.getMobile();
        String cityName = cityText.getText().toString().trim();
        String addressName = addressText.getText().toString().trim();
        String addressDetailName = addressDetailEdit.getText().toString().trim();
        if (TextUtils.isEmpty(realName)) {
            ToastUtils.showShort("请输入真实姓名");
            return false;
        } else {
            if(TextUtils.isEmpty(companyName)){
                ToastUtils.showShort("请输入工作单位");
                return false;
            }else {
                if(!Validator.isPhoneNumber(phoneNum)){
                    ToastUtils.showShort("手机号码格式有误");
                    return false;
                }else {
                    if(TextUtils.isEmpty(cityName)){
                        ToastUtils.showShort("请选择城市");
                        return false;
                    }else {
                        if(TextUtils.isEmpty(addressName)){
                            ToastUtils.showShort("请选择详细地址");
                            return false;
                        }else{
                            return true;
                        }
                    }
                }
            }
        }
    }

    /**
     * 检查提交按钮状态
     */
    private void updateSubmitButton() {
        String realName = nameEdit.getText().toString().trim();
        String companyName = companyEdit.getText().toString().trim();
        // The phone field here holds only the masked session number, so the check just requires it
        // to be non-empty.
        String phoneNum = phoneEdit.getText().toString().trim();
        String cityName = cityText.getText().toString().trim();
        String addressName = addressText.getText().toString().trim();
        if ((TextUtils.isEmpty(realName) || TextUtils.isEmpty(companyName) ||
                TextUtils.isEmpty(phoneNum) || TextUtils.isEmpty(addressName)
        ||TextUtils.isEmpty(cityName))) {
            submitLayout.setBackgroundResource(R.color.shb_no_select);
        } else {
            submitLayout.setBackgroundResource(R.drawable.select_orange_button);
        }
    }

    /**
     * The progress dialog is shown only after validation passes. It uses the activity field
     * inherited from BaseActivity, and onFinished dismisses it through the same field.
     */
    private void submitAuth() {
        if (validateInput()) {
            //提交认证
            ProgressDlg.show(activity, "请稍后...");
            TreeMap<String, Object> map = new TreeMap<>();
            map.put("mobile", UserSession.getMobile());
            map.put("oauthCode", UserSession.getOauthCode());
            map.put("userName", nameEdit.getText().toString().trim());
            map.put("unitName", companyEdit.getText().toString().trim());
            map.put("city", cityText.getText().toString().trim());
            // "address" carries the typed detail address, while "chooseAddress" carries the
            // map-picked text shown in addressText.
            map.put("address", addressDetailEdit.getText().toString().trim());
            map.put("chooseAddress", addressText.getText().toString().trim());
            ServiceApi.verifyBigCust(map, submitCallback);
        }
    }

    /**
     * Code "0" counts as success. Code "-1" shows the server's message, or a generic failure when
     * that message is empty, and any other reply or a transport error shows the generic failure.
     */
    CommonCallback<String> submitCallback = new CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            LogUtil.i("reslut:" + result);
            if (TextUtils.isEmpty(result)) {
                ToastUtils.showShort("认证失败");
            } else {
                Return r = new Gson().fromJson(result, Return.class);
                if (r != null && "0".equals(r.getCode())) {
                    ToastUtils.showSuccessToast(FillInCustomersInfoActiviy.this, "认证成功");//吐司
                    // Posts a LOGIN_SUCCESS event on the default EventBus before the screen
                    // closes, so subscribers can refresh for the newly verified account.
                    EventBus.getDefault().post(new MEventBusEntity(MEventBusEntity.EventBusType.LOGIN_SUCCESS));
                    finish();
                } else if (r != null && "-1".equals(r.getCode())) {
                    if(!TextUtils.isEmpty(r.getMsg())){
                        ToastUtils.showShort(r.getMsg());
                    } else {
                        ToastUtils.showShort("认证失败");
                    }
                } else {
                    ToastUtils.showShort("认证失败");
                }
            }

        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            ToastUtils.showShort("认证失败");
        }

        @Override
        public void onCancelled(CancelledException cex) {
        }

        @Override
        public void onFinished() {
            ProgressDlg.dismissCurrent(activity);
        }
    };
}
