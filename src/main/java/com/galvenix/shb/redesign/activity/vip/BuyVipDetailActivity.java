/*
 * Shows the VIP purchase page for one city and lets the user pick a package and go on to payment.
 * A city code is first resolved to a level, and that level then drives two independent requests:
 * one fills the package list, banner and red-envelope amount, and the other fills the city names,
 * equities and notes. The three lists are owned here and shared with their adapters, so every
 * refresh clears and refills them in place and then notifies. Tapping a package stores its id and
 * price, and buy-now needs both plus a login before it opens the payment screen. Retry, the city
 * picker result and the dialog confirmation all go back through loadVipLevel, which clears the
 * selection. A scroll listener fades in the page's own title row over the first 200 pixels of
 * scrolling.
 */
package com.galvenix.shb.redesign.activity.vip;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvenix.common.galvenix_base.EMBaseActivity;
import com.galvenix.common.galvenix_base.MEventBusEntity;
import com.galvenix.common.network.ApiClient;
import com.galvenix.common.shake.ShakeLogger;
import com.galvenix.common.utils.CityPrefs;
import com.galvenix.common.utils.ImageLoaderHelper;
import com.galvenix.common.utils.RxUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.activities.selectcity.SelectCityActivity;
import com.galvenix.shb.activities.usercenter.LoginActivity;
import com.galvenix.shb.activities.webview.WebViewActivity;
import com.galvenix.shb.redesign.api.VipApi;
import com.galvenix.shb.redesign.adapter.VipAttentionAdapter;
import com.galvenix.shb.redesign.adapter.VipDetailAdapter;
import com.galvenix.shb.redesign.adapter.VipEquityAdapter;
import com.galvenix.shb.redesign.base.ElvisBase.ElvisGenericBase;
import com.galvenix.shb.redesign.base.activities.BuyVipPayActivity;
import com.galvenix.shb.redesign.model.QueryCityLevelBean;
import com.galvenix.shb.redesign.model.QueryVipInfoBean;
import com.galvenix.shb.redesign.model.QueryVipPriceListBean;
import com.galvenix.shb.redesign.model.ResponseQueryLevel;
import com.galvenix.shb.redesign.model.ResponseQueryVipInfo;
import com.galvenix.shb.redesign.model.ResponseVipPriceList;
import com.galvenix.shb.redesign.view.AppointConirmDialog;
import com.galvenix.shb.redesign.view.MyGridLayoutManager;
import com.galvenix.shb.session.UserSession;
import com.galvenix.shb.tools.AppUtils;
import com.galvenix.shb.tools.NoScrollLinearLayoutManager;
import com.galvenix.shb.view.ObservableScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 购买会员明细
 */
public class BuyVipDetailActivity extends EMBaseActivity implements AppointConirmDialog.ConfirmListener {
    @Bind(R.id.sv_vip)
    ObservableScrollView mSvVip;
    @Bind(R.id.ll_vip_content)
    LinearLayout mLlVipContent;
    @Bind(R.id.tv_red_envelope_money)
    TextView mTvRedEnvelopeMoney;
    @Bind(R.id.rlv_vip_detail_list)
    RecyclerView mRlvVipDetailList;
    @Bind(R.id.rlv_vip_equity_list)
    RecyclerView mRlvVipEquityList;
    @Bind(R.id.rlv_vip_attention_list)
    RecyclerView mRlvVipAttentionList;
    @Bind(R.id.tv_vip_buy_now)
    TextView mTvVipBuyNow;
    @Bind(R.id.ll_title_root)
    LinearLayout mLlTitleRoot;
    //vip码
    private static String vipProductId = "20730001";
    @Bind(R.id.tv_look_up_equity)
    TextView mTvLookUpEquity;
    @Bind(R.id.tv_vip_select_city)
    TextView mTvVipSelectCity;
    @Bind(R.id.tv_vip_change_city)
    TextView mTvVipChangeCity;
    @Bind(R.id.tv_city_title)
    TextView mTvCityTitle;
    @Bind(R.id.tv_vip_city_more)
    TextView mTvVipCityMore;
    @Bind(R.id.iv_vip_city_more)
    ImageView mIvVipCityMore;
    @Bind(R.id.ll_vip_city_more)
    LinearLayout mLlVipCityMore;
    @Bind(R.id.tv_ten_rights)
    TextView mTvTenRights;
    @Bind(R.id.tv_attention)
    TextView mTvAttention;
    @Bind(R.id.iv_goods_back)
    ImageView mIvGoodsBack;
    @Bind(R.id.ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.psts_tabs)
    TextView mPstsTabs;
    @Bind(R.id.rl_vip_meal)
    RelativeLayout mRlVipMeal;
    //套餐
    private List<QueryVipPriceListBean.DataBean.VipListBean> priceList;
    /**
     * Backed by priceList; item clicks index that same list, so the two must stay the same
     * instance.
     */
    private VipDetailAdapter detailAdapter;
    private NoScrollLinearLayoutManager detailLayoutManager;
    //特权
    private List<QueryVipInfoBean.DataBean.EquitysBean.InfoBeanX> equityList;
    /**
     * Backed by equityList, which bindVipInfo refills in place.
     */
    private VipEquityAdapter equityAdapter;

