/*
 * Model for one selectable value of a service-order form item, read through getters only.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseModel;

/**
 * 表单项的一个可选值：key 显示，value 提交，select 为 1 时默认选中
 */
public class MServiceOrderValueData extends BaseModel {
    private String key;
    private String value;
    /**
     * An int, not a boolean, so the default choice is the entry whose select equals 1; any other
     * value means not pre-selected.
     */
    private int select;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public int getSelect() {
        return select;
    }
}
