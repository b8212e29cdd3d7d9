/*
 * Shows a three-column province, city and district picker, filled by parsing the text of
 * CityListCache.readCityFile's result with Gson into a list of MCityJsonData. onCreate loads the
 * data, binds the views and then defers picker setup through AppManager.postDelayed. After that, a
 * province change rebuilds the city and district columns, and a city change rebuilds the district
 * column. Each name array is built from cityData by position, so every picker value is also an
 * index into the matching nested child list. On confirm the three selected beans go to an
 * OnCitySelectedListener, and the dialog does not dismiss itself.
 */
package com.galvenix.shb.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.galvenix.common.common_model.MCityJsonData;
import com.galvenix.common.utils.AppManager;
import com.galvenix.common.utils.CollectionUtils;
import com.galvenix.common.utils.CityListCache;
import com.galvenix.shb.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.xutils.common.util.LogUtil;

/**
 * 城市三级联动选择弹框
 */
public class CitySelectDialog extends Dialog implements View.OnClickListener, NumberPicker.OnValueChangeListener {

    private NumberPicker provincePicker, cityPicker, districtPicker;
    /**
     * The top level has one entry per province. Each entry's getChildList gives its cities, and
     * each city's getChildList gives its districts. This stays null when no city file could be
     * read.
     */
    private List<MCityJsonData> cityData;

    String[] provinceNames, cityNames, districtNames;

    private OnCitySelectedListener listener = null;
    private TextView confirmView, cancelView;

    private Context context;

    public CitySelectDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to come before setContentView, because Android rejects window
        // features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_city_select);

        // initPickers reads both cityData and the bound pickers, so both steps must finish before
        // it runs.
        loadCityData();
        bindViews();

