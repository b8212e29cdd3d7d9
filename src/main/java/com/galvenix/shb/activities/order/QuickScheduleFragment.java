/*
 * Shows a booking form for a single service. It sends the city, product code, chosen date and
 * duration code to ServiceApi, parses the JSON reply into day, duration, time-slot and quantity
 * lists, and binds them to recycler adapters and a paged banner. Each user choice is written into
 * one shared ConfirmServiceBean, which is then handed to the host activity through setServiceInfo.
 * Choosing a date or a duration sends a new request, and each reply clears and refills the lists.
 * parseSchedule writes to the injected views and to the adapters built in initViews, so a reply
 * must only be handled after createContentView has run.
 */
package com.galvenix.shb.activities.order;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.airsaid.pickerviewlibrary.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvenix.common.utils.CityPrefs;
import com.galvenix.common.utils.ToastUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.activities.QuickServiceIntroduceActivity;
import com.galvenix.shb.adapter.QuickScheduleAdapter;
import com.galvenix.shb.adapter.QuickScheduleCalAdapter;
import com.galvenix.shb.adapter.QuickScheduleTimeAdapter;
import com.galvenix.shb.api.ServiceApi;
import com.galvenix.shb.base.LazyFragment;
import com.galvenix.shb.bean.ConfirmServiceBean;
import com.galvenix.shb.bean.QuickScheduleBean;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 单次服务
 */
public class QuickScheduleFragment extends LazyFragment {
    /**
     * Receives serviceConfirm after every change. It is set by the two-argument constructor, or
     * taken from getActivity() in createContentView when the fragment was recreated.
     */
    QuickServiceIntroduceActivity activity;

    @ViewInject(R.id.rlv_quick_schedule)
    RecyclerView dayRecycler;
    @ViewInject(R.id.rlv_quick_schedule_hours)
    RecyclerView hoursRecycler;
    @ViewInject(R.id.bga_quick_schedule_banner)
    BGABanner banner;
    @ViewInject(R.id.tv_quick_schedule)
    TextView tipText;
    @ViewInject(R.id.ll_person_number)
    LinearLayout personNumberLayout;
    @ViewInject(R.id.ll_content)
    LinearLayout contentLayout;
    @ViewInject(R.id.ll_area)
    LinearLayout areaLayout;
    @ViewInject(R.id.tv_person_text)
    TextView personText;
    @ViewInject(R.id.tv_content_text)
    TextView contentText;
    @ViewInject(R.id.tv_area_text)
    TextView areaText;
    @ViewInject(R.id.tv_person_number)
    TextView personNumberText;
    @ViewInject(R.id.tv_content)
    TextView contentValueText;
    @ViewInject(R.id.et_area)
    EditText areaEdit;
    /**
     * Labels for the person-count picker, rebuilt whenever a reply carries a quantity entry of
     * type "1". The field stays null until such a reply arrives, and personNumberClick reads it
     * directly.
     */
    private ArrayList<String> personNumberOptions;
    /**
     * Content choices taken from a quantity entry whose type is neither "1" nor "2". contentClick
     * uses the picked index to look up the matching entry here.
     */
    ArrayList<QuickScheduleBean.DataBean.QuantityBean.ContentBean> contentOptions;

    /**
     * These list instances are handed to the adapters once and are never reassigned. parseSchedule
     * clears and refills them in place, so the adapters keep pointing at the same objects.
     */
    private List<QuickScheduleBean.DataBean.DaysBean.DayBean> days;
    private List<QuickScheduleBean.DataBean.HoursBean> hours;
    private List<QuickScheduleBean.DataBean.QuantityBean> quantities;
    private QuickScheduleAdapter hoursAdapter;
    /**
     * Sent with every request. It is also kept in the saved state, so a recreated fragment asks
     * for the same product.
     */
    private String productCode = "";
    /**
     * Empty until a day is clicked or the first reply fills in the first listed day. It is sent as
     * "startDate", and duration clicks are refused while it is empty.
     */
    private String startDate = "";
    private String scheduleType;
    /**
     * The chosen duration code, sent as "type". It is empty on the first request and filled from
     * the first reply. Time-slot clicks are refused while it is empty.
     */
    private String hoursCode = "";
    /**
     * Bounds from the type "2" quantity entry, kept as decimal strings. The area input is compared
     * against them after Integer.parseInt.
     */
    private String minQuantity = "";
    private String maxQuantity = "";
    private String unit;
    /**
     * The same object is changed in place and re-sent after every edit. The activity therefore
     * always holds the latest date, duration, slot, quantity, person count and content code
     * together.
     */
    private ConfirmServiceBean serviceConfirm = new ConfirmServiceBean();//服务信息的总对象
    private CharSequence previousInput;