    //注意事项
    private List<QueryVipInfoBean.DataBean.NotesBean.InfoBean> attentionList;
    /**
     * Backed by attentionList, which bindVipInfo refills in place.
     */
    private VipAttentionAdapter attentionAdapter;
    private NoScrollLinearLayoutManager attentionLayoutManager;

    private String selectCityName;
    private static String selectCityCode;
    /**
     * Rebuilt from scratch on each bindVipInfo call, so names never pile up across city changes.
     */
    private StringBuilder cityNames;

    /**
     * True while the city text is held to two lines with an ending ellipsis and the toggle reads
     * "展开更多"; false once the full text is shown. loadVipLevel sets it back to true.
     */
    private boolean expanded = true;
    /**
     * Contains an HTML font tag, so it only renders as intended through Html.fromHtml in
     * bindVipInfo.
     */
    private String cityLabelPrefix = "<font color='#DEDBDB'>可用城市</font>：";
    /**
     * 选择的vipId
     */
    private String selectedVipId;

    /**
     * Like selectedVipId, it stays empty until a package row is tapped and is reset to "" on each
     * successful level response; buy-now refuses while either is blank.
     */
    private String selectedPrice;//会员总价
    /**
     * 提示
     */
    private AppointConirmDialog cityDialog;

    @Bind(R.id.iv_vip_title)
    ImageView mIvVipTitle;

    /**
     * The base activity inflates this layout.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.actiity_buy_vip_detail;
    }

    private void initPlaceholder() {
    }

    /**
     * Order matters: the scroll setup needs the bound views, and the dialog and adapters must
     * exist before any loadVipLevel callback, because that callback may show cityDialog and calls
     * detailAdapter.
     */
    @Override
    protected void initViews() {
        super.initViews();
        // The base title view is hidden, and mLlTitleRoot is shown or hidden by the scroll
        // listener instead.
        getTitleView().setVisibility(View.GONE);
        setTitleText(getString(R.string.vip_title_name), getResources().getColor(R.color.black));
        // setPaintFlags replaces the whole flag set, so the underline becomes the only paint flag
        // on this text.
        mTvLookUpEquity.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        setupScrollListener();
        initCityDialog();
        initPlaceholder();
        initRecyclerViews();
    }

