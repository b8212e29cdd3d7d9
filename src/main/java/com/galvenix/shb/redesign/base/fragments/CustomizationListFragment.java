/*
 * Shows a paged list of customization products for one list id, fetched from SolutionApi and drawn
 * by a BaseRVAdapter with one holder for title rows and one for product rows. setParams, called by
 * newInstance, fixes the list id, tag list and product type that every page request sends. A reply
 * with code "0" becomes its product list, with each product stamped with this fragment's product
 * type. On a refreshed first page, a "选择商品" title row is put first. The public update methods edit
 * rows in place and redraw the whole list, and two of them only act on rows after a leading title
 * row.
 */
package com.galvenix.shb.redesign.base.fragments;

import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.galvenix.common.baseListView.BaseRVAdapter;
import com.galvenix.common.galvenix_base.elvis_base.ElvisBaseListFragment;
import com.galvenix.common.network.ApiClient;
import com.galvenix.common.utils.BaseActivityView;
import com.galvenix.common.utils.CityPrefs;
import com.galvenix.common.utils.RxUtils;
import com.galvenix.common.utils.UiUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.api.SolutionApi;
import com.galvenix.shb.redesign.base.holder.CustomizationProductHolder;
import com.galvenix.shb.redesign.base.holder.CustomizationTitleHolder;
import com.galvenix.shb.redesign.base.model.MChangeCustomizationCount;
import com.galvenix.shb.redesign.base.model.MCustomizationProduct;
import com.galvenix.shb.redesign.base.model.MCustomizationRespData;
import com.galvenix.shb.redesign.base.model.MCustomizationTitle;
import com.galvenix.shb.redesign.base.model.ResponseCustomizationList;
import com.galvenix.shb.redesign.base.selection.CustomizationCart;
import com.galvenix.shb.session.UserSession;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class CustomizationListFragment extends ElvisBaseListFragment {
    private List<String> tagList;
    private BaseActivityView callback;
    private String listId;
    private String productType;

    @Bind(R.id.view_bg)
    View mViewBg;

    /**
     * showTag picks the product type: "4" when true, "2" when false. The values live only in
     * fields, not in an arguments Bundle.
     */
    public static CustomizationListFragment newInstance(String listId, List<String> types, boolean showTag) {
        CustomizationListFragment fragment = new CustomizationListFragment();
        fragment.setParams(listId, types, showTag ? "4" : "2");
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_customization_refresh_layout;
    }


    @Override
    protected void initView() {
        super.initView();
        setUserVisible(false);

        setupRefreshListener();
    }

    /**
     * 下拉刷新时，背景高度随下拉距离变化
     */
    private void setupRefreshListener() {
        swipeLayout.setRefreshOverScrollBackListener(new SwipeToLoadLayout.OnRefreshOverScrollBackListener() {
            @Override
            public void onRefreshOverScrollBack(int overRefreshH, int refreshH) {
                mViewBg.getLayoutParams().height = UiUtils.dpToPx(30f) + overRefreshH;
                mViewBg.invalidate();
            }
        });
    }

    @Override
    protected BaseRVAdapter createAdapter() {
        // Uses the host activity as the adapter's callback when it implements BaseActivityView,
        // and stores that adapter in the shared field; otherwise the base class's adapter is
        // returned.
        if (getActivity() instanceof BaseActivityView) callback = (BaseActivityView) getActivity();
        if (callback != null) {
            adapter = new BaseRVAdapter(callback);
            return adapter;
        }
        return super.createAdapter();
    }

    /**
     * 设置请求参数
     */
    public void setParams(String listId, List<String> tagList, String productType) {
        this.listId = listId;
        this.tagList = tagList;
        this.productType = productType;
    }

    @Override
    protected Observable<List> createListRequest() {
        if (TextUtils.isEmpty(CityPrefs.getCityCode()) || TextUtils.isEmpty(listId)) {
            return null;
        }
        setSubtitleRes(R.string.loading);
        String customizationId = CustomizationCart.getInstance().getCustomizationId();
        return getCustomizationApi()
                .queryCustomizationList("742568406550984", UserSession.getOauthCode(), tagList == null ? null : tagList.toString(), pageSize, pageIndex, customizationId, listId, productType)
                .compose(RxUtils.ioToMainTransformer())
                .flatMap(new Func1<Object, Observable<List>>() {
                    @Override
                    public Observable<List> call(Object o) {
                        ResponseCustomizationList response = (ResponseCustomizationList) o;
                        if (response == null) return null;
                        // A reply whose code is not "0" puts its message in the title and emits no
                        // rows.
                        if ("0".equals(response.getCode())) {

                            MCustomizationRespData data = response.getData();
                            if (data == null) return null;
                            List products = data.getProducts();
                            if (products == null) return null;

                            // The list from the reply is changed in place: each product row gets
                            // this fragment's product type.
                            for (int i = 0; i < products.size(); i++) {
                                Object obj = products.get(i);
                                if (obj instanceof MCustomizationProduct) {
                                    ((MCustomizationProduct) obj).setProductType(productType);
                                }
                            }

                            //第一页刷新时，在第一行添加标题：选择商品
                            if (pageIndex == 1 && isRefreshing) {
                                products.add(0, new MCustomizationTitle("选择商品", 1));
                            }

                            return Observable.just(products);

                        } else {
                            setTitle(response.getMsg());
                        }
                        return null;
                    }
                });
    }

    @Override
    public void registerItemTypes() {
        adapter
                .registerItemType(MCustomizationTitle.class, new CustomizationTitleHolder())
                .registerItemType(MCustomizationProduct.class, new CustomizationProductHolder());
    }


    private SolutionApi getCustomizationApi() {
        return ApiClient.createService(SolutionApi.class);
    }

    /**
     * 更新数据
     */
    public void updateProductCount(MCustomizationProduct product, MChangeCustomizationCount updatedCount) {
        if (adapter == null) return;
        List results = adapter.getItems();
        if (results != null) {
            if (results.size() >= 1 && results.get(0) instanceof MCustomizationTitle) {
                CustomizationCart.getInstance().updateCountInList(product, updatedCount, results.subList(1, results.size()));
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 重置状态
     */
    public void clearSelection() {
        if (adapter == null) return;
        for (int i = 0; i < adapter.getItems().size(); i++) {
            Object obj = adapter.getItems().get(i);
            if (obj instanceof MCustomizationProduct) {
                ((MCustomizationProduct) obj).setIsSelect(2);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 更新对应产品的选择状态
     */
    public void selectProduct(MCustomizationProduct product) {
        if (product == null || adapter == null) {
            return;
        }
        String productCode = product.getProductCode();
        if (TextUtils.isEmpty(productCode)) return;

        List results = adapter.getItems();
        if (results.size() >= 1 && results.get(0) instanceof MCustomizationTitle) {
            for (int i = 1; i < results.size(); i++) {
                Object obj = results.get(i);
                if (obj instanceof MCustomizationProduct) {
                    MCustomizationProduct rowProduct = (MCustomizationProduct) obj;
                    if (productCode.equals(rowProduct.getProductCode())) {
                        rowProduct.setIsSelect(2);
                    }
                }
            }
        }

        adapter.notifyDataSetChanged();
    }

}
