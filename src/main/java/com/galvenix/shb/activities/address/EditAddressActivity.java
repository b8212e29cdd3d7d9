/*
 * Creates or edits one contact address and saves it to the server. The launch intent sets
 * editType: 0 fills the form from a passed bean and sends an update, and 1 starts from an empty
 * form and sends an insert. The region dialog, the geocoder, the map picker and the contact picker
 * all write shared fields (province, city, country, countryCode, latitude, longitude, poiInfo),
 * which the request builders read later. Each input change calls updateSubmitButton to grey out or
 * enable the save layout. A tap runs validateInput and then the request, and a success goes to
 * onSaveSuccess, which posts a bus event and finishes.
 */
package com.galvenix.shb.activities.address;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import com.galvenix.common.common_model.MCityJsonData;
import com.galvenix.common.galvenix_base.AppKeys;
import com.galvenix.common.galvenix_base.MEventBusEntity;
import com.galvenix.common.shake.ShakeLogger;
import com.galvenix.common.utils.CityListCache;
import com.galvenix.common.utils.EventBusUtils;
import com.galvenix.common.utils.ToastUtils;
import com.galvenix.common.views.ProgressDlg;
import com.galvenix.common.views.TitleViewSimple;
import com.galvenix.shb.R;
import com.galvenix.shb.api.ServiceApi;
import com.galvenix.shb.base.BaseActivity;
import com.galvenix.shb.bean.MAddressBean;
import com.galvenix.shb.bean.Return;
import com.galvenix.shb.dialog.CitySelectDialog;
import com.galvenix.shb.redesign.base.model.BaiduMapModel.MMapAddressInfo;
import com.galvenix.shb.redesign.base.model.MCreateAddressData;
import com.galvenix.shb.redesign.base.model.ResponseCreateAddress;
import com.galvenix.shb.redesign.tools.ClickGuard;
import com.galvenix.shb.session.UserSession;
import com.galvenix.shb.tools.AppUtils;
import com.galvenix.shb.tools.Validator;
import com.google.gson.Gson;