    /**
     * Each list is created empty and passed to its adapter here; later binds mutate these exact
     * lists, so none of them may be reassigned.
     */
    private void initRecyclerViews() {
        priceList = new ArrayList<>();
        detailAdapter = new VipDetailAdapter(R.layout.item_buy_vip_detail, this, priceList);
        detailLayoutManager = new NoScrollLinearLayoutManager(this);
        // Scrolling is turned off on the list itself, so it does not scroll on its own inside
        // mSvVip.
        detailLayoutManager.setScrollEnabled(false);
        mRlvVipDetailList.setLayoutManager(detailLayoutManager);
        mRlvVipDetailList.setAdapter(detailAdapter);
        detailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position maps straight into priceList because the adapter shows that same list.
                selectedPrice = priceList.get(position).getPrice();
                selectedVipId = priceList.get(position).getId();
                // A full notify rebinds every row, so the previously selected row is redrawn as
                // well as the new one.
                detailAdapter.setSelectedPosition(position);
                detailAdapter.notifyDataSetChanged();
            }
        });

        equityList = new ArrayList<>();
        equityAdapter = new VipEquityAdapter(R.layout.item_buy_vip_equity, equityList);
        // Two columns of equity items.
        MyGridLayoutManager equityLayoutManager = new MyGridLayoutManager(this, 2);
        equityLayoutManager.setScrollEnabled(false);
        mRlvVipEquityList.setLayoutManager(equityLayoutManager);
        mRlvVipEquityList.setAdapter(equityAdapter);

        attentionList = new ArrayList<>();
        attentionAdapter = new VipAttentionAdapter(R.layout.item_buy_vip_attention, attentionList);
        attentionLayoutManager = new NoScrollLinearLayoutManager(this);
        attentionLayoutManager.setScrollEnabled(false);
        mRlvVipAttentionList.setLayoutManager(attentionLayoutManager);
        mRlvVipAttentionList.setAdapter(attentionAdapter);
    }

    /**
     * A new service object is created on each call.
     */
    private VipApi getApi() {
        return ApiClient.createService(VipApi.class);
    }

    /**
     * Retry uses the city code stored in CityPrefs, not a city picked on this screen.
     */
    @Override
    protected void onRetry() {
        loadVipLevel(CityPrefs.getCityCode());
    }

    /**
     * The toggle label and icon are reset to the collapsed state here, and bindVipInfo later
     * reapplies the two-line clamp because expanded is now true.
     */
    private void loadVipLevel(String cityCode) {
        expanded = true;
        mTvVipCityMore.setText("展开更多");
        mIvVipCityMore.setBackgroundResource(R.mipmap.vip_small_triangle_down);
        setSubtitleRes(R.string.loading);
        getApi().queryLevelByCityCode(cityCode, vipProductId)
                .compose(RxUtils.ioToMainTransformer())
                .subscribe(new ElvisGenericBase<ResponseQueryLevel>() {
                    @Override
                    public void onSuccess(ResponseQueryLevel response) {
                        hideLoading();
                        // Only code "0" changes the page; any other code just hides the loading
                        // state and leaves the earlier content in place.
                        if ("0".equals(response.getCode())) {
                            // With a level, bindCityLevel starts the price and info requests.
                            // Without one, the dialog is shown and the label reads "北京市", but no
                            // lists are loaded until the dialog is confirmed.
                            if (response.getData().getLevel() != null) {
                                bindCityLevel(response.getData().getLevel());
                            } else {
                                cityDialog.show();
                                mTvVipSelectCity.setText("北京市");
                            }
                            // The earlier choice is dropped for every successful response, so
                            // buy-now asks for a package again until one is tapped.
                            detailAdapter.setSelectedPosition(-1);
                            selectedPrice = "";
                            selectedVipId = "";
                        }


                    }

                    @Override
                    public void onFailure(Throwable e) {
                        hideLoading();
                        showToast(R.string.get_vip_info_fail);
                    }
                });
    }

    private void initCityDialog() {
        // Registering this activity as the listener routes the dialog's confirm button to
        // onConfirm.
        cityDialog = new AppointConirmDialog(this);
        cityDialog.setListener(this);
        cityDialog.setTitleText(getResources().getString(R.string.not_in_scope_default_beijing));
        cityDialog.setConfirmText("确定");
    }

    /**
     * Both requests get the same levels string and complete in any order. They update separate
     * views, so their arrival order does not matter.
     */
    private void bindCityLevel(QueryCityLevelBean.DataBean.LevelBean data) {
        mTvVipSelectCity.setText(data.getCityName());
        loadVipPriceList(data.getLevels());
        loadVipInfo(data.getLevels());
    }

    /**
     * Unlike loadVipLevel, neither this request nor the price-list request touches the loading
     * state.
     */
    private void loadVipInfo(String levels) {
        getApi().queryVipInfo(vipProductId, levels)
                .compose(RxUtils.ioToMainTransformer())
                .subscribe(new ElvisGenericBase<ResponseQueryVipInfo>() {
                    @Override
                    public void onSuccess(ResponseQueryVipInfo response) {
                        if ("0".equals(response.getCode())) {
                            if (response.getData() != null) {
                                bindVipInfo(response.getData());
                            }

                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                            // The price-list request uses the same message, so a failure of both
                            // shows this toast twice.
                            ShakeLogger.logDebug(e.toString());
                            showToast(R.string.get_vip_info_fail);
                    }
                });
    }

    private void loadVipPriceList(String levels) {
        getApi().queryVipPriceList(vipProductId, levels)
                .compose(RxUtils.ioToMainTransformer())
                .subscribe(new ElvisGenericBase<ResponseVipPriceList>() {
                    @Override
                    public void onSuccess(ResponseVipPriceList response) {
                        if ("0".equals(response.getCode())) {
                            if (response.getData() != null) {
                                bindPriceList(response.getData());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                            ShakeLogger.logDebug(e.toString());
                            showToast(R.string.get_vip_info_fail);
                    }
                });

    }

    /**
     * 绑定Vip基本信息
     */
    private void bindVipInfo(QueryVipInfoBean.DataBean data) {

        // Each name gets two trailing spaces; for cities "A" and "B" the label becomes the prefix
        // followed by "A  B  ".
        cityNames = new StringBuilder();
        // When the city list is empty, only the prefix is shown.
        if (!AppUtils.isEmptyList(data.getCitys())) {
            for (int i = 0; i < data.getCitys().size(); i++) {
                cityNames.append(data.getCitys().get(i).getCityName() + "  ");
            }
        }
        mTvCityTitle.setText(Html.fromHtml(cityLabelPrefix + cityNames.toString()));
        // This is skipped only when the user expanded the text between the level response and this
        // response; otherwise the two-line clamp is applied again.
        if (expanded) {
            mTvCityTitle.setEllipsize(TextUtils.TruncateAt.END);//结尾省略
            mTvCityTitle.setMaxLines(2);//最多显示两行
        }

        // getEquitys and getNotes are read without null checks, so the response is expected to
        // carry both.
        mTvTenRights.setText(data.getEquitys().getName());//10大权益
        mTvAttention.setText(data.getNotes().getName());//注意

        // Clearing and refilling the list in place keeps the adapter on the same list instance.
        if (!AppUtils.isEmptyList(equityList)) {
            equityList.clear();
        }
        equityList.addAll(data.getEquitys().getInfo());
        equityAdapter.notifyDataSetChanged();

        if (!AppUtils.isEmptyList(attentionList)) {
            attentionList.clear();
        }
        attentionList.addAll(data.getNotes().getInfo());
        attentionAdapter.notifyDataSetChanged();
    }

    /**
     * 绑定Vip套餐信息
     */
    private void bindPriceList(QueryVipPriceListBean.DataBean data) {
        // When the URL or amount is blank, the previous image or amount stays on screen.
        if (!TextUtils.isEmpty(data.getVipImage())) {
            ImageLoaderHelper.display(data.getVipImage(), mIvVipTitle);
        }
        if (!AppUtils.isBlank(data.getRedRnvelopes())) {
            mTvRedEnvelopeMoney.setText(data.getRedRnvelopes());//红包金额
        }

        if (!AppUtils.isEmptyList(priceList)) {
            priceList.clear();
        }
        // A null vipList leaves the package list empty after the clear.
        if (data.getVipList() != null) {
            priceList.addAll(data.getVipList());
        }

        // Notified even when the list ended up empty, so rows from an earlier city disappear.
        detailAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs the generated ViewBinder, which fills the @Bind fields and attaches the click
        // listeners.
        ButterKnife.bind(this);
    }

    /**
     * 标题根据滚动距离改变颜色
     */
    private void setupScrollListener() {
        // The scroll listener is attached only after the content's first layout pass; from API 16
        // the layout listener removes itself so this runs once, while on older versions it stays
        // registered and runs on every layout.
        mLlVipContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 忽略了低于16版本的修改
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    mLlVipContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

                mSvVip.setOnObservableScrollViewListener(new ObservableScrollView.ScrollListener() {
                    @Override
                    public void onScrollChanged(int x, int y, int oldX, int oldY) {
                        // At the top, or when overscrolled past it, the title row is hidden and
                        // transparent.
                        if (y <= 0) {
                            mLlTitleRoot.setVisibility(View.GONE);
                            mLlTitleRoot.setBackgroundColor(Color.argb(0, 144, 151, 166));

                        } else if (y > 0 && y < 200) {
                            mLlTitleRoot.setVisibility(View.VISIBLE);
                            mLlTitleRoot.setBackgroundColor(getResources().getColor(R.color.bg_vip_carbon_gold));
                            // The alpha grows linearly with y, for example y=100 gives
                            // (int)(100/200f*255)=127. mutate() gives the background its own
                            // state, so the alpha change does not leak to other users of the same
                            // drawable.
                            mLlTitleRoot.getBackground().mutate().setAlpha((int) (y / 200f * 255));
                        } else if (y >= 200) {
                            mLlTitleRoot.setVisibility(View.VISIBLE);
                            mLlTitleRoot.setBackgroundColor(getResources().getColor(R.color.bg_vip_carbon_gold));
                            mLlTitleRoot.getBackground().mutate().setAlpha(255);
                        }
                    }
                });

            }
        });
    }

    /**
     * Starts the page with no extras; the city comes from CityPrefs when loadVipLevel runs.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, BuyVipDetailActivity.class);
        context.startActivity(starter);
    }

    /**
     * These are the same five ids the ViewBinder wires to this method.
     */
    @OnClick({R.id.ll_back, R.id.tv_look_up_equity, R.id.tv_vip_buy_now, R.id.tv_vip_change_city, R.id.ll_vip_city_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_look_up_equity://查看更多权益
                // 9 is passed through to WebViewActivity as is.
                WebViewActivity.start(getActivity(), 9);
                break;
            case R.id.tv_vip_change_city://切换城市
                SelectCityActivity.start(getActivity());
                break;
            case R.id.ll_vip_city_more:
                if (expanded) {
                    expanded = false;
                    // With ellipsis removed, setSingleLine(false) also lifts the earlier two-line
                    // limit, so every city name is shown.
                    mTvCityTitle.setEllipsize(null);//展开
                    mTvCityTitle.setSingleLine(expanded);
                    mTvVipCityMore.setText("收起更多");
                    mIvVipCityMore.setBackgroundResource(R.mipmap.vip_small_triangle_up);
                } else {
                    expanded = true;
                    mTvCityTitle.setEllipsize(TextUtils.TruncateAt.END);//结尾省略
                    mTvCityTitle.setMaxLines(2);//最多显示两行
                    mTvVipCityMore.setText("展开更多");
                    mIvVipCityMore.setBackgroundResource(R.mipmap.vip_small_triangle_down);
                }
                break;
            case R.id.tv_vip_buy_now:
                // Returns early when AppUtils.isRapidRepeat reports a repeated tap, so the payment
                // screen is not opened twice.
                if (AppUtils.isRapidRepeat(0)) {
                    return;
                }
                // Scrolls to the bottom of the package block so the user sees where to choose.
                if (AppUtils.isBlank(selectedVipId) || AppUtils.isBlank(selectedPrice)) {
                    mSvVip.scrollTo(0, mRlVipMeal.getBottom());
                    showToast(R.string.please_select_vip_meal);
                    return;
                }
                // Without an OAuth code the user is sent to login, and the purchase is not resumed
                // afterwards; a second tap is needed.
                if (TextUtils.isEmpty(UserSession.getOauthCode())) {
                    LoginActivity.start(getActivity());
                    return;
                }
                BuyVipPayActivity.start(this, selectedVipId, selectedPrice);
                break;

        }
    }

    @Override
    public void onEventBusData(MEventBusEntity entity) {
        // Only FINISH_ACTIVITY is handled here; every other event type is left to the base class.
        super.onEventBusData(entity);
        MEventBusEntity.EventBusType type = entity.getEventBusType();
        switch (type) {
            case FINISH_ACTIVITY:
                finish();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only requestCode 100 with resultCode 1111 triggers a reload, using the
        // "select_city_code" and "select_city" extras.
        if (requestCode == 100 && resultCode == 1111) {
            selectCityCode = data.getStringExtra("select_city_code");
            selectCityName = data.getStringExtra("select_city");
            loadVipLevel(selectCityCode);
        }
    }

    @Override
    public void onConfirm() {
        // Confirming reloads the level for the fixed code "101001001", and that response goes
        // through the same path as any other city.
        cityDialog.dismiss();
        loadVipLevel("101001001");
    }
}
