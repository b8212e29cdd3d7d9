/*
 * Shows the signed-in user's bank cards and, when opened with a show type of 2 or 3, lets the user
 * pick one and hand it back to the caller. onCreate reads the type from the intent, builds the
 * title and list, then requests the cards. The shared callback field switches among the loading,
 * failure, list and empty panels according to the server reply. Tapping the failure panel, or
 * receiving an IntHolder with value 203, repeats the request, and the add entry opens the card
 * editor. Two static helpers start the screen either plainly or for a result with request code
 * 140.
 */
package com.galvenix.shb.activities.usercenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.galvenix.common.views.TitleViewSimple;
import com.galvenix.shb.R;
import com.galvenix.shb.adapter.BankListAdapter;
import com.galvenix.shb.api.ServiceApi;
import com.galvenix.shb.base.BaseActivity;
import com.galvenix.shb.bean.BankList;
import com.galvenix.shb.bean.BankList.BankBean;
import com.galvenix.shb.listener.IntHolder;
import com.galvenix.shb.listener.ViewIndexListener;
import com.galvenix.shb.session.UserSession;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * <p>
 * 我的银行卡列表
 * </p>
 */
public class BankListActivity extends BaseActivity {

    @ViewInject(R.id.toolbar)
    private TitleViewSimple titleView;
    @ViewInject(R.id.ll_bank_no)
    private LinearLayout emptyLayout;
    @ViewInject(R.id.rl_become_customers_submit)
    private RelativeLayout submitLayout;
    @ViewInject(R.id.rv_band_list)
    private RecyclerView bandList;
    @ViewInject(R.id.bank_loading)
    private RelativeLayout loadingLayout;
    @ViewInject(R.id.bank_fail)
    private RelativeLayout failLayout;
    @ViewInject(R.id.bank_data)
    private LinearLayout dataLayout;

    /**
     * The adapter is built on bankBeans, and showBankList refills that list in place rather than
     * replacing it, so the adapter keeps working on the same instance.
     */
    private BankListAdapter adapter;
    private List<BankBean> bankBeans;
    /**
     * Display mode taken from the "showType" extra, with 1 used when the intent or the extra is
     * missing. Value 2 hides the submit panel, and values 2 or 3 make rows selectable.
     */
    private int showType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_list);
        x.view().inject(this);
        // The type must be read before initRecyclerView, which uses it to decide panel visibility
        // and whether rows get a click listener.
        readShowType();
        initRecyclerView();
        loadBankList();
    }

    private void readShowType() {
        Intent intent = getIntent();
        if (intent != null) showType = intent.getIntExtra("showType", 1);
    }

    private void setupTitle() {
        titleView.setType(0);
        titleView.setTitle("我的银行卡");
        titleView.setOnTitleActed(new TitleViewSimple.OnTitleActionListener() {

            @Override
            public void onRightClick() {

            }

            @Override
            public void onLeftClick() {
                finish();
            }
        });
    }

    private void initRecyclerView() {
        setupTitle();
        if(showType == 2) submitLayout.setVisibility(View.GONE);
        else submitLayout.setVisibility(View.VISIBLE);
        bankBeans = new ArrayList<>();
        adapter = new BankListAdapter(this, bankBeans);
        bandList.setLayoutManager(new LinearLayoutManager(BankListActivity.this));
        bandList.setAdapter(adapter);
        // Only the picking modes return data: the chosen bean goes back under "bankBean" with
        // result code 151, and the screen closes. In mode 1 no row listener is set.
        if(showType == 2 || showType == 3) {
            adapter.setOnItemClickListener(new ViewIndexListener() {
                @Override
                public void onItemClick(View view, int item) {
                    Intent intent = new Intent();
                    // The adapter supplies the index, and it is looked up in bankBeans; this works
                    // because both share the same list.
                    intent.putExtra("bankBean",bankBeans.get(item));
                    setResult(151, intent);
                    finish();
                }
            });
        }
    }

    @Event(value = R.id.bank_fail)
    private void againClick(View view) {
        loadBankList();
    }

    /**
     * 去添加银行卡
     */
    @Event(value = R.id.ll_bank_add)
    private void bankAddClick(View view) {
        EditBankActivity.start(this);

    }

    @Subscribe
    public void onMessageEvent(IntHolder index) {
        // Only a holder carrying 203 triggers a reload; any other value is ignored.
        if (index.value == 203) {
            // 刷新数据
            loadBankList();
        }
    }

    private void loadBankList() {
        // TreeMap keeps the keys sorted, and only the session's oauth code is sent.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("oauthCode", UserSession.getOauthCode());
        // The request is sent first and the loading panel is shown after it; the callback later
        // replaces that panel with one of the result states.
        ServiceApi.queryBankcard(map, callback);
        showLoadingState();
    }

    /**
     * This override shows only the failure panel and hides the loading and data panels. Every
     * failing path in the callback ends here, and tapping the failure panel reloads.
     */
    @Override
    protected void initEvent() {
        loadingLayout.setVisibility(View.GONE);
        failLayout.setVisibility(View.VISIBLE);
        dataLayout.setVisibility(View.GONE);
    }

    /**
     * Hides the empty message, shows the list, and copies the given items into the adapter's
     * backing list before notifying the adapter.
     */
    private void showBankList(List<BankBean> bankBeans){
        loadingLayout.setVisibility(View.GONE);
        failLayout.setVisibility(View.GONE);
        dataLayout.setVisibility(View.VISIBLE);
        bandList.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        this.bankBeans.clear();
        this.bankBeans.addAll(bankBeans);
        adapter.notifyDataSetChanged();
    }

    private void showEmptyState(){
        // The submit panel is forced visible here, even when mode 2 hid it in initRecyclerView.
        submitLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        failLayout.setVisibility(View.GONE);
        dataLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.VISIBLE);
        bandList.setVisibility(View.GONE);
    }

    private void showLoadingState(){
        loadingLayout.setVisibility(View.VISIBLE);
        failLayout.setVisibility(View.GONE);
        dataLayout.setVisibility(View.GONE);
    }

    CommonCallback<String> callback = new CommonCallback<String>() {

        @Override
        public void onSuccess(String result) {
            // An empty body counts as a failure, as do a null parse result and any code other than
            // "0".
            if (TextUtils.isEmpty(result)) {
                initEvent();
                return;
            }
            LogUtil.i("result:" + result);
            BankList bank = new Gson().fromJson(result, BankList.class);
            if (bank != null && "0".equals(bank.getCode())) {
                // A "0" reply with zero cards goes to the empty state, and one or more cards go to
                // the list.
                if (bank.getData().size() > 0) {
                    showBankList(bank.getData());
                } else {
                    showEmptyState();
                }
            } else {
                initEvent();
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            initEvent();
        }

        @Override
        public void onCancelled(CancelledException cex) {
            initEvent();
        }

        @Override
        public void onFinished() {
        }
    };

    public static void launch(Context context) {
        Intent intent = new Intent(context, BankListActivity.class);
        context.startActivity(intent);
    }

    public static void launchForResult(Context context, int showType) {
        Intent intent = new Intent(context, BankListActivity.class);
        intent.putExtra("showType", showType);
        ((Activity)context).startActivityForResult(intent, 140);
    }

}
