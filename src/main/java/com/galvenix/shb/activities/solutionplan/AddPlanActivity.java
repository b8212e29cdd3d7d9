/*
 * Lets the user pick how many units of a solution item to add to an existing solution order,
 * checks the cost against the available money, and submits the addition. onCreate injects the
 * views, reads both ids from the intent and calls loadDetail, whose detailCallback shows the data
 * and builds countHandler around the loaded unit price. Button clicks change count and post to
 * countHandler, which recomputes the needed price and posts it to priceHandler; priceHandler then
 * enables or disables the add button, the warning topic and the submit area. Submitting sends
 * selectedCount and money through ServiceApi.addPlan, and on success opens the plan detail screen.
 * Load failures show the fail view, and tvReload retries the load.
 */
package com.galvenix.shb.activities.solutionplan;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvenix.common.utils.ToastUtils;
import com.galvenix.common.views.ProgressDlg;
import com.galvenix.common.views.TitleViewSimple;
import com.galvenix.shb.R;
import com.galvenix.shb.api.ServiceApi;
import com.galvenix.shb.base.BaseActivity;
import com.galvenix.shb.bean.AddPlanBean;
import com.galvenix.shb.bean.Return;
import com.galvenix.shb.session.UserSession;
import com.galvenix.shb.tools.AppUtils;
import com.galvenix.shb.tools.BigDecimalUtils;
import com.galvenix.shb.tools.StringFormatUtils;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.Locale;
import java.util.TreeMap;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class AddPlanActivity extends BaseActivity {

    /**
     * Holds the available money as formatted text; priceHandler reads it back after dropping the
     * first character, so the text must be one prefix character followed by a plain number.
     */
    @ViewInject(R.id.tv_price)
    private TextView priceText;//价格
    /**
     * Shows the cost of the chosen count, or an empty formatted price when that cost is zero or
     * less.
     */
    @ViewInject(R.id.tv_needprice)
    private TextView needPriceText;//价格
    @ViewInject(R.id.tv_topic)
    private TextView topicText;
    @ViewInject(R.id.ivReduce)
    private ImageView reduceButton;
    @ViewInject(R.id.ivAdd)
    private ImageView addButton;
    @ViewInject(R.id.tvNum2)
    private TextView countText;

    @ViewInject(R.id.title)
    private TitleViewSimple titleView;
    @ViewInject(R.id.ll_set_realityname_submit)
    private LinearLayout submitLayout;
    @ViewInject(R.id.rl_data)
    private RelativeLayout dataLayout;

    @ViewInject(R.id.include_layout_loading)
    private View loadingView;

    @ViewInject(R.id.include_layout_fail)
    private View failView;

    private long solutionItemId;
    private long solutionOrderId;

    /**
     * count is the working quantity the buttons change; selectedCount copies it only once
     * countHandler has handled the change, and that copy is what submit sends, cast to int.
     */
    private int count = 1;
    /**
     * Created only after a successful detail load, because it needs the loaded unit price; until
     * then it is null.
     */
    private Handler countHandler;
    private float selectedCount = 1;

    /**
     * Two-decimal cost string sent as the money parameter; it stays empty until priceHandler first
     * sees a positive cost, and submit does nothing while it is empty.
     */
    private String money = "";

    private Handler priceHandler = new Handler() {
        @Override
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 10 carries the needed price as a BigDecimal in obj.
            if (msg.what == 10) {
                BigDecimal price = (BigDecimal) msg.obj;//needprice
                if (price.compareTo(new BigDecimal(0)) == 1) {
                    needPriceText.setText(StringFormatUtils.formatPriceWithColor(price, null));
                    // Compares the needed price with the available money, e.g. needed 150 against
                    // 120 gives 1: add disabled, topic shown, submit hidden; needed 100 against
                    // 120 gives -1: add enabled, submit shown.
                    String nowTMoney = priceText.getText().toString().substring(1, priceText.getText().toString().length());
                    int compareResult = price.compareTo(new BigDecimal(nowTMoney));//1 >
                    addButton.setImageDrawable(getResources().getDrawable(R.mipmap.jiahao));
                    addButton.setClickable(compareResult != 1);
                    addButton.setFocusable(compareResult != 1);
                    reduceButton.setImageDrawable(getResources().getDrawable(R.mipmap.minus_sign));
                    topicText.setVisibility(compareResult == 1 ? View.VISIBLE : View.GONE);
                    submitLayout.setVisibility(compareResult != 1 ? View.VISIBLE : View.GONE);
                    // e.g. a cost of 150 becomes "150.00"; Locale.US keeps the decimal separator a
                    // dot.
                    money = String.valueOf(String.format(Locale.US, "%.2f", price));
                } else {
                    // A zero cost, reached by reducing count to 0, hides submit and blanks the
                    // needed price.
                    submitLayout.setVisibility(View.GONE);
                    reduceButton.setImageDrawable(getResources().getDrawable(R.mipmap.minus_sign));
                    needPriceText.setText(StringFormatUtils.formatPriceWithColor(null, null));
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_plan);
        x.view().inject(this);
        initTitle();
        setupViewsAndLoad();
    }

    private void setupViewsAndLoad() {
        countText.setText(count + "");
        // The add button stays disabled until detailCallback succeeds and enables it.
        addButton.setImageDrawable(getResources().getDrawable(R.mipmap.jiahao));
        addButton.setClickable(false);
        addButton.setFocusable(false);
        reduceButton.setOnClickListener(new CountClickListener());
        addButton.setOnClickListener(new CountClickListener());

        Intent intent = getIntent();
        solutionItemId = intent.getExtras().getLong("id", -1);
        solutionOrderId = intent.getExtras().getLong("solutionOrderId", -1);
        loadingView.setVisibility(View.VISIBLE);
        dataLayout.setVisibility(View.GONE);
        // Both extras must be present (start writes them, and -1 marks a missing one); the rest of
        // this method still runs after finish().
        if (solutionItemId != -1 && solutionOrderId != -1) {
            loadDetail(solutionItemId);
        } else {
            finish();
        }

        needPriceText.setText("\t" + StringFormatUtils.formatPriceWithColor(null, null));
        submitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fast repeat taps are ignored; the progress dialog shown here is dismissed in
                // submitCallback.onFinished, whatever the outcome.
                if (AppUtils.isRapidRepeat(0)) return;
                if (selectedCount != 0 && !TextUtils.isEmpty(money)) {
                    ProgressDlg.show(activity, "加载中...");
                    submitPlan(solutionItemId, solutionOrderId, selectedCount, money);
                }
            }
        });
    }

    private void submitPlan(long solutionItemId, long solutionOrderId, float count, String money) {
        TreeMap<String, Object> params = new TreeMap();
        params.put("oauthCode", UserSession.getOauthCode());
        params.put("solutionOrderId", solutionOrderId);
        params.put("solutionItemId", solutionItemId);
        // count arrives as a float copy of the int counter, so the cast does not lose anything.
        params.put("count", (int)count);
        params.put("money", money);
        ServiceApi.addPlan(params, submitCallback);
    }

    CommonCallback<String> submitCallback = new CommonCallback<String>() {

        @Override
        public void onCancelled(CancelledException arg0) {

        }

        @Override
        public void onError(Throwable arg0, boolean arg1) {
            ToastUtils.showShort("操作失败");
        }

        @Override
        public void onFinished() {
            ProgressDlg.dismissCurrent(activity);
        }

        @Override
        public void onSuccess(String result) {
            // An empty reply returns without a toast; the dialog is still dismissed in onFinished.
            if (TextUtils.isEmpty(result))
                return;
            LogUtil.i("result:" + result);
            Return tmpReturn = new Gson().fromJson(result, Return.class);
            // Only code "0" counts as success; it opens MyPlanDetailActivity with the order id as
            // a string.
            if (tmpReturn != null && "0".equals(tmpReturn.getCode())) {
                ToastUtils.showShort("操作成功");
                MyPlanDetailActivity.start(AddPlanActivity.this, solutionOrderId + "");
            } else {
                ToastUtils.showShort("操作失败");
            }
        }

    };

    private void loadDetail(long id) {
        TreeMap<String, Object> params = new TreeMap();
        params.put("oauthCode", UserSession.getOauthCode());
        params.put("id", id);
        params.put("key", 13);
        ServiceApi.queryDecreasePlan(params, detailCallback);
    }

    private void initTitle() {
        titleView.setType(0);
        titleView.setTitle("增加排期");
        titleView.setRightEnable(false);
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
     * The extras named here are the ones setupViewsAndLoad reads back, with -1 when absent.
     */
    public static void start(Context from, long id, long solutionOrderId) {
        Intent intent = new Intent(from, AddPlanActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("solutionOrderId", solutionOrderId);
        from.startActivity(intent);
    }

    CommonCallback<String> detailCallback = new CommonCallback<String>() {

        @Override
        public void onCancelled(CancelledException arg0) {
        }

        @Override
        public void onError(Throwable arg0, boolean arg1) {
            initEvent();
        }

        @Override
        public void onFinished() {
        }

        @Override
        public void onSuccess(String result) {
            // A blank reply, a network error and a non-"0" code all end in initEvent, which swaps
            // the loading view for the fail view.
            if (AppUtils.isBlank(result)) {
                initEvent();
                return;
            }
            final AddPlanBean bean = new Gson().fromJson(result, AddPlanBean.class);
            if (bean != null && "0".equals(bean.getCode()) && bean.getData() != null) {
                loadingView.setVisibility(View.GONE);
                dataLayout.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
                addButton.setImageDrawable(getResources().getDrawable(R.mipmap.jiahao));
                addButton.setClickable(true);
                addButton.setFocusable(true);
                // The first cost uses the starting count of 1; the message is queued instead of
                // handled at once, so priceText has been set below before priceHandler reads it.
                BigDecimal needPrice = BigDecimalUtils.multiply2(bean.getData().getUnitPrice(), count);
                priceHandler.sendMessage(priceHandler.obtainMessage(10, needPrice));
                if (bean.getData().getActiveMoney() != null) {
                    priceText.setText(StringFormatUtils.formatPriceWithColor(bean.getData().getActiveMoney(), getResources().getColor(R.color.gjb_text_black)));
                }
                // The handler captures bean, so each message 2 recomputes the cost from the loaded
                // unit price, e.g. unit price 50 and count raised to 3 post 150 to priceHandler,
                // then update the shown count and selectedCount.
                countHandler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        if (msg.what == 2) {
                            BigDecimal needPrice = BigDecimalUtils.multiply2(bean.getData().getUnitPrice(), count);
                            priceHandler.sendMessage(priceHandler.obtainMessage(10, needPrice));
                            countText.setText(String.valueOf(count));
                            selectedCount = count;
                        }
                    }
                };
            } else {
                initEvent();
            }

        }
    };

    @Override
    protected void initEvent() {
        super.initEvent();
        failView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        dataLayout.setVisibility(View.GONE);
    }


    @Override
    protected void initData() {
        super.initData();
        dataLayout.setVisibility(View.GONE);
        failView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * 重新加载数据
     */
    @Event(R.id.tvReload)
    private void again(View v) {
        initData();
        // Retries only when both ids were read; otherwise the loading view stays shown.
        if (solutionItemId != -1 && solutionOrderId != -1) {
            loadDetail(solutionItemId);
        }
    }


    /**
     * One listener class serves both buttons, told apart by view id; reduce stops at 0, while add
     * has no cap here and is limited only by priceHandler disabling it once the cost exceeds the
     * available money.
     */
    private final class CountClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.ivReduce) {
                if (count > 0) {
                    count--;
                    countHandler.sendEmptyMessage(2);
                }
            } else if (v.getId() == R.id.ivAdd) {
                count++;
                countHandler.sendEmptyMessage(2);
            }
        }
    }

}
