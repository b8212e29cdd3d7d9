/*
 * Shows a person's schedule on a calendar and lets the user pick a start date and a service
 * length, handing both to the host PersonDetailActivity. loadData sets a default day count (30 for
 * type 1, 365 otherwise), reports it to the activity and requests the schedule. The request
 * repeats on every onResume and after every day-count change. A successful reply loads the
 * calendar and fills serDays, the choices the day picker later offers. Picking a date shows a
 * start date and an end date serDay days later, and the activity sends chosen schedule text back
 * through onScheduleSelected.
 */
package com.galvenix.shb.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvenix.common.shake.ShakeLogger;
import com.galvenix.common.utils.ToastUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.activities.PersonDetailActivity;
import com.galvenix.shb.api.ServiceApi;
import com.galvenix.shb.base.LazyFragment;
import com.galvenix.shb.bean.PersonnelScheduleBean;
import com.galvenix.shb.dialog.NumberPickerDialog;
import com.galvenix.shb.tools.TimeCounter;
import com.galvenix.shb.view.CalenderView;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 服务时间
 */

@SuppressLint("ValidFragment")
public class PersonnelScheduleFragment extends LazyFragment implements PersonDetailActivity.ScheduleListener {

    @ViewInject(R.id.ll_item_schedule_service_time)
    private LinearLayout serviceTimeLayout;

    @ViewInject(R.id.cv_personnel_schedule)
    private CalenderView cvSchedule;

    @ViewInject(R.id.ll_personnel_schedule_days)
    private LinearLayout daysLayout;

    @ViewInject(R.id.ll_personnel_schedule_num)
    private LinearLayout numLayout;

    @ViewInject(R.id.tv_personnel_schedule_days)
    private TextView daysText;

    @ViewInject(R.id.tv_times)
    private TextView timesText;

    @ViewInject(R.id.tv_schedule_start)
    private TextView startText;

    @ViewInject(R.id.tv_schedule_end)
    private TextView endText;


    /**
     * personId, type and activity are set by the three-argument constructor, which also keeps
     * personId and type in the arguments. A fragment the system recreates with the no-argument
     * one reads them back in createContentView.
     */
    private String personId;
    /**
     * 样式 1 ==> 显示天数选择
     * 样式 2 ==> 显示次数选择
     */
    private int type;
    /**
     * Start date as a compact string whose first eight characters are read as year, month and day
     * digits. It stays null until a calendar date is picked, and numClick and the day picker both
     * test for that.
     */
    private String selectedDate;
    /**
     * Day counts offered by the day picker. The list is rebuilt from each successful schedule
     * reply and is empty until the first one arrives.
     */
    private ArrayList<Integer> serDays;
    /**
     * Current service length in days. It is sent with every schedule request and added to the
     * start date to get the end date.
     */
    private int serDay;

