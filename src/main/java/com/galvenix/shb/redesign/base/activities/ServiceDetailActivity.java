/*
 * Shows one service's detail screen: a two-page pager (detail, comments) under a tab strip, plus a
 * bottom bar for phone support, online chat, help-order and immediate-order actions. initViews
 * reads the launch codes from the intent before wiring tabs and listeners. Loaded data arrives
 * through onServiceDetailLoaded, which sets the order button state and subscribeUrl and may pick
 * selectedProduct. Later product picks arrive through call/setProduct and overwrite productCode
 * and isProdServe. Sharing, the help-order URL and placing an order all read whichever values the
 * last load or pick left. Page changes and onStateChanged both go through updateTitleAlpha to swap
 * the solid title bar with the floating back/share icons.
 */
package com.galvenix.shb.redesign.base.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.galvenix.common.galvenix_base.EMBaseActivity;
import com.galvenix.common.galvenix_base.MEventBusEntity;
import com.galvenix.common.utils.BaseActivityView;
import com.galvenix.common.utils.CollectionUtils;
import com.galvenix.common.utils.CityPrefs;
import com.galvenix.common.utils.DebouncedClickListener;
import com.galvenix.common.utils.ToastUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.activities.usercenter.LoginActivity;
import com.galvenix.shb.activities.webview.JsBridgeWebViewActivity;
import com.galvenix.shb.redesign.base.ElvisBase.MyFragmentStatePagerAdapter;
import com.galvenix.shb.redesign.base.PlainMarker;
import com.galvenix.shb.redesign.base.ProductAction;
import com.galvenix.shb.redesign.base.ServiceDetailCallback;
import com.galvenix.shb.redesign.base.StateChangeCallback;
import com.galvenix.shb.redesign.base.fragments.ServiceDetailCommentFragment;
import com.galvenix.shb.redesign.base.fragments.ServiceDetailFragment;
import com.galvenix.shb.redesign.base.holder.ServiceDetailCommentHolder;
import com.galvenix.shb.redesign.base.model.MCitySortData;
import com.galvenix.shb.redesign.base.model.MContinuityData;
import com.galvenix.shb.redesign.base.model.MProduct;
import com.galvenix.shb.redesign.base.model.MServiceDetailData;
import com.galvenix.shb.redesign.base.model.ResponseCommonServiceDetail;
import com.galvenix.shb.session.UserSession;
import com.galvenix.shb.tools.ShareUtils;
import com.galvenix.shb.view.AppointCancelDialog;

import java.io.Serializable;
import java.util.List;

