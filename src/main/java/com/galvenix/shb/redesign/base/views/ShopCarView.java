/*
 * A cart summary bar showing an item badge, the cart icon, a total, a discount or
 * remaining-balance line, and a pay button. Data arrives through updateFromCount or
 * updateFromCategory, and both branch on hasMember. Without membership, the badge, button colours
 * and empty-state text follow the item count, and prices are shown as given. With membership and a
 * memberAmount, the total is parsed and subtracted from memberAmount, and the remainder is shown,
 * sent to the listener and used to grey out the button when negative. Children are bound in
 * onFinishInflate; onLayout records the icon's window position once.
 */
package com.galvenix.shb.redesign.base.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvenix.common.utils.UiUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.model.MChangeCustomizationCount;
import com.galvenix.shb.redesign.base.model.MCustomizationCategory;
import com.galvenix.shb.tools.BigDecimalUtils;

import java.math.BigDecimal;

public class ShopCarView extends FrameLayout {

    /**
     * Set only when the context implements CartChangeListener; the member branches call it
     * directly, so member mode needs such a host.
     */
    private CartChangeListener listener;

    public ShopCarView(@NonNull Context context) {
        this(context, null);
    }

    public ShopCarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (context instanceof CartChangeListener) {
            listener = (CartChangeListener) context;
        }
    }

    public RoundAngleImageView cartIcon;
    public TextView badge;
    public RelativeLayout cartLayout;
    private TextView payButton;
    private TextView totalPriceView;
    private TextView discountView;
    private TextView noSelectView;
    /**
     * Window coordinates of the cart icon, filled on the first layout: X is moved to the icon's
     * centre minus 10 dp, and Y stays the icon's top.
     */
    public int[] iconLocation;
    private LinearLayout amountContainer;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children are looked up once inflated, so the update methods below also work when a
        // response arrives before the first layout.
        cartIcon = findViewById(R.id.iv_shop_car);
        badge = findViewById(R.id.car_badge);
        payButton = findViewById(R.id.car_to_pay);
        totalPriceView = findViewById(R.id.tv_total_price);
        cartLayout = findViewById(R.id.car_rl);
        noSelectView = findViewById(R.id.car_no_select);
        discountView = findViewById(R.id.tv_discount_price);
        amountContainer = findViewById(R.id.amount_container);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The null check makes this run on the first layout pass only; later layouts keep the
        // recorded position and button width.
        if (iconLocation == null) {
            payButton.getLayoutParams().width = UiUtils.getScreenWidth() / 3;
            iconLocation = new int[2];
            cartIcon.getLocationInWindow(iconLocation);
            // For example, an icon at x=40 and 100 px wide at density 3 gives 40 + 50 - 30 = 60.
            iconLocation[0] = iconLocation[0] + (cartIcon.getWidth() / 2) - UiUtils.dpToPx(10);
        }

    }

    /**
     * 更新购物车变化
     */
    public void updateFromCount(MChangeCustomizationCount mChangeCustomizationCount, boolean hasMember, BigDecimal memberAmount) {
        // Non-member mode: the item count alone drives the badge, button colours and whether the
        // empty-state text or the amount area shows.
        if (!hasMember) {
            updateCartCount(mChangeCustomizationCount.getSize());
            updateSelectState(mChangeCustomizationCount.getSize());
            //设置合计价格 和优惠信息
            if (!TextUtils.isEmpty(mChangeCustomizationCount.getTotalPrice())) {
                totalPriceView.setText(getResources().getString(R.string.rmb) + mChangeCustomizationCount.getTotalPrice());
            }
            if (!TextUtils.isEmpty(mChangeCustomizationCount.getDiscountsPrice())) {
                discountView.setText(getResources().getString(R.string.had_cheap) + mChangeCustomizationCount.getDiscountsPrice());
            }
        } else {
            // Member mode always shows the amount area, even for an empty cart.
            noSelectView.setVisibility(View.GONE);
            amountContainer.setVisibility(VISIBLE);
            if (memberAmount != null) {
                // An empty or unparsable total counts as 0, so the whole member amount shows as
                // remaining.
                double price = 0;
                if (!TextUtils.isEmpty(mChangeCustomizationCount.getTotalPrice())) {
                    try {
                        price = Double.parseDouble(mChangeCustomizationCount.getTotalPrice());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                // For example, memberAmount 100 and total "30.5" give remain 69.5; a negative
                // remain means the cart costs more than the balance.
                double remain = BigDecimalUtils.subtract(memberAmount.doubleValue(), price);
                // price is a double, so a total of "30" displays as 30.0.
                totalPriceView.setText(getResources().getString(R.string.rmb) + price);
                discountView.setText(getResources().getString(R.string.available_money) + remain);
                // The listener is told before this view updates its own badge and button.
                listener.onCartAmountChanged(mChangeCustomizationCount.getSize(), remain);
                updateCartAmount(mChangeCustomizationCount.getSize(), remain);
            }
        }
    }

    /**
     * 根据分类数据刷新购物车
     */
    public void updateFromCategory(MCustomizationCategory mCustomizationCategory, boolean hasMember, BigDecimal memberAmount) {
        if (!hasMember) {
            updateCartCount(mCustomizationCategory.getCartNum());
            updateSelectState(mCustomizationCategory.getCartNum());
            // Category data supplies the concession price as the discount and the member total as
            // the total, even in non-member mode.
            if (!TextUtils.isEmpty(mCustomizationCategory.getConcessionPrice())) {
                discountView.setText(getResources().getString(R.string.had_cheap) + mCustomizationCategory.getConcessionPrice());
            }
            if (!TextUtils.isEmpty(mCustomizationCategory.getMemberTotalPrice())) {
                totalPriceView.setText(getResources().getString(R.string.rmb) + mCustomizationCategory.getMemberTotalPrice());
            }
        } else {
            noSelectView.setVisibility(View.GONE);
            amountContainer.setVisibility(VISIBLE);
            // With no memberAmount, only visibility changes; prices, badge and button keep their
            // earlier state.
            if (memberAmount != null) {
                double price = 0;
                try {
                    if (!TextUtils.isEmpty(mCustomizationCategory.getMemberTotalPrice())) {
                        price = Double.parseDouble(mCustomizationCategory.getMemberTotalPrice());
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                double remain = BigDecimalUtils.subtract(memberAmount.doubleValue(), price);
                totalPriceView.setText(getResources().getString(R.string.rmb) + price);
                discountView.setText(getResources().getString(R.string.available_money) + remain);
                listener.onCartAmountChanged(mCustomizationCategory.getCartNum(), remain);
                updateCartAmount(mCustomizationCategory.getCartNum(), remain);
            }
        }
    }



    public void updateSelectState(int size) {
        // Zero or a negative count shows the empty-state text and hides the amounts.
        if (size <= 0) {
            noSelectView.setVisibility(View.VISIBLE);
            this.amountContainer.setVisibility(View.GONE);
        } else {
            noSelectView.setVisibility(View.GONE);
            this.amountContainer.setVisibility(View.VISIBLE);
        }
    }


    //普通模式下刷新购物车数量和结算按钮
    public void updateCartCount(int size) {
        if (size > 0) {
            badge.setVisibility(View.VISIBLE);
            badge.setText("" + size);
            cartIcon.setImageResource(R.mipmap.select_shop_icon);
            payButton.setTextColor(getResources().getColor(R.color.white));
            payButton.setBackgroundColor(getResources().getColor(R.color.gjb_appoint_color));
        } else {
            // INVISIBLE rather than GONE keeps the badge's layout space, so the icon does not
            // shift.
            badge.setVisibility(View.INVISIBLE);
            cartIcon.setImageResource(R.mipmap.gray_customization_icon);
            payButton.setTextColor(getResources().getColor(R.color.text_gray));
            payButton.setBackgroundColor(getResources().getColor(R.color.gray));
        }
    }



    /**
     * Member-mode counterpart of updateCartCount: icon and badge follow num, while the button also
     * depends on remain.
     */
    public void updateCartAmount(int num, double remain) {
        if (num > 0) {
            badge.setVisibility(View.VISIBLE);
            badge.setText("" + num);
            cartIcon.setImageResource(R.mipmap.select_shop_icon);
        } else {
            badge.setVisibility(View.INVISIBLE);
            cartIcon.setImageResource(R.mipmap.gray_customization_icon);
        }
        updatePayButton(num, remain);
    }

    private void updatePayButton(int num, double remain) {
        // Member updates reset the button text to the commit string; the non-member path never
        // sets the text.
        payButton.setText(R.string.commit);
        // A negative balance greys the button whatever the count; a zero balance with items still
        // shows it active.
        if (remain < 0) {
            payButton.setTextColor(getResources().getColor(R.color.text_gray));
            payButton.setBackgroundColor(getResources().getColor(R.color.gray));
        } else {
            if (num > 0) {
                payButton.setTextColor(getResources().getColor(R.color.white));
                payButton.setBackgroundColor(getResources().getColor(R.color.gjb_appoint_color));
            } else {
                payButton.setTextColor(getResources().getColor(R.color.text_gray));
                payButton.setBackgroundColor(getResources().getColor(R.color.gray));
            }
        }
    }

   /**
    * Implemented by the hosting context to receive the item count and remaining balance after each
    * member-mode update that has a memberAmount.
    */
   public interface CartChangeListener {
       void  onCartAmountChanged(int num, double remain);
    }
}
