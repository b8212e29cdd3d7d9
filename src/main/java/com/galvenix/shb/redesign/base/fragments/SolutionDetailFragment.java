/*
 * Shows the detail of one customized solution: the id is read from the host activity's intent and
 * sent with the current city code in the recommendation request. A response with code "0" is
 * turned into a header product for the info holder and handed to the products holder. Its
 * products, prices and product number are kept for the confirm button, and its HTML detail goes
 * into a newly built web view holder. After the first layout, a scroll listener fades the title
 * bar in over the first 200 pixels and shows a back-to-top button beyond 1200.
 */
package com.galvenix.shb.redesign.base.fragments;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.galvenix.common.galvenix_base.elvis_base.ElvisBaseFragment;
import com.galvenix.common.network.ApiClient;
import com.galvenix.common.utils.CityPrefs;
import com.galvenix.common.utils.DebouncedClickListener;
import com.galvenix.common.utils.ToastUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.activities.solutionplan.ConfirmSolutionActivity;
import com.galvenix.shb.activities.usercenter.LoginActivity;
import com.galvenix.shb.redesign.base.api.SolutionApi;
import com.galvenix.shb.redesign.base.holder.CustomizationDetailInfoHolder;
import com.galvenix.shb.redesign.base.holder.CustomizationDetailWebViewHolder;
import com.galvenix.shb.redesign.base.holder.SolutionDetailProductsHolder;
import com.galvenix.shb.redesign.base.model.MCustomizationProduct;
import com.galvenix.shb.redesign.base.model.MSolutionProduct;
import com.galvenix.shb.redesign.base.model.MSolutionRecommendData;
import com.galvenix.shb.redesign.base.model.ResponseSolutionRecommend;
import com.galvenix.shb.session.UserSession;
import com.galvenix.shb.view.ObservableScrollView;

import java.util.List;

import rx.Observable;

/**
 * 定制类产品详情
 */

public class SolutionDetailFragment extends ElvisBaseFragment<ResponseSolutionRecommend> {

  @Bind(R.id.ll_bannel_header_container)
  LinearLayout mLlBannelHeaderContainer;
  @Bind(R.id.ll_products_container)
  LinearLayout mLlProductsContainer;
  @Bind(R.id.ll_web_view_container)
  LinearLayout mLlWebViewContainer;
  @Bind(R.id.ll_content)
  LinearLayout mLlContent;
  @Bind(R.id.sv_content_container)
  ObservableScrollView mSvContentContainer;
  @Bind(R.id.iv_back)
  ImageView mIvBack;
  @Bind(R.id.tv_title)
  TextView mTvTitle;
  @Bind(R.id.iv_goods_back)
  ImageView mIvGoodsBack;
  @Bind(R.id.ll_title_root)
  RelativeLayout mLlTitleRoot;
  @Bind(R.id.fab_up_slide)
  ImageView mFabUpSlide;
  @Bind(R.id.tv_enjoy_custom_confirm)
  TextView mTvEnjoyCustomConfirm;

