/*
 * Quantity stepper: a count shown between a decrease and an increase button, kept between a
 * minimum and a storage cap. Each click changes the count by one inside those bounds and swaps the
 * icons, turning the decrease icon gray once the minimum is reached. Callers set the bounds with
 * setAtLeastLimit and setGoodsStorage, seed the count with setInitNum or setAmount, and read it
 * back with getAmount when the change listener fires. The amount, minimum and storage fields are
 * checked on every click.
 */
package com.galvenix.shb.redesign.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvenix.shb.R;

/**
 * 商品数量编辑控件
 */

public class AddRemoveView extends LinearLayout implements View.OnClickListener{
    private RelativeLayout decreaseButton;
    private RelativeLayout increaseButton;
    private ImageView decreaseIcon;
    private ImageView increaseIcon;
    private TextView amountText;
    /**
     * Starts at 1 with no cap, so before any setter runs a decrease click does nothing and
     * increase can go on up to Integer.MAX_VALUE.
     */
    private int amount = 1;
    private int goodsStorage = Integer.MAX_VALUE;
    private int minAmount = 1;
    private OnAmountChangeListener amountChangeListener;

    public AddRemoveView(Context context) {
        this(context, null);
    }

    public AddRemoveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_order_add_remove_layout, this);
        amountText = (TextView) findViewById(R.id.tv_amount);
        decreaseButton = (RelativeLayout) findViewById(R.id.btn_decrease);
        increaseButton = (RelativeLayout) findViewById(R.id.btn_increase);
        decreaseIcon = (ImageView) findViewById(R.id.btn_decrease_icon);
        increaseIcon = (ImageView) findViewById(R.id.btn_increase_icon);
        decreaseButton.setOnClickListener(this);
        increaseButton.setOnClickListener(this);
    }

    public void setOnAmountChangeListener(OnAmountChangeListener onAmountChangeListener) {
        amountChangeListener = onAmountChangeListener;
    }

    /**
     * Resets the count to the new minimum, not just the lower bound, so any earlier value is lost;
     * the decrease icon turns gray because the count now sits at the floor.
     */
    public void setAtLeastLimit(int limit){
        minAmount = limit;
        amount = minAmount;
        amountText.setText(amount + "");
        decreaseIcon.setImageResource(R.mipmap.icon_reduce_light_gray);
        increaseIcon.setImageResource(R.mipmap.icon_order_add);
    }

    /**
     * Clamps only against storage: with storage 5, setInitNum(8) shows 5; the minimum is compared
     * only to choose the decrease icon.
     */
    public void setInitNum(int num){
        if (num < goodsStorage) {
            amount = num;
        }else{
            amount = goodsStorage;
        }
        if (amount == minAmount) {
            decreaseIcon.setImageResource(R.mipmap.icon_reduce_light_gray);
        } else {
            decreaseIcon.setImageResource(R.mipmap.icon_order_reduce);
        }
        increaseIcon.setImageResource(R.mipmap.icon_order_add);

        amountText.setText(amount + "");
    }
    /**
     * Stores the cap and sets both icons to their active images; the current amount and its text
     * are left as they are, so the cap is checked on the next increase click.
     */
    public void setGoodsStorage(int storage) {
        goodsStorage = storage;
        if (goodsStorage == 1) {
            increaseIcon.setImageResource(R.mipmap.icon_order_add);
            decreaseIcon.setImageResource(R.mipmap.icon_order_reduce);
        }else{
            if (getAmount() == 1) {
                increaseIcon.setImageResource(R.mipmap.icon_order_add);
                decreaseIcon.setImageResource(R.mipmap.icon_order_reduce);
            } else if (getAmount() == goodsStorage) {
                increaseIcon.setImageResource(R.mipmap.icon_order_add);
                decreaseIcon.setImageResource(R.mipmap.icon_order_reduce);
            } else {
                increaseIcon.setImageResource(R.mipmap.icon_order_add);
                decreaseIcon.setImageResource(R.mipmap.icon_order_reduce);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_decrease:
                // With minimum 1 and amount 2, one click gives 1 and grays the decrease icon; a
                // further click only reapplies the gray icon.
                if (amount > minAmount) {
                    amount--;
                    amountText.setText(amount + "");
                    if(amount == minAmount){
                        decreaseIcon.setImageResource(R.mipmap.icon_reduce_light_gray);
                        increaseIcon.setImageResource(R.mipmap.icon_order_add);
                    }else{
                        increaseIcon.setImageResource(R.mipmap.icon_order_add);
                        decreaseIcon.setImageResource(R.mipmap.icon_order_reduce);
                    }
                } else {
                    decreaseIcon.setImageResource(R.mipmap.icon_reduce_light_gray);
                    increaseIcon.setImageResource(R.mipmap.icon_order_add);
                }
                break;
            case R.id.btn_increase:
                // The same guard works upward: with storage 3, clicks go 1, 2, 3, and further
                // clicks leave the amount at 3.
                if (amount < goodsStorage) {
                    amount++;
                    amountText.setText(amount + "");
                    if (amount == goodsStorage) {
                        increaseIcon.setImageResource(R.mipmap.icon_order_add);
                        decreaseIcon.setImageResource(R.mipmap.icon_order_reduce);
                    } else {
                        increaseIcon.setImageResource(R.mipmap.icon_order_add);
                        decreaseIcon.setImageResource(R.mipmap.icon_order_reduce);
                    }
                } else {
                    increaseIcon.setImageResource(R.mipmap.icon_order_add);
                    decreaseIcon.setImageResource(R.mipmap.icon_order_reduce);
                }
                break;
        }
        // The listener fires after the field and text are updated, and also on clicks that hit a
        // bound and changed nothing, so receivers should read getAmount rather than assume a step
        // of one.
        amountText.clearFocus();
        if (amountChangeListener != null) {
            amountChangeListener.onAmountChange(v);
        }
    }

    public int getAmount() {
        return amount;
    }

    /**
     * Writes the value and text with no clamping and no icon refresh, so the caller must keep it
     * within the minimum and storage.
     */
    public void setAmount(int amount) {
        this.amount = amount;
        amountText.setText(amount + "");
    }

    /**
     * Receives the clicked button view, so a receiver can tell increase from decrease by its id.
     */
    public interface OnAmountChangeListener {
        public void onAmountChange(View v);
    }
}
