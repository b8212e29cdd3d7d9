/*
 * Shows a payment-success screen: it reads an account id, asks one service for the paid amount and
 * another for recommended goods, and fills the price labels and a two-column grid from the
 * replies. onCreate fixes the order: initViews sets accountId and creates goodsList and
 * goodsAdapter before loadGoods and requestPaySuccessInfo use them. The two requests return
 * independently. loadGoods ends in showGoods, while payInfoCallback ends either in showPayResult,
 * which stores payType, or in initEvent. The show-order tap later reads payType to choose a
 * destination and then closes this screen.
 */
package com.galvenix.shb.redesign.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvenix.common.network.ApiClient;
import com.galvenix.common.shake.ShakeLogger;
import com.galvenix.common.utils.CityPrefs;
import com.galvenix.common.utils.PreferenceUtils;
import com.galvenix.common.utils.RxUtils;
import com.galvenix.common.views.TitleViewSimple;
import com.galvenix.shb.R;
import com.galvenix.shb.activities.MainActivity;
import com.galvenix.shb.activities.usercenter.BuyGiftCardLogActivity;
import com.galvenix.shb.activities.usercenter.MoneyManagerActivity;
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
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;

/**
 * 支付成功后显示支付金额并加载推荐商品的界面
 */
public class PayContinuitySuccessActivity extends BaseActivity {
    @Bind(R.id.title)
    TitleViewSimple title;//标题栏
    @Bind(R.id.tv_show_order) TextView tvShowOrder;//查看订单
    @Bind(R.id.tv_symbol) TextView tvSymbol;//￥符号
    @Bind(R.id.tv_price) TextView tvPrice;//价格
    @Bind(R.id.tv_mantissa) TextView tvMantissa;//价格的小数部分
    /**
     * Header above the recommendation grid; hidden until showGoods receives at least one product.
     */
    @Bind(R.id.ll_interview_title) LinearLayout mLlInterviewTitle;
    @Bind(R.id.rlv_goods_recommend) RecyclerView mRlvGoodsRecommend;//商品列表显示控件
    @Bind(R.id.tv_safe_end) TextView mTvSafeEnd;//尾部有保障
    /**
     * Account sent with both requests; taken from the launch intent, or from preferences when that
     * extra is empty.
     */
    private String accountId;
    /**
     * Set only by showPayResult; it stays 0 until a usable fee reply arrives, so a tap before then
     * takes case 0 in openTargetPage.
     */
    private int payType;//支付类型
    private InterViewGoodsAdapter goodsAdapter;
    /**
     * Backing list handed to goodsAdapter; showGoods refills this same instance in place, so the
     * adapter keeps working on it without being given a new list.
     */
    private List<InterViewGoodsData.DataBean.ProductBean> goodsList;


