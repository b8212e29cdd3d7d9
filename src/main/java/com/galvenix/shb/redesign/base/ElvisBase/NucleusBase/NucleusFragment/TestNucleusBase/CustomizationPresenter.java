/*
 * Presenter for TestNucleusFragment that fetches the customization cart and reduces it to its
 * product list. loadProducts builds a fresh SolutionApi service, calls queryCustomizationCart with
 * fixed literals plus the session's OAuth code and the stored city code, applies
 * RxUtils.ioToMainTransformer, then maps the response to data.products. The returned Observable
 * does nothing until subscribed, which TestNucleusFragment does in onViewBound.
 */
package com.galvenix.shb.redesign.base.ElvisBase.NucleusBase.NucleusFragment.TestNucleusBase;

import com.galvenix.common.network.ApiClient;
import com.galvenix.common.utils.CityPrefs;
import com.galvenix.common.utils.RxUtils;
import com.galvenix.shb.redesign.base.ElvisBase.NucleusBase.a.RxPresenter;
import com.galvenix.shb.redesign.base.api.SolutionApi;
import com.galvenix.shb.redesign.base.model.MCustomizationCartData;
import com.galvenix.shb.redesign.base.model.MCustomizationProduct;
import com.galvenix.shb.redesign.base.model.ResponseCustomizationCart;
import com.galvenix.shb.session.UserSession;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class CustomizationPresenter extends RxPresenter<TestNucleusFragment> {

    /**
     * Package-private, so only classes in this package can start the request.
     */
    Observable<List<MCustomizationProduct>> loadProducts() {
        return getApiService()
                .queryCustomizationCart("813158172699848", UserSession.getOauthCode(), CityPrefs.getCityCode(), "4")
                .compose(RxUtils.ioToMainTransformer())
                .map(new Func1<ResponseCustomizationCart, List<MCustomizationProduct>>() {
                    @Override
                    public List<MCustomizationProduct> call(ResponseCustomizationCart responseCustomizationCart) {
                        return extractProducts(responseCustomizationCart);
                    }

                    public List<MCustomizationProduct> extractProducts(ResponseCustomizationCart responseCustomizationCart) {
                        // A response without data throws here; RxJava's map turns that into
                        // onError, so the subscriber sees it as a failure.
                        MCustomizationCartData cartData = responseCustomizationCart.getData();
                        return cartData.getProducts();
                    }
                });
    }

    private SolutionApi getApiService() {
        // A new service instance is created for each call; nothing is cached.
        return ApiClient.createService(SolutionApi.class);
    }
}
