/*
 * Shows one service product's detail page. It reads the product and city codes from the host
 * activity's intent, builds three section holders into their containers and requests the product
 * detail with those codes. A response with code "0" picks the product whose code matches, pushes
 * one shared MFAExtraData to every holder and binds each section plus a web section. Choosing a
 * product, returning from city selection or a LOGIN_SUCCESS event each call loadData, so the
 * sections are rebound from the new response. Scroll offsets drive the outer toolbar and a
 * back-to-top button, and hosts get callbacks only after registerCallbacks.
 */
package com.galvenix.shb.redesign.base.fragments;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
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
import com.galvenix.shb.redesign.api.FaCartApi;
import com.galvenix.shb.redesign.base.FADetailListener;
import com.galvenix.shb.redesign.base.StateChangeCallback;
import com.galvenix.shb.redesign.base.holder.FADetailBaseHolder;
import com.galvenix.shb.redesign.base.holder.FADetailInfoHolder;
import com.galvenix.shb.redesign.base.holder.FADetailItemInfoHolder;
import com.galvenix.shb.redesign.base.holder.FADetailPromiseHolder;
import com.galvenix.shb.redesign.base.holder.FADetailWebViewHolder;
import com.galvenix.shb.redesign.base.model.MCitySortData;
import com.galvenix.shb.redesign.base.model.MFADetailInfo;
import com.galvenix.shb.redesign.base.model.MFAExtraData;
import com.galvenix.shb.redesign.base.model.MFAProduct;
import com.galvenix.shb.redesign.base.model.ResponseFADetailInfo;
import com.galvenix.shb.redesign.fragment.SelectGoodsFragment;
import com.galvenix.shb.session.UserSession;
import com.galvenix.shb.view.ObservableScrollView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action2;

/**
 * 服务详情
 */
public class FADetailInfoFragment extends ElvisBaseFragment<ResponseFADetailInfo> implements SelectGoodsFragment.ProductSelectListener {
    /**
     * Notified when a product is selected.
     */
    public interface ProductSelectListener extends Action2<MFAProduct, Integer> {
    }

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

    private FADetailInfoHolder infoHolder;
    /**
     * The three holders are created once in initHolders and reused. holders lists every holder
     * that syncExtraData updates: those three in order, then the web holder once bindDetailWebView
     * first runs.
     */
    private List<FADetailBaseHolder> holders;
    private FADetailItemInfoHolder itemInfoHolder;
    private FADetailPromiseHolder promiseHolder;
    private FADetailWebViewHolder webViewHolder;

    private String cityCode;
    /**
     * Starts from the intent and is replaced by onProductSelected; applyDetailInfo calls equals on
     * it to match the response's products.
     */
    private String productCode;
    /**
     * Null until a response contains a product whose code equals productCode; while it is set,
     * getRequest asks for that product's code.
     */
    private MFAProduct selectedProduct;
    /**
     * 用以细节外层容器一些处理
     */
    private StateChangeCallback scrollListener;
    /**
     * 用以服务详情信息显示之后，外层的一些处理
     */
    private FADetailListener detailListener;

    private ProductSelectListener selectListener;
    /**
     * 选中商品的数量
     */
    private int selectProductNum = 1;
    /**
     * 传递给各holder的商品、城市及数量信息
     */
    private MFAExtraData extraData;

    /**
     * Entry point for SelectGoodsFragment's listener; it forwards to onProductSelected so every
     * selection path shares one update and reload rule.
     */
    @Override
    public void call(MFAProduct detailInfo, Integer num) {
        onProductSelected(detailInfo, num);
    }

    @Override
    protected void initView() {
        super.initView();
        // readIntentExtras must come before initHolders because it creates extraData, which each
        // holder is given; in the other order the holders would receive null.
        readIntentExtras();
        initHolders();
        setupScrollListener();

        setupFabClick();
    }