import java.util.TreeMap;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class EditAddressActivity extends BaseActivity {
    /**
     * Used as the intent extra key and also as the request parameter name in createAddress.
     */
    private static final String PRODUCT_CODE = "productCode";

    @ViewInject(R.id.ll_address_add)
    private LinearLayout addAddressLayout;//添加

    @ViewInject(R.id.tv_save_and_use)
    private TextView saveButton;


    /**
     * Read only on the create path and sent as-is by createAddress, so it is null when the screen
     * was opened by startAddAddress.
     */
    private String productCode;// 下单码


    @ViewInject(R.id.et_address_edit_name)
    private EditText nameEdit;//联系人姓名

    @ViewInject(R.id.et_address_edit_phone)
    private EditText phoneEdit;//联系电话

    @ViewInject(R.id.tv_address_edit_address)
    private TextView chooseAddressView;//地址

    @ViewInject(R.id.et_address_edit_addressinfo)
    private EditText addressDetailEdit;//详细地址

    @ViewInject(R.id.tv_address_city)
    private TextView cityView;//城市选择

    @ViewInject(R.id.toolbar)
    private TitleViewSimple titleView;//header

    /**
     * In edit mode this comes from the intent. syncAddressBean copies the current form into it
     * before an update, and onSaveSuccess posts it with the refresh event.
     */
    private MAddressBean addressBean;

    /**
     * Set only by the map result with request code 120 and result 121. When it has a location,
     * both request builders send its coordinates instead of the stored latitude and longitude.
     */
    private PoiInfo poiInfo;

    /**
     * Starts at 0.0 in create mode, is copied from the bean in edit mode, and is overwritten by
     * each successful geocode. It seeds the map picker and is the fallback coordinate pair in
     * updateAddress.
     */
    private double latitude;

    private double longitude;

    /**
     * Created in initTextWatchers during onCreate, so it exists before the city dialog can use it.
     * It is released in onDestroy.
     */
    private GeoCoder geoCoder;
    /**
     * Defaults to 2 when the extra is absent. Only the value 1 changes the button label and the
     * event posted after creation.
     */
    private int fromSingleOrder;// 1 从单品付款流程过来
    /**
     * createCallback fills this before calling onSaveSuccess, which reads it on the single-order
     * path.
     */
    private MCreateAddressData createAddressData;// 新建地址接口返回的数据

    /**
     * The left title action closes the screen and the right action does nothing.
     */
    private void initTitle() {
        titleView.setType(0);
        titleView.setTitle("编辑服务/收货地址");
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
     * Opens create mode with no product code, so fromSingleOrder falls back to 2 and a successful
     * save posts CREATE_NEW_ADDRESS_COMMON.
     */
    public static void startAddAddress(Context context) {
        Intent intent = new Intent(context, EditAddressActivity.class);
        intent.putExtra("editType", 1);
        context.startActivity(intent);
    }


    /**
     * Only isFromSingleOrder == 1 gives the "save and use" label and the single-order creation
     * event. Any other value behaves like startAddAddress with a product code attached.
     */
    public static void startForSingleOrder(Context context, String productCode, int isFromSingleOrder) {
        Intent intent = new Intent(context, EditAddressActivity.class);
        intent.putExtra("editType", 1);
        intent.putExtra(PRODUCT_CODE, productCode);
        intent.putExtra("isfromSingleOrder", isFromSingleOrder);
        context.startActivity(intent);
    }

    /**
     * loadIntentData reads the bean's fields without a null check in edit mode, so callers must
     * pass a non-null bean.
     */
    public static void startForEdit(Context context, MAddressBean addressBean) {
        Intent intent = new Intent(context, EditAddressActivity.class);
        intent.putExtra("editType", 0);
        intent.putExtra("bean", addressBean);
        context.startActivity(intent);
    }


    /**
     * A missing extra also reads as 0, which means edit mode.
     */
    private int editType = 0;//0修改 1新建

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_address);
        CityListCache.updateCityList();
        // Injection must run after setContentView and before initTitle and loadIntentData, which read
        // the injected views.
        x.view().inject(this);
        initTitle();
        // Fields are pre-filled here before the watchers are attached, so prefilling fires no
        // watcher. loadIntentData calls updateSubmitButton itself for that reason.
        loadIntentData();
        initTextWatchers();
    }

    private void initTextWatchers() {
        // The geocoder is created here rather than on first use. showCitySelectDialog calls it
        // directly, so it must exist by the end of onCreate.
        geoCoder = GeoCoder.newInstance();
        // When updateSubmitButton returns false it has already greyed out the layout itself, so
        // the watcher only has to apply the enabled look when it returns true.
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                boolean open = updateSubmitButton();
                if (open) {
                    addAddressLayout.setClickable(true);
                    addAddressLayout.setBackgroundResource(R.drawable.select_orange_button);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                boolean open = updateSubmitButton();
                if (open) {
                    addAddressLayout.setClickable(true);
                    addAddressLayout.setBackgroundResource(R.drawable.select_orange_button);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        addressDetailEdit.addTextChangedListener(new TextWatcher() {
            // Holds the text seen before each change so afterTextChanged can check its length
            // against the 80-character limit.
            private CharSequence previousText;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                previousText = charSequence;
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                boolean open = updateSubmitButton();
                if (open) {
                    addAddressLayout.setClickable(true);
                    addAddressLayout.setBackgroundResource(R.drawable.select_orange_button);
                }

            }

            @Override
            public void afterTextChanged(Editable charSequence) {
                // Only the character just before the cursor is checked, which is the character
                // just typed. For example, with the cursor at 5, charAt(4) is tested and the range
                // 4..5 is removed if Validator rejects it.
                int n = addressDetailEdit.getSelectionStart();
                if (n - 1 >= 0) {
                    char cn = charSequence.charAt(n - 1);
                    if (Validator.isInvalidXmlChar(cn)) {
                        addressDetailEdit.getText().delete(n - 1, n);
                    }
                }
                selectionStart = addressDetailEdit.getSelectionStart();
                selectionEnd = addressDetailEdit.getSelectionEnd();
                // Example: typing an 81st character at the end puts the selection at 81.
                // delete(80, 81) removes it, setText writes back the 80 characters, and the cursor
                // returns to 80.
                if (previousText.length() > 80) {
                    ToastUtils.showShort("最多只能输入80个字");
                    charSequence.delete(selectionStart - 1, selectionEnd);
                    addressDetailEdit.setText(charSequence);
                    addressDetailEdit.setSelection(80);
                }

            }
        });

    }

    /**
     * Runs before the watchers are attached, so its setText calls fire no watcher. With no intent,
     * the screen stays in edit mode with empty fields.
     */
    private void loadIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            editType = intent.getIntExtra("editType", 0);
            if (editType == 0) {
                addressBean = (MAddressBean) intent.getSerializableExtra("bean");
                nameEdit.setText(addressBean.getContactName());
                phoneEdit.setText(addressBean.getContactPhone());
                chooseAddressView.setText(addressBean.getChooseAddress());

                // The label joins province, city and district with no separator, the same way the
                // city dialog builds it.
                cityView.setText(addressBean.getProvince() + addressBean.getCity() + addressBean.getCountry());//省+城市+区

                addressDetailEdit.setText(addressBean.getAddressDetail());
                // The region fields are copied from the bean so that an update sent without
                // reopening the dialog sends back the stored region unchanged.
                city = addressBean.getCity();
                country = addressBean.getCountry();
                province = addressBean.getProvince();
                countryCode = addressBean.getCountryCode();

                this.latitude = addressBean.getLatitude();
                this.longitude = addressBean.getLongitude();

                // If all five fields arrived filled, the save layout is enabled straight away.
                // Otherwise updateSubmitButton leaves it greyed out.
                boolean open = updateSubmitButton();
                if (open) {
                    addAddressLayout.setClickable(true);
                    addAddressLayout.setBackgroundResource(R.drawable.select_orange_button);
                }
            } else {
                // In create mode the layout starts unclickable until every field passes
                // updateSubmitButton.
                addAddressLayout.setClickable(false);
                productCode = intent.getStringExtra(PRODUCT_CODE);

                fromSingleOrder = intent.getIntExtra("isfromSingleOrder", 2);

                if (fromSingleOrder == 1) {
                    saveButton.setText(R.string.save_and_use);
                } else {
                    saveButton.setText(R.string.save_changed);
                }
            }
        }
    }


    /**
     * On a validation failure a toast shows and no request is sent. In both modes the progress
     * dialog is closed by the request callback's onFinished.
     */
    @Event(R.id.ll_address_add)
    private void addClick(View v) {
        // For a new address the layout is disabled after sending, so a second tap cannot submit
        // twice. onSaveSuccess and the create callback's onFinished enable it again once the
        // request ends.
        if (validateInput()) {
            ProgressDlg.show(this, "请稍后...");
            // The edit path only clears clickability inside updateAddress. Enabled and focusable
            // are cleared only on the create path below.
            if (editType == 0) {
                updateAddress();
            } else {
                createAddress();
                addAddressLayout.setClickable(false);
                addAddressLayout.setEnabled(false);
                addAddressLayout.setFocusable(false);
            }
        }
        // Each click swaps the layout's click listener for a ClickGuard that drops taps within a
        // second of this one and hands a later tap back to addClick.
        addAddressLayout.setOnClickListener(new ClickGuard(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addClick(view);
            }
        }));
    }

    /**
     * The map picker is opened with the city, the current coordinates (0.0, 0.0 in create mode
     * until a geocode succeeds) and the district name.
     */
    @Event(R.id.tv_address_edit_address)
    private void selectAdClick(View view) {
        if (TextUtils.isEmpty(city)) {
            ToastUtils.showShort("请先选择城市");
        } else {
            MapSelectAddressActivity.start(this, this.city, this.latitude, this.longitude, this.country);
        }
    }

    /**
     * Without the contacts permission, it shows a toast and requests the permission with code 7,
     * and no picker opens on this tap. The pick uses request code 0 and is handled by the
     * RESULT_OK branch of onActivityResult, which does not check the request code.
     */
    @Event(R.id.iv_address_edit_contact_telephone)
    private void ivRequireTelephone(View view) {

        if (hasPermissions(AppKeys.PERMISSION_CONTACTS)) {
            Intent contact_Intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            startActivityForResult(contact_Intent, 0);
        } else {
            ToastUtils.showLong("请开启读取联系人权限");
            requestPermission(7, AppKeys.PERMISSION_CONTACTS);
        }
    }

    /**
     * When the base class reports this grant, the city dialog opens, just as it does after
     * selectCityClick passes its permission check.
     */
    @Override
    public void onStorageGranted() {
        showCitySelectDialog();
    }

    @Event(R.id.tv_address_city)
    private void selectCityClick(View view) {

        // Without the location permission, the permission is requested with code 6 and this tap
        // opens no dialog.
        if (!hasPermissions(AppKeys.PERMISSION_LOCATION)) {
            requestPermission(6, AppKeys.PERMISSION_LOCATION);
            return;
        }

        showCitySelectDialog();
    }

    private void showCitySelectDialog() {
        CitySelectDialog citySelectDialog = new CitySelectDialog(this);
        citySelectDialog.setCanceledOnTouchOutside(true);
        citySelectDialog.setOnCitySelectedListener(new CitySelectDialog.OnCitySelectedListener() {
            @Override
            public void onConfirm(CitySelectDialog dialog, MCityJsonData provinceBean, MCityJsonData.CityBean cityBean, MCityJsonData.CityBean.DistrictBean districtBean) {
                // Each level is appended only when the dialog returns it. Province, city and
                // district names are joined without separators, for example "A" + "B" + "C" gives
                // "ABC".
                final StringBuilder sb = new StringBuilder();
                if (provinceBean != null) {
                    province = provinceBean.getCityName();
                    sb.append(provinceBean.getCityName());
                }
                if (cityBean != null) {
                    city = cityBean.getCityName();
                    sb.append(cityBean.getCityName());
                }
                if (districtBean != null) {
                    countryCode = districtBean.getCityCode();
                    country = districtBean.getCityName();
                    sb.append(districtBean.getCityName());
                } else {
                    countryCode = cityBean.getCityCode();
                    country = cityBean.getCityName();
                }

                cityView.setText(sb.toString());
                boolean open = updateSubmitButton();
                if (open) {
                    addAddressLayout.setClickable(true);
                    addAddressLayout.setBackgroundResource(R.drawable.select_orange_button);
                }

                // Up to two lookups are started: the city name, then the district inside the city.
                // Each successful result in geoCodeListener overwrites latitude and longitude, so
                // the coordinates end up from whichever result arrives last.
                geoCoder.setOnGetGeoCodeResultListener(geoCodeListener);
                if (!TextUtils.isEmpty(city)) {
                    geoCoder.geocode(new GeoCodeOption().city(city).address(city));
                    if (!TextUtils.isEmpty(country))
                        geoCoder.geocode(new GeoCodeOption().city(city).address(country));
                }

                dialog.dismiss();

            }

            @Override
            public void onCancel(CitySelectDialog dialog) {
                dialog.dismiss();
            }
        });
        // The window is adjusted after show(): zero decor padding, full width, content height and
        // bottom gravity, which pins the dialog to the bottom edge.
        citySelectDialog.show();
        Window window = citySelectDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);

    }


    /**
     * These stay null until the bean or the city dialog sets them. country and countryCode hold
     * the district level, or the city level when the dialog returned no district.
     */
    private String province = null;
    private String city = null;
    private String country = null;
    private String countryCode = null;

    /**
     * syncAddressBean runs first, so the bean that onSaveSuccess later posts matches the values
     * sent here. In the TreeMap, keys iterate in sorted order.
     */
    private void updateAddress() {
        TreeMap<String, Object> params = new TreeMap<String, Object>();
        syncAddressBean();
        params.put("city", city);
        params.put("country", country);
        params.put("addressDetail", addressDetailEdit.getText().toString().trim());
        params.put("contactName", nameEdit.getText().toString().trim());
        params.put("contactPhone", phoneEdit.getText().toString().trim());

        //修改
        if (poiInfo != null && poiInfo.location != null) {
            params.put("latitude", poiInfo.location.latitude);
            params.put("longitude", poiInfo.location.longitude);
        } else {
            params.put("latitude", this.latitude);
            params.put("longitude", this.longitude);
        }

        // addressBean is always non-null in edit mode because loadIntentData has already read from
        // it.
        params.put("id", addressBean.getId());
        params.put("oauthCode", UserSession.getOauthCode());
        params.put("chooseAddress", chooseAddressView.getText().toString().trim());
        params.put("province", province);
        params.put("countryCode", countryCode);
        ServiceApi.updateAddress(params, updateCallback);
        addAddressLayout.setClickable(false);
    }


    /**
     * If no bean exists yet, an empty one is created and nothing is copied. The coordinates are
     * never copied into the bean.
     */
    public void syncAddressBean() {
        if (addressBean == null) {
            addressBean = new MAddressBean();
            return;
        }
        addressBean.setCity(city);
        addressBean.setCountry(country);
        addressBean.setAddressDetail(addressDetailEdit.getText().toString().trim());
        addressBean.setContactName(nameEdit.getText().toString().trim());
        addressBean.setContactPhone(phoneEdit.getText().toString().trim());
        addressBean.setChooseAddress(chooseAddressView.getText().toString().trim());
        addressBean.setProvince(province);
        addressBean.setCountryCode(countryCode);

    }

    /**
     * Unlike updateAddress, no latitude or longitude keys are sent unless a map POI with a
     * location was picked. Geocoded coordinates are not used on this path.
     */
    private void createAddress() {
        TreeMap<String, Object> params = new TreeMap<String, Object>();
        params.put("city", city);
        params.put("country", country);
        params.put("addressDetail", addressDetailEdit.getText().toString().trim());
        params.put("contactName", nameEdit.getText().toString().trim());
        params.put("contactPhone", phoneEdit.getText().toString().trim());
        if (poiInfo != null && poiInfo.location != null) {
            params.put("latitude", poiInfo.location.latitude);
            params.put("longitude", poiInfo.location.longitude);
        }
        params.put("oauthCode", UserSession.getOauthCode());
        params.put("chooseAddress", chooseAddressView.getText().toString().trim());
        params.put("province", province);
        params.put("countryCode", countryCode);
        params.put(PRODUCT_CODE, productCode);
        ServiceApi.insertAddress(params, createCallback);
        addAddressLayout.setClickable(false);
    }

    /**
     * Response code "0" counts as saved. Every other result ends in showFailMessage, and
     * onFinished then restores clickability and closes the progress dialog.
     */
    org.xutils.common.Callback.CommonCallback<String> updateCallback = new org.xutils.common.Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            if (TextUtils.isEmpty(result)) {
                showFailMessage(null);
                return;
            }
            LogUtil.i("result" + result);
            Gson gson = new Gson();
            Return ret = gson.fromJson(result, Return.class);
            if (ret != null && "0".equals(ret.getCode())) {
                onSaveSuccess();
            } else if (ret != null && ret.getCode().equals("-1")) {
                showFailMessage(ret.getMsg());
            } else {
                showFailMessage(null);
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            showFailMessage(null);
        }

        @Override
        public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
            showFailMessage(null);
        }

        // Runs after success, error or cancel, so the layout cleared in updateAddress becomes
        // tappable again whatever the outcome.
        @Override
        public void onFinished() {
            addAddressLayout.setClickable(true);
            ProgressDlg.dismissCurrent(EditAddressActivity.this);
        }

    };

    /**
     * The response data is stored before onSaveSuccess because the single-order event is built
     * from it.
     */
    org.xutils.common.Callback.CommonCallback<String> createCallback = new org.xutils.common.Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            LogUtil.i("result" + result);
            if (TextUtils.isEmpty(result)) {
                showFailMessage(null);
            }
            Gson gson = new Gson();
            ResponseCreateAddress ret = gson.fromJson(result, ResponseCreateAddress.class);
            if (ret != null && "0".equals(ret.getCode())) {
                createAddressData = ret.getData();
                onSaveSuccess();
            } else if (ret != null && ret.getCode().equals("-1")) {
                showFailMessage(ret.getMsg());
            } else {
                showFailMessage(null);
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            showFailMessage(null);
        }

        @Override
        public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
            showFailMessage(null);
        }

        // This undoes all three flags that addClick cleared on the create path, after any outcome.
        @Override
        public void onFinished() {
            addAddressLayout.setClickable(true);
            addAddressLayout.setEnabled(true);
            addAddressLayout.setFocusable(true);
            ProgressDlg.dismissCurrent(EditAddressActivity.this);
        }

    };

    /**
     * Code "0" shows success, posts REFRESH_ADDRESS_DATA and finishes. Otherwise the server
     * message is shown, or a fixed text when the message is empty. An empty response leaves the
     * screen without any toast.
     */
    org.xutils.common.Callback.CommonCallback<String> deleteCallback = new org.xutils.common.Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            LogUtil.i("result" + result);
            if (TextUtils.isEmpty(result)) {
                return;
            }
            Gson gson = new Gson();
            Return ret = gson.fromJson(result, Return.class);
            if (ret != null && "0".equals(ret.getCode())) {
                ToastUtils.showSuccessToast(EditAddressActivity.this, "删除成功");
                EventBusUtils.postEvent(new MEventBusEntity(MEventBusEntity.EventBusType.REFRESH_ADDRESS_DATA));
                finish();
            } else if (ret != null && !TextUtils.isEmpty(ret.getMsg())) {
                ToastUtils.showShort(ret.getMsg());
            } else {
                ToastUtils.showShort("删除失败，请稍后再试！");
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            ToastUtils.showShort("删除失败，请稍后再试！");
        }

        @Override
        public void onFinished() {
            ProgressDlg.dismissCurrent(EditAddressActivity.this);
        }

        @Override
        public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

        }

    };

    @Override
    protected void onDestroy() {
        // Closes any progress dialog still showing, for example when the screen is left while a
        // request is running.
        ProgressDlg.dismissCurrent(activity);
        if (geoCoder != null) {
            geoCoder.destroy();
        }
        super.onDestroy();
    }

    /**
     * The msg argument is not read, so every failure shows the same fixed toast.
     */
    private void showFailMessage(String msg) {
        ToastUtils.showShort("失败,请稍后再试！");

    }


    /**
     * The layout is re-enabled before finishing. An edit posts a refresh event carrying the bean
     * under key 100. A creation from the single-order flow posts its event only when response data
     * exists, with the address under key 101 only if it is usable and non-null. Any other creation
     * posts the common event.
     */
    private void onSaveSuccess() {
        addAddressLayout.setClickable(true);
        addAddressLayout.setFocusable(true);
        addAddressLayout.setEnabled(true);
        if (editType == 0) {
            ToastUtils.showSuccessToast(this, "地址修改成功");
        } else {
            ToastUtils.showSuccessToast(this, "地址新建成功");
        }

        if (editType == 0) {//修改成功
            MEventBusEntity eventBusEntity = new MEventBusEntity(MEventBusEntity.EventBusType.REFRESH_ADDRESS_DATA);
            eventBusEntity.put(100, addressBean);
            EventBusUtils.postEvent(eventBusEntity);
        } else if (fromSingleOrder == 1) {// 如果是从单品页面过来的.
            MEventBusEntity busEntity = new MEventBusEntity(MEventBusEntity.EventBusType.CREATE_NEW_ADDRESS_FOR_SINGLE_ORDER);
            if (createAddressData != null) {
                if (createAddressData.isUsable() && createAddressData.getAddress() != null) {
                    busEntity.put(101, createAddressData.getAddress());
                }
                EventBusUtils.postEvent(busEntity);
            }
        } else {
            EventBusUtils.postEvent(new MEventBusEntity(MEventBusEntity.EventBusType.CREATE_NEW_ADDRESS_COMMON));
        }

        finish();
    }

    /*判断按钮是否可以点击*/
    private boolean updateSubmitButton() {
        String name = nameEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();

        String address = chooseAddressView.getText().toString().trim();
        String addressDetail = addressDetailEdit.getText().toString().trim();
        String city = cityView.getText().toString().trim();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone)
                || TextUtils.isEmpty(address) || TextUtils.isEmpty(addressDetail)
                || TextUtils.isEmpty(city)) {
            addAddressLayout.setClickable(false);
            addAddressLayout.setBackgroundResource(R.color.shb_no_select);
            return false;
        }
        return true;
    }

    /**
     * Checks run in the order name, name length, phone, region, map address and detail, and the
     * first failure shows its toast and stops. For example, an 11-character trimmed name fails
     * with the 10-character limit. The phone format is not checked here.
     */
    private boolean validateInput() {
        String name = nameEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();
        String city = cityView.getText().toString().trim();
        String address = chooseAddressView.getText().toString().trim();
        String addressDetail = addressDetailEdit.getText().toString().trim();

        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort("请输入姓名");
            return false;
        }
        if (name.length() > 10) {
            ToastUtils.showShort("姓名最多10位");
            return false;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("请输入电话");
            return false;
        }
        if (TextUtils.isEmpty(city)) {
            ToastUtils.showShort("请选择城市");
            return false;
        }
        if (TextUtils.isEmpty(address)) {
            ToastUtils.showShort("请选择地址");
            return false;
        }
        if (TextUtils.isEmpty(addressDetail)) {
            ToastUtils.showShort("请输入详细地址");
            return false;
        }
        return true;
    }

    /**
     * A null or failed geocode leaves the previous coordinates unchanged. Only successful results
     * overwrite them.
     */
    private OnGetGeoCoderResultListener geoCodeListener = new OnGetGeoCoderResultListener() {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
            if (geoCodeResult == null || geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
            } else {
                LatLng point = geoCodeResult.getLocation();
                if (!AppUtils.isBlank(String.valueOf(point.latitude))) {
                    latitude = point.latitude;
                }

                if (!AppUtils.isBlank(String.valueOf(point.longitude))) {
                    longitude = point.longitude;
                }
            }

        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
            // 反向地理编码结果在此不使用
        }


    };


    /**
     * The three checks are separate ifs, not else-ifs, so each result is tested against every
     * branch. The map picker returns 121 under request 120, the address result is identified only
     * by resultCode 111, and the contact pick by RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 120 && resultCode == 121) {
            // data is read without a null check in this branch.
            poiInfo = data.getParcelableExtra("address");
            chooseAddressView.setText(poiInfo.name);
            boolean open = updateSubmitButton();
            if (open) {
                addAddressLayout.setClickable(true);
                addAddressLayout.setBackgroundResource(R.drawable.select_orange_button);
            }
        }

        //返回码 111
        if (resultCode == 111) {
            // This branch updates only the label. poiInfo and the coordinates are left as they
            // were.
            MMapAddressInfo address = (MMapAddressInfo) data.getSerializableExtra("address");
            if (address != null) {
                chooseAddressView.setText(address.getAddress());
                boolean open = updateSubmitButton();
                if (open) {
                    addAddressLayout.setClickable(true);
                    addAddressLayout.setBackgroundResource(R.drawable.select_orange_button);
                }
            }
        }
        //读取联系人
        if (resultCode == Activity.RESULT_OK) {
            if (getContentResolver() == null) {
                return;
            }
            if (data == null) {
                return;
            }
            ContentResolver cr = getContentResolver();
            Uri contactData = data.getData();
            @SuppressWarnings("deprecation")
            Cursor cursor = managedQuery(contactData, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                Cursor phones = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId}, null);
                // Every number of the contact is visited, and each pass overwrites both fields, so
                // the last number returned ends up in the form. Setting the text fires the
                // watchers, which re-check the save button.
                while (phones.moveToNext()) {
                    String phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    ShakeLogger.logDebug(phoneNumber + " (" + name + ")");
                    nameEdit.setText(name);
                    if (phoneNumber.contains("+")) {
                        // The first three characters are dropped when a plus sign appears.
                        // Example: "+12 345-678 90" becomes " 345-678 90", and removing the spaces
                        // and dashes gives "34567890".
                        phoneNumber = phoneNumber.substring(3, phoneNumber.length());
                    }
                    phoneNumber = phoneNumber.replace(" ", "");
                    phoneNumber = phoneNumber.replaceAll("-", "");
                    phoneEdit.setText(phoneNumber);
                }
                phones.close();
            } else {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }
}
