/*
 * Shows one customization product. It reads the product passed in the host activity's intent,
 * requests that product's detail from SolutionApi, fills a header holder and the count control
 * from the reply, and loads the reply's detail HTML into a web view holder. The intent's product
 * and the reply's product are kept apart: the reply fills the views, while the intent's object is
 * what the update request and the success event use. The confirm button sends the count control's
 * current amount. A reply with code "0" posts a REFRESH_CUSTOMIZATION_LIST event and closes the
 * fragment. A scroll listener fades a title bar in over the first 200 pixels and shows a
 * back-to-top button beyond 1200.
 */
package com.galvenix.shb.redesign.base.fragments;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.galvenix.common.galvenix_base.MEventBusEntity;
import com.galvenix.common.galvenix_base.elvis_base.ElvisBaseFragment;
import com.galvenix.common.network.ApiClient;
import com.galvenix.common.utils.CityPrefs;
import com.galvenix.common.utils.DebouncedClickListener;
import com.galvenix.common.utils.EventBusUtils;
import com.galvenix.common.utils.RxUtils;
import com.galvenix.common.utils.ToastUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.activities.usercenter.LoginActivity;
import com.galvenix.shb.redesign.base.ElvisBase.ElvisGenericBase;
import com.galvenix.shb.redesign.base.api.SolutionApi;
import com.galvenix.shb.redesign.base.holder.CustomizationDetailInfoHolder;
import com.galvenix.shb.redesign.base.holder.CustomizationDetailWebViewHolder;
import com.galvenix.shb.redesign.base.model.MCustomizationProduct;
import com.galvenix.shb.redesign.base.model.ResponseChangeCustomizationCount;
import com.galvenix.shb.redesign.base.model.ResponseCustomizationDetail;
import com.galvenix.shb.redesign.base.views.CustomizationCountControlView;
import com.galvenix.shb.session.UserSession;
import com.galvenix.shb.view.ObservableScrollView;

import rx.Observable;

public class CustomizationDetailFragment extends ElvisBaseFragment<ResponseCustomizationDetail> {

    /**
     * Created once in initInfoHolder and then reused; setModel fills it only when it already
     * exists.
     */
    private CustomizationDetailInfoHolder infoHolder;

    /**
     * Replaced by a fresh holder each time bindDetailWebView runs.
     */
    private CustomizationDetailWebViewHolder webViewHolder;

