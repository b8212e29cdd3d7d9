/*
 * Shows the payment details of one order in a two-page pager with a two-tab header. initData reads
 * the start page and order id, sets the title, sizes the tab underlines after layout, highlights
 * the start tab, listens for page changes and requests the payment info. Only after a successful
 * reply does setupPager build the two fragments and the adapter. It then reapplies the start page,
 * because the first selectTab ran before the pager had pages. Tab clicks, page changes and
 * setupPager all go through selectTab, which keeps the highlight and the current page in step.
 */
package com.galvenix.shb.redesign.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvenix.common.network.ApiClient;
import com.galvenix.common.utils.RxUtils;
import com.galvenix.common.views.TitleViewSimple;
import com.galvenix.shb.R;
import com.galvenix.shb.base.BaseFragmentActivity;
import com.galvenix.shb.redesign.adapter.PaymentDetailsVpAdapter;
import com.galvenix.shb.redesign.base.ElvisBase.ElvisGenericBase;
import com.galvenix.shb.redesign.base.api.OrderApi;
import com.galvenix.shb.redesign.base.model.ResponseOrderPayInfo;
import com.galvenix.shb.redesign.base.model.orderDetail.MOrderDetailPayInfo;
import com.galvenix.shb.redesign.fragment.PaymentDetailsFragment;
import com.galvenix.shb.view.CouponsViewPager;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.LogUtil;

