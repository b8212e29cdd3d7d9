/*
 * Shows a paged product list for one category, optionally led by a header row, and lets the user
 * add or remove single units of a product in the cart. Selecting a product inserts one unit
 * through the cart API, and deselecting lowers its cart count by one through the category service.
 * Both paths send successful responses to handleOrderResponse. That method stores the totals in
 * UserSession, posts UPDATE_CART_DATA, and asks the host to reload and redraw the touched row.
 * Cart events on the event bus trigger a fresh list load while the fragment is not destroyed.
 */
package com.galvenix.shb.redesign.base.fragments;

import android.text.TextUtils;

import com.galvenix.common.galvenix_base.MEventBusEntity;
import com.galvenix.common.galvenix_base.elvis_base.ElvisBaseListFragment;
import com.galvenix.common.network.ApiClient;
import com.galvenix.common.utils.BaseActivityView;
import com.galvenix.common.utils.CityPrefs;
import com.galvenix.common.utils.CollectionUtils;
import com.galvenix.common.utils.EventBusUtils;
import com.galvenix.common.utils.RxUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.bean.Skus;
import com.galvenix.shb.redesign.api.FaCartApi;
import com.galvenix.shb.redesign.base.CategoryProductListener;
import com.galvenix.shb.redesign.base.ElvisBase.ElvisGenericBase;
import com.galvenix.shb.redesign.base.Reloadable;
import com.galvenix.shb.redesign.base.holder.FACategoryListItemHolder;
import com.galvenix.shb.redesign.base.holder.RecyclerViewHeaderImgHolder;
import com.galvenix.shb.redesign.base.model.MFaProductData;
import com.galvenix.shb.redesign.base.model.ResponseFAListCategory;
import com.galvenix.shb.redesign.base.model.ResponseQueryFaOrder;
import com.galvenix.shb.redesign.base.api.ProductCategoryService;
import com.galvenix.shb.session.UserSession;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class CategoryFAListFragment extends ElvisBaseListFragment<ResponseFAListCategory.DataBean.MCategoryProduct>
        implements CategoryProductListener {

    /**
     * The product last selected or deselected; updateCartCount and refreshSelectedProduct both act
     * on it.
     */
    private ResponseFAListCategory.DataBean.MCategoryProduct selectedProduct;
    /**
     * Set only when the host implements Reloadable; while null, handleOrderResponse skips both the
     * reload and the row refresh.
     */
    private Reloadable listener;
    private String categoryId;
    private String headerText;

    public void setListener(BaseActivityView context) {
        if (null != context && context instanceof Reloadable) {
            listener = (Reloadable) context;
        }
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

    public static CategoryFAListFragment newInstance(String categoryId, String headerText) {
        CategoryFAListFragment fragment = new CategoryFAListFragment();
        fragment.setCategoryId(categoryId);
        fragment.setHeaderText(headerText);
        return fragment;
    }


    @Override
    protected Observable<List<ResponseFAListCategory.DataBean.MCategoryProduct>> createListRequest() {
        // Page size is fixed at 10 for this request, together with the saved city code and the
        // user's auth code.
        return getCategoryService().queryFaProductListByCategory(CityPrefs.getCityCode(), categoryId, 10, pageIndex, UserSession.getOauthCode())
                .map(new Func1<ResponseFAListCategory, List<ResponseFAListCategory.DataBean.MCategoryProduct>>() {
                    @Override
                    public List<ResponseFAListCategory.DataBean.MCategoryProduct> call(ResponseFAListCategory queryCategorySortList) {
                        return extractProducts(queryCategorySortList);
                    }

                    public List<ResponseFAListCategory.DataBean.MCategoryProduct> extractProducts(ResponseFAListCategory response) {
                        // A null response or a non-"0" code yields a null list; with code "0",
                        // data is assumed non-null.
                        if (null != response && "0".equals(response.getCode())) {
                            ResponseFAListCategory.DataBean data = response.getData();
                            return data.getProducts();
                        }
                        return null;
                    }
                });
    }

    /**
     * Records that index 0 holds the header string, so the product scan must start at 1; once set
     * it stays true.
     */
    private boolean headerAdded = false;

    @Override
    protected void showData(List data) {
        // The header is inserted only on page 1 and only when the text is non-empty, which
        // requires the incoming list to be mutable.
        if (!TextUtils.isEmpty(headerText) && pageIndex == 1) {
            headerAdded = true;
            data.add(0, headerText);
        }
        super.showData(data);
    }

    @Override
    public void registerItemTypes() {
        // Registering both types lets one list mix the header string with product rows, each drawn
        // by its own holder.
        adapter.registerItemType(String.class, new RecyclerViewHeaderImgHolder());
        adapter.registerItemType(ResponseFAListCategory.DataBean.MCategoryProduct.class,
                new FACategoryListItemHolder());
    }

    @Override
    public void onEventMainThread(MEventBusEntity entity) {
        super.onEventMainThread(entity);
        switch (entity.getEventBusType()) {
            case REFRESH_CART_COUNT:
            case UPDATE_CART_WITH_DATA:
                // Loading is skipped once the fragment is destroyed, so late events do not start
                // requests.
                if (!destroyed) {
                    loadData();
                }
                break;
            default:
                break;
        }
    }

    private void refreshSelectedProduct() {
        if (null != selectedProduct && !CollectionUtils.isEmpty(getItems())) {
            int position = -1;
            // The loop has no break, so the last matching product code wins; matches at 2 and 5
            // give position 5.
            for (int i = headerAdded ? 1 : 0; i < getItems().size(); i++) {
                ResponseFAListCategory.DataBean.MCategoryProduct tempProduct = getItems().get(i);
                if (selectedProduct.getProductCode().equals(tempProduct.getProductCode())) {
                    position = i;
                }
            }
            if (-1 != position) {
                try {
                    // Payload 1 asks for a partial rebind of that row; any exception falls back to
                    // a full refresh.
                    adapter.notifyItemChanged(position, 1);
                } catch (Exception e) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    private ProductCategoryService getCategoryService() {
        return ApiClient.createService(ProductCategoryService.class);
    }


    @Override
    public void onProductSelected(final ResponseFAListCategory.DataBean.MCategoryProduct data) {
        // Selecting always adds exactly one unit through insertCart, not through updateCartCount.
        this.selectedProduct = data;
        addProductToCart(data.getProductCode(), 1);
    }


    @Override
    public void onProductDeselected(final ResponseFAListCategory.DataBean.MCategoryProduct data) {
        this.selectedProduct = data;
        updateCartCount(false);
    }

    private void updateCartCount(final boolean plus) {

        // Bounds: adding stops above 99 (99 becomes 100, and the method returns with no request);
        // removing does nothing at 0 or below.
        int count = selectedProduct.getProductCartCount();

        if (plus) {
            count++;
            if (count > 99) {
                return;
            }
        } else {
            if (count <= 0) {
                return;
            }
            count--;
        }

        // The product and its old count are captured so that a failure restores that product even
        // if selectedProduct changes before the response arrives.
        final ResponseFAListCategory.DataBean.MCategoryProduct product = selectedProduct;
        final int previousCount = product.getProductCartCount();
        // The count is updated locally before the request, and the request sends this new count.
        selectedProduct.setProductCartCount(count);
        setSubtitleRes(R.string.loading);
        getCategoryService()
                .updateCartAmount(UserSession.getOauthCode(), selectedProduct.getProductCartCount(), "", selectedProduct.getProductCode(), CityPrefs.getCityCode())
                .compose(RxUtils.ioToMainTransformer())
                .subscribe(new ElvisGenericBase<ResponseQueryFaOrder>() {
                    @Override
                    public void onSuccess(final ResponseQueryFaOrder response) {
                        hideLoading();
                        handleOrderResponse(response);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        hideLoading();
                        // On failure the old count is restored and the whole list is redrawn.
                        product.setProductCartCount(previousCount);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    private void addProductToCart(String productCode, int amount) {
        Skus skus = new Skus();
        skus.setAmount(amount);
        skus.setProductCode(productCode);
        // One SKU of product type 1 is wrapped in a one-element list, which Gson serialises to the
        // JSON string sent to the cart API.
        skus.setProductType(1);
        List<Skus> skuses = new ArrayList<>();
        skuses.add(skus);

        // Passing an empty city code makes submitSkus fall back to the saved city.
        submitSkus(skuses, "");
    }


    public void submitSkus(final List<Skus> skuses, String cityCode) {
        final String skusJson = new Gson().toJson(skuses);
        //传切换城市的CITY_CODE
        if (TextUtils.isEmpty(cityCode)) {
            cityCode = CityPrefs.getCityCode();
        }

        setSubtitleRes(R.string.loading);
        ApiClient.createService(FaCartApi.class).insertCart(skusJson, UserSession.getOauthCode(), cityCode)
                .compose(RxUtils.ioToMainTransformer())
                .subscribe(new ElvisGenericBase<ResponseQueryFaOrder>() {
                    @Override
                    public void onSuccess(final ResponseQueryFaOrder response) {
                        hideLoading();
                        handleOrderResponse(response);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        hideLoading();
                    }
                });
    }

    private void handleOrderResponse(ResponseQueryFaOrder response) {
        // Only code "0" updates the session totals, and getData is assumed non-null then; the
        // total is turned into a string by concatenating it with "".
        if (response != null && "0".equals(response.getCode())) {
            MFaProductData faProductData = response.getData();
            UserSession.setTotalMoney(faProductData.getTotalMoney() + "");
            UserSession.setSelectNum(faProductData.getSelectNum());
            EventBusUtils.postEvent(new MEventBusEntity(MEventBusEntity.EventBusType.UPDATE_CART_DATA));
            if (null != listener) {
                // The host reloads first, then the touched row is redrawn; without a listener
                // neither happens.
                listener.reload();
                refreshSelectedProduct();
            }
        }
    }

}