    private void setupFabClick() {
        mFabUpSlide.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Scrolls the content back to the top; the debounced listener turns rapid taps
                // into one call.
                mSvContentContainer.smoothScrollTo(0, 0);
            }
        });
    }

    private void readIntentExtras() {
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            productCode = intent.getStringExtra("productCode");
            cityCode = intent.getStringExtra("cityCode");
        }

        // The city falls back to the saved city when the intent is missing or its city extra is
        // empty, while productCode may stay null.
        if (TextUtils.isEmpty(cityCode)) {
            cityCode = CityPrefs.getCityCode();
        }

        // A fresh MFAExtraData starts with quantity 1; the same instance is later handed to every
        // holder and updated in place by syncExtraData.
        extraData = new MFAExtraData();
        extraData.setProductCode(productCode);
        extraData.setCityCode(cityCode);
        extraData.setSelectProductNum(selectProductNum);
    }

    private void initHolders() {
        holders = new ArrayList<>();

        mLlCommentContainer.setVisibility(View.GONE);

        // Each container is emptied before its holder's view is added, so a repeated initHolders
        // doesn't leave two copies; existing holders are reused rather than rebuilt.
        mLlBannelHeaderContainer.removeAllViews();
        if (infoHolder == null) {
            infoHolder = new FADetailInfoHolder(mLlBannelHeaderContainer);
        }

        infoHolder.bindItem(this);
        infoHolder.setExtraData(extraData);
        mLlBannelHeaderContainer.addView(infoHolder.itemView);
        holders.add(infoHolder);


        mLlCityCouponTypeContainer.removeAllViews();
        if (itemInfoHolder == null) {
            itemInfoHolder = new FADetailItemInfoHolder(mLlCityCouponTypeContainer);
        }
        itemInfoHolder.bindItem(this);
        itemInfoHolder.setExtraData(extraData);
        mLlCityCouponTypeContainer.addView(itemInfoHolder.itemView);
        holders.add(itemInfoHolder);

        mLlLabelNoteContainer.removeAllViews();
        if (promiseHolder == null) {
            promiseHolder = new FADetailPromiseHolder(mLlLabelNoteContainer);
        }
        promiseHolder.bindItem(this);
        promiseHolder.setExtraData(extraData);
        mLlLabelNoteContainer.addView(promiseHolder.itemView);
        holders.add(promiseHolder);
    }

    /**
     * Holds the URL last passed to the web holder, so that reloads with the same URL don't rebind
     * the web content.
     */
    private String lastDetailUrl;

    /**
     * 绑定详情的web内容
     */
    private void bindDetailWebView(final MFADetailInfo detailInfo) {
        // needAdd is true unless the container holds exactly one child: 0 on the first response
        // adds the holder view, and 1 on later responses skips it.
        boolean needAdd = mLlWebViewContainer.getChildCount() != 1;
        if (webViewHolder == null) {
            webViewHolder = new FADetailWebViewHolder(mLlWebViewContainer);
            holders.add(webViewHolder);
        }

        webViewHolder.bindItem(this);
        webViewHolder.setExtraData(extraData);

        if (needAdd) {
            mLlWebViewContainer.addView(webViewHolder.itemView);
        }
        // Trace: first response, lastDetailUrl null, bind; a reload returning the same URL u1
        // skips; a reload returning u2 binds again.
        if (TextUtils.isEmpty(lastDetailUrl)) {
            webViewHolder.bindInfo(detailInfo);
        } else if (!lastDetailUrl.equals(detailInfo.getDetailUrl())) {
            webViewHolder.bindInfo(detailInfo);
        }
        // Recorded even when binding was skipped, so the next response is compared with the latest
        // URL.
        lastDetailUrl = detailInfo.getDetailUrl();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_single_continue_detail_layout;
    }

    @Override
    protected Observable<ResponseFADetailInfo> getRequest() {
        // Uses the chosen product's code when there is one, else productCode, together with
        // UserSession's OAuth code and the current cityCode; a login or a city change therefore
        // changes what the next load asks for.
        return getApi().queryProductDetail((selectedProduct == null ? productCode : selectedProduct.getProductCode()), UserSession.getOauthCode(), cityCode);
    }

    @Override
    protected void setModel(ResponseFADetailInfo responseDetailInfo) {
        super.setModel(responseDetailInfo);
        // Checks the inherited model after the base call; a null model or a code other than "0"
        // leaves every section as it was.
        if (model == null || !"0".equals(model.getCode())) {
            return;
        }

        applyDetailInfo();
    }

    @Override
    public void onEventMainThread(MEventBusEntity event) {
        super.onEventMainThread(event);

        switch (event.getEventBusType()) {
            case LOGIN_SUCCESS: {
                // Reloads so the request carries the OAuth code of the user who just logged in.
                loadData();
            }
            break;
            default:
                break;
        }
    }

    /**
     * 引导specification的弹出
     */
    public void showGoodsSelector() {
        // Does nothing until initHolders has created the item holder.
        if (itemInfoHolder != null) {
            itemInfoHolder.showGoodsSelector();
        }
    }

    /**
     * 根据请求的Model进行数据项的填充
     */
    private void applyDetailInfo() {
        if (model == null) {
            return;
        }
        MFADetailInfo detailInfo = model.getData();
        if (detailInfo == null) {
            return;
        }
        List<MFAProduct> products = detailInfo.getProducts();
        if (CollectionUtils.isEmpty(products)) {
            return;
        }
        // Linear search where the first equal code wins. Example: products [B, A] with productCode
        // A selects A; with no match selectedProduct becomes null and the holders get a null
        // product.
        boolean finded = false;
        for (int i = 0; i < products.size(); i++) {
            MFAProduct product = products.get(i);
            if (productCode.equals(product.getProductCode())) {
                selectedProduct = product;
                finded = true;
                break;
            }
        }
        if (!finded) {
            selectedProduct = null;
        }

        /**
         * 详情状态的回调
         */
        if (detailListener != null) {
            // The host sees the detail and the matched product before any section is bound.
            detailListener.onDetailLoaded(detailInfo, selectedProduct);
        }

        // Runs before the binds so that every holder reads the current city, product code and
        // quantity from extraData while binding.
        syncExtraData();

        if (infoHolder != null) {
            infoHolder.bindProduct(selectedProduct);
        }

        if (itemInfoHolder != null) {
            itemInfoHolder.setProduct(selectedProduct);
            itemInfoHolder.bindDetailInfo(detailInfo);
        }

        if (promiseHolder != null) {
            promiseHolder.bindInfo(detailInfo);
        }

        bindDetailWebView(detailInfo);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1001 with result data is handled here; other results go only to the
        // base class.
        if (requestCode == 1001 && data != null) {
            String code = "";
            String cityName;
            // The city arrives either as an MCitySortData or as a String code with the name in a
            // second extra. In both cases only a code different from cityCode updates it, records
            // a recent city, sets the holder's city name and clears the holder's product.
            Serializable serializable = data.getSerializableExtra("city_select_code");
            if (serializable instanceof MCitySortData) {
                MCitySortData cityData = (MCitySortData) serializable;
                if (cityData != null) {
                    code = cityData.getCode();
                    if (!code.equals(cityCode)) {
                        cityCode = code;
                        cityName = cityData.getName();
                        CityPrefs.addRecentCity(cityCode, cityName);
                        if (itemInfoHolder != null) {
                            itemInfoHolder.setCityName(cityName);
                            itemInfoHolder.setProduct(null);
                        }
                    }

                }
            } else if (serializable instanceof String) {
                code = (String) serializable;
                cityName = (String) data.getSerializableExtra("city_select_name");
                if (!code.equals(cityCode)) {
                    cityCode = code;
                    CityPrefs.addRecentCity(cityCode, cityName);
                    if (itemInfoHolder != null) {
                        itemInfoHolder.setCityName(cityName);
                        itemInfoHolder.setProduct(null);
                    }
                }

            }
            /**
             * 重新请求的相关参数重置，触发调用
             */
            selectedProduct = null;
            // The selection and quantity reset and the reload happen even when the city is
            // unchanged or the extra is of neither type.
            selectProductNum = 1;

            loadData();
        }
    }


    /**
     * 注册详情界面的回调监听
     */
    public void registerCallbacks(final BaseActivityView callback) {
        // One host may implement any mix of the three interfaces and fills each matching slot. A
        // null host or one implementing none leaves earlier registrations in place, and
        // ProductSelectListener here is the nested interface.
        if (callback != null && callback instanceof StateChangeCallback) {
            scrollListener = (StateChangeCallback) callback;
        }
        if (callback != null && callback instanceof FADetailListener) {
            detailListener = (FADetailListener) callback;
        }

        if (callback != null && callback instanceof ProductSelectListener) {
            selectListener = (ProductSelectListener) callback;
        }
    }

    /**
     * 将所有的信息进行数据传递
     */
    private void syncExtraData() {
        // Skipped until initHolders has run. A non-empty list also means itemInfoHolder exists.
        if (CollectionUtils.isEmpty(holders)) {
            return;
        }
        // The city code is always refreshed; the product code comes from the chosen product, or
        // else from productCode, in which case the item holder's product is also cleared.
        extraData.setCityCode(cityCode);

        if (selectedProduct == null) {
            extraData.setProductCode(productCode);
            itemInfoHolder.setProduct(null);
        } else {
            extraData.setProductCode(selectedProduct.getProductCode());
        }

        extraData.setSelectProductNum(selectProductNum);

        // The same extraData instance is set again on each holder, including the web holder once
        // it exists.
        for (int i = 0; i < holders.size(); i++) {
            FADetailBaseHolder holder = holders.get(i);
            holder.setExtraData(extraData);
        }
    }

    /**
     * 监听滚动
     */
    private void setupScrollListener() {
        // The scroll listener is installed on the content's first layout pass. From API 16 the
        // layout listener removes itself so this happens once; below 16 it stays and reinstalls on
        // every pass.
        mLlContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= 16) {
                    mLlContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                mSvContentContainer.setOnObservableScrollViewListener(new ObservableScrollView.ScrollListener() {
                    @Override
                    public void onScrollChanged(int l, int t, int oldl, int oldt) {

                        // Example offsets: t=100 gives showTitle true, title true, alpha 0.5; t=0
                        // or less gives showTitle false, alpha t/200; 200 to 1200 gives title
                        // false, alpha 0; above 1200 only the button shows and the toolbar keeps
                        // its last state.
                        if (t <= 0) {
                            mFabUpSlide.setVisibility(View.GONE);
                            notifyScroll(false, true, t / 200.0f);
                        } else if (t > 0 && t < 200) {
                            mFabUpSlide.setVisibility(View.GONE);
                            notifyScroll(true, true, t / 200.0f);
                        } else if (t >= 200 && t <= 1200) {
                            mFabUpSlide.setVisibility(View.GONE);
                            notifyScroll(true, false, 0.0f);
                        } else if (t > 1200) {
                            mFabUpSlide.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        });
    }

    /**
     * toolbar的变化监听
     *
     * @param showTitle 是否显示标题
     * @param title     是否显示标题
     * @param alpha     透明度
     */
    private void notifyScroll(boolean showTitle, boolean title, float alpha) {
        // Does nothing until registerCallbacks has stored a StateChangeCallback.
        if (scrollListener != null) {
            scrollListener.onStateChanged(showTitle, title, alpha);
        }
    }

    private FaCartApi getApi() {
        // Creates the API service anew on each request.
        return ApiClient.createService(FaCartApi.class);
    }

    /**
     * 商品的选取：通知外层监听，记录所选商品与数量，选中商品时重新加载
     */
    public void onProductSelected(MFAProduct selectedProduct, Integer num) {
        // The outer listener is told first, with the arguments as given, including a null product
        // or count.
        if (selectListener != null) {
            selectListener.call(selectedProduct, num);
        }

        if (selectedProduct != null) {
            this.selectedProduct = selectedProduct;
            productCode = this.selectedProduct.getProductCode();
        } else {
            this.selectedProduct = null;
        }
        if (num != null) {
            // A null count keeps the previous quantity.
            selectProductNum = num;
        }
        // Only a non-null selection reloads; a new quantity reaches extraData only through the
        // sync in the next applyDetailInfo.
        if (this.selectedProduct != null) {
            loadData();
        }
    }
}