public class PaymentDetailsActivity extends BaseFragmentActivity {
    @Bind(R.id.vp_order_list) CouponsViewPager vpPaymentDetails;//支付明细ViewPage
    @Bind(R.id.title) TitleViewSimple title;//标题栏
    @Bind(R.id.ll_tablayout) LinearLayout llTabLayout;//tab选项卡
    @Bind(R.id.tv_left_tab) TextView tvLeftTab;//左边tab
    @Bind(R.id.line_left_tab) View lineLeftTab;//左边下划线
    @Bind(R.id.tv_right_tab) TextView tvRightTab;//右边tab
    @Bind(R.id.line_right_tab) View lineRightTab;//右边下划线
    private FragmentPagerAdapter pagerAdapter;
    private List<Fragment> fragments;
    /**
     * Start page from the page extra, default 0; 0 selects the left tab and any other value the
     * right one.
     */
    private int initialPage;//显示页面
    private PaymentDetailsFragment leftFragment;
    private PaymentDetailsFragment rightFragment;
    private String orderId;
    /**
     * Set from a successful reply and given to both fragments.
     */
    private MOrderDetailPayInfo payInfo;
    /**
     * 跳转页面
     * @param context Context
     * @param page 默认显示的页
     * @param orderId 订单号
     */
    public static void start(Context context,int page,String orderId) {
        Intent i = new Intent(context, PaymentDetailsActivity.class);
        i.putExtra("page", page);
        i.putExtra("orderId",orderId);
        context.startActivity(i);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_details);
        ButterKnife.bind(this);
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Without an intent, both keep their defaults: page 0 and a null orderId, which makes
            // loadPayInfo skip the request.
            initialPage = intent.getIntExtra("page", 0);
            orderId = intent.getStringExtra("orderId");
        }
        initTitle();//初始化标题栏
        //获取选项卡宽度
        setupTabLineWidth();
        //ViewPage默认显示的页面
        selectTab(initialPage);
        //pager页面切换Listener
        setupPageListener();
        //加载支付数据
        loadPayInfo();
    }

    /**
     * 加载支付信息
     */
    private void loadPayInfo() {
        // No request is made for an empty order id, and the pager stays without an adapter.
        if (!TextUtils.isEmpty(orderId)){
            getPaymentService().queryPaymentDetails(orderId).compose(RxUtils.ioToMainTransformer())
                    .subscribe(new ElvisGenericBase<ResponseOrderPayInfo>() {
                        @Override
                        public void onSuccess(ResponseOrderPayInfo responseOrderPayInfo) {
                            // Only a code of "0" is accepted; other replies and failures leave the
                            // pager empty.
                            if (responseOrderPayInfo==null||!TextUtils.equals("0",responseOrderPayInfo.getCode())){
                                return;
                            }
                            payInfo = responseOrderPayInfo.getData();
                            //设置页面
                            setupPager();

                        }

                        @Override
                        public void onFailure(Throwable t) {

                        }
                    });
        }
    }

    /**
     * 获取服务接口
     * @return OrderApi
     */
    private OrderApi getPaymentService() {
        return ApiClient.createService(OrderApi.class);
    }

    /**
     * 初始化标题栏
     */
    protected void initTitle() {
        title.setType(0);
        title.setTitle("缴费明细");
        title.setOnTitleActed(new TitleViewSimple.OnTitleActionListener() {
            @Override public void onLeftClick() {
                finish();
            }

            @Override public void onRightClick() {

            }
        });
    }

    /**
     * 设置ViewPage
     */
    private void setupPager() {
        if (payInfo == null)return;
        fragments =  new ArrayList<>();
        // Both fragments get the same payInfo and differ only in the first argument: page 0 holds
        // the one built with 1, page 1 the one built with 2.
        leftFragment = PaymentDetailsFragment.newInstance(1, payInfo);
        rightFragment = PaymentDetailsFragment.newInstance(2, payInfo);
        fragments.add(leftFragment);
        fragments.add(rightFragment);
        pagerAdapter = new PaymentDetailsVpAdapter(getSupportFragmentManager(), fragments);
        vpPaymentDetails.setAdapter(pagerAdapter);
        // Reapplied now that the adapter exists, so the pager moves to initialPage.
        selectTab(initialPage);
    }

    /**
     * ViewPage监听
     */
    private void setupPageListener() {
        vpPaymentDetails.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab highlight in step when the page is changed other than by a tab
                // click.
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 设置tab选项卡的宽度
     */
    private void setupTabLineWidth() {
        llTabLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onGlobalLayout() {
                // Removed on the first callback so the widths are set once;
                // removeOnGlobalLayoutListener needs API 16, hence the TargetApi annotation.
                llTabLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                LogUtil.e("左边宽度："+tvLeftTab.getWidth()+"  右边宽度："+tvRightTab.getWidth());
                ViewGroup.LayoutParams leftLayoutParams = lineLeftTab.getLayoutParams();
                ViewGroup.LayoutParams rightLayoutParams = lineRightTab.getLayoutParams();
                // Tab text widths are known only after layout. Each underline is made 20 px wider
                // than its text, e.g. a 96 px label gets a 116 px line.
                leftLayoutParams.width = tvLeftTab.getWidth()+20;
                rightLayoutParams.width = tvRightTab.getWidth()+20;
                lineLeftTab.setLayoutParams(leftLayoutParams);
                lineRightTab.setLayoutParams(rightLayoutParams);
            }
        });
    }

    /**
     * 选择选项卡
     * @param position 第几个
     */
    private void selectTab(int position) {
        // Position 0 highlights the left tab. Any other value, e.g. 1 or 2, highlights the right
        // tab and shows its underline.
        if (position == 0) {
            tvLeftTab.setTextColor(getResources().getColor(R.color.gjb_appoint_color));
            tvRightTab.setTextColor(getResources().getColor(R.color.gjb_annotation_text));
            lineLeftTab.setVisibility(View.VISIBLE);
            lineRightTab.setVisibility(View.GONE);
        } else {
            tvLeftTab.setTextColor(getResources().getColor(R.color.gjb_annotation_text));
            tvRightTab.setTextColor(getResources().getColor(R.color.gjb_appoint_color));
            lineLeftTab.setVisibility(View.GONE);
            lineRightTab.setVisibility(View.VISIBLE);
        }
        // The tab header is hidden on every call, including the first one from initData.
        llTabLayout.setVisibility(View.GONE);
        vpPaymentDetails.setCurrentItem(position);
        //禁止滑动
        vpPaymentDetails.setScanScroll(false);
    }

    @OnClick({R.id.rl_left_tab, R.id.rl_right_tab}) public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_left_tab://左边
                // selectTab already sets the current item, so the next line repeats the same
                // index.
                selectTab(0);
                vpPaymentDetails.setCurrentItem(0);
                break;
            case R.id.rl_right_tab://右边
                selectTab(1);
                vpPaymentDetails.setCurrentItem(1);
                break;
        }
    }

}