    private QuickScheduleCalAdapter calAdapter;

    /**
     * When the system recreates the fragment through this constructor, activity is taken from the
     * host and productCode from the saved state before the view is created.
     */
    public QuickScheduleFragment() {
    }

    /**
     * Restores productCode only when there is saved state. Otherwise the value from the
     * constructor is kept, which is "" for the no-argument constructor.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            productCode = savedInstanceState.getString("productCode", productCode);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same key that onCreate reads back.
        outState.putString("productCode", productCode);
    }

    /**
     * Used when the host builds the fragment itself. The suppression covers lint's rule against
     * fragment constructors that take arguments.
     */
    @SuppressLint("ValidFragment")
    public QuickScheduleFragment(QuickServiceIntroduceActivity activity, String productCode) {
        this.activity = activity;
        this.productCode = productCode;
    }


    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quick_schedule, container, false);
        // Injection fills the @ViewInject fields and binds the @Event handlers. It must come
        // before initViews, which dereferences the recyclers and the edit text.
        x.view().inject(this, view);
        if (activity == null) {
            activity = (QuickServiceIntroduceActivity) getActivity();
        }
        initViews();
        return view;
    }

    /**
     * Builds empty lists and their adapters and registers the click and text listeners. The real
     * data only arrives later through parseSchedule.
     */
    private void initViews() {
        days = new ArrayList<>();
        hours = new ArrayList<>();
        quantities = new ArrayList<>();


        calAdapter = new QuickScheduleCalAdapter(days);
        // Seven columns, so the days fall into rows of a week.
        dayRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 7));
        dayRecycler.setAdapter(calAdapter);
        // The start time is seeded from the adapter's own selected day before any data has loaded.
        String selectedDay = calAdapter.getSelectedDay();
        serviceConfirm.setStartTime(selectedDay);
        activity.setServiceInfo(serviceConfirm);
        calAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only days with status "1" can be chosen; other clicks are ignored. A chosen day
                // is highlighted, stored and pushed to the activity, then the schedule is
                // requested again so durations and slots match the new date.
                if("1".equals(days.get(position).getStatus())){
                    calAdapter.setSelectedDay(days.get(position).getDay());
                    startDate = days.get(position).getDay();
                    serviceConfirm.setStartTime(startDate);
                    activity.setServiceInfo(serviceConfirm);
                    requestSchedule();
                }
            }
        });

        hoursAdapter = new QuickScheduleAdapter(hours,R.drawable.select_personnel_quantums);
        hoursRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // hoursCode is still empty here, so nothing starts out highlighted.
        hoursAdapter.setSelectedCode(hoursCode);
        hoursRecycler.setAdapter(hoursAdapter);
        hoursAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A duration can only be picked once a date is known.
                if (TextUtils.isEmpty(startDate)){
                    ToastUtils.showShort("请选择服务日期");
                    return;
                }
                hoursAdapter.setSelectedCode(hours.get(position).getCodeX());
                hoursCode = hours.get(position).getCodeX();
                String name=hours.get(position).getName();
                // Drops the last two characters of the name and parses the rest as a float. For
                // example, "2.5" followed by a two-character suffix gives 2.5. A name shorter than
                // two characters throws here.
                String time = name.substring(0,name.length()-2);
                serviceConfirm.setHours(Float.parseFloat(time));
                activity.setServiceInfo(serviceConfirm);
                // Requests again so the reply reflects the new duration code.
                requestSchedule();
            }
        });

        areaEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                previousInput = charSequence;

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override

            public void afterTextChanged(Editable editable) {
                // An empty field stores -1 as the quantity, marking that no area was entered.
                if (editable.toString() == null || editable.toString().equals("")) {
                    serviceConfirm.setQuantity(-1);
                    activity.setServiceInfo(serviceConfirm);
                } else {
                    // An out-of-range value shows a toast and keeps the earlier quantity. For
                    // example, with min "10" and max "200", typing "5" shows the toast and stores
                    // nothing.
                    if (Integer.parseInt(editable.toString()) > Integer.parseInt(maxQuantity) || Integer.parseInt(editable.toString()) < Integer.parseInt(minQuantity)) {
                        ToastUtils.showShort("请输入" + minQuantity + "~" + maxQuantity + "之内的值");
                        return;
                    }

                    serviceConfirm.setQuantity(Integer.parseInt(editable.toString()));
                    activity.setServiceInfo(serviceConfirm);
                }




            }
        });
    }


    /**
     * On the first call startDate and hoursCode are still empty, so the reply decides their
     * defaults in parseSchedule.
     */
    @Override
    protected void loadData() {
        requestSchedule();
    }

    private void requestSchedule() {
        // The TreeMap keeps the parameters sorted by key: city, productCode, startDate, type.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("city", CityPrefs.getCityCode());
        map.put("productCode", productCode);
        map.put("startDate",  startDate);
        map.put("type",  hoursCode);
        ServiceApi.onceService(map, requestCallback);
    }

    /**
     * Only non-empty bodies are parsed. Errors are logged, and cancellation and completion do
     * nothing.
     */
    Callback.CommonCallback<String> requestCallback = new Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String s) {
            if (!TextUtils.isEmpty(s)) {
                parseSchedule(s);
            }
        }

        @Override
        public void onError(Throwable throwable, boolean b) {
            LogUtil.e("单次服务数据异常", throwable);
        }

        @Override
        public void onCancelled(Callback.CancelledException e) {
        }

        @Override
        public void onFinished() {
        }
    };

    /**
     * Kept across replies, so a reply without "markedWords" leaves the earlier tip text in place.
     */
    private String markedWords;

    /**
     * Only a reply with code "0" is handled; any other code leaves the lists and views untouched.
     * A JSONException partway through leaves the lists cleared and partly refilled, and
     * refreshViews is not called.
     */
    private void parseSchedule(String s) {
        try {
            JSONObject jsonObject = new JSONObject(s);
            String code = jsonObject.getString("code");
            String msg = jsonObject.getString("msg");
            JSONObject data = jsonObject.getJSONObject("data");


            if (code.equals("0") && data.toString() != null) {
                // The lists are cleared in place because the adapters hold these exact instances.
                hours.clear();
                days.clear();
                quantities.clear();
                if (data.has("unit")) {
                    unit = data.getString("unit");
                }
                if (data.has("type")) {
                    scheduleType = data.getString("type");
                }
                if (data.has("markedWords")) {
                    markedWords = data.getString("markedWords");
                }
                // Each quantum becomes one banner page of time-slot models. The list stays local
                // and is passed to refreshViews.
                JSONArray quantums = data.getJSONArray("quantums");
                ArrayList<QuickScheduleBean.DataBean.QuantumsBean> quantumsList = new ArrayList<>();
                for (int i = 0; i < quantums.length(); i++) {
                    QuickScheduleBean.DataBean.QuantumsBean quantumsBean = new QuickScheduleBean.DataBean.QuantumsBean();
                    ArrayList<QuickScheduleBean.DataBean.QuantumsBean.ModelsBean> modelsList = new ArrayList<>();
                    JSONArray models = ((JSONObject) quantums.opt(i)).getJSONArray("models");
                    for (int j = 0; j < models.length(); j++) {
                        QuickScheduleBean.DataBean.QuantumsBean.ModelsBean modelsBean = new QuickScheduleBean.DataBean.QuantumsBean.ModelsBean();

                        JSONObject obj = (JSONObject) models.opt(j);
                        modelsBean.setCodeX(obj.getString("code"));
                        modelsBean.setName(obj.getString("name"));
                        modelsBean.setStatus(obj.getString("status"));
                        modelsList.add(modelsBean);
                    }
                    quantumsBean.setModels(modelsList);
                    quantumsList.add(quantumsBean);
                }


                JSONArray hoursObj = data.getJSONArray("hours");
                List<QuickScheduleBean.DataBean.HoursBean> hoursTemp = new ArrayList<>();
                for (int i = 0; i < hoursObj.length(); i++) {
                    QuickScheduleBean.DataBean.HoursBean hoursBean = new QuickScheduleBean.DataBean.HoursBean();
                    JSONObject obj = (JSONObject) hoursObj.opt(i);
                    hoursBean.setCodeX(obj.getString("code"));
                    hoursBean.setName(obj.getString("name"));
                    hoursBean.setClicked(obj.getString("clicked"));
                    hoursTemp.add(hoursBean);
                }
                hours.addAll(hoursTemp);
                // The duration defaults to the first hour entry until one is chosen. An empty
                // "hours" array then throws IndexOutOfBoundsException here, which the JSONException
                // catch does not handle.
                if (TextUtils.isEmpty(hoursCode)) {
                    hoursCode = hours.get(0).getCodeX();
                }
                JSONObject daysObject = data.getJSONObject("days");
                int daysIndex = daysObject.getInt("index");
                JSONArray daysObj = daysObject.getJSONArray("days");
                List<QuickScheduleBean.DataBean.DaysBean.DayBean> daysTemp = new ArrayList<>();
                for (int i = 0; i < daysObj.length(); i++) {
                    QuickScheduleBean.DataBean.DaysBean.DayBean dayBean = new QuickScheduleBean.DataBean.DaysBean.DayBean();
                    JSONObject obj = (JSONObject) daysObj.opt(i);
                    dayBean.setDay(obj.getString("day"));
                    dayBean.setStatus(obj.getString("status"));
                    daysTemp.add(dayBean);
                }
                days.addAll(daysTemp);
                // startDate defaults to the first listed day until one is chosen, so "days"
                // must not be empty then either.
                if (TextUtils.isEmpty(startDate)) {
                    startDate = days.get(0).getDay();
                }

                JSONArray quantity = data.getJSONArray("quantity");
                List<QuickScheduleBean.DataBean.QuantityBean> quantityTemp = new ArrayList<>();
                for (int i = 0; i < quantity.length(); i++) {
                    QuickScheduleBean.DataBean.QuantityBean quantityBean = new QuickScheduleBean.DataBean.QuantityBean();
                    JSONObject obj = (JSONObject) quantity.opt(i);
                    quantityBean.setName(obj.getString("name"));
                    quantityBean.setReField(obj.getString("reField"));
                    quantityBean.setRepara(obj.getString("repara"));
                    String type = obj.getString("type");
                    quantityBean.setType(type);
                    // The quantity type picks the widget. "1" is a list of person counts, "2" is a
                    // numeric range for the typed area, and any other value is a list of content
                    // choices. Each case makes its own layout visible, and nothing shown here
                    // hides it again.
                    if ("1".equals(type)) {
                        JSONArray value = obj.getJSONArray("value");
                        personNumberOptions = new ArrayList<>();
                        personNumberLayout.setVisibility(View.VISIBLE);
                        personText.setText(quantityBean.getName());
                        for (int x = 0; x < value.length(); x++) {
                            // Option strings are kept exactly as received. personNumberClick later
                            // strips their last character to get the number.
                            personNumberOptions.add(value.getString(x));
                        }
                        quantityBean.setValue(personNumberOptions);
                    } else if ("2".equals(type)) {
                        JSONObject valueY = obj.getJSONObject("value");
                        QuickScheduleBean.DataBean.QuantityBean.ScopeBean scopeBean = new QuickScheduleBean.DataBean.QuantityBean.ScopeBean();
                        // Checks the current area text again on every reply, so the stored
                        // quantity is refreshed, or reset to -1 when the field is empty.
                        if (areaEdit.getText().toString() == null || areaEdit.getText().toString().equals("")) {
                            serviceConfirm.setQuantity(-1);
                            activity.setServiceInfo(serviceConfirm);
                        } else {
                            if (Integer.parseInt(areaEdit.getText().toString()) > Integer.parseInt(maxQuantity) || Integer.parseInt(areaEdit.getText().toString()) < Integer.parseInt(minQuantity)) {
                                ToastUtils.showShort("请输入" + minQuantity + "~" + maxQuantity + "之内的值");
                                // Out-of-range input is not stored, and parsing carries on.
                            } else {
                                serviceConfirm.setQuantity(Integer.parseInt(areaEdit.getText().toString()));
                                activity.setServiceInfo(serviceConfirm);
                            }
                        }
                        areaLayout.setVisibility(View.VISIBLE);
                        areaText.setText(quantityBean.getName());
                        // These bounds are used by the text watcher and by the check above on the
                        // next reply.
                        minQuantity = valueY.getString("min");
                        maxQuantity = valueY.getString("max");
                        scopeBean.setMin(minQuantity);
                        scopeBean.setMax(maxQuantity);
                        quantityBean.setValueY(scopeBean);
                    } else {
                        JSONArray valueX = obj.getJSONArray("value");
                        contentOptions = new ArrayList<>();
                        contentLayout.setVisibility(View.VISIBLE);
                        contentText.setText(quantityBean.getName());
                        for (int x = 0; x < valueX.length(); x++) {
                            QuickScheduleBean.DataBean.QuantityBean.ContentBean contentBean = new QuickScheduleBean.DataBean.QuantityBean.ContentBean();
                            JSONObject contentObj = (JSONObject) valueX.opt(x);
                            contentBean.setCodeX(contentObj.getString("code"));
                            contentBean.setNameX(contentObj.getString("name"));
                            contentOptions.add(contentBean);
                        }
                        quantityBean.setValueX(contentOptions);
                    }
                    quantityTemp.add(quantityBean);
                }

                quantities.addAll(quantityTemp);
                // Runs only after every section has parsed, so the adapters never see a
                // half-filled reply.
                refreshViews(quantumsList);
                if (!TextUtils.isEmpty(markedWords)) {
                    // The tip changes only when the reply carried non-empty "markedWords".
                    tipText.setText("请选择单人服务频次（" + markedWords + "）");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebinds the same day and duration lists. It then rebuilds every banner page, one inflated
     * four-column RecyclerView per quantum.
     */
    private void refreshViews(ArrayList<QuickScheduleBean.DataBean.QuantumsBean> quantums) {
        calAdapter.setNewData(days);
        hoursAdapter.setNewData(hours);

        // Old pages are removed before the new set is built, so pages do not pile up across
        // replies.
        banner.removeAllViews();
        List<View> views = new ArrayList<>();
        for (QuickScheduleBean.DataBean.QuantumsBean quantumsBean : quantums) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_recyleview, null);
            RecyclerView recyclerView = view.findViewById(R.id.rlv_view);
            QuickScheduleTimeAdapter timeAdapter = new QuickScheduleTimeAdapter(quantumsBean.getModels(), R.drawable.select_personnel_week);
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
            recyclerView.setAdapter(timeAdapter);
            timeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view1, int i) {
                    // A slot needs a duration code. After the first reply hoursCode is always
                    // filled, so this toast only shows before then.
                    if (TextUtils.isEmpty(hoursCode)) {
                        ToastUtils.showShort("请选择服务时长");
                        return;
                    }
                    // Slots are matched by name, and the name itself is stored as the time
                    // interval.
                    timeAdapter.setSelectedName(quantumsBean.getModels().get(i).getName());
                    serviceConfirm.setTimeInterval(quantumsBean.getModels().get(i).getName());
                    activity.setServiceInfo(serviceConfirm);
                    // Stops auto-play so the page holding the chosen slot stays in view.
                    banner.stopAutoPlay();

                }
            });
            views.add(view);
        }
        banner.setData(views);
        // Auto-play is stopped as soon as new pages are set.
        banner.stopAutoPlay();
    }

    /**
     * 选择人数
     */
    @Event(R.id.ll_person_number)
    private void personNumberClick(View v) {
        // Opens a picker over the labels from the last type "1" entry. The chosen label loses its
        // last character and the rest is parsed as the person count. For example, "3" followed by
        // a one-character unit gives 3.
        OptionsPickerView optionsPickerView;
        optionsPickerView = new OptionsPickerView(getActivity());
        optionsPickerView.setPicker(personNumberOptions);
        optionsPickerView.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                String tx = personNumberOptions.get(options1);

                String sPerson = tx.substring(0, tx.length() - 1);
                serviceConfirm.setPersonNumber(Integer.parseInt(sPerson));
                activity.setServiceInfo(serviceConfirm);

                // The label is shown as received, including its unit.
                personNumberText.setText(tx);
            }
        });
        optionsPickerView.show();
    }

    /**
     * 选择保洁内容
     */
    @Event(R.id.ll_content)
    private void contentClick(View v) {
        OptionsPickerView optionsPickerView;
        // Names are added in the same order as contentOptions, so the picked index points to the
        // matching content code.
        ArrayList contentNames = new ArrayList<>();
        for (int i = 0; i < contentOptions.size(); i++) {
            contentNames.add(contentOptions.get(i).getNameX());
        }

        optionsPickerView = new OptionsPickerView(getActivity());
        optionsPickerView.setPicker(contentNames);
        optionsPickerView.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                String tx = (String) contentNames.get(options1);
                // The product code in serviceConfirm is replaced by the content code. The
                // productCode field sent with requests does not change.
                serviceConfirm.setProductCode(contentOptions.get(options1).getCodeX());
                activity.setServiceInfo(serviceConfirm);
                contentValueText.setText(tx);
            }
        });
        optionsPickerView.show();
    }

}
