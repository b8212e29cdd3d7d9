/*
 * Shows the result screen after a payment: it loads recommended products right away, then, three
 * seconds after the screen first comes to the foreground, asks the server for the payment detail.
 * While the reply carries success code "0" but no fee list, it asks again every three seconds. The
 * screen moves between a loading message, the rendered result and a failure message by toggling
 * the same scroll view, message layout and describe layout. The payment type in the reply sets the
 * button text, the extra member or card panels, and where goBack sends the user. All pending
 * fetches sit on one Handler, which onDestroy clears.
 */
package com.galvenix.shb.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvenix.common.network.ApiClient;
import com.galvenix.common.shake.ShakeLogger;
import com.galvenix.common.utils.CityPrefs;
import com.galvenix.common.utils.PreferenceUtils;
import com.galvenix.common.utils.RxUtils;
import com.galvenix.common.views.TitleViewSimple;
import com.galvenix.shb.R;
import com.galvenix.shb.activities.usercenter.BuyGiftCardLogActivity;
import com.galvenix.shb.activities.usercenter.MemberPacksActivity;
import com.galvenix.shb.activities.usercenter.MoneyManagerActivity;
import com.galvenix.shb.adapter.PaySucceedAdapter;
import com.galvenix.shb.api.ServiceApi;
import com.galvenix.shb.base.BaseActivity;
import com.galvenix.shb.bean.PaySuccessInfo;
import com.galvenix.shb.redesign.api.RecommendTicketApi;
import com.galvenix.shb.redesign.adapter.InterViewGoodsAdapter;
import com.galvenix.shb.redesign.base.ElvisBase.ElvisGenericBase;
import com.galvenix.shb.redesign.base.activities.FADetailActivity;
import com.galvenix.shb.redesign.base.activities.ServiceDetailActivity;
import com.galvenix.shb.redesign.base.activities.SolutionDetailActivity;
import com.galvenix.shb.redesign.base.activities.SolutionOrderListActivity;
import com.galvenix.shb.redesign.model.InterViewGoodsData;
import com.galvenix.shb.redesign.model.ResponseInterViewGoods;
import com.galvenix.shb.redesign.view.MyGridLayoutManager;
import com.galvenix.shb.session.UserSession;
import com.galvenix.shb.tools.AppUtils;
import com.galvenix.shb.tools.StringFormatUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TreeMap;