    /**
     * Taken from the intent product. It stays null if the intent carries none, and is sent as is
     * to both the detail request and the update request.
     */
    private String productCode;
    /**
     * The intent's product, not the reply's. setModel declares its own local product, so this
     * field never changes after readIntent. Its product type goes into the update request, and the
     * object itself goes into the success event.
     */
    private MCustomizationProduct product;

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.iv_goods_back)
    ImageView mIvGoodsBack;
    @Bind(R.id.ll_title_root)
    RelativeLayout mLlTitleRoot;
    @Bind(R.id.ll_bannel_header_container)
    LinearLayout mLlBannelHeaderContainer;
    @Bind(R.id.ll_web_view_container)
    LinearLayout mLlWebViewContainer;
    @Bind(R.id.ll_content)
    LinearLayout mLlContent;
    @Bind(R.id.sv_content_container)
    ObservableScrollView mSvContentContainer;
    @Bind(R.id.fab_up_slide)
    ImageView mFabUpSlide;
    @Bind(R.id.arv_count)
    CustomizationCountControlView mArvCount;
    @Bind(R.id.tv_enjoy_custom_confirm)
    TextView mTvEnjoyCustomConfirm;
    @Bind(R.id.ll_confirm)
    LinearLayout mLlConfirm;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_customization_detail_layout;
    }


    @Override
    protected void initView() {
        super.initView();

        // productCode is only set by readIntent below, and getRequest sends it, so
        // reading the intent must stay in initView.
        setupScrollListener();

        readIntent();
        mArvCount.setShouldGetApi(false);

        // setModel skips header and count binding while infoHolder is null, so the holder has to
        // exist by the time the detail reply arrives.
        initInfoHolder();
        initListeners();
    }

    /**
     * Both back icons close the whole host activity, not just this fragment. The confirm button
     * reads the amount when it is clicked, not when it is set up.
     */
    private void initListeners() {

        mTvEnjoyCustomConfirm.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                submitCustomization(mArvCount.getCurrentAmount());
            }
        });

        //回到顶部
        mFabUpSlide.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                mSvContentContainer.smoothScrollTo(0, 0);
            }
        });

        mIvBack.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                getActivity().finish();
            }
        });

        mIvGoodsBack.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                getActivity().finish();
            }
        });

    }

    /**
     * Leaves product and productCode null when there is no activity, no intent or no
     * "customizationProduct" extra; the detail request then goes out with a null product code.
     */
    private void readIntent() {
        if (getActivity() == null || getActivity().getIntent() == null) {
            return;
        }
        product = (MCustomizationProduct) getActivity().getIntent().getSerializableExtra("customizationProduct");
        if (product == null) return;
        productCode = product.getProductCode();
    }


    /**
     * Clearing the container first detaches a reused holder's itemView, because addView rejects a
     * view that already has a parent. bindItem hands the holder this fragment.
     */
    private void initInfoHolder() {
        mLlBannelHeaderContainer.removeAllViews();
        if (infoHolder == null) {
            infoHolder = new CustomizationDetailInfoHolder(mLlBannelHeaderContainer);
        }
        infoHolder.bindItem(this);
        mLlBannelHeaderContainer.addView(infoHolder.itemView);
    }


    /**
     * 使用webView加载服务介绍
     */
    private void bindDetailWebView() {
        //服务介绍
        mLlWebViewContainer.removeAllViews();
        webViewHolder = new CustomizationDetailWebViewHolder(mLlWebViewContainer);
        webViewHolder.bindItem(this);
        mLlWebViewContainer.addView(webViewHolder.itemView);
        // getData is not null here because setModel, the only caller, checks it first.
        webViewHolder.loadDetail(model.getData().getDetailHtml());
    }


    @Override
    protected Observable<ResponseCustomizationDetail> getRequest() {
        // Sends the user's oauth code, which can be empty for a logged-out user, together with the
        // product code read from the intent; the first argument is a fixed constant.
        return getApi().queryCustomizationDetail("107138108819144", UserSession.getOauthCode(), productCode);
    }


    @Override
    protected void setModel(ResponseCustomizationDetail m) {
        super.setModel(m);
        if (model == null) return;
        if (model != null && "0".equals(model.getCode()) && model.getData() != null) {
            if (infoHolder != null) {
                MCustomizationProduct product = model.getData().getProduct();
                if (product != null) {
                    infoHolder.bindData(product);
                    mArvCount.setData(product);
                    mArvCount.setAtLeastLimit(product.getSolutionCount());
                    mArvCount.setAmount(product.getCartAmount());
                    mArvCount.setMaxValue(product.getProductMaxQuantity());
                }
            }
            bindDetailWebView();
        }
    }

    /**
     * 提交定制数量，未登录时跳转登录页
     */
    private void submitCustomization(int selectedAmount) {

        if (TextUtils.isEmpty(UserSession.getOauthCode())) {
            LoginActivity.start(getActivity());
            return;
        }

        getApi()
                .updateCustomizationAmount("213127640968440", UserSession.getOauthCode(), productCode, CityPrefs.getCityCode(), selectedAmount, product != null ? product.getProductType() : "")
                .compose(RxUtils.ioToMainTransformer())
                .subscribe(new ElvisGenericBase<ResponseChangeCustomizationCount>() {
                    @Override
                    public void onSuccess(ResponseChangeCustomizationCount m) {
                        // Only code "0" counts as success. A null reply or any other code shows
                        // the failure toast and keeps the page open.
                        if (m != null && "0".equals(m.getCode())) {

                            // event
                            MEventBusEntity eventBusEntity = new MEventBusEntity(MEventBusEntity.EventBusType.REFRESH_CUSTOMIZATION_LIST);
                            // Receivers find the intent product under key 1001 and the reply's
                            // count data under key 1002, so these keys must match whatever
                            // subscribes to REFRESH_CUSTOMIZATION_LIST.
                            eventBusEntity.put(1001, product);
                            eventBusEntity.put(1002, m.getData());
                            EventBusUtils.postEvent(eventBusEntity);

                            ToastUtils.showShort("定制成功");
                            // Closes only after posting, so the event is already sent before the
                            // page goes away.
                            finishFragment();
                        } else {
                            ToastUtils.showShort("定制失败");
                        }
                    }

                    // An error from the request shows nothing and leaves the page open.
                    @Override
                    public void onFailure(Throwable e) {

                    }
                });

    }

    /**
     * 获取接口
     */
    private SolutionApi getApi() {
        // Builds a new SolutionApi service on every call instead of holding one.
        return ApiClient.createService(SolutionApi.class);
    }


    /**
     * 监听滚动
     */
    private void setupScrollListener() {
        // Attaches the scroll listener on the first global layout of mLlContent. On API 16 and up
        // the layout listener removes itself, so this runs once. Below that it stays, and each
        // later layout sets a fresh scroll listener over the previous one.
        mLlContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    mLlContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

                mSvContentContainer.setOnObservableScrollViewListener(new ObservableScrollView.ScrollListener() {

                    @Override
                    public void onScrollChanged(int l, int t, int oldl, int oldt) {

                        if (t <= 0) {
                            mFabUpSlide.setVisibility(View.GONE);
                            updateTitleBar(false, true, t / 200f);
                        } else if (t > 0 && t < 200) {
                            mFabUpSlide.setVisibility(View.GONE);
                            updateTitleBar(true, true, t / 200f);
                        } else if (t >= 200 && t <= 1200) {
                            mFabUpSlide.setVisibility(View.GONE);
                            updateTitleBar(true, false, 0);
                        } else if (t > 1200) {
                            mFabUpSlide.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        });
    }

    /**
     * 滑动过程中动态显示title
     */
    private void updateTitleBar(boolean show, boolean defaultShow, float scale) {
        if (show) {
            mLlTitleRoot.setVisibility(View.VISIBLE);
            mIvBack.setVisibility(View.GONE);
            if (defaultShow) {
                mLlTitleRoot.getBackground().mutate().setAlpha((int) (255 * scale));
            } else {
                mLlTitleRoot.getBackground().mutate().setAlpha(255);
            }
        } else {
            mLlTitleRoot.setVisibility(View.GONE);
            mIvBack.setVisibility(View.VISIBLE);
            if (defaultShow) {
                mLlTitleRoot.getBackground().mutate().setAlpha((int) (255 * (1 - scale)));
            } else {
                mLlTitleRoot.getBackground().mutate().setAlpha(0);
            }
        }
    }


}
