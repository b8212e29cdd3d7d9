/*
 * Shows a service's detail page as stacked sections, each drawn by a holder inside its own
 * container. initView reads category, product and city codes from the activity intent into one
 * shared extra-data object, builds the holders, and sets up scrolling and the back-to-top button.
 * A detail response with code "0" updates the codes from its data, pushes the extra data to every
 * holder, binds each section and rebuilds the web-view section. Picking a product, picking a city
 * or logging in changes the inputs and loads again. The activity's callbacks are captured in
 * setCommentData; they hear about loads, product changes and scroll state.
 */
package com.galvenix.shb.redesign.base.fragments;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.galvenix.common.galvenix_base.MEventBusEntity;
import com.galvenix.common.galvenix_base.elvis_base.ElvisBaseFragment;
import com.galvenix.common.network.ApiClient;
import com.galvenix.common.utils.BaseActivityView;
import com.galvenix.common.utils.CityPrefs;
import com.galvenix.common.utils.CollectionUtils;
import com.galvenix.common.utils.DebouncedClickListener;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.ProductAction;
import com.galvenix.shb.redesign.base.ServiceDetailCallback;
import com.galvenix.shb.redesign.base.StateChangeCallback;
import com.galvenix.shb.redesign.base.api.ServiceApi;
import com.galvenix.shb.redesign.base.holder.ServiceDetailBaseHolder;
import com.galvenix.shb.redesign.base.holder.ServiceDetailCommentHolder;
import com.galvenix.shb.redesign.base.holder.ServiceDetailInfoHolder;
import com.galvenix.shb.redesign.base.holder.ServiceDetailItemInfoHolder;
import com.galvenix.shb.redesign.base.holder.ServiceDetailPromiseHolder;
import com.galvenix.shb.redesign.base.holder.ServiceDetailWebViewHolder;
import com.galvenix.shb.redesign.base.model.MCitySortData;
import com.galvenix.shb.redesign.base.model.MContinuityData;
import com.galvenix.shb.redesign.base.model.MProduct;
import com.galvenix.shb.redesign.base.model.MServiceDetailData;
import com.galvenix.shb.redesign.base.model.MServiceExtraData;
import com.galvenix.shb.redesign.base.model.ResponseCommonServiceDetail;
import com.galvenix.shb.redesign.fragment.SelectServiceTypeFragment;
import com.galvenix.shb.session.UserSession;
import com.galvenix.shb.view.ObservableScrollView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 普通服务 详情页面
 */
public class ServiceDetailFragment extends ElvisBaseFragment<ResponseCommonServiceDetail> implements SelectServiceTypeFragment.ProductSelectListener {
    /**
     * Falls back to the cached city when the intent carries none.
     */
    private String cityCode;
    private String categoryCode;
    /**
     * Stays 0 until it is read from the intent or from a loaded product; holders receive it
     * through extraData.
     */
    private int isProdServe = 0;
    /**
     * These callbacks are captured by setCommentData. Each stays null when the activity does not
     * implement that interface.
     */
    private ProductAction productCallback;
    private StateChangeCallback scrollListener;
    /**
     * One shared instance is handed to every holder; syncExtraData rewrites its fields from the
     * fragment's current codes.
     */
    private MServiceExtraData extraData;
    private ServiceDetailCallback detailListener;
    private String productCode;

    @Override
    public void call(MProduct o) {
        this.onProductSelected(o);
    }

    /**
     * Holders in page order, built by initHolders. syncExtraData pushes the extra data to each of
     * them, and onDestroy drops the list.
     */
    private List<ServiceDetailBaseHolder> holders;


    @Bind(R.id.ll_bannel_header_container)
    LinearLayout mLlBannelHeaderContainer;
    @Bind(R.id.ll_city_coupon_type_container)
    LinearLayout mLlCityCouponTypeContainer;
    @Bind(R.id.ll_label_note_container)
    LinearLayout mLlLabelNoteContainer;
    @Bind(R.id.ll_comment_container)
    LinearLayout mLlCommentContainer;
    @Bind(R.id.ll_web_view_container)
    LinearLayout mLlWebViewContainer;
    @Bind(R.id.ll_content)
    LinearLayout mLlContent;
    @Bind(R.id.sv_content_container)
    ObservableScrollView mSvContentContainer;
    @Bind(R.id.fab_up_slide)
    ImageView mFabUpSlide;

