/*
 * Shows the home list with a floating cart entry and a count badge, and keeps the badge in step
 * with the cart. At each load start, if an oauth code exists, the cart is queried once.
 * applyProductData then stores the selected count in UserSession and posts REFRESH_CART_COUNT on
 * EventBus, and onEventMainThread turns that event into a badge update. While the list scrolls
 * fast, the entry slides sideways and fades, and it slides back when scrolling stops.
 * clearToolContainer runs in initView only after both views are looked up, because its listeners
 * use them.
 */
package com.galvenix.shb.redesign.base.fragments;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvenix.common.galvenix_base.MEventBusEntity;
import com.galvenix.common.network.ApiClient;
import com.galvenix.common.shake.ShakeLogger;
import com.galvenix.common.utils.CityPrefs;
import com.galvenix.common.utils.CollectionUtils;
import com.galvenix.common.utils.DebouncedClickListener;
import com.galvenix.common.utils.RxUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.activities.usercenter.LoginActivity;
import com.galvenix.shb.redesign.api.FaCartApi;
import com.galvenix.shb.redesign.base.ElvisBase.ElvisGenericBase;
import com.galvenix.shb.redesign.base.activities.EMShoppingCartActivity;
import com.galvenix.shb.redesign.base.model.MFaProductData;
import com.galvenix.shb.redesign.base.model.ResponseHomeData;
import com.galvenix.shb.redesign.base.model.ResponseQueryFaOrder;
import com.galvenix.shb.session.UserSession;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

public class RedesignShoppingListFragment extends HomeBaseListFragment {

    protected RelativeLayout scrollTopLayout;
    private TextView cartCountText;
    /**
     * True while the cart entry is in its resting place. hideScrollTop clears it and locateCity
     * sets it, so each animation starts at most once per hide and show cycle.
     */
    private boolean topVisible = true;
    /**
     * Absolute dy of the latest scroll step above 100 px, used as the sideways offset in both
     * animations. It is updated on every large step, so the slide back uses the newest value.
     */
    private int scrollDistance;

    @Override
    protected void initView() {
        super.initView();
        scrollTopLayout = (RelativeLayout) findView(R.id.rel_scroll_top_img);
        cartCountText = (TextView) findView(R.id.tv_cart_count);

        scrollTopLayout.setVisibility(View.VISIBLE);
        clearToolContainer(); // 设置购物车点击及滑动监听
    }

    @Override
    public void onLoadStart() {
        super.onLoadStart();
        requestLocationPermission();
    }

    @Override
    public Observable<ResponseHomeData> fetchHomeData() {
        return createHomeService().queryHomepageInfo(CityPrefs.getCityCode(),"204700040002");
    }