public class ServiceDetailActivity extends EMBaseActivity implements ServiceDetailCommentHolder.CommentsClickListener
        , ProductAction, PlainMarker, ServiceDetailCallback, StateChangeCallback, AppointCancelDialog.DialogListener
{

    /**
     * ProductAction entry point; the picked product goes through setProduct, so productCode and
     * isProdServe follow the user's choice.
     */
    @Override
    public void call(MProduct o) {
        setProduct(o);
    }

    /**
     * Supplies the two fixed pages; it keeps the BaseActivityView it is given (this activity) and
     * passes it to the detail page through setCommentData.
     */
    private class ServiceDetailPagerAdapter extends MyFragmentStatePagerAdapter {
        private BaseActivityView activityView;

        public ServiceDetailPagerAdapter(FragmentManager fm, BaseActivityView baseActivityView) {
            super(fm);
            this.activityView = baseActivityView;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Any position other than 0 gets the comments title; getCount limits positions to 0
            // and 1.
            if (position == 0) {
                return getString(R.string.goods_detail);
            } else {
                return getString(R.string.goods_comments);
            }
        }

        @Override
        public Fragment createFragment(int position) {
            if (position == 0) {
                ServiceDetailFragment fragment = new ServiceDetailFragment();
                fragment.setCommentData(activityView);
                return fragment;
            } else if (position == 1) {//评论
                return ServiceDetailCommentFragment.newInstance();
            }
            // Reached only for positions above 1, which ViewPager never requests while getCount
            // returns 2.
            return null;
        }

        @Override
        public int getCount() {
            return 2;
        }

    }

    private ServiceDetailPagerAdapter pagerAdapter;
    // 服务详情数据
    private ResponseCommonServiceDetail detailResponse;

    private String categoryCode; // 类目编号
    private String productCode;  // 职业编号
    private String cityCode;     // 城市编号
    private AppointCancelDialog cancelDialog;//拨打tel
    /**
     * 0 until set; 2 selects shareUrl2 and the second share description. The response's continuity
     * data or the selected product replace it only with non-zero values, so a 0 from them keeps
     * the current mode.
     */
    private int isProdServe = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.service_detail_activity;
    }

    @Bind(R.id.vp_content)
    ViewPager mViewPager;
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.iv_share)
    ImageView mIvShare;
    @Bind(R.id.iv_goods_back)
    ImageView mIvGoodsBack;
    @Bind(R.id.psts_tabs)
    TabLayout mTabLayout;
    @Bind(R.id.iv_goods_right)
    ImageView mIvGoodsRight;
    @Bind(R.id.ll_title_root)
    RelativeLayout mLlTitleRoot;
    @Bind(R.id.ll_goods_detail_kefu)
    LinearLayout mLlGoodsDetailKefu;
    @Bind(R.id.ll_goods_online_service)
    LinearLayout mLlGoodsOnlineService;
    @Bind(R.id.tv_goods_help_order)
    TextView mTvGoodsHelpOrder;
    @Bind(R.id.tv_goods_immediate_order)
    TextView mTvGoodsImmediateOrder;

    /**
     * Extra keys must match those read in loadIntentParams; a missing isProdServe is read back as
     * 0.
     */
    public static void start(Context context, String categoryCode, int isProdServe, String productCode, String cityCode) {
        Intent intent = new Intent(context, ServiceDetailActivity.class);
        intent.putExtra("categoryCode", categoryCode); // 类目编号
        intent.putExtra("productCode", productCode); // 商品编号
        intent.putExtra("isProdServe", isProdServe);
        intent.putExtra("cityCode", cityCode); // 城市编号
        context.startActivity(intent);
    }

    /**
     * Intent values are loaded first so the codes exist before tabs and click handlers that read
     * them are set up; the base title is hidden because the layout's own title bar and floating
     * icons replace it.
     */
    @Override
    protected void initViews() {
        super.initViews();
        loadIntentParams();
        getTitleView().setVisibility(View.GONE);
        setupTabs();
        bindClickListeners();
    }

    private void loadIntentParams() {
        Intent intent = getIntent();
        // With no intent, all three codes stay null and isProdServe stays 0; the help-order button
        // then opens the service picker, and placeOrder does the same once the detail has loaded
        // and the user is logged in.
        if (intent != null) {
            categoryCode = intent.getStringExtra("categoryCode");
            productCode = intent.getStringExtra("productCode");
            cityCode = intent.getStringExtra("cityCode");
            isProdServe  = intent.getIntExtra("isProdServe",0);
        }
    }

    private void bindClickListeners() {
        // The two back icons both close the screen and the two share icons both call shareService,
        // so one handler of each pair is visible in either title state.
        mIvGoodsBack.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });
        mIvBack.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });
        mIvShare.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                shareService();
            }
        });
        mIvGoodsRight.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                shareService();
            }
        });
        mLlGoodsDetailKefu.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                showCallDialog();
            }
        });
        mLlGoodsOnlineService.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                JsBridgeWebViewActivity.start(getActivity(),
                        "http://p.qiao.baidu.com/cps/chat?siteId=YOUR_SITE_ID&userId=YOUR_USER_ID");
            }
        });
        mTvGoodsHelpOrder.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // An empty OAuth code is treated as logged out: the login screen opens and nothing
                // else happens on this tap.
                if (TextUtils.isEmpty(UserSession.getOauthCode())) {
                    LoginActivity.start(getActivity());
                    return;
                }

                if (!TextUtils.isEmpty(productCode)) {
                    // subscribeUrl is used as a prefix that must already be ready for query
                    // parameters, since "categoryCode=" is appended directly. For example, a
                    // prefix "sub?" with codes c1 and p9 yields
                    // "sub?categoryCode=c1&productCode=p9", then "&title=" with the URL-encoded
                    // product name and "&oauthCode=" when present. Only the title is encoded. With
                    // an empty subscribeUrl the tap does nothing, and updateDetail hides the
                    // button in that case.
                    if (!TextUtils.isEmpty(subscribeUrl)) {
                        // 跳转邀约页
                        StringBuffer stringBuffer = new StringBuffer(subscribeUrl);
                        stringBuffer.append("categoryCode=");
                        stringBuffer.append(categoryCode);
                        stringBuffer.append("&productCode=");
                        stringBuffer.append(productCode);

                        if (selectedProduct != null) {
                            stringBuffer.append("&title=");
                            stringBuffer.append(Uri.encode(selectedProduct.getName()));
                        }

                        if (!TextUtils.isEmpty(UserSession.getOauthCode())) {
                            stringBuffer.append("&oauthCode=");
                            stringBuffer.append(UserSession.getOauthCode());
                        }
                        JsBridgeWebViewActivity.start(getActivity(), stringBuffer.toString());
                    }
                } else {
                    // No product chosen yet: open the detail page's service picker so the user can
                    // choose one.
                    refreshFirstFragment();
                    showToast("请选择服务");
                }
            }
        });
        mTvGoodsImmediateOrder.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                placeOrder();
            }
        });
    }

    private void placeOrder() {
        // Nothing happens before the detail has loaded. keepOn is compared as text, so only the
        // value 1 opens ordering; any other value shows the city-not-open toast.
        if(detailResponse != null && detailResponse.getData() != null) {
            if (TextUtils.equals(detailResponse.getData().getKeepOn()+"","1")) {
                if (UserSession.isLogin()) {
                    // Logged in but no product code: show the service picker instead of ordering.
                    if (TextUtils.isEmpty(productCode)) {
                        refreshFirstFragment();
                        return;
                    } else {
                        // A product code with no matching selectedProduct leaves the tap silent.
                        // The launch city falls back to the saved city when none came with the
                        // intent or the city picker.
                        if (selectedProduct != null) {
                            QuickContinueSingleOrderActivity.start(getActivity(), productCode,categoryCode, TextUtils.isEmpty(cityCode)?CityPrefs.getCityCode():cityCode);
                        }
                    }
                } else {
                    ToastUtils.showShort(R.string.first_logged_operation);
                    LoginActivity.start(this);
                }
            }else{
                ToastUtils.showShort(R.string.the_city_no_open_service);
            }
        }
    }

    @Override
    public void onEventBusData(MEventBusEntity eventBusEntity) {
        super.onEventBusData(eventBusEntity);
        // Only FINISH_ACTIVITY is handled here; every event still reaches the base class first.
        switch (eventBusEntity.getEventBusType()) {
            case FINISH_ACTIVITY:
                finish();
                break;
        } // end switch
    }

    private void refreshFirstFragment() {
        // getFragment(0) may return null or another type before the page exists; the instanceof
        // check covers both, so the call is then skipped.
        if (pagerAdapter != null && pagerAdapter.getFragment(0) instanceof ServiceDetailFragment) {
            ServiceDetailFragment detailFragment = (ServiceDetailFragment) pagerAdapter.getFragment(0);
            detailFragment.showServiceTypeDialog();
        }
    }

    private void shareService() {
        String sharePicUrl = "";
        String shareUrl = "";
        String shareTitlmeText = "";
        // Mode 2 shares shareUrl2 and every other mode shares shareUrl. Title and image come from
        // the continuity block: the image is the first entry of imgAssistList, or
        // sharingProductImg when that list is empty.
        if (detailResponse != null && detailResponse.getData() != null) {
            MServiceDetailData data = detailResponse.getData();
            if(isProdServe == 2) {//阿姨到店
                shareUrl = data.getShareUrl2();
            }else{//常规样式
                shareUrl = data.getShareUrl();
            }
            if (data.getContinuity() != null) {
                MContinuityData continuityData = data.getContinuity();
                shareTitlmeText = continuityData.getCname();
                if (!CollectionUtils.isEmpty(continuityData.getImgAssistList())) {
                    sharePicUrl = continuityData.getImgAssistList().get(0);
                } else {
                    sharePicUrl = continuityData.getSharingProductImg();
                }
            }
        } else {
            showToast("数据还未返回,请稍候分享");
        }

        // An empty share URL stops here, including the case where no detail has loaded yet, so
        // ShareUtils is never given an empty link.
        if (TextUtils.isEmpty(shareUrl)) {
            ToastUtils.showShort(R.string.share_detail_failed);
            return;
        }
        // The description text depends on the mode (2 or not), and shareUrl fills three of the
        // argument slots.
        ShareUtils.share(ServiceDetailActivity.this, shareTitlmeText, shareUrl, sharePicUrl,isProdServe == 2?"刚预约了一位阿姨，十八般厨艺样样精通，赶快来看看吧。":"家务一键全搞定，优惠超乎你想象，还不快来！", shareUrl,
                getString(R.string.app_name), shareUrl);
    }

    private void showCallDialog(){
        // The dialog is built once with this activity as its listener and reused afterwards, so
        // onLeftClick and onRightClick always refer to this instance.
        if (null == cancelDialog) {
            cancelDialog = new AppointCancelDialog(this);
            cancelDialog.setListener(this);
            cancelDialog.setTitleText(getString(R.string.app_phone));
            cancelDialog.setLeftText(getString(R.string.app_cancel));
            cancelDialog.setRightText(getString(R.string.call));
            cancelDialog.show();
        } else {
            cancelDialog.show();
        }
    }

    private void setupTabs() {
        // 调整关联
        mTabLayout.addTab(mTabLayout.newTab());
        mTabLayout.addTab(mTabLayout.newTab());
        mTabLayout.setupWithViewPager(mViewPager);

        // The adapter receives this activity as its BaseActivityView, which the detail page gets
        // through setCommentData.
        pagerAdapter = new ServiceDetailPagerAdapter(getSupportFragmentManager(), this);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // onPageScrolled reports the left-hand page while dragging, so swiping from 0
                // toward 1 keeps the floating icons until page 1 is reached; page 1 (comments)
                // always shows the solid title bar, without animation.
                if (position == 1) {
                    updateTitleAlpha(true, false, 0);
                } else {
                    updateTitleAlpha(false, false, 0);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 1) {
                    updateTitleAlpha(true, false, 0);
                } else {
                    updateTitleAlpha(false, false, 0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onServiceDetailLoaded(ResponseCommonServiceDetail response) {
        // Stored before updateDetail runs, because updateDetail returns early while this field is
        // null.
        detailResponse = response;
        updateDetail(response);
    }

    private String subscribeUrl; // 预约列表网页地址

    private void updateDetail(ResponseCommonServiceDetail detailResponse) {
        if (this.detailResponse == null || detailResponse.getData() == null) {
            return;
        }
        MServiceDetailData mServiceDetailData = detailResponse.getData();
        if (mServiceDetailData == null) {
            return;
        }
        // keepOn 1 shows the enabled orange reserve button. Any other value disables it with grey
        // styling, so taps on it stop reaching placeOrder.
        if (mServiceDetailData.getKeepOn() == 1) {
            mTvGoodsImmediateOrder.setText(R.string.immediate_reservation);
            mTvGoodsImmediateOrder.setBackground(getResources().getDrawable(R.drawable.bg_orange_gradient_no_corner));
            mTvGoodsImmediateOrder.setTextColor(getResources().getColor(R.color.white));
            mTvGoodsImmediateOrder.setEnabled(true);
        } else {
            mTvGoodsImmediateOrder.setText(R.string.temporary_not_opened);
            mTvGoodsImmediateOrder.setBackgroundColor(getResources().getColor(R.color.gjb_standard_bg));
            mTvGoodsImmediateOrder.setTextColor(getResources().getColor(R.color.gray));
            mTvGoodsImmediateOrder.setEnabled(false);
        }

        MContinuityData data = mServiceDetailData.getContinuity();
        // The response overrides the launch category only with a non-empty code, and the mode only
        // with a non-zero value.
        if (data != null) {
            if (!TextUtils.isEmpty(data.getCategoryCode())) {
                categoryCode = data.getCategoryCode();
            }
            if(data.getIsProdServe() != 0){
                isProdServe = data.getIsProdServe();
            }
        }

        subscribeUrl = mServiceDetailData.getSubscribeUrl();
        // The help-order button is shown only when a subscribe URL exists, since its handler needs
        // that URL as a prefix.
        if (!TextUtils.isEmpty(subscribeUrl)) {
            mTvGoodsHelpOrder.setVisibility(View.VISIBLE);
        } else {
            mTvGoodsHelpOrder.setVisibility(View.GONE);
        }

        // With a code from launch or an earlier pick, the first product with an equal code becomes
        // selected and may set the mode. If none matches, selectedProduct keeps its previous
        // value.
        if (!TextUtils.isEmpty(productCode)) {
            List<MProduct> products = mServiceDetailData.getProduct();
            if (!CollectionUtils.isEmpty(products)) {
                for (int i = 0; i < products.size(); i++) {
                    MProduct p = products.get(i);
                    if (productCode.equals(p.getProductCode())) {//刷新数据
                        selectedProduct = p;
                        updateModeFromProduct();
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1001 returns the chosen city either as an MCitySortData or as a plain String
        // under "city_select_code"; any other type leaves cityCode unchanged. placeOrder reads the
        // new value.
        if (requestCode == 1001 && data != null) {//城市定向
            Serializable object = data.getSerializableExtra("city_select_code");
            if (object instanceof MCitySortData) {
                MCitySortData cityData = (MCitySortData) object;
                if (cityData != null) {
                    cityCode = cityData.getCode();
                }
            } else  if (object instanceof String) {
                cityCode = (String) object;
            }
        }
    }


    /**
     * Set by a code match in updateDetail or by setProduct. placeOrder launches an order only when
     * this is non-null.
     */
    private MProduct selectedProduct; // 用户当前选择的
    public void setProduct(MProduct product) {
        this.selectedProduct = product;
        if (selectedProduct != null) {
            // 选择了mProduct
            productCode = selectedProduct.getProductCode();
            updateModeFromProduct();
        } else { // 用清除
            productCode = null;
        }
    }

    private void updateModeFromProduct() {
        // Only a non-zero product mode replaces the current one.
        if (selectedProduct != null && selectedProduct.getIsProdServe() != 0) {
            isProdServe = selectedProduct.getIsProdServe();
        }
    }

    @Override
    public void onStateChanged(boolean show, boolean animation, float alpha) {
        updateTitleAlpha(show, animation, alpha);
    }

    private void updateTitleAlpha(boolean show, boolean animation, float alpha) {
        // alpha is meant to be 0..1. When shown and animated, the bar's alpha is 255*alpha, so 0.4
        // gives 102; when hidden and animated it is 255*(1-alpha), so 0.4 gives 153. Without
        // animation it is 255 or 0. mutate keeps the alpha change from reaching other users of the
        // same drawable state.
        if (show) {
            mLlTitleRoot.setVisibility(View.VISIBLE);
            mIvBack.setVisibility(View.GONE);
            mIvShare.setVisibility(View.GONE);
            if (animation) {
                mLlTitleRoot.getBackground().mutate().setAlpha((int) (255 * alpha));
            } else {
                mLlTitleRoot.getBackground().mutate().setAlpha(255);
            }
        } else {
            mLlTitleRoot.setVisibility(View.GONE);
            mIvBack.setVisibility(View.VISIBLE);
            mIvShare.setVisibility(View.VISIBLE);

            if (animation) {
                mLlTitleRoot.getBackground().mutate().setAlpha((int) (255 * (1 - alpha)));
            } else {
                mLlTitleRoot.getBackground().mutate().setAlpha(0);
            }
        }
    }

    /**
     * 拨打tab的左侧按钮（取消）
     */
    @Override
    public void onLeftClick() {
        // The dialog is created before it can send clicks, but the null check also covers a call
        // before showCallDialog has run.
        if (cancelDialog != null) {
            cancelDialog.dismiss();
        }
    }

    /**
     * 拨打tab的右侧按钮（拨打）
     */
    @Override
    public void onRightClick() {
        if (cancelDialog != null) {
            cancelDialog.dismiss();
        }
        // ACTION_DIAL only opens the dialer with the number from app_call_uri filled in and does
        // not place the call, so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse(getString(R.string.app_call_uri));
        intent.setData(data);
        getActivity().startActivity(intent);
    }

    @Override
    public void onCommentsClick() {
        // Comments click jumps to page 1; the page listener then switches to the solid title bar.
        if (mViewPager != null) {
            mViewPager.setCurrentItem(1);
        }
    }
}