        // Picker setup is handed to AppManager.postDelayed with a delay of 20 rather than run
        // inline in onCreate.
        AppManager.postDelayed(new Runnable() {
            public void run() {
                initPickers();
            }
        }, 20);
    }

    /**
     * 加载城市json数据
     */
    private void loadCityData() {

        // Without a city file, cityData stays null. buildProvinceNames then returns null and
        // initPickers leaves the pickers unfilled.
        if (CityListCache.readCityFile() == null) {

            return;
        }
        String citysJosn = CityListCache.readCityFile().toString();

        LogUtil.i("json:" + citysJosn);

        Gson gson = new Gson();

        // The anonymous TypeToken subclass keeps the generic List<MCityJsonData> type, so Gson
        // builds typed elements instead of generic maps.
        cityData = gson.fromJson(citysJosn, new TypeToken<List<MCityJsonData>>() {
        }.getType());
    }

    private void initPickers() {

        // Null here means no data was loaded, so setup stops before anything indexes cityData.
        String[] provinceNames = buildProvinceNames();
        if (provinceNames == null) {
            return;
        }

        // Picker value i shows provinceNames[i], so the range runs from 0 to length - 1. With
        // wrapping off, the wheel stops at both ends.
        provincePicker.setDisplayedValues(provinceNames);
        provincePicker.setMinValue(0);
        provincePicker.setMaxValue(provinceNames.length - 1);
        provincePicker.setValue(0);
        provincePicker.setOnValueChangedListener(this);
        provincePicker.setWrapSelectorWheel(false);
        // Blocking descendant focus keeps the picker's inner text field from taking focus, so
        // values are chosen by scrolling rather than typing.
        provincePicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        // The city and district columns start at the first province and its first city, which
        // matches the value 0 set on the columns to their left.
        cityPicker.setDisplayedValues(loadCityNames(0));
        cityPicker.setMinValue(0);
        cityPicker.setMaxValue(loadCityNames(0).length - 1);
        cityPicker.setValue(0);
        cityPicker.setOnValueChangedListener(this);
        cityPicker.setWrapSelectorWheel(false);
        cityPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        String[] districts = loadDistrictNames(0, 0);
        // A city without a district list gets an empty array from loadDistrictNames, and the
        // district column is hidden instead of being given an empty range.
        if (districts.length > 0) {
            districtPicker.setDisplayedValues(districts);
            districtPicker.setMinValue(0);
            districtPicker.setMaxValue(districts.length - 1);
        } else {
            districtPicker.setVisibility(View.GONE);
        }
        districtPicker.setValue(0);
        districtPicker.setOnValueChangedListener(this);
        districtPicker.setWrapSelectorWheel(false);
        districtPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
    }

    private void bindViews() {
        provincePicker = (NumberPicker) findViewById(R.id.province);
        cityPicker = (NumberPicker) findViewById(R.id.city);
        districtPicker = (NumberPicker) findViewById(R.id.district);

        confirmView = (TextView) findViewById(R.id.timer_dialog_affirm);
        cancelView = (TextView) findViewById(R.id.timer_dialog_cancel);
        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
    }

    /**
     * 加载省份
     */
    private String[] buildProvinceNames() {
        // When cityData is empty, the provinceNames field keeps its previous value, which is null
        // before the first successful build.
        if (!CollectionUtils.isEmpty(cityData)) {

            provinceNames = new String[cityData.size()];

            for (int i = 0; i < cityData.size(); i++) {

                provinceNames[i] = cityData.get(i).getCityName();
            }

        }

        return provinceNames;
    }

    /**
     * 加载市
     */
    private String[] loadCityNames(int province) {

        // The province must have a non-null child list. The array's positions line up with that
        // list, so the city picker's value indexes it directly.
        List<MCityJsonData.CityBean> city = cityData.get(province).getChildList();

        cityNames = new String[city.size()];

        for (int i = 0; i < city.size(); i++) {

            cityNames[i] = city.get(i).getCityName();
        }

        return cityNames;
    }

    /**
     * 加载区
     */
    private String[] loadDistrictNames(int province, int city) {

        List<MCityJsonData.CityBean.DistrictBean> district = cityData.get(province).getChildList().get(city).getChildList();

        // A missing district list yields an empty array, and callers hide the district column when
        // they get one.
        if (district == null) {
            districtNames = new String[0];
            return districtNames;
        }

        districtNames = new String[district.size()];

        for (int i = 0; i < district.size(); i++) {

            districtNames[i] = district.get(i).getCityName();
        }

        return districtNames;
    }

    /**
     * 设置监听
     */
    public void setOnCitySelectedListener(OnCitySelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // Only the province and city pickers cascade. The district value is read only when
        // confirming.
        switch (picker.getId()) {
            case R.id.province:

                // updateCities resets the city picker to 0, so districts are then loaded for city
                // 0 of the new province.
                if (oldVal != newVal) {

                    updateCities(provincePicker.getValue());
                    updateDistricts(provincePicker.getValue(), 0);
                }

                break;

            case R.id.city:
                if (oldVal != newVal) {
                    updateDistricts(provincePicker.getValue(), cityPicker.getValue());

                }
                break;
        }
    }

    private void updateDistricts(int province, int city) {
        String[] districts = loadDistrictNames(province, city);

        // Moving back to the first entry before the range changes keeps the current value inside
        // the new range.
        districtPicker.setValue(0);

        districtPicker.setMinValue(0);
        // NumberPicker reads a label at value minus min, so the array must cover the whole range
        // at every step. A longer list is installed before the max is raised, and a shorter one
        // after the max is lowered. For example, with max 4 and 7 new districts, 6 > 4, so the
        // array goes in first.
        if (districts.length - 1 > districtPicker.getMaxValue()) {
            districtPicker.setDisplayedValues(districts);
        }
        districtPicker.setWrapSelectorWheel(false);

        if (districts.length > 0) {

            if (districts.length >= 1) {

                districtPicker.setMaxValue(districts.length - 1);
            }

            districtPicker.setVisibility(View.VISIBLE);
            districtPicker.setDisplayedValues(districts);
        } else {
            // With no districts, the picker is hidden but keeps its old range and labels. onClick
            // skips the district when the city's child list is empty.
            districtPicker.setVisibility(View.GONE);
        }

    }

    private void updateCities(int value) {

        String[] cities = loadCityNames(value);

        String[] maxCities = loadCityNames(value);

        cityPicker.setValue(0);

        cityPicker.setMinValue(0);

        // This follows the same ordering as updateDistricts. Going from 5 cities (max 4) to 8
        // gives 7 > 4, so the labels go in before setMaxValue(7). Going to 3 cities lowers the max
        // to 2 first and only then sets the shorter array.
        if (cities.length - 1 > cityPicker.getMaxValue()) {
            cityPicker.setDisplayedValues(maxCities);
        }
        cityPicker.setMaxValue(cities.length - 1);
        cityPicker.setWrapSelectorWheel(false);
        cityPicker.setDisplayedValues(cities);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.timer_dialog_affirm: // 确定

                // Nothing is reported until both data and a listener exist. The three picker
                // values are used directly as indexes into cityData and its nested child lists.
                if (listener != null && !CollectionUtils.isEmpty(cityData)) {


                    MCityJsonData.CityBean cityBean = null;
                    MCityJsonData data = cityData.get(provincePicker.getValue());

                    MCityJsonData.CityBean.DistrictBean districtBean = null;
                    if (data != null && data.getChildList() != null) {

                        cityBean = data.getChildList().get(cityPicker.getValue());

                        // districtBean stays null when the selected city has no districts,
                        // matching the hidden column. cityBean stays null when the province has no
                        // child list.
                        if (cityBean != null && !CollectionUtils.isEmpty(cityBean.getChildList())) {

                            districtBean = cityBean.getChildList().get(districtPicker.getValue());
                        }
                    }
                    // The dialog stays open here; closing it after confirm or cancel is left to
                    // the listener.
                    listener.onConfirm(this, data, cityBean, districtBean);

                }

                break;

            case R.id.timer_dialog_cancel: // 取消

                if (listener != null) {
                    listener.onCancel(this);
                }

                break;

        }

    }

    // 城市选中的监听
    public interface OnCitySelectedListener {

        void onConfirm(CitySelectDialog dialog, MCityJsonData province, MCityJsonData.CityBean city, MCityJsonData.CityBean.DistrictBean district);
        //这里返回三个参数。省市区

        void onCancel(CitySelectDialog dialog);

    }

}
