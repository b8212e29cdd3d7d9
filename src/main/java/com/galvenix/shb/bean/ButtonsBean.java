/*
 * Serializable order button model with an int key and a display name, both read-only.
 */
package com.galvenix.shb.bean;

import java.io.Serializable;

/**
 * 订单按钮：key 决定动作，name 为按钮文字
 */
public class ButtonsBean implements Serializable {
    private int key;
    private String name;

    public int getKey() {
        return key;
    }

    public String getName() {
        return name;
    }
}