    Callback.CommonCallback<String> scheduleCallback = new Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            if (TextUtils.isEmpty(result)) return;
            LogUtil.i("result:" + result);
            PersonnelScheduleBean bean = new Gson().fromJson(result, PersonnelScheduleBean.class);
            if (bean != null && bean.getCode().equals("0")) {
                cvSchedule.reset();
                cvSchedule.setPersonnelSchedule(bean);
                updateServiceDays(bean);
            }

        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            // Failures are only logged, and the calendar keeps whatever it showed before.
            ShakeLogger.logDebug(ex.toString());
        }

        @Override
        public void onCancelled(CancelledException cex) {

        }

        @Override
        public void onFinished() {

        }
    };

    public PersonnelScheduleFragment() {
    }

    private PersonDetailActivity activity;

    /**
     * Registers with the given activity at once so the activity can report chosen times through
     * onScheduleSelected.
     */
    public PersonnelScheduleFragment(PersonDetailActivity activity, String id, int type) {
        this.personId = id;
        this.type = type;
        this.activity = activity;
        this.activity.setListener(this);
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putInt("type", type);
        setArguments(bundle);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_personnel_schedule, container, false);
        // Read back before initViews and loadData use them. The host activity may be a new one,
        // so this fragment registers with it again for onScheduleSelected.
        Bundle bundle = getArguments();
        personId = bundle.getString("id");
        type = bundle.getInt("type");
        ((PersonDetailActivity) getActivity()).setListener(this);
        x.view().inject(this, v);
        initViews();
        return v;
    }

    private void initViews() {

        serDays = new ArrayList<>();
        // Type 1 shows the day-count row and hides the count row. Type 2 shows the count row and
        // leaves the day row as the layout sets it. Any other type changes neither row.
        switch (type) {
            case 1:
                daysLayout.setVisibility(View.VISIBLE);
                numLayout.setVisibility(View.GONE);
                break;
            case 2:
                numLayout.setVisibility(View.VISIBLE);
                break;
        }
        cvSchedule.setOnDateSelectListener(new CalenderView.DateSelectListener() {
            @Override
            public void onDateSelected(Date date) {
                // The activity gets the compact form, while the text views get it rebuilt as
                // yyyy-MM-dd, the form addDays parses.
                selectedDate = TimeCounter.formatCompactDate(date);
                ((PersonDetailActivity) getActivity()).setStartDate(selectedDate);
                serviceTimeLayout.setVisibility(View.VISIBLE);
                startText.setText(selectedDate.substring(0, 4) + "-" + selectedDate.substring(4, 6) + "-" + selectedDate.substring(6, 8));
                String time = selectedDate.substring(0, 4) + "-" + selectedDate.substring(4, 6) + "-" + selectedDate.substring(6, 8);
                // Outside type 1 the span is fixed at 365 days, whatever serDay held.
                if (type != 1) {
                    serDay = 365;
                }
                String endTime = addDays(time, serDay);
                endText.setText(endTime);
            }
        });
    }

    @Override
    protected void loadData() {
        if (type == 1) {
            serDay = 30;
            ((PersonDetailActivity) getActivity()).setDays(serDay);
            daysText.setText(serDay + "天");
        } else {
            serDay = 365;
            ((PersonDetailActivity) getActivity()).setDays(serDay);
        }
        requestSchedule();
    }



    /**
     * Parses s as yyyy-MM-dd, adds n whole days as milliseconds and formats the result the same
     * way. For n = 30 that adds 30 × 86,400,000 = 2,592,000,000 ms. Because n is a long, the
     * product is computed in long arithmetic, so large counts do not wrap at the int limit.
     */
    public static String addDays(String s, long n) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = sdf.parse(s);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long time = date.getTime(); // 这就是距离1970年1月1日0点0分0秒0毫秒的毫秒数
        long newTime = time + (n * 24 * 60 * 60 * 1000);// n为增加的天数，1天=24*60*60*1000毫秒
        Date newDate = new Date(newTime);
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
        return sdf2.format(newDate);
    }

    /**
     * Sends id, serDay and type in a sorted map, with the reply going to scheduleCallback, so
     * serDay must already hold the wanted length before this is called.
     */
    private void requestSchedule() {
        TreeMap<String, Object> params = new TreeMap<String, Object>();
        params.put("id", personId);
        params.put("serDay", serDay);
        params.put("type", type);
        ServiceApi.perOrderSchedule(params, scheduleCallback);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching again on every resume refreshes the calendar whenever the user comes back to
        // this screen.
        requestSchedule();
    }

    private void updateServiceDays(PersonnelScheduleBean bean) {
        serDays.clear();
        List<PersonnelScheduleBean.DataBean.SerDaysBean> serDayList = bean.getData().getSerDays();
        for (PersonnelScheduleBean.DataBean.SerDaysBean serDaysBean : serDayList) {
            // Each entry's name must be a decimal integer. A non-numeric name throws
            // NumberFormatException and leaves serDays only partly filled.
            int day = Integer.parseInt(serDaysBean.getName());
            serDays.add(day);
        }
    }

    @Event(R.id.ll_personnel_schedule_days)
    private void daysClick(View view) {
        NumberPickerDialog dialog = new NumberPickerDialog(getActivity(), serDays);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setListener(new NumberPickerDialog.OnNumberSelectedListener() {
            @Override
            public void onSelected(NumberPickerDialog dialog, int index) {
                // The value delivered as index is shown and stored directly as the day count.
                daysText.setText(index + "天");
                serDay = index;
                ((PersonDetailActivity) getActivity()).setDays(serDay);
                // serDay is updated before the reset and the request so the new schedule is
                // fetched for the chosen length. The end date is then recomputed only if a start
                // date was already picked.
                cvSchedule.reset();
                requestSchedule();
                if (selectedDate != null) {
                    startText.setText(selectedDate.substring(0, 4) + "-" + selectedDate.substring(4, 6) + "-" + selectedDate.substring(6, 8));
                    String time = selectedDate.substring(0, 4) + "-" + selectedDate.substring(4, 6) + "-" + selectedDate.substring(6, 8);
                    if (type != 1) {
                        serDay = 365;
                    }
                    String endTime = addDays(time, serDay);
                    endText.setText(endTime);
                }
                dialog.dismiss();
            }

            @Override
            public void onCancel(NumberPickerDialog dialog) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Event(R.id.ll_personnel_schedule_num)
    private void numClick(View view) {
        // Until a start date has been picked, the count row only shows a toast.
        if (TextUtils.isEmpty(selectedDate)) {
            ToastUtils.showShort("请选择开始服务时间");
            return;
        }
        ((PersonDetailActivity) getActivity()).requestSchedule();
    }


    /**
     * Called by the activity with the text of a chosen schedule, which replaces the count row's
     * label.
     */
    @Override
    public void onScheduleSelected(String time) {
        timesText.setText(time);
    }
}
