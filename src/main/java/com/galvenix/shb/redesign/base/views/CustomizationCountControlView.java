/*
 * Quantity control for customization products that works in one of two modes, chosen by
 * shouldGetApi. In the default server mode each click records operationType (1 add, 2 reduce) and
 * sends it with the product to changeCustomizationCount. The result goes to the host activity
 * through CountUpdateListener, and the shown count changes only when setAmount is called. In local
 * mode clicks step the count directly through increment and decrement, which clamp via setAmount.
 * setActivityHost and setData must run before the first click, because requestChange and setAmount
 * read the host, dialog helper, listener and product.
 */
package com.galvenix.shb.redesign.base.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.CountUpdateListener;
import com.galvenix.common.network.ApiClient;
import com.galvenix.common.utils.BaseActivityView;
import com.galvenix.common.utils.DebouncedClickListener;
import com.galvenix.common.utils.ProgressDialogHelper;
import com.galvenix.common.utils.RxUtils;
import com.galvenix.common.utils.UiUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.activities.usercenter.LoginActivity;
import com.galvenix.shb.redesign.base.ElvisBase.ElvisGenericBase;
import com.galvenix.shb.redesign.base.api.SolutionApi;
import com.galvenix.shb.redesign.base.model.MChangeCustomizationCount;
import com.galvenix.shb.redesign.base.model.MCustomizationProduct;
import com.galvenix.shb.redesign.base.model.ResponseChangeCustomizationCount;
import com.galvenix.shb.redesign.base.selection.CustomizationCart;
import com.galvenix.shb.session.UserSession;

/**
 * 定制商品数量编辑控件
 */

public class CustomizationCountControlView extends LinearLayout {

    /**
     * The host supplies the activity for the login redirect, and also the dialog helper and
     * listener when it has the right types.
     */
    private BaseActivityView activityHost;
    private CountUpdateListener amountListener;
    private RelativeLayout decreaseButton;
    private RelativeLayout increaseButton;
    private ImageView decreaseIcon;
    private ImageView increaseIcon;
    private TextView amountText;
    /**
     * Starts at 0, so setAmount calls made before any click take the default branch.
     */
    private int operationType; // 1：加，2：减
    private MCustomizationProduct product;
    private int amount = 1;
    private int minAmount = 1;
    private int maxAmount = Integer.MAX_VALUE;
    private ProgressDialogHelper loadingHelper;
    private boolean shouldGetApi = true; // 是否要调用接口


    public CustomizationCountControlView(Context context) {
        this(context, null);
    }

