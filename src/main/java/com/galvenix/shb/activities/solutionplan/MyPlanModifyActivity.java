/*
 * Lets the user change one delivery plan: it loads the plan by the id passed in the intent, fills
 * the product header and the editable rows, then posts the edited values back. onCreate reads the
 * ids, styles the header and starts loadPlan. loadCallback then sends the reply to showPlan, to
 * the fail layout through initEvent, or to initListener. showPlan fills the fields that the row
 * dialogs and onClick later read and update: frequency, qty, surplus, qtyOnce, unit and the date
 * bounds. The confirm button copies the shown texts into startTime, week and remark and calls
 * savePlan, whose callback closes the screen on code "0".
 */
package com.galvenix.shb.activities.solutionplan;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galvenix.common.utils.ToastUtils;
import com.galvenix.common.views.ProgressDlg;
import com.galvenix.common.views.TitleViewSimple;
import com.galvenix.shb.R;
import com.galvenix.shb.api.ServiceApi;
import com.galvenix.shb.base.BaseActivity;
import com.galvenix.shb.bean.LoadSolutionBean;
import com.galvenix.shb.bean.Return;
import com.galvenix.shb.dialog.DateTimePickerDialog;
import com.galvenix.shb.dialog.MessageDialog;
import com.galvenix.shb.dialog.NumberPickerDialog;
import com.galvenix.shb.dialog.TypeChooseDialog;
import com.galvenix.shb.session.UserSession;
import com.galvenix.shb.tools.AppUtils;
import com.galvenix.shb.tools.StringFormatUtils;
import com.galvenix.shb.tools.TimeCounter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TreeMap;

import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 修改配送排期
 */
