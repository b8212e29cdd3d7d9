/*
 * Lists plan menu items handed over by the caller and shows their total and saved prices. Nothing
 * is fetched from the network. start packs the list, both prices and an id into the intent, and
 * initViews reads them back before building the list. For a logged-in user, the confirm button
 * finds the first item that has no time and names it in a toast. A user who is not logged in is
 * sent to the login screen.
 */
package com.galvenix.shb.activities.solutionplan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.galvenix.common.utils.ToastUtils;
import com.galvenix.common.views.TitleViewSimple;
import com.galvenix.shb.R;
import com.galvenix.shb.activities.usercenter.LoginActivity;
import com.galvenix.shb.adapter.PlanChooseAdapter;
import com.galvenix.shb.base.BaseActivity;
import com.galvenix.shb.bean.PlanMenuList;
import com.galvenix.shb.session.UserSession;
import com.galvenix.shb.tools.AppUtils;
import com.galvenix.shb.tools.StringFormatUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 年排期-方案智能配-选择时间
 */
public class PlanChooseTimeActivity extends BaseActivity implements
        View.OnClickListener {
    @ViewInject(R.id.title)
    private         TitleViewSimple   titleView;
    @ViewInject(R.id.rl_item)
    private         RelativeLayout itemLayout;
    @ViewInject(R.id.smart_bt)   private Button    smartButton;
    @ViewInject(R.id.swipe_target)
    private         RecyclerView      recyclerView;
    @ViewInject(R.id.smart_price_sum)  private TextView priceSumView;
    @ViewInject(R.id.smart_price_save) private TextView priceSaveView;
    @ViewInject(R.id.swipeToLoadLayout)
    private SwipeToLoadLayout         swipeLayout;
    /**
     * Replaced by the intent's list in initViews, and the adapter is built on it after that.
     */
    private List<PlanMenuList.DataBean> planList;
    private PlanChooseAdapter adapter;
    private BigDecimal totalPrice;
    private BigDecimal savePrice;
    /**
     * Id passed to start under the key "code". It reads as 0 when the extra is absent.
     */
    private long       code;
    /**
     * Time name of the first item found without a time. Only onClick sets it.
     */
    private String selectedTimeName="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_choose_time);
        x.view().inject(this);
        initTitle();
        initViews();
    }
    private void initTitle() {
        titleView.setType(0);
        titleView.setTitle("选择时间");
        titleView.setOnTitleActed(new TitleViewSimple.OnTitleActionListener() {

            @Override
            public void onRightClick() {
            }

            @Override
            public void onLeftClick() {
                finish();
                planList.clear();
            }
        });
        titleView.setRightEnable(false);
    }
    private void initViews() {
        planList = new ArrayList<PlanMenuList.DataBean>();
        Intent intent = getIntent();
        if (intent != null) {
            // Replaces the empty list created above. This relies on the caller having used start,
            // so that the extra holds the Serializable list.
            planList =
                    (List<PlanMenuList.DataBean>) intent.getSerializableExtra("list");
            totalPrice = (BigDecimal) intent.getSerializableExtra("totalprice");
            savePrice = (BigDecimal) intent.getSerializableExtra("saveprice");
            code = intent.getLongExtra("code", 0);
            priceSaveView.setText("省");
            // The save and total labels each get a fixed prefix, and the formatted price is
            // appended after it.
            priceSaveView.append(StringFormatUtils.formatPriceWithColor(savePrice, null));
            priceSumView.setText("总计:");
            priceSumView.append(StringFormatUtils.formatPriceWithColor(totalPrice, null));
        }
        itemLayout.setBackgroundColor(
                getResources().getColor(R.color.gjb_background_gray));
        recyclerView.setLayoutManager(
                new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        // The adapter is built on the intent's list, so the button's checks and the rows start
        // from the same items.
        adapter = new PlanChooseAdapter(this, planList);
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh and load-more are both switched off, because the whole list arrives
        // through the intent.
        swipeLayout.setRefreshEnabled(false);
        swipeLayout.setLoadMoreEnabled(false);
        smartButton.setText("确定");
        smartButton.setOnClickListener(this);
    }
    /**
     * The list is cast to Serializable to fit into the intent, so its type must be Serializable,
     * as ArrayList is. Both prices travel as BigDecimal, which is also Serializable.
     */
    public static void start(Context context, List<PlanMenuList.DataBean> list,
                             BigDecimal totalprice, BigDecimal saveprice, long id) {
        Intent intent = new Intent(context, PlanChooseTimeActivity.class);
        intent.putExtra("list", (Serializable) list);
        intent.putExtra("totalprice", totalprice);
        intent.putExtra("saveprice", saveprice);
        intent.putExtra("code", id);
        context.startActivity(intent);
    }
    /**
     * Finds the first item whose time is still blank and tells the user to pick it. For example,
     * with 3 items where only the second is blank, filledCount stops at 1 and the toast names the second
     * item's timeName. If every time is filled, filledCount ends at 3, equals the count, and the click does
     * nothing. An empty list returns the same way, since 0 equals 0.
     */
    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.smart_bt:
                if(UserSession.isLogin()){//判断登陆
                    int filledCount=0;
                    for (int i = 0; i < adapter.getItemCount(); i++)//点选遍历
                    {
                        // The blank check reads the adapter's list, but the name comes from
                        // planList at the same index.
                        if(AppUtils.isBlank(adapter.getDataList().get(i).getTime())){//匹配到需要选择时间时
                            selectedTimeName =planList.get(i).getTimeName();
                            break;
                        }else {
                            filledCount++;
                        }
                    }
                    if(filledCount==adapter.getItemCount()){
                        return;
                    }
                    ToastUtils.showLong("选择"+selectedTimeName);
                }else {
                    LoginActivity.start(activity);
                }
                break;
        }
    }
}