  // 主方案Id
  private String solutionId;
  /**
   * Stays null until a successful response sets it, and is passed to the confirm screen as it
   * stands.
   */
  private String productNum;
  /**
   * Both prices start as "0.00", so the confirm button passes that text if it is tapped before
   * data arrives. A successful response replaces them with whatever the data holds.
   */
  private String price = "0.00";
  private String discountPrice = "0.00";
  private SolutionDetailProductsHolder productsHolder;
  private List<MSolutionProduct> products;
  private MCustomizationProduct customizationProduct;
  private CustomizationDetailInfoHolder infoHolder;
  private CustomizationDetailWebViewHolder webViewHolder;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_solution_detail_layout;
  }

  /**
   * The scroll listener and the holders use the bound view fields. getRequest sends whatever
   * solutionId holds, which is null until readIntentExtras runs.
   */
  @Override
  protected void initView() {
    super.initView();
    setupScrollListener();
    readIntentExtras();
    initHolders();
    bindClickListeners();
  }

  private void bindClickListeners() {
    // There are two back controls because updateTitleBar shows mIvBack only while the title bar is
    // hidden. Both finish the host activity.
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

    mFabUpSlide.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onSingleClick(View v) {
        mSvContentContainer.smoothScrollTo(0, 0);
      }
    });

    mTvEnjoyCustomConfirm.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onSingleClick(View v) {
        // Logged-in users go to the confirm screen with the values last stored by setModel. Others
        // get a toast and the login screen, and the tap is not repeated after login.
        if (UserSession.isLogin()) {
          ConfirmSolutionActivity.start(
              getActivity(),
              products,
              price,
              discountPrice,
              solutionId, productNum);
        } else {
          ToastUtils.showShort(getString(R.string.no_login_note));
          LoginActivity.start(getActivity());
        }

      }
    });
  }

  private void readIntentExtras() {
      if (getActivity() != null && getActivity().getIntent() != null) {
          solutionId = getActivity().getIntent().getStringExtra("solutionId");
      }
  }

  private void initHolders() {
    // Each container is cleared before its holder view is added, so a repeated call does not stack
    // a second copy. Existing holders are reused rather than rebuilt.
    mLlBannelHeaderContainer.removeAllViews();
    if (infoHolder == null) {
      infoHolder = new CustomizationDetailInfoHolder(mLlBannelHeaderContainer);
    }

    infoHolder.bindItem(this);
    mLlBannelHeaderContainer.addView(infoHolder.itemView);

    mLlProductsContainer.removeAllViews();
    if (productsHolder == null) {
      productsHolder = new SolutionDetailProductsHolder(mLlProductsContainer);
    }
    productsHolder.bindItem(this);
    mLlProductsContainer.addView(productsHolder.itemView);
  }

  /**
   * Unlike the other two holders, a new web view holder replaces the old one on every call. HTML
   * is loaded only when the data carries a non-empty detail string.
   */
  public void bindWebView() {
    mLlWebViewContainer.removeAllViews();
    webViewHolder = new CustomizationDetailWebViewHolder(mLlWebViewContainer);
    webViewHolder.bindItem(this);
    mLlWebViewContainer.addView(webViewHolder.itemView);
    if (model.getData() != null && !TextUtils.isEmpty(model.getData().getSolutionDetailHtml())) {
      // 加载详情描述
      webViewHolder.loadDetail(model.getData().getSolutionDetailHtml());
    }
  }

  @Override protected Observable<ResponseSolutionRecommend> getRequest() {
    return getApiService().querySolutionRecommend(
        "142075913067464",  solutionId,CityPrefs.getCityCode());
  }

  /**
   * Reads the model field after super.setModel. Only code "0" counts as success, so any other code
   * or a null response leaves the holders, prices and web view untouched. With code "0" but no
   * data, bindWebView still runs and shows a web view holder with nothing loaded.
   */
  @Override protected void setModel(ResponseSolutionRecommend responseSolutionRecommend) {
    super.setModel(responseSolutionRecommend);
    if (model != null && "0".equals(model.getCode())) {
      if (model.getData() != null) {
        fillCustomizationProduct(model.getData());
        if (infoHolder != null) {
          infoHolder.setData(customizationProduct);
        }
        if (productsHolder != null) {
          productsHolder.setData(model.getData());
        }

        products = model.getData().getProducts();
        price = model.getData().getPrice();
        discountPrice = model.getData().getDiscountPrice();
        productNum = model.getData().getProductNum();
      }
      bindWebView();
    }
  }

  /**
   * Always creates a new product; for null data it stays empty. The member price comes from the
   * total price and the market price from the plain price.
   */
  private void fillCustomizationProduct(MSolutionRecommendData data) {
    customizationProduct = new MCustomizationProduct();
    if (data != null) {
      customizationProduct.setMemberPrice(data.getTotalPrice());
      customizationProduct.setMarketPrice(data.getPrice());
      List<String> mainImage = data.getMainImg();
      customizationProduct.setSlideshowImgList(mainImage);
      customizationProduct.setName(data.getSolutionName());
      customizationProduct.setDetail(data.getSolutionTitle());
      customizationProduct.setProductCode(data.getSolutionId());
    }
  }

  private SolutionApi getApiService() {
    return ApiClient.createService(SolutionApi.class);
  }

  /**
   * 设置滑动监听
   */
  private void setupScrollListener() {
    // The scroll listener is attached on the first global layout. From API 16 the layout listener
    // removes itself, so this runs once; on older versions it runs again on each layout.
    ViewTreeObserver vto = mLlContent.getViewTreeObserver();
    vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override public void onGlobalLayout() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
          mLlContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }

        mSvContentContainer.setOnObservableScrollViewListener(
            new ObservableScrollView.ScrollListener() {
              @Override public void onScrollChanged(int scrollXDistance, int y, int oldx, int oldy) {
                // 滑动到顶部处理
                if (y <= 0) {
                  mFabUpSlide.setVisibility(View.GONE);
                  updateTitleBar(false, true, y / 200f);
                } else if (y > 0 && y < 200) {
                  mFabUpSlide.setVisibility(View.GONE);
                  updateTitleBar(true, true, y / 200f);
                } else if (y >= 200 && y <= 1200) {
                  mFabUpSlide.setVisibility(View.GONE);
                  updateTitleBar(true, false, 0);
                } else if (y > 1200) {
                  mFabUpSlide.setVisibility(View.VISIBLE);
                }
              }
            }
        );
      }
    });
  }

  /**
   * isWhite picks whether the title bar or mIvBack is visible. shouldAlpha chooses between a
   * scaled alpha and a fixed one (255 when shown, 0 when hidden); the hidden case scales by 1 −
   * alpha. mutate() keeps the alpha change from reaching other views that share the same
   * background drawable state.
   */
  private void updateTitleBar(boolean isWhite, boolean shouldAlpha, float alpha) {
    if (isWhite) {
      mLlTitleRoot.setVisibility(View.VISIBLE);
      mIvBack.setVisibility(View.GONE);
      if (shouldAlpha) {
        mLlTitleRoot.getBackground().mutate().setAlpha((int) (alpha * 255f));
      } else {
        mLlTitleRoot.getBackground().mutate().setAlpha(255);
      }
    } else {
      mLlTitleRoot.setVisibility(View.GONE);
      mIvBack.setVisibility(View.VISIBLE);
      if (shouldAlpha) {
        mLlTitleRoot.getBackground().mutate().setAlpha((int) ((1 - alpha) * 255f));
      } else {
        mLlTitleRoot.getBackground().mutate().setAlpha(0);
      }
    }
  }

}