public class MyPlanModifyActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.rl_toolbar)
    RelativeLayout toolbarLayout;
    @ViewInject(R.id.title_view)
    View titleLayout;
    @ViewInject(R.id.title)
    private TitleViewSimple titleBar;
    @ViewInject(R.id.sdv_solution)
    private SimpleDraweeView solutionImage;
    @ViewInject(R.id.tv_title)
    private TextView titleText;
    @ViewInject(R.id.tv_type)
    private TextView typeText;
    @ViewInject(R.id.tv_num)
    private TextView numText;
    @ViewInject(R.id.tv_times)
    private TextView timesText;
    @ViewInject(R.id.tv_total)
    private TextView totalText;
    @ViewInject(R.id.tv_money)
    private TextView moneyText;
    @ViewInject(R.id.bt_solution)
    private TextView solutionButton;
    @ViewInject(R.id.modifyso_tv_times)
    private TextView frequencyText;
    @ViewInject(R.id.modifyso_tv_time)
    private TextView startTimeText;
    @ViewInject(R.id.modifyso_tv_num)
    private TextView numOnceText;
    @ViewInject(R.id.modifyso_tv_week)
    private TextView weekText;
    @ViewInject(R.id.rl_choosetimes)
    private RelativeLayout chooseTimesLayout;
    @ViewInject(R.id.rl_choosetime)
    private RelativeLayout chooseTimeLayout;
    @ViewInject(R.id.rl_num)
    private RelativeLayout numLayout;
    @ViewInject(R.id.confirm_bt)
    private Button submitButton;

    @ViewInject(R.id.ll_num)
    private LinearLayout numContainer;

    @ViewInject(R.id.tv_distribution)
    private TextView distributionText;
    @ViewInject(R.id.modify_tv_remarks)
    private EditText remarkEdit;

    /**
     * Plan id and solution id from the launching intent. A value of -1 means the extra was absent:
     * loadPlan is then not run, and the confirm tap returns without saving.
     */
    private long planId = -1;
    private long solutionId = -1;

    @ViewInject(R.id.slv)
    private ScrollView scrollView;
    @ViewInject(R.id.confirm_bt)
    private Button confirmButton;
    @ViewInject(R.id.include_layout_loading)
    private View loadingLayout;
    @ViewInject(R.id.include_layout_fail)
    private View failLayout;

    /**
     * Copied from the shown labels and the remark box on each confirm tap, just before savePlan
     * sends them.
     */
    private String startTime;
    private String week;
    private String remark;

    private TypeChooseDialog frequencyDialog;
    private NumberPickerDialog numDialog;
    /**
     * Quantities offered by numDialog. showPlan fills it with every integer from the solution
     * count up to surplus.
     */
    private ArrayList numList;
    private String unit;
    /**
     * qty is the amount sent as qtyOnce: the picked number, or surplus when the frequency is 4.
     * qtyOnce, frequency and surplus stay at -1 until showPlan sets them, and a -1 in qty or
     * frequency blocks saving.
     */
    private int qty;
    private int qtyOnce = -1;
    private int frequency = -1;
    private int surplus = -1;
    private int textLength;
    /**
     * Bounds handed to DateTimePickerDialog, worked out in showPlan from the plan's allowed start
     * and end dates. They stay 0 if parsing fails on the first load.
     */
    private int startDays;
    private int months;
    private int years;

    /**
     * Reads the intent extras, sets up the views, then loads the plan. initInputs must run first,
     * because initListenersAndLoad needs the planId it reads.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_plan_modify);
        // Injection fills the @ViewInject fields and must run before initInputs, which attaches a
        // watcher to remarkEdit.
        x.view().inject(this);

        initInputs();
        initViews();
        initListenersAndLoad();
    }


    /**
     * Hides the header parts this screen does not use (solution button, distribution, type and the
     * quantity container). It also wires the title bar so its left action closes the screen; the
     * right action is disabled.
     */
    private void initViews() {
        solutionButton.setVisibility(View.GONE);
        distributionText.setVisibility(View.GONE);
        timesText.setVisibility(View.INVISIBLE);
        typeText.setVisibility(View.GONE);
        moneyText.setVisibility(View.VISIBLE);
        numText.setVisibility(View.VISIBLE);
        totalText.setVisibility(View.VISIBLE);
        numContainer.setVisibility(View.GONE);
        toolbarLayout.setBackgroundColor(getResources().getColor(R.color.gjb_appoint_color));
        titleLayout.setBackgroundColor(getResources().getColor(R.color.gjb_appoint_color));
        titleBar.setType(0);
        titleBar.setTitleAndColor("方案修改", R.color.white);
        titleBar.setOnTitleActed(new TitleViewSimple.OnTitleActionListener() {
            @Override
            public void onLeftClick() {
                MyPlanModifyActivity.this.finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        titleBar.setRightEnable(false);

    }

    /**
     * Shows only the loading layout until loadCallback decides which view to show. It registers
     * this activity as the click handler of the three rows and the confirm button, and requests
     * the plan only when an id came in.
     */
    private void initListenersAndLoad() {
        loadingLayout.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
        confirmButton.setVisibility(View.GONE);
        failLayout.setVisibility(View.GONE);
        numList = new ArrayList();//可选份数列表
        chooseTimesLayout.setOnClickListener(this);//选择派送频次
        chooseTimeLayout.setOnClickListener(this);//选择派送时间
        numLayout.setOnClickListener(this);//选择排期份数
        submitButton.setOnClickListener(this);//提交

        if (planId != -1) {
            loadPlan(this.planId);
        }
    }

    /**
     * Reads both ids with -1 as the fallback, then watches the remark box.
     */
    private void initInputs() {
        Intent intent = getIntent();
        this.planId = intent.getExtras().getLong("id", -1);
        this.solutionId = intent.getExtras().getLong("solutionId", -1);

        remarkEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit. While the text is 200 characters or longer, each change
                // shows a toast about the 200-character limit, and the text is not cut.
                textLength = remarkEdit.getText().toString().length();
                if (textLength > 199) {
                    ToastUtils.showShort("您最多可以输入200个字");
                }
            }
        });
    }

    /**
     * Posts the session's oauth code and the plan id; the reply arrives in loadCallback. again()
     * calls this too, for retries.
     */
    private void loadPlan(long modifyId) {//加载修改信息
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("oauthCode", UserSession.getOauthCode());
        treeMap.put("id", modifyId);
        ServiceApi.loadSolution(treeMap, loadCallback);
    }

    /**
     * Routes the load reply. A blank body, an unparsed body or a code other than "0" shows the
     * fail layout through initEvent. Code "0" with data fills the screen, and code "0" without
     * data calls initListener.
     */
    Callback.CommonCallback<String> loadCallback = new Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String s) {
            if (AppUtils.isBlank(s)) {
                initEvent();
                return;
            }
            LogUtil.i("result:" + s);
            LoadSolutionBean loadSo = new Gson().fromJson(s, LoadSolutionBean.class);
            if (loadSo != null) {
                if ("0".equals(loadSo.getCode()) && loadSo.getData() != null) {
                    showPlan(loadSo.getData());
                } else if ("0".equals(loadSo.getCode()) && loadSo.getData() == null) {
                    initListener();
                } else {
                    initEvent();
                }
            } else {
                initEvent();
            }
        }

        @Override
        public void onError(Throwable throwable, boolean b) {
            // Network failures also end on the fail layout, from which again() retries.
            LogUtil.e("error:" + throwable.toString());
            initEvent();
        }

        @Override
        public void onCancelled(CancelledException e) {

        }

        @Override
        public void onFinished() {

        }
    };

    /**
     * Switches from loading to the form, then fills it. Each text field is set only for a
     * non-blank value, so a blank value leaves the layout's own text in place.
     */
    private void showPlan(LoadSolutionBean.DataBean solution) {//显示修改信息
        scrollView.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        failLayout.setVisibility(View.GONE);
        confirmButton.setVisibility(View.VISIBLE);

        String limitStartDate = solution.getLimitStartDate();//起始时间
        String limitEndDate = solution.getLimitEndDate();//结束时间
        // Both plan limits and the current minute stamp are parsed with this one pattern, so all
        // three must use it. A ParseException is printed and skipped, which leaves startDays,
        // months and years at their earlier values.
        String format = "yyyy:MM:dd HH:mm";
        String currentTime = TimeCounter.currentMinuteStamp();//当前时间
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);

        try {
            Date startData = simpleDateFormat.parse(limitStartDate);
            Date endData = simpleDateFormat.parse(limitEndDate);
            Date currentData = simpleDateFormat.parse(currentTime);

            // Example: if TimeCounter.daysBetween puts the start limit 3 days and the end limit 95
            // days after now, startDays is 3, months is 95 / 30 = 3 and years is 3 / 12 = 0. Both
            // divisions drop the remainder.
            startDays = TimeCounter.daysBetween(currentData, startData);
            months = TimeCounter.daysBetween(currentData, endData) / 30;
            years = months / 12;
            Log.d("BaseActivity", "show: " + startDays);
        } catch (ParseException e) {
            e.printStackTrace();
        }


        if (!AppUtils.isBlank(solution.getProductImp())) {
            solutionImage.setImageURI(Uri.parse(solution.getProductImp()));
        }
        if (!AppUtils.isBlank(solution.getProductName())) {
            titleText.setText(solution.getProductName());
        }
        if (!AppUtils.isBlank(solution.getSpec())) {
            totalText.setText("规格:" + solution.getSpec());
        }
        if (!AppUtils.isBlank(solution.getDistribution())) {
            numText.setText(solution.getDistribution());
        }
        if (solution.getPrice() != null) {
            moneyText.setText(StringFormatUtils.formatPriceWithColor(solution.getPrice(), getResources().getColor(R.color.bg_orange)));
        }
        if (!AppUtils.isBlank(solution.getFrequencyName())) {
            frequencyText.setText(solution.getFrequencyName());
        }
        if (!AppUtils.isBlank(solution.getServiceDate())) {
            startTimeText.setText(solution.getServiceDate() + " ");
        }
        if (!AppUtils.isBlank(solution.getQtyOnceUnit())) {
            numOnceText.setText(solution.getQtyOnceUnit());//份数
        }
        if (!AppUtils.isBlank(solution.getRemark())) {
            remarkEdit.setText(solution.getRemark());
        }
        if (!AppUtils.isBlank(solution.getDistribution())) {
            distributionText.setText(solution.getDistribution());
        }

        // onClick applies the same visibility rules again when a new frequency is chosen, so the
        // two places must stay in step.
        chooseTimeLayout.setVisibility(solution.getFREQUENCY() == 5 ? View.GONE : View.VISIBLE);//频次为5时隐藏配送日布局
        numLayout.setVisibility(solution.getFREQUENCY() == 4 ? View.GONE : View.VISIBLE);//频次为4时隐藏份数布局

        // When isUpdate is 2, a dialog that back and outside taps cannot dismiss says the
        // remaining amount cannot produce an execution order. Its only button closes the screen,
        // and the rest of showPlan still runs underneath.
        if (solution.getIsUpdate() == 2) {
            new MessageDialog(activity).build().setCancelable(false).
                    setMsg("剩余数量不够生成执行订单\n请减少此排期，释放出金额").
                    setMsgColor(getResources().getColor(R.color.gjb_text_black)).
                    setPositiveButton("确定", R.color.gjb_text_orange, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MyPlanModifyActivity.this.finish();
                        }
                    }).show();
        }
        // The week label is shown only when the plan has a week text. The confirm tap reads this
        // label's text whether it is shown or hidden.
        if (!TextUtils.isEmpty(solution.getWeek())) {
            weekText.setVisibility(View.VISIBLE);
            weekText.setText(solution.getWeek());
        } else {
            weekText.setVisibility(View.GONE);
        }

        // The frequency dialog is built from the plan's frequency choices and its current
        // frequency.
        frequencyDialog = new TypeChooseDialog(this, this, solution.getFrequencys(), solution.getFREQUENCY());
        unit = solution.getUnit();//份数单位
        qtyOnce = solution.getQtyOnce();
        surplus = solution.getSurplus();//剩余数量
        // Example: frequency 4 with surplus 10 and qtyOnce 2 gives qty 10; any other frequency
        // gives 2.
        qty = (solution.getFREQUENCY() == 4) ? surplus : qtyOnce;//选定的份数
        frequency = solution.getFREQUENCY();
        // Example: a solution count of 2 and surplus of 5 give the choices 2, 3, 4, 5. A count
        // above surplus leaves the list empty.
        for (int i = solution.getSolutionCount(); i <= solution.getSurplus(); i++) {
            numList.add(i);//下拉选择剩余数量的范围
        }

        numDialog = new NumberPickerDialog(this, numList);
    }


    /**
     * Fail state: only the fail layout is visible, and tapping it calls again().
     */
    @Override
    protected void initEvent() {
        super.initEvent();
        failLayout.setVisibility(View.VISIBLE);
        confirmButton.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);
    }

    /**
     * Loading state: hides the form, the button and the fail layout, and shows the loading layout.
     */
    @Override
    protected void initData() {
        super.initData();
        failLayout.setVisibility(View.GONE);
        confirmButton.setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
    }


    /**
     * Retries the load with the same plan id when the fail layout is tapped.
     */
    @Event(R.id.include_layout_fail)
    private void again(View view) {
        loadPlan(planId);
    }

    /**
     * Launches this screen; the extra keys must match those read in initInputs.
     */
    public static void start(Context context, long modifyId, long solutionId) {
        Intent intent = new Intent(context, MyPlanModifyActivity.class);
        intent.putExtra("id", modifyId);
        intent.putExtra("solutionId", solutionId);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The listener is set again on each tap. A choice updates the label, the stored
            // frequency, the row visibility and qty by the same rules as showPlan, then closes the
            // dialog.
            case R.id.rl_choosetimes:
                frequencyDialog.setCanceledOnTouchOutside(true);
                frequencyDialog.setListener(new TypeChooseDialog.OnTypeSelectedListener() {
                    @Override
                    public void onSelected(TypeChooseDialog dialog, String name, int frequency) {
                        frequencyText.setText(name);
                        MyPlanModifyActivity.this.frequency = frequency;
                        chooseTimeLayout.setVisibility(frequency == 5 ? View.GONE : View.VISIBLE);
                        numLayout.setVisibility(frequency == 4 ? View.GONE : View.VISIBLE);
                        qty = frequency == 4 ? surplus : qtyOnce;
                        dialog.dismiss();
                    }
                });
                frequencyDialog.show();
                break;
            case R.id.rl_choosetime:
                // The picker gets the day, month and year bounds from showPlan. It writes the
                // chosen date and week into the two labels that the confirm tap later reads.
                new DateTimePickerDialog(this, 2, startDays, months, years, true).show(startTimeText, weekText);
                break;
            case R.id.rl_num:
                // Outside taps do not close this picker. A chosen number becomes qty and is shown
                // followed by the plan's unit text.
                numDialog.setCanceledOnTouchOutside(false);
                numDialog.setListener(new NumberPickerDialog.OnNumberSelectedListener() {
                    @Override
                    public void onSelected(NumberPickerDialog dialog, int num) {
                        numOnceText.setText(num + unit);
                        qty = num;
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(NumberPickerDialog dialog) {
                        dialog.dismiss();
                    }

                });
                numDialog.show();
                break;


            case R.id.confirm_bt:
                // AppUtils.isRapidRepeat decides whether this tap repeats a recent one; if it
                // does, the tap is ignored.
                if (AppUtils.isRapidRepeat(0)) {
                    return;
                }

                startTime = startTimeText.getText().toString();
                week = weekText.getText().toString();
                remark = remarkEdit.getText().toString();

                // A start time is required unless the frequency is 5, so frequency 5 with a blank
                // time still saves. A -1 left in either id, in qty or in frequency ends the tap
                // with no message.
                if (AppUtils.isBlank(startTime) && frequency != 5) {
                    ToastUtils.showShort("请选择配送时间");
                    return;
                } else if (planId == -1 || solutionId == -1 || qty == -1 || frequency == -1) {
                    return;
                } else {
                    // saveCallback.onFinished calls ProgressDlg.dismissCurrent once the request ends,
                    // whatever the outcome.
                    ProgressDlg.show(activity, "加载中...");
                    savePlan();
                }
                break;
        }
    }

    /**
     * Posts the edited plan, sending qty under the key qtyOnce; the reply goes to saveCallback.
     */
    private void savePlan() {//保存排期基本信息
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("oauthCode", UserSession.getOauthCode());
        treeMap.put("id", planId);
        treeMap.put("solutionId", solutionId);
        treeMap.put("qtyOnce", qty);//数量
        treeMap.put("frequency", frequency);//频次
        treeMap.put("startServiceTime", startTime);
        treeMap.put("week", week);
        treeMap.put("remark", remark);
        ServiceApi.updateSolution(treeMap, saveCallback);
    }

    /**
     * Closes the screen only on code "0". Other codes and network errors show a failure toast and
     * keep the form open, and an empty body returns with no toast.
     */
    Callback.CommonCallback<String> saveCallback = new Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String s) {
            LogUtil.i("result:" + s);
            if (TextUtils.isEmpty(s)) {
                return;
            }

            Return returns = new Gson().fromJson(s, Return.class);
            if (returns != null && "0".equals(returns.getCode())) {
                ToastUtils.showLong("操作成功");
                MyPlanModifyActivity.this.finish();
            } else {
                ToastUtils.showLong("操作失败");
            }
        }

        @Override
        public void onError(Throwable throwable, boolean b) {
            ToastUtils.showLong("操作失败");
        }

        @Override
        public void onCancelled(CancelledException e) {

        }

        @Override
        public void onFinished() {
            ProgressDlg.dismissCurrent(activity);
        }
    };


}