    public CustomizationCountControlView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_order_add_remove_layout, this);
        amountText = (TextView) findViewById(R.id.tv_amount);
        decreaseButton = (RelativeLayout) findViewById(R.id.btn_decrease);
        increaseButton = (RelativeLayout) findViewById(R.id.btn_increase);
        decreaseIcon = (ImageView) findViewById(R.id.btn_decrease_icon);
        increaseIcon = (ImageView) findViewById(R.id.btn_increase_icon);

        // Starts gray. Because shouldGetApi is true at this point, the decrease button and count
        // also start hidden, so only the increase button shows until a click or setter reveals
        // them.
        decreaseIcon.setImageResource(R.mipmap.icon_reduce_light_gray);

        decreaseIcon.getLayoutParams().height = UiUtils.dpToPx(28);
        increaseIcon.getLayoutParams().height = UiUtils.dpToPx(28);

        setViewIsVisible(false);

        decreaseButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                operationType = 2;
                // 已是最小数量时隐藏减号和数量
                if (amount == minAmount) {
                    setViewIsVisible(false);
                }
                if (shouldGetApi) { // 是否直接请求接口
                    requestChange();
                } else {
                    decrement();
                }
            }
        });

        increaseButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                operationType = 1;
                // Shown at once so the count appears on the first add, before any server reply.
                setViewIsVisible(true);
                if (shouldGetApi) { // 是否直接请求接口
                    requestChange();
                } else {
                    increment();
                }
            }
        });
    }

    // 是否要调用接口
    public void setShouldGetApi(boolean shouldGetApi) {
        // The field is written before setViewIsVisible reads it, so passing false also leaves the
        // decrease button and count visible.
        this.shouldGetApi = shouldGetApi;
        setViewIsVisible(shouldGetApi);
    }

    /**
     * The loading dialog exists only for a FragmentActivity host, and the listener only for a host
     * that implements CountUpdateListener. requestChange uses both.
     */
    public void setActivityHost(BaseActivityView activityHost) {
        this.activityHost = activityHost;
        if (activityHost instanceof FragmentActivity) {
            loadingHelper = new ProgressDialogHelper((FragmentActivity) activityHost, activityHost);
            loadingHelper.setCancelable(false);
        }
        if (activityHost instanceof CountUpdateListener) {
            amountListener = (CountUpdateListener) activityHost;
        }
    }

    public void setData(MCustomizationProduct product) {
        this.product = product;
    }

    /**
     * Uses INVISIBLE rather than GONE, so the hidden decrease button and count keep their space
     * and the increase button does not shift.
     */
    public void setViewIsVisible(boolean isSelect) {
        if (isSelect) {
            decreaseButton.setVisibility(View.VISIBLE);
            amountText.setVisibility(View.VISIBLE);
        } else {

            // 不调用接口时始终显示减号和数量
            if (!shouldGetApi) {
                decreaseButton.setVisibility(View.VISIBLE);
                amountText.setVisibility(View.VISIBLE);
            } else {
                decreaseButton.setVisibility(View.INVISIBLE);
                amountText.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void setAtLeastLimit(int limit) {
        minAmount = limit;
        // Moves the count to the new minimum without updating the text, which keeps showing the
        // old value until setAmount runs.
        amount = minAmount;
        decreaseIcon.setImageResource(R.mipmap.icon_reduce_light_gray);
        increaseIcon.setImageResource(R.mipmap.icon_order_add);
    }
    public void setMaxValue(int maxValue) {
        // Only stores the cap; the current amount is not checked against it.
        maxAmount = maxValue;
        decreaseIcon.setImageResource(R.mipmap.icon_order_reduce);
        increaseIcon.setImageResource(R.mipmap.icon_order_add);
    }

    public int getCurrentAmount() {
        return amount;
    }

    private void increment() {
        // amount changes before setAmount, whose clamping then corrects it: with maximum 5 and
        // amount 5, increment gives 6, and setAmount(6) with operationType 1 sets it back to 5.
        amount++;
        setAmount(amount);
    }

    private void decrement() {
        amount--;
        setAmount(amount);
    }

    public void setAmount(int total) {
        // Values strictly inside the bounds are taken as they are; the switch then handles the
        // bounds only for the current operation.
        if (total < maxAmount && total > minAmount) {
            amount = total;
            decreaseIcon.setImageResource(R.mipmap.icon_order_reduce);
            increaseIcon.setImageResource(R.mipmap.icon_order_add);
        }

        switch (operationType) {
            case 1:
                // Adding clamps only upward: with minimum 1, maximum 5 and amount 3, setAmount(0)
                // leaves amount at 3 because neither check matches, and the text still shows 3.
                if (total >= maxAmount) {
                    amount = maxAmount;
                    decreaseIcon.setImageResource(R.mipmap.icon_order_reduce);
                    increaseIcon.setImageResource(R.mipmap.icon_order_add);
                }
                break;
            case 2:
                if (total <= minAmount) {
                    amount = minAmount;
                    // At the minimum, the decrease icon stays active when the product is selected
                    // (getIsSelect() == 1) and turns gray otherwise; this needs setData to have
                    // been called first.
                    if (product.getIsSelect() == 1) {
                        decreaseIcon.setImageResource(R.mipmap.icon_order_reduce);
                    } else {
                        decreaseIcon.setImageResource(R.mipmap.icon_reduce_light_gray);
                    }
                    increaseIcon.setImageResource(R.mipmap.icon_order_add);
                }
                break;
            default:
                // Before any click both bounds are checked, and reaching the minimum also hides
                // the decrease button and count in server mode.
                if (total <= minAmount) {
                    amount = minAmount;
                    if (product.getIsSelect() == 1) {
                        decreaseIcon.setImageResource(R.mipmap.icon_order_reduce);
                    } else {
                        decreaseIcon.setImageResource(R.mipmap.icon_reduce_light_gray);
                    }
                    increaseIcon.setImageResource(R.mipmap.icon_order_add);
                    setViewIsVisible(false);
                }
                if (total >= maxAmount) {
                    amount = maxAmount;
                    decreaseIcon.setImageResource(R.mipmap.icon_order_reduce);
                    increaseIcon.setImageResource(R.mipmap.icon_order_add);
                }
                break;
        }
        amountText.setText(amount + "");
    }

    private void requestChange() {
        // Without an OAuth code the user is sent to LoginActivity and the host activity is
        // finished, so no request is made.
        if (TextUtils.isEmpty(UserSession.getOauthCode())) {
            LoginActivity.start(activityHost.getActivity());
            activityHost.getActivity().finish();
        } else {
            loadingHelper.setSubtitleRes(R.string.loading);

            // The current customization id comes from the CustomizationCart singleton and is sent
            // with the product code, product type and operationType.
            String customizationId = CustomizationCart.getInstance().getCustomizationId();
            getApi().changeCustomizationCount("213127640968440",UserSession.getOauthCode(),
                    product.getProductCode(),customizationId,operationType,
                    product.getProductType()).compose(RxUtils.ioToMainTransformer())
                    .subscribe(new ElvisGenericBase<ResponseChangeCustomizationCount>() {
                        @Override
                        public void onSuccess(ResponseChangeCustomizationCount result) {
                            loadingHelper.hideLoading();
                            // Only code "0" with non-null data reaches the listener; any other
                            // reply, like a failure, just hides the loading dialog, so the count
                            // on screen stays as it was.
                            if (null != result && "0".equals(result.getCode())) {
                                MChangeCustomizationCount data = result.getData();
                                if (null != data) {
                                    amountListener.onProductCountChanged(product, data);
                                }
                            }
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            loadingHelper.hideLoading();
                        }
                    });
        }
    }



    private SolutionApi getApi() {
        return ApiClient.createService(SolutionApi.class);
    }

    // 商品数量变化结果回调，可为外层view更新显示
    public interface OnCountChangedListener {
        void onCountChanged(MCustomizationProduct product, MChangeCustomizationCount changeCustomizationCount);
    }
}
