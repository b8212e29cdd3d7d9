/*
 * Model for one button at the bottom of order details, with an integer key and a label.
 */
package com.galvenix.shb.redesign.base.model.orderDetail;

import com.galvenix.common.common_model.BaseModel;

/**
 * 订单详情底部的一个按钮: key 决定动作, name 是按钮文字.
 */
public class MOrderDetailButton extends BaseModel {

    /**
     * Compared as an int to pick the action, so new button kinds need matching handling wherever
     * buttons are read.
     */
    private int key;
    private String name;

    public int getKey() {
        return key;
    }

    public String getName() {
        return name;
    }
}
