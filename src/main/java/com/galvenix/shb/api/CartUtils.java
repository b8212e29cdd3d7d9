/*
 * Sends the current user's cart changes to the server. Each successful reply is copied into
 * UserSession's total money and selected count, and an EventBus event is then posted so screens
 * showing the cart can refresh. Every request builds its service through ApiClient, passes
 * UserSession.getOauthCode(), composes RxUtils.ioToMainTransformer and handles the reply in an
 * ElvisGenericBase subscriber. A reply counts as successful only when it is non-null and its code
 * is "0". addToCart and refreshCartCount post REFRESH_CART_COUNT, while the quantity, selection
 * and id-list updates hand the returned data to postCartUpdate.
 */
package com.galvenix.shb.api;

import android.text.TextUtils;
import android.widget.ImageView;

import com.galvenix.common.galvenix_base.MEventBusEntity;
import com.galvenix.common.galvenix_base.MEventBusEntity.EventBusType;
import com.galvenix.common.network.ApiClient;
import com.galvenix.common.utils.AppManager;
import com.galvenix.common.utils.CityPrefs;
import com.galvenix.common.utils.RxUtils;
import com.galvenix.common.utils.ToastUtils;
import com.galvenix.common.views.ProgressDlg;
import com.galvenix.shb.R;
import com.galvenix.shb.bean.ResponseCountCart;
import com.galvenix.shb.bean.Skus;
import com.galvenix.shb.redesign.api.FaCartApi;
import com.galvenix.shb.redesign.base.ElvisBase.ElvisGenericBase;
import com.galvenix.shb.redesign.base.api.ProductCategoryService;
import com.galvenix.shb.redesign.base.model.MFaCategoryData;
import com.galvenix.shb.redesign.base.model.MFaProductData;
import com.galvenix.shb.redesign.base.model.MFaProductSortData;
import com.galvenix.shb.redesign.base.model.ResponseQueryFaOrder;
import com.galvenix.shb.session.UserSession;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 购物车相关操作
 */
public class CartUtils {

    //设置UI的选中状态
    public static boolean setChoiceIcon(boolean isselect, ImageView view) {
        // Returns the flag it was given, so a caller can update the icon and keep the selection
        // state in one expression.
        if (isselect) {
            view.setImageResource(R.mipmap.ic_cart_choice_true);
        } else {
            view.setImageResource(R.mipmap.ic_cart_choice_false);
        }
        return isselect;
    }