    /**
     * These holders are kept across view recreation, so initHolders reuses them instead of
     * creating new ones.
     */
    private ServiceDetailInfoHolder infoHolder;
    private ServiceDetailItemInfoHolder itemInfoHolder;
    private ServiceDetailPromiseHolder promiseHolder;
    private ServiceDetailCommentHolder commentHolder;
    private ServiceDetailWebViewHolder webViewHolder;

    @Override
    protected void initView() {
        super.initView();
        // Must run before initHolders, because initHolders hands extraData to each holder.
        readIntentExtras();
        initHolders();
        setupScrollListener();
        setupFabClick();
    }


    private void setupFabClick() {

        mFabUpSlide.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                mSvContentContainer.smoothScrollTo(0, 0);

            }
        });
    }

    private void readIntentExtras() {
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            categoryCode = intent.getStringExtra("categoryCode");
            productCode = intent.getStringExtra("productCode");
            cityCode = intent.getStringExtra("cityCode");
            isProdServe = intent.getIntExtra("isProdServe", 0);
        }


        //若为空，重新获取缓存的定位城市信息
        if (TextUtils.isEmpty(cityCode)) {
            cityCode = CityPrefs.getCityCode();
        }

        // The extra data is rebuilt from scratch here, so values set on an earlier instance are
        // replaced by the intent's.
        extraData = new MServiceExtraData();
        extraData.setCategoryCode(categoryCode);
        extraData.setProductCode(productCode);
        extraData.setCityCode(cityCode);
        extraData.setIsProdServe(isProdServe);
    }

    /**
     * Rebinds the comment section to the given activity view, creating the holder if initHolders
     * has not run yet. It also captures whichever callback interfaces that view implements. A null
     * or non-matching argument leaves earlier callbacks in place.
     */
    public void setCommentData(BaseActivityView baseActivityView) {
        if (commentHolder != null) {
            commentHolder.bindItem(baseActivityView);
        } else {
            commentHolder = new ServiceDetailCommentHolder(mLlCommentContainer);
            commentHolder.bindItem(baseActivityView);
        }
        if (null != baseActivityView && baseActivityView instanceof ProductAction) {
            productCallback = (ProductAction) baseActivityView;
        }
        if (null != baseActivityView && baseActivityView instanceof StateChangeCallback) {
            scrollListener = (StateChangeCallback) baseActivityView;
        }
        if (null != baseActivityView && baseActivityView instanceof ServiceDetailCallback) {
            detailListener = (ServiceDetailCallback) baseActivityView;
        }
    }

    /**
     * Holders survive view recreation, so each container is emptied and each holder's view is
     * taken from its old container before it is added again. Adding a view that still has a parent
     * throws. The holders list is rebuilt in top-to-bottom order.
     */
    private void initHolders() {
        holders = new ArrayList<>();

        mLlBannelHeaderContainer.removeAllViews();
        if (infoHolder == null)
            infoHolder = new ServiceDetailInfoHolder(mLlBannelHeaderContainer);
        infoHolder.bindItem(this);
        infoHolder.setExtraData(extraData);
        addDetached(mLlBannelHeaderContainer, infoHolder.itemView);
        holders.add(infoHolder);

        mLlCityCouponTypeContainer.removeAllViews();
        if (itemInfoHolder == null)
            itemInfoHolder = new ServiceDetailItemInfoHolder(mLlCityCouponTypeContainer);
        itemInfoHolder.bindItem(this);
        itemInfoHolder.setExtraData(extraData);
        addDetached(mLlCityCouponTypeContainer, itemInfoHolder.itemView);
        holders.add(itemInfoHolder);

        mLlLabelNoteContainer.removeAllViews();
        if (promiseHolder == null)
            promiseHolder = new ServiceDetailPromiseHolder(mLlLabelNoteContainer);
        promiseHolder.bindItem(this);
        promiseHolder.setExtraData(extraData);
        addDetached(mLlLabelNoteContainer, promiseHolder.itemView);
        holders.add(promiseHolder);

        mLlCommentContainer.removeAllViews();
        if (commentHolder == null)
            commentHolder = new ServiceDetailCommentHolder(mLlCommentContainer);
        commentHolder.bindItem(this);
        commentHolder.setExtraData(extraData);
        addDetached(mLlCommentContainer, commentHolder.itemView);
        holders.add(commentHolder);
    }

    private void addDetached(LinearLayout container, View view) {
        if (view.getParent() instanceof ViewGroup)
            ((ViewGroup) view.getParent()).removeView(view);
        container.addView(view);
    }

    /**
     * Unlike the other sections, the web-view holder is created anew on every load. The previous
     * one is dropped from holders before the new one is added, so the list never holds more than
     * one.
     */
    private void bindWebView(MServiceDetailData detail) {
        mLlWebViewContainer.removeAllViews();
        webViewHolder = new ServiceDetailWebViewHolder(mLlWebViewContainer);
        webViewHolder.bindItem(this);
        webViewHolder.setExtraData(extraData);
        mLlWebViewContainer.addView(webViewHolder.itemView);
        // Runs after the new holder is created but before it is added, so it removes only the
        // previous load's entry.
        removeWebViewHolder();
        webViewHolder.bindData(detail);
        holders.add(webViewHolder);
    }

    private void removeWebViewHolder() {
        if (CollectionUtils.isEmpty(holders))
            return;
        // If several holders matched, the last index would win; because of the order in
        // bindWebView, at most one is present.
        int index = -1;
        for (int i = 0; i < holders.size(); i++) {
            ServiceDetailBaseHolder holder = holders.get(i);
            if (holder instanceof ServiceDetailWebViewHolder)
                index = i;
        }
        if (index != -1)
            holders.remove(index);
    }


    private void syncExtraData() {
        // The codes are copied into extraData only while holders exist; otherwise nothing is
        // updated.
        if (!CollectionUtils.isEmpty(holders)) {

            extraData.setCityCode(cityCode);
            extraData.setIsProdServe(isProdServe);
            extraData.setProductCode(productCode);
            extraData.setCategoryCode(categoryCode);

            for (int i = 0; i < holders.size(); i++)
                holders.get(i).setExtraData(extraData);
        }
    }

    /**
     * Lets the activity open the product type picker owned by the item info section; it does
     * nothing before initHolders has run.
     */
    public void showServiceTypeDialog() {
        if (itemInfoHolder != null)
            itemInfoHolder.showServiceTypeDialog();
    }

    @Override
    protected Observable<ResponseCommonServiceDetail> getRequest() {
        // Sends the current login code, so the reload after LOGIN_SUCCESS fetches the detail under
        // the new session.
        return getServiceApi().loadCategoryMessage(UserSession.getOauthCode(), cityCode, categoryCode, productCode);
    }

    @Override
    protected void setModel(final ResponseCommonServiceDetail detail) {
        // Responses without code "0" are dropped, and the sections keep their earlier content.
        if (null != detail && "0".equals(detail.getCode())) {
            handleDetail(detail);
        }
    }

    @Override
    public void onEventMainThread(MEventBusEntity item) {
        super.onEventMainThread(item);
        switch (item.getEventBusType()) {
            case LOGIN_SUCCESS:
                loadData();
                break;
        }
    }

    private void setupScrollListener() {
        mLlContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // removeOnGlobalLayoutListener exists from API 16. On those versions this runs
                // once, and the scroll listener is installed after the first layout.
                if (Build.VERSION.SDK_INT >= 16)
                    mLlContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                mSvContentContainer.setOnObservableScrollViewListener(new ObservableScrollView.ScrollListener() {
                    @Override
                    public void onScrollChanged(int l, int t, int oldl, int oldt) {
                        // Header alpha is t/200 up to 200 px: t=50 gives 0.25. From 200 to 1200
                        // the header is shown solid. Above 1200 the back-to-top button appears.
                        if (t <= 0) {
                            mFabUpSlide.setVisibility(View.GONE);
                            dispatchScroll(false, true, t / 200f);
                        } else if (t > 0 && t < 200) {
                            mFabUpSlide.setVisibility(View.GONE);
                            dispatchScroll(true, true, t / 200f);
                        } else if (t >= 200 && t <= 1200) {
                            mFabUpSlide.setVisibility(View.GONE);
                            dispatchScroll(true, false, 0);
                        } else if (t > 1200) {
                            mFabUpSlide.setVisibility(View.VISIBLE);

                        }
                    }
                });

            }
        });

    }


    /**
     * Forwards the header state to the activity if it registered a StateChangeCallback.
     */
    private void dispatchScroll(boolean visible, boolean tag, float alpha) {
        if (scrollListener != null)
            scrollListener.onStateChanged(visible, tag, alpha);
    }

    private void handleDetail(final ResponseCommonServiceDetail detail) {
        // The activity hears of every response with code "0", even when its data is null.
        if (detailListener != null) {
            detailListener.onServiceDetailLoaded(detail);
        }

        MServiceDetailData data = detail.getData();

        // The codes are settled and pushed to the holders before any section binds the data.
        handleDetailData(data);

        if (data != null) {

            if (infoHolder != null) infoHolder.bindData(data);
            if (itemInfoHolder != null) itemInfoHolder.bindData(data);
            if (promiseHolder != null) promiseHolder.bindData(data);
            if (commentHolder != null) commentHolder.bindData(data);
            bindWebView(data);
        }
    }

    /**
     * Example with no product code: if the first product's isProdServe is 1, isProdServe becomes
     * 1. With a product code, categoryCode is replaced by the continuity's value, and isProdServe
     * changes only when the continuity's value is non-zero.
     */
    private void handleDetailData(MServiceDetailData data) {

        if (data != null) {
            if (TextUtils.isEmpty(productCode)) {
                //没有 productCode,默认选择第一个服务，然后做绑定
                if (data != null && !CollectionUtils.isEmpty(data.getProduct())) {
                    isProdServe = data.getProduct().get(0).getIsProdServe();
                }
            } else {
                //有 productCode,默认选择传过来得服务做绑定
                MContinuityData continuityData = data.getContinuity();
                if (continuityData != null) {
                    categoryCode = continuityData.getCategoryCode();
                    if (continuityData.getIsProdServe() != 0) {
                        isProdServe = continuityData.getIsProdServe();
                    }

                }
            }
            syncExtraData();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the city picker's request. Its extra is either an MCitySortData, or a plain code
        // string with the city name under "city_select_name".
        if (requestCode == 1001) {
            if (data != null) {

                Serializable selected_city = data.getSerializableExtra("city_select_code");
                if (selected_city instanceof MCitySortData) {
                    MCitySortData cityData = (MCitySortData) selected_city;
                    if (cityData != null) {
                        cityCode = cityData.getCode();
                        String cityName = cityData.getName();
                        // The chosen city is recorded in the recent-city list, and the item
                        // section shows the new name with no product selected.
                        CityPrefs.addRecentCity(cityCode, cityName);
                        if (itemInfoHolder != null) {
                            itemInfoHolder.setCityName(cityName);
                            itemInfoHolder.showProduct(null);
                        }
                    }
                } else if (selected_city instanceof String) {
                    cityCode = (String) selected_city;
                    String cityName = (String) data.getSerializableExtra("city_select_name");
                    CityPrefs.addRecentCity(cityCode, cityName);
                    if (itemInfoHolder != null) {
                        itemInfoHolder.setCityName(cityName);
                        itemInfoHolder.showProduct(null);
                    }
                }
                // Tells the activity that no product is chosen. Clearing productCode makes the
                // next response take isProdServe from the first product, as handleDetailData does
                // when no product is set.
                if (productCallback != null)
                    productCallback.call(null);
                productCode = null;
                syncExtraData();
                loadData();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the list of holders; the holder fields keep their instances.
        if (holders != null) {
            holders.clear();
            holders = null;
        }
    }

    private ServiceApi getServiceApi() {
        return ApiClient.createService(ServiceApi.class);
    }

    /**
     * Updates the activity, the item section and the price first, then reloads only when the
     * product code changes. Example: if the current code is "A" and item "A" is picked, the
     * display updates but nothing reloads. If item "B" is picked, productCode becomes "B",
     * isProdServe is copied, the extra data is synced and the detail loads again. With no current
     * code, any selection reloads.
     */
    public void onProductSelected(MProduct item) {
        if (productCallback != null) productCallback.call(item);
        if (itemInfoHolder != null) itemInfoHolder.showProduct(item);
        if (infoHolder != null) infoHolder.bindProductPrice(item);

        if (!TextUtils.isEmpty(productCode)) {
            if (!productCode.equals(item.getProductCode())) {
                productCode = item.getProductCode();
                isProdServe = item.getIsProdServe();
                syncExtraData();
                loadData();
            }
        } else {
            productCode = item.getProductCode();
            isProdServe = item.getIsProdServe();
            syncExtraData();
            loadData();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_single_continue_detail_layout;
    }

}