import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class PaySuccessActivity extends BaseActivity {


    @ViewInject(R.id.title)
    private TitleViewSimple titleView;
    /*支付成功的金额*/
    @ViewInject(R.id.tv_pay_succeed_money)
    private TextView moneyText;
    /*获取支付详情后显示的列表*/
    @ViewInject(R.id.sv_pay_successd)
    private ScrollView scrollView;
    /*正在获取支付详情时显示的布局*/
    @ViewInject(R.id.ll_pay_other)
    private LinearLayout otherLayout;
    @ViewInject(R.id.tv_pay_other_text)
    private TextView otherText;

    /*支付订单列表*/
    @ViewInject(R.id.rv_pay_succeed)
    private RecyclerView feeRecyclerView;

    /*支付名称*/
    @ViewInject(R.id.tv_pay_name)
    private TextView payNameText;

    /*查看我的订单按钮*/
    @ViewInject(R.id.btn_to_myorder)
    private Button myOrderButton;

    /*描述布局*/
    @ViewInject(R.id.ll_pay_succeed_describe)
    private LinearLayout describeLayout;

    /*描述文本*/
    @ViewInject(R.id.tv_pay_succeed_describe)
    private TextView describeText;

    /*底部布局*/
    @ViewInject(R.id.rl_bt)
    private RelativeLayout bottomLayout;
    /*购买成功布局*/
    @ViewInject(R.id.rl_buy_member)
    private RelativeLayout  buyMemberLayout;
    /*支付信息布局*/
    @ViewInject(R.id.ll_payment_information)
    private LinearLayout  paymentInfoLayout;
    /*有效期布局*/
    @ViewInject(R.id.ll_validity)
    private LinearLayout  validityLayout;
    /*有效期文本*/
    @ViewInject(R.id.tv_validity)
    private TextView validityText;
    @ViewInject(R.id.ll_interview_title)
    private LinearLayout interviewTitleLayout;
    @ViewInject(R.id.rlv_goods_recommend)
    private RecyclerView goodsRecyclerView;
    @ViewInject(R.id.tv_safe_end)
    private TextView safeEndText;

    /**
     * Read from preferences in initViews, 0 when absent, and sent with both the recommendation
     * query and the payment-detail request.
     */
    private long accountId;
    /**
     * Payment type taken from the server reply; it stays 0 until renderPayResult runs, so after a
     * failed fetch the back key follows the type-0 route to main tab 2.
     */
    private int payType =0;
    /**
     * Starts at 1 and is raised in retryFetch; the callback retries only while it is at most 5, so
     * a reply that stays empty gives 6 requests in all (1 first, 5 retries, 3 seconds apart)
     * before the failure message.
     */
    private int retryCount = 1;

    /**
     * feeAdapter is built over this same list object, so it is refilled in place rather than
     * replaced.
     */
    private List<PaySuccessInfo.PaySucessEntity.PayFeesEntity> payFees;
    private PaySucceedAdapter feeAdapter;
    private InterViewGoodsAdapter goodsAdapter;
    private List<InterViewGoodsData.DataBean.ProductBean> goodsList; //存储商品的集合
    /**
     * Captured once in initViews, so the type-5 validity period starts on the day the screen was
     * created.
     */
    private Calendar calendar;
    /**
     * Created with no looper argument while the activity is being constructed, so the delayed
     * fetches it posts run on the main thread.
     */
    private final Handler handler = new Handler();
    /**
     * Keeps a later onResume, such as a return from another screen, from scheduling a second fetch
     * chain.
     */
    private boolean payDetailScheduled = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        // Injection must follow setContentView, because the @ViewInject fields are looked up in
        // the inflated layout and initViews uses them right away.
        x.view().inject(this);

        initViews();
        // The recommendation request starts at once, separately from the payment-detail fetch that
        // onResume schedules.
        loadGoods();
    }

    /**
     * The first time the screen comes to the foreground, a fetch is scheduled 3 seconds later. The
     * retry counter is shared with that fetch and its retries and is never reset.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (payDetailScheduled)
            return;
        payDetailScheduled = true;
        // Posting through the shared handler lets onDestroy cancel this fetch if the screen closes
        // within the 3 seconds.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //3秒后获取支付结果
                fetchPayDetail();
            }
        } , 3000);
    }

    private void initViews() {
        setupTitle();
        // Starts in the loading state; payDetailCallback later switches to the result or to the
        // failure message.
        showLoading();
        calendar = Calendar.getInstance();
        accountId = PreferenceUtils.getLong("account_id" ,0L);
        goodsList = new ArrayList<>();
        goodsAdapter = new InterViewGoodsAdapter(R.layout.item_gridview_interview, goodsList);
        // Two-column grid with its own scrolling turned off.
        MyGridLayoutManager layoutManager = new MyGridLayoutManager(activity, 2);
        layoutManager.setScrollEnabled(false);
        goodsRecyclerView.setLayoutManager(layoutManager);
        goodsRecyclerView.setAdapter(goodsAdapter);




        payFees = new ArrayList<>();
        feeAdapter = new PaySucceedAdapter(this , payFees);
        feeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        feeRecyclerView.setAdapter(feeAdapter);
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Routing checks isSolution first: "1" opens the solution page by solution id;
                // otherwise isProdServe "3" opens the FA page, and any other value is parsed as an
                // int for the service page, e.g. "2" is passed as 2.
                if (TextUtils.equals(goodsList.get(position).getIsSolution(), "1")) {
                    SolutionDetailActivity.start(activity, goodsList.get(position).getSolutionId() + "");

                } else if (TextUtils.equals(goodsList.get(position).getIsProdServe(), "3")) {
                    FADetailActivity.start(activity, goodsList.get(position).getProductCode(), CityPrefs.getCityCode());
                } else {
                    ServiceDetailActivity.start(activity, goodsList.get(position).getCategoryCode(), Integer.parseInt(goodsList.get(position).getIsProdServe()), goodsList.get(position).getProductCode(), CityPrefs.getCityCode());
                }
            }
        });
        // The recommendation block stays hidden until showGoods receives a non-empty list.
        goodsRecyclerView.setVisibility(View.GONE);
        interviewTitleLayout.setVisibility(View.GONE);
        safeEndText.setVisibility(View.GONE);

    }

    /**
     * 获取推荐商品接口
     */
    private RecommendTicketApi getGoodsService() {
        return ApiClient.createService(RecommendTicketApi.class);
    }
    private void loadGoods() {

        // Only a reply with code "0" fills the grid; a failure is only logged, which leaves the
        // block hidden.
        getGoodsService().queryRecommendProduct(CityPrefs.getCityCode(), 2, "" + accountId, "", UserSession.getOauthCode())
                .compose(RxUtils.<ResponseInterViewGoods>ioToMainTransformer())
                .subscribe(new ElvisGenericBase<ResponseInterViewGoods>() {

                    @Override
                    public void onSuccess(ResponseInterViewGoods list) {
                        ShakeLogger.logWarning(list.toString());
                        if (list != null && TextUtils.equals(list.getCode(), "0")) {
                            showGoods(list.getData().getProduct());
                        }

                    }

                    @Override
                    public void onFailure(Throwable t) {
                        ShakeLogger.logDebug(t.toString());
                    }
                });
    }

    private void showGoods(List<InterViewGoodsData.DataBean.ProductBean> itemsInProduct) {
        // Replaces the contents of the adapter's own list instead of swapping the reference, then
        // notifies the adapter.
        if (!AppUtils.isEmptyList(goodsList)) {
            goodsList.clear();

        }
        goodsList.addAll(itemsInProduct);
        goodsAdapter.notifyDataSetChanged();
        if (!AppUtils.isEmptyList(goodsList)) {
            goodsRecyclerView.setVisibility(View.VISIBLE);
            interviewTitleLayout.setVisibility(View.VISIBLE);
            // The end text appears only for more than 2 items: 3 items (two grid rows) show it, 2
            // items (one row) hide it.
            if (goodsList.size()>2){
                safeEndText.setVisibility(View.VISIBLE);
            }else{
                safeEndText.setVisibility(View.GONE);
            }

        } else {
            goodsRecyclerView.setVisibility(View.GONE);
            interviewTitleLayout.setVisibility(View.GONE);
        }
    }

    private void setupTitle() {
        titleView.setType(3);
        titleView.setTitle("成功");
        titleView.setRightEnable(false);
    }

    /*访问接口获取支付详情*/
    private void fetchPayDetail() {
        // TreeMap keeps the parameters in key order, so accountId comes before oauthCode whatever
        // order they are put in.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("oauthCode" , UserSession.getOauthCode());
        params.put("accountId" , accountId);
        // The reply is handled by payDetailCallback, which may call back into retryFetch.
        ServiceApi.loadPayFee(params , payDetailCallback);
    }

    private void retryFetch() {
        /*成功但是没有支付数据，3秒后重试*/
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //重新获取支付详情
                fetchPayDetail();
            }
        } , 3000);
        // The count rises right after posting and before the delayed fetch runs, so the callback's
        // next check sees the new value.
        retryCount += 1;
    }

    Callback.CommonCallback<String> payDetailCallback = new Callback.CommonCallback<String>() {

        @Override
        public void onSuccess(String result) {
            LogUtil.i("result:"+result);
            // An empty body returns without a retry or a failure message, so the loading text
            // stays on screen.
            if (TextUtils.isEmpty(result))
                return;
            PaySuccessInfo payInfo = new Gson().fromJson(result , PaySuccessInfo.class);
            if (payInfo != null) {
                if ("0".equals(payInfo.getCode())) {
                    //获取支付结果成功
                    if (payInfo.getData() != null && !AppUtils.isEmptyList(payInfo.getData().getPayFees()) ) {
                        //有支付列表，渲染数据
                        renderPayResult(payInfo.getData());
                    } else {
                        // Reached only with no data or an empty fee list, so retryCount alone
                        // picks between another try and the failure message.
                        if ((payInfo.getData() == null || AppUtils.isEmptyList(payInfo.getData().getPayFees())) && retryCount <=5 ) {
                            //数据为空，然后重试
                            retryFetch();
                        } else {
                            initEvent();
                        }
                    }
                } else {
                    // A code other than "0" goes straight to the failure message, with no retry.
                    initEvent();
                }
            } else {
                initEvent();
            }

        }

        // Network errors and cancellation also end in the failure message and never retry.
        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            // 获取支付结果失败
            initEvent();
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {
            // 取消
            initEvent();
        }

        @Override
        public void onFinished() {
        }
    };


    /**
     * Switches to the result view and fills it; the fee entries are copied into payFees, the
     * adapter's backing list.
     */
    protected void renderPayResult(PaySuccessInfo.PaySucessEntity data) {
        scrollView.setVisibility(View.VISIBLE);
        otherLayout.setVisibility(View.GONE);
        myOrderButton.setVisibility(View.VISIBLE);
        payFees.clear();
        payFees.addAll(data.getPayFees());
        // With no amount in the reply, the money text keeps whatever it already shows.
        if (data.getAccountAmount() != null)
            moneyText.setText(StringFormatUtils.formatPriceWithColor(data.getAccountAmount() , null));
        if (TextUtils.isEmpty(data.getChargeCode())) {
            //没有支付方式代码时使用本地保存的支付名称
            payNameText.setText(PreferenceUtils.getString("payName" , ""));
        } else {
            payNameText.setText(data.getChargeCode());
        }
        /*支付类型(0 其他；1 充值；2 购买服务产品； 3 解决方案 4 购物卡 5 会员)*/
        payType = data.getType();
        // Type 0 and any type without a case keep the button's layout text and no describe text;
        // types 1, 4 and 5 show the describe layout.
        switch (payType) {
            case 1:
                myOrderButton.setText("查看余额 ");
                describeLayout.setVisibility(View.VISIBLE);
                describeText.setText("恭喜您充值成功");
                break;
            case 2:
                myOrderButton.setText("查看我的订单");
                break;
            case 3:
                myOrderButton.setText("我的解决方案");
                break;
            case 5:
                myOrderButton.setText("立即享受");
                // The period runs from today to the same day a year later; Calendar months start
                // at 0, so month index 2 prints as 3 and the text reads Y-3-d至(Y+1)-3-d.
                int year = calendar.get(Calendar.YEAR) + 1;
                int month =calendar.get(Calendar.MONTH)+1;
                int day =calendar.get(Calendar.DAY_OF_MONTH);
                validityText.setText((year-1)+"-"+month+"-"+day+"至"+year+"-"+month+"-"+day);
                describeLayout.setVisibility(View.VISIBLE);
                // Membership hides the bottom bar and payment info, shows the validity and
                // member-pack panels instead, and opens the gift dialog.
                bottomLayout.setVisibility(View.GONE);
                paymentInfoLayout.setVisibility(View.GONE);
                validityLayout.setVisibility(View.VISIBLE);
                buyMemberLayout.setVisibility(View.VISIBLE);
                showSpreeDialog();
                describeText.setText("恭喜您，已经成为乐居通会员\n你将享受乐居通所有产品的会员优惠价");
                break;
            case 4:
                myOrderButton.setText("查看卡");
                describeLayout.setVisibility(View.VISIBLE);
                describeText.setText("恭喜您充值成功" +
                        "\n卡号和密码我们将以短信的方式发到您的手机上，使用之前记得要先绑定哦！");
                break;
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Shows the result view and hides the message and describe layouts.
        scrollView.setVisibility(View.VISIBLE);
        otherLayout.setVisibility(View.GONE);
        describeLayout.setVisibility(View.GONE);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        myOrderButton.setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);
        otherLayout.setVisibility(View.VISIBLE);
        describeLayout.setVisibility(View.GONE);
        otherText.setText("获取支付详情失败，请前往订单详情查看!");
    }
    /**
     * 显示正在加载支付结果
     */
    private void showLoading() {
        scrollView.setVisibility(View.GONE);
        otherLayout.setVisibility(View.VISIBLE);
        describeLayout.setVisibility(View.GONE);
        otherText.setText("获取支付详情中，请稍后...");
    }

    @Event(R.id.btn_to_myorder)
    private void myOrderClick(View view) {
        // The button takes the same route as the back key.
        goBack();
    }

    @Event(R.id.rl_buy_member)
    private void myPackageClick(View view) {
        startActivity(new Intent(this , MemberPacksActivity.class));
    }

    @Event(R.id.iv_go_home)
    private void goHomeClick(View view) {
        // Does nothing when MainActivity has no live instance.
        if (MainActivity.getInstance() != null)
            MainActivity.getInstance().selectTab(0);
    }

    /**
     * Routes by payType and always finishes afterwards: types 0 and 2 select main tab 2, 5 selects
     * tab 0, 1, 3 and 4 open their list screens, and any other value only finishes.
     */
    private void goBack() {
        switch (payType) {

            case 0:// 其他
                if (MainActivity.getInstance() != null) {
                    MainActivity.getInstance().selectTab(2);
                }
                break;
            case 2:// 购买服务产品
                if (MainActivity.getInstance() != null) {
                    MainActivity.getInstance().selectTab(2);
                }
                break;
            case 1:   //充值
                MoneyManagerActivity.start(activity);
                break;
            case 3:  //解决方案
                SolutionOrderListActivity.start(activity);
                break;
            case 4:  //购物卡
                BuyGiftCardLogActivity.launch(activity);
                break;
            case 5: // 会员
                if (MainActivity.getInstance() != null) {
                    MainActivity.getInstance().selectTab(0);
                }
                break;
        }
        finish();
    }

    /**
     * Only the back key goes through goBack. Returning true stops the default back handling from
     * running as well; other keys keep the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Drops the first delayed fetch and any pending retry, so none of them runs after the
        // activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    private void showSpreeDialog(){
        View dialog_view=LayoutInflater.from(this).inflate(R.layout.dialog_spree,null);
        TextView view_the_gift_package=(TextView)dialog_view.findViewById(R.id.tv_view_the_gift_package);
        ImageView  img_close_spree=(ImageView)dialog_view.findViewById(R.id.img_close_spree);
        final Dialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        // The custom layout is set after show(), once the dialog has built its window, so it
        // replaces the default AlertDialog content.
        dialog.getWindow().setContentView(dialog_view);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Full screen width, with the height sized to the inflated layout.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);

        img_close_spree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        view_the_gift_package.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This does not dismiss the dialog; the close icon does that.
                startActivity(new Intent(PaySuccessActivity.this,MemberPacksActivity.class));
            }
        });
    }
}