    /**
     * 处理购物车入口
     */
    private void clearToolContainer() {
        // 购物车点击事件
        scrollTopLayout.setOnClickListener(new DebouncedClickListener() {
            // Only a logged-in user reaches the cart screen, with the current city code; anyone
            // else is sent to login instead.
            @Override public void onSingleClick(View view) {
                if (UserSession.isLogin()) {
                    EMShoppingCartActivity.startShoppingCart(getContext(), CityPrefs.getCityCode());
                } else {
                    LoginActivity.start(getContext());
                }
            }
        });

        // RecyclerView滑动事件
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                ShakeLogger.logDebug("flingdistance: newState: " + newState);
                // Once scrolling settles to idle, a hidden entry is brought back; an entry that is
                // already showing is left alone.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !topVisible) {
                    locateCity();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx,
                int dy) {
                super.onScrolled(recyclerView, dx, dy);
                ShakeLogger.logDebug("flingdistance: dy: " + dy + " dx: " + dx);
                // Only fast steps count, in either direction: dy = -150 stores 150 and hides a
                // showing entry, while dy = 80 changes nothing.
                if (Math.abs(dy) > 100) {
                    scrollDistance = Math.abs(dy);
                    if (topVisible) {
                        hideScrollTop();
                    }
                }
            }
        });
    }

    @Override
    public void onEventMainThread(MEventBusEntity eventBusEntity) {
        super.onEventMainThread(eventBusEntity);
        // The three cart events read the count that applyProductData stored in UserSession, so a
        // post from the cart query ends up here; logout forces the badge to zero.
        switch (eventBusEntity.getEventBusType()) {
            // 刷新购物车数量
            case REFRESH_CART_COUNT:
            case UPDATE_CART_WITH_DATA:
            case UPDATE_CART_DATA:
                updateCartCount(UserSession.getSelectNum());
                break;
            // 退出登录
            case LOGIN_OUT:
                updateCartCount(0);
                break;
            default:
                break;
        }
    }

    public void updateCartCount(int count) {
        // Zero or negative counts hide the badge; counts above 99 are capped in the text, e.g. 150
        // shows "99+" and 7 shows "7".
        if (count > 0) {
            String countText = count > 99 ? "99+" : count + "";
            cartCountText.setVisibility(View.VISIBLE);
            cartCountText.setText(countText);
        } else {
            cartCountText.setVisibility(View.GONE);
        }
    }

    /**
     * 请求一次购物车数据
     */
    private void requestLocationPermission() {
        // Without an oauth code no query is made, so the badge and the stored count stay as they
        // were.
        if(TextUtils.isEmpty(UserSession.getOauthCode())){
            return;
        }
        ApiClient.createService(FaCartApi.class)
            .queryCarts(UserSession.getOauthCode(), CityPrefs.getCityCode(), null, true)
            .compose(RxUtils.<ResponseQueryFaOrder>ioToMainTransformer())
            .subscribe(new ElvisGenericBase<ResponseQueryFaOrder>() {
                @Override public void onSuccess(ResponseQueryFaOrder responseQueryFaOrder) {
                    if (null != responseQueryFaOrder) {
                        // Code "0" applies the cart data, and code "-4" clears the session and
                        // opens login; a null response or any other code changes nothing.
                        if ("0".equals(responseQueryFaOrder.getCode())) {
                            applyProductData(responseQueryFaOrder.getData());
                        } else if ("-4".equals(responseQueryFaOrder.getCode())) {
                            UserSession.clear();
                            LoginActivity.start(getActivity());
                        }
                    }
                }

                @Override public void onFailure(Throwable e) {

                }
            });
    }

    /**
     * The stored count is taken from the response only when its category list is non-empty,
     * otherwise it is reset to 0; both branches post REFRESH_CART_COUNT so every subscriber
     * refreshes.
     */
    protected void applyProductData(MFaProductData data) {
        if (null != data && !CollectionUtils.isEmpty(data.getCategroy())) {
            UserSession.setSelectNum(data.getSelectNum());
            EventBus.getDefault().post(new MEventBusEntity(MEventBusEntity.EventBusType.REFRESH_CART_COUNT));
        } else {
            UserSession.setSelectNum(0);
            EventBus.getDefault().post(new MEventBusEntity(MEventBusEntity.EventBusType.REFRESH_CART_COUNT));
        }
    }

    /**
     * Slides the entry from scrollDistance px back to its place while fading from 0.5 to full
     * opacity over 300 ms; fillAfter keeps the final frame.
     */
    private void locateCity() {
        topVisible = true;
        Animation translateAnimation =
                new TranslateAnimation(scrollDistance, 0, 0, 0);
        translateAnimation.setDuration(300);
        Animation alphaAnimation = new AlphaAnimation(0.5f, 1.0f);
        alphaAnimation.setDuration(300L);

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setFillAfter(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);

        scrollTopLayout.startAnimation(animationSet);
    }

    /**
     * Moves the drawn entry scrollDistance px to the right at half opacity and holds it there
     * through fillAfter. A view animation only shifts drawing, so the view's layout position stays
     * where it was.
     */
    private void hideScrollTop() {
        topVisible = false;
        Animation translateAnimation = new TranslateAnimation(0, scrollDistance, 0, 0);
        translateAnimation.setDuration(300);
        Animation alphaAnimation = new AlphaAnimation(1.0f, 0.5f);
        alphaAnimation.setDuration(300L);

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setFillAfter(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);

        scrollTopLayout.startAnimation(animationSet);
    }
}
