/*
 * Two read-only ints: count, the number of discounts, and point, the amount each one takes off.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseModel;

/**
 * 工资档位的优惠：count 张，每张减 point
 */
public class MSalaryLevelDiscount extends BaseModel {
    private int point;
    private int count;

    public int getPoint() {
        return point;
    }

    public int getCount() {
        return count;
    }
}