    /**
     * 跳转页面
     */
    public static void start(Context context, String accountId) {
        Intent i = new Intent(context, PayContinuitySuccessActivity.class);
        i.putExtra("account_id", accountId);
        context.startActivity(i);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_continuity_success);
        ButterKnife.bind(this);
        initTitle();//初始化标题栏
        initViews();
        loadGoods();//加载商品列表数据
        requestPaySuccessInfo();//请求支付成功信息
    }

    /**
     * 初始化标题栏
     */
    private void initTitle() {
        title.setType(0);
        title.setTitleAndColor("支付成功", R.color.gjb_text_black);
        title.setOnTitleActed(new TitleViewSimple.OnTitleActionListener() {
            @Override
            public void onLeftClick() {
                // When MainActivity.getInstance() is null the tab switch is skipped, but the
                // screen still closes.
                if (MainActivity.getInstance() != null) {
                    MainActivity.getInstance().selectTab(2);
                }
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    /**
     * 物理返回键
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Same steps as the title's back button: switch MainActivity to tab 2 when an instance
        // exists, then finish.
        if (MainActivity.getInstance() != null) {
            MainActivity.getInstance().selectTab(2);
        }
        finish();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        Intent i = getIntent();
        if (i != null) {
            String accountIdIntent = i.getStringExtra("account_id");
            // Example: an empty or absent extra with 42 stored under account_id gives "42"; with
            // nothing stored, the default 0L gives "0". When getIntent() is null, accountId stays
            // null.
            accountId = (TextUtils.isEmpty(accountIdIntent)) ? (PreferenceUtils.getLong("account_id", 0L) + "") : accountIdIntent;
        }

        goodsList = new ArrayList<>();
        goodsAdapter = new InterViewGoodsAdapter(R.layout.item_gridview_interview, goodsList);
        // Two columns per row, and scrolling is turned off on this manager.
        MyGridLayoutManager manager = new MyGridLayoutManager(activity, 2);
        manager.setScrollEnabled(false);
        mRlvGoodsRecommend.setLayoutManager(manager);
        mRlvGoodsRecommend.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Branches are tested in order, so isSolution "1" wins even when isProdServe is
                // "3". Otherwise "3" opens the detail screen by product code. Any other
                // isProdServe is parsed as an int and passed on, e.g. "1" becomes 1.
                if (TextUtils.equals(goodsList.get(position).getIsSolution(),"1")) {//解决方案
                    SolutionDetailActivity.start(activity, "" + goodsList.get(position).getSolutionId());
                } else if (TextUtils.equals(goodsList.get(position).getIsProdServe(), "3")) {//定制服务
                    FADetailActivity.start(activity, goodsList.get(position).getProductCode(), CityPrefs.getCityCode());
                } else {//普通服务或者家务
                    ServiceDetailActivity.start(activity, goodsList.get(position).getCategoryCode(),
                            Integer.parseInt(goodsList.get(position).getIsProdServe()), goodsList.get(position).getProductCode(), CityPrefs.getCityCode());
                }

                MobclickAgent.onEvent(activity, "checkout_success_check_goods");
            }
        });

        // All three recommendation views start hidden, so nothing shows if the goods request fails
        // or returns no products; showGoods reveals them.
        mRlvGoodsRecommend.setVisibility(View.GONE);
        mLlInterviewTitle.setVisibility(View.GONE);
        mTvSafeEnd.setVisibility(View.GONE);
    }

    /**
     * 获取商品service
     * @return RecommendTicketApi
     */
    private RecommendTicketApi getGoodsService() {
        return ApiClient.createService(RecommendTicketApi.class);
    }
    /**
     * 加载商品数据
     */
    private void loadGoods() {
        // Asks for recommendations for the current city code and accountId; the reply comes back
        // through the ElvisGenericBase subscriber's onSuccess or onFailure.
        getGoodsService().queryRecommendProduct(CityPrefs.getCityCode(), 2, accountId, "",
                UserSession.getOauthCode()).compose(RxUtils.ioToMainTransformer())
                 .subscribe(new ElvisGenericBase<ResponseInterViewGoods>() {
                     @Override
                     public void onSuccess(ResponseInterViewGoods responseInterViewGoods) {
                         ShakeLogger.logWarning(String.valueOf(responseInterViewGoods));
                         // Products are shown only when the reply, a code of "0", its data and its
                         // product list are all present. Any other reply leaves the grid hidden,
                         // and so does onFailure, which only logs.
                         if (responseInterViewGoods != null && TextUtils.equals("0", responseInterViewGoods.getCode())
                                 && responseInterViewGoods.getData() != null && responseInterViewGoods.getData().getProduct() != null) {
                             showGoods(responseInterViewGoods.getData().getProduct());
                         }
                     }

                     @Override
                     public void onFailure(Throwable t) {
                         ShakeLogger.logDebug(t.toString());
                     }
                 });
    }
    /**
     * 显示商品
     */
    private void showGoods(List<InterViewGoodsData.DataBean.ProductBean> mProduct) {
        // Refills the adapter's own list in place; the clear is skipped when the list is already
        // empty.
        if (!AppUtils.isEmptyList(goodsList)) {
            goodsList.clear();
        }
        goodsList.addAll(mProduct);
        goodsAdapter.notifyDataSetChanged();

        if (!AppUtils.isEmptyList(goodsList)) {
            mRlvGoodsRecommend.setVisibility(View.VISIBLE);
            mLlInterviewTitle.setVisibility(View.VISIBLE);
            // With two columns, more than 2 items means a second row: 3 items show the footer, 2
            // items hide it.
            if (goodsList.size() > 2) {
                mTvSafeEnd.setVisibility(View.VISIBLE);
            } else {
                mTvSafeEnd.setVisibility(View.GONE);
            }
        } else {
            // Reached when mProduct is empty; mTvSafeEnd keeps whatever visibility it had.
            mRlvGoodsRecommend.setVisibility(View.GONE);
            mLlInterviewTitle.setVisibility(View.GONE);
        }
    }

    /**
     * 请求支付成功的数据
     */
    private void requestPaySuccessInfo() {
        // Parameters are the oauth code and accountId, passed in a key-sorted TreeMap to
        // loadPayFee.
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("oauthCode", UserSession.getOauthCode());
        treeMap.put("accountId", accountId);
        ServiceApi.loadPayFee(treeMap, payInfoCallback);
    }

    /**
     * Handles the fee reply. It parses the JSON with Gson and shows the amount when the code is
     * "0" and payFees is non-empty. Otherwise, as on error or cancel, it calls initEvent.
     */
    Callback.CommonCallback<String> payInfoCallback = new Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String s) {
            LogUtil.i("result:" + s);
            // An empty body returns without calling initEvent, unlike the other unusable replies.
            if (TextUtils.isEmpty(s)) {
                return;
            }
            Gson gson = new Gson();
            PaySuccessInfo paySuccessInfo = gson.fromJson(s, PaySuccessInfo.class);
            if (paySuccessInfo != null && "0".equals(paySuccessInfo.getCode())) {
                if (paySuccessInfo.getData() != null && !AppUtils.isEmptyList(paySuccessInfo.getData().getPayFees())) {
                    showPayResult(paySuccessInfo.getData());//显示价格
                } else {
                    initEvent();
                }
            } else {
                initEvent();
            }

        }

        @Override
        public void onError(Throwable throwable, boolean b) {
            initEvent();
        }

        @Override
        public void onCancelled(Callback.CancelledException e) {
            initEvent();
        }

        @Override
        public void onFinished() {

        }
    };

    /**
     * 显示支付价格
     */
    protected void showPayResult(PaySuccessInfo.PaySucessEntity data) {
        // payType is kept for openTargetPage. The full amount goes into tvPrice as text, and
        // tvMantissa is emptied, so the separate fraction label shows nothing.
        payType = data.getType();
        tvSymbol.setText("¥");
        tvMantissa.setText("");
        tvPrice.setText(data.getAccountAmount() + "");
        // Allows the show-order tap once the amount has been received.
        tvShowOrder.setEnabled(true);
    }

    /**
     * Click handler for tv_show_order. The analytics event is sent after openTargetPage has
     * already called finish().
     */
    @OnClick(R.id.tv_show_order) public void showOrder(View view) {
        openTargetPage();
        MobclickAgent.onEvent(activity, "checkout_success_check_order");
    }

    /**
     * Launches without an account id, so initViews falls back to the id stored in preferences.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PayContinuitySuccessActivity.class);
        context.startActivity(intent);
    }

    /**
     * 根据支付类型跳转目标页面
     */
    private void openTargetPage() {
        // Chooses a destination from payType. 0 and 2 switch MainActivity to tab 2 and 5 switches
        // it to tab 0. 1 opens MoneyManagerActivity, while 3 and 4 open the solution order list
        // and the gift-card purchase log. Any other value opens nothing.
        switch (payType) {
            case 0:
                if (MainActivity.getInstance() != null)
                    MainActivity.getInstance().selectTab(2);
                break;
            case 1:
                MoneyManagerActivity.start(activity);
                break;
            case 2:
                if (MainActivity.getInstance() != null)
                    MainActivity.getInstance().selectTab(2);
                break;
            case 3://解决方案支付成功
                //跳转到解决方案订单列表页
                SolutionOrderListActivity.start(activity);
                break;
            case 4://礼品卡支付成功
                //跳转到购卡记录
                BuyGiftCardLogActivity.launch(activity);
                break;
            case 5:
                if (MainActivity.getInstance() != null) {
                    MainActivity.getInstance().selectTab(0);
                }
                break;
        }
        // Runs for every payType, unmatched ones included, so the screen always closes after the
        // tap.
        finish();
    }
}