    //将sku加入购物车
    public static void addToCart(List<Skus> skus, String cityCode) {
        // The whole sku list is serialized into one JSON string and sent as a single parameter; an
        // empty list becomes "[]".
        String skuString = new Gson().toJson(skus);
        ProgressDlg.show(AppManager.getTopActivity(), "正在加入购物车...");
        // An empty or null cityCode falls back to the city saved in CityPrefs; the other cart
        // calls except refreshCartCount send cityCode as given.
        ApiClient.createService(FaCartApi.class)
                .insertCart(skuString, UserSession.getOauthCode(), TextUtils.isEmpty(cityCode) ? CityPrefs.getCityCode() : cityCode)
                .compose(RxUtils.<ResponseQueryFaOrder>ioToMainTransformer())
                .subscribe(new ElvisGenericBase<ResponseQueryFaOrder>() {
                    @Override
                    public void onSuccess(ResponseQueryFaOrder responseQueryFaOrder) {
                        ProgressDlg.dismissCurrent(AppManager.getTopActivity());
                        // On code "0" the success toast is shown even when data is null; only the
                        // session values and the count event depend on data.
                        if (responseQueryFaOrder != null && "0".equals(responseQueryFaOrder.getCode())) {
                            MFaProductData date = responseQueryFaOrder.getData();
                            if (date != null) {
                                // The total is turned into a String by concatenation before it is
                                // stored in the session.
                                UserSession.setTotalMoney(date.getTotalMoney() + "");
                                UserSession.setSelectNum(date.getSelectNum());
                                // This event carries no payload and is posted after UserSession is
                                // updated, so a subscriber reading UserSession sees the new total
                                // and count.
                                EventBus.getDefault().post(new MEventBusEntity(EventBusType.REFRESH_CART_COUNT));
                            }
                            ToastUtils.showShort("已添加至购物车");
                        } else {
                            ToastUtils.showShort("添加失败");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // A failed request only closes the dialog: no toast is shown and the
                        // session is left unchanged.
                        ProgressDlg.dismissCurrent(AppManager.getTopActivity());
                    }
                });
    }

    //修改购物车数量 加1 减1，数量范围为1到99
    public static void changeAmount(boolean isAdd, MFaProductSortData data, String cityCode) {
        // Example trace: amount 99 with isAdd returns at once and sends nothing, and amount 1 when
        // decreasing also returns. Amount 5 with isAdd becomes 6, and a request for 6 is sent.
        int amount = data.getAmount();
        if (isAdd) {
            if (amount >= 99) {
                return;
            } else {
                amount += 1;
            }
        } else {
            //修改数量不得小于1
            if (amount > 1) {
                amount--;
            } else {
                return;
            }
        }
        // The new amount is written to the item before the request, because updateSortAmount reads
        // it from data. onFailure or a non-"0" code sets it back to the previous amount.
        int previousAmount = data.getAmount();
        data.setAmount(amount);
        updateSortAmount(data, cityCode, previousAmount);
    }

    //提交修改后的数量
    private static void updateSortAmount(final MFaProductSortData data, String cityCode, final int previousAmount) {
        ProgressDlg.show(AppManager.getTopActivity(), "加载中...");
        // The request sends the amount that changeAmount already wrote into data, together with
        // the item's id and product code.
        ApiClient.createService(ProductCategoryService.class).updateCartAmount(
                UserSession.getOauthCode(),
                data.getAmount(),
                data.getId(),
                data.getProductCode(),
                cityCode)
                .compose(RxUtils.<ResponseQueryFaOrder>ioToMainTransformer())
                .subscribe(new ElvisGenericBase<ResponseQueryFaOrder>() {
                    @Override
                    public void onSuccess(ResponseQueryFaOrder responseQueryFaOrder) {
                        ProgressDlg.dismissCurrent(AppManager.getTopActivity());
                        // On success the server's totals go to UserSession and to a cart-update
                        // event. If data is null nothing more happens, and the new amount stays on
                        // the item.
                        if (responseQueryFaOrder != null && "0".equals(responseQueryFaOrder.getCode())) {
                            MFaProductData date = responseQueryFaOrder.getData();
                            if (date != null) {
                                UserSession.setTotalMoney(date.getTotalMoney() + "");
                                UserSession.setSelectNum(date.getSelectNum());
                                postCartUpdate(date);
                            }
                        } else {
                            // A non-"0" reply restores the amount saved by changeAmount, for
                            // example from 6 back to 5, without showing a toast.
                            data.setAmount(previousAmount);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ProgressDlg.dismissCurrent(AppManager.getTopActivity());
                        // A failed request also restores the previous amount, so the item shows
                        // the amount it had before the change.
                        data.setAmount(previousAmount);
                    }
                });
    }

    //提交所有已选中商品的id
    public static void submitSelected(List<MFaCategoryData> categotys, String cityCode) {
        // Collects the id of every item whose getIsselect() is 2, the same value changeSelect
        // sends when selected is true. Each category's getSorts() must be non-null.
        List<String> skus = new ArrayList<String>();
        // Walks every category and then each of its sorts. For example, two categories with flags
        // [2, 1] and [2] yield the ids of the first and third item.
        for (int i = 0; i < categotys.size(); i++) {
            for (int j = 0; j < categotys.get(i).getSorts().size(); j++) {
                if (categotys.get(i).getSorts().get(j).getIsselect() == 2) {
                    skus.add(categotys.get(i).getSorts().get(j).getId());
                }
            }
        }
        // The collected ids go through submitSelection, which calls delCarts. An empty list still
        // sends a request, carrying "[]".
        submitSelection(skus, cityCode);
    }

    //提交所有无效商品的id
    public static void removeInvalid(List<MFaCategoryData> categotys, String cityCode) {
        // Same walk as submitSelected, but it collects the items whose isValid() is false; each
        // category's getSorts() must again be non-null.
        List<String> skus = new ArrayList<String>();
        for (int i = 0; i < categotys.size(); i++) {
            for (int j = 0; j < categotys.get(i).getSorts().size(); j++) {
                if (!categotys.get(i).getSorts().get(j).isValid()) {
                    skus.add(categotys.get(i).getSorts().get(j).getId());
                }
            }
        }
        submitSelection(skus, cityCode);
    }

    //提交商品id列表
    private static void submitSelection(List skus, String cityCode) {
        // The parameter is a raw List, so it takes either caller's List<String>; Gson writes the
        // ids as a JSON array.
        String skuString = new Gson().toJson(skus);
        // No progress dialog is shown here, so the outcome is visible only through a toast or the
        // UPDATE_CART_WITH_DATA event.
        ApiClient.createService(FaCartApi.class)
                .delCarts(UserSession.getOauthCode(), cityCode, skuString)
                .compose(RxUtils.<ResponseQueryFaOrder>ioToMainTransformer())
                .subscribe(new ElvisGenericBase<ResponseQueryFaOrder>() {
                    @Override
                    public void onSuccess(ResponseQueryFaOrder responseQueryFaOrder) {

                        if (responseQueryFaOrder != null && "0".equals(responseQueryFaOrder.getCode())) {
                            MFaProductData date = responseQueryFaOrder.getData();
                            // Unlike updateSortAmount, a "0" reply with null data is treated as a
                            // failure and shows a toast.
                            if (date != null) {
                                UserSession.setTotalMoney(date.getTotalMoney() + "");
                                UserSession.setSelectNum(date.getSelectNum());
                                postCartUpdate(date);
                            } else {
                                ToastUtils.showShort("修改失败");
                            }
                        } else {
                            ToastUtils.showShort("修改失败");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showShort("修改失败");
                    }
                });
    }

    /**
     * Wraps the reply data as the tag of an UPDATE_CART_WITH_DATA entity and posts it on the
     * default EventBus. Subscribers therefore get the returned MFaProductData itself, not a bare
     * refresh signal.
     */
    public static void postCartUpdate(MFaProductData date) {
        MEventBusEntity cartEntity = new MEventBusEntity(EventBusType.UPDATE_CART_WITH_DATA);
        cartEntity.setTag(date);
        EventBus.getDefault().post(cartEntity);
    }

    //选择商品
    public static void changeSelect(String skuNo, Integer id, boolean selected, String cityCode) {
        // A null id is sent as 0. The selection flag is sent as 2 when selected is true and as 1
        // otherwise.
        ProgressDlg.show(AppManager.getTopActivity(), "加载中...");
        // skuNo and cityCode are sent as given. The totals stored afterwards come from the
        // server's reply, not from any local item.
        ApiClient.createService(FaCartApi.class).chooseCart(
                UserSession.getOauthCode(),
                cityCode,
                skuNo,
                id == null ? 0 : id,
                selected ? 2 : 1
        )
                .compose(RxUtils.<ResponseQueryFaOrder>ioToMainTransformer())
                .subscribe(new ElvisGenericBase<ResponseQueryFaOrder>() {
                    @Override
                    public void onSuccess(ResponseQueryFaOrder responseQueryFaOrder) {
                        ProgressDlg.dismissCurrent(AppManager.getTopActivity());
                        if (responseQueryFaOrder != null && "0".equals(responseQueryFaOrder.getCode())) {
                            MFaProductData data = responseQueryFaOrder.getData();
                            if (data != null) {
                                UserSession.setTotalMoney(data.getTotalMoney() + "");
                                UserSession.setSelectNum(data.getSelectNum());
                                //通知购物车数据更新
                                postCartUpdate(data);
                            } else {
                                // A "0" reply without data counts as a failed selection.
                                ToastUtils.showShort("选择失败");
                            }
                        } else {
                            ToastUtils.showShort("选择失败");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ProgressDlg.dismissCurrent(AppManager.getTopActivity());
                        ToastUtils.showShort("选择失败");
                    }
                });
    }

    //更新角标和总金额
    public static void refreshCartCount(String cityCode) {
        // Runs without a dialog, and onFailure does nothing, so a failed refresh leaves
        // UserSession and the badge unchanged.
        ApiClient.createService(FaCartApi.class)
                .countCart(UserSession.getOauthCode(), TextUtils.isEmpty(cityCode) ? CityPrefs.getCityCode() : cityCode)
                .compose(RxUtils.<ResponseCountCart>ioToMainTransformer())
                .subscribe(new ElvisGenericBase<ResponseCountCart>() {
                    @Override
                    public void onSuccess(ResponseCountCart cart) {
                        if (cart != null && "0".equals(cart.getCode()) && cart.getData() != null) {
                            // This total comes from ResponseCountCart data and is stored without
                            // the string concatenation the other replies use.
                            UserSession.setTotalMoney(cart.getData().getTotalMoney());
                            UserSession.setSelectNum(cart.getData().getSelectNum());
                            EventBus.getDefault().post(new MEventBusEntity(EventBusType.REFRESH_CART_COUNT));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                });
    }

}
