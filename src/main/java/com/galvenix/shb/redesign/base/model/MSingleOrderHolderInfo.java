/*
 * Model for one input item on the single-service order page, holding its display text, bounds,
 * defaults and selectable values through getters only.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseModel;

import java.util.List;

/**
 * 单次服务下单页的一个表单项，type 1-8 决定显示方式，paramStr 为提交用的参数名
 */
public class MSingleOrderHolderInfo extends BaseModel {
    private int type;
    private String title;
    private String icon;
    private String spec;
    /**
     * The max and min ints are handed to callers as-is; this class does not check that min is at
     * most max.
     */
    private int max;
    private int min;
    /**
     * A single default value kept as text, separate from the integer list below.
     */
    private String defaultInputValue;
    /**
     * A list of integer defaults, for items that may start with more than one value set.
     */
    private List<Integer> defaultInputValues;
    /**
     * Each MServiceOrderValueData pairs display text with a submit value and its own default flag.
     */
    private List<MServiceOrderValueData> parameter;
    /**
     * Name under which the chosen value is sent with the order.
     */
    private String paramStr;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getSpec() {
        return spec;
    }

    public int getMax() {
        return max;
    }

    public int getMin() {
        return min;
    }

    public String getDefaultInputValue() {
        return defaultInputValue;
    }

    public List<Integer> getDefaultInputValues() {
        return defaultInputValues;
    }

    public List<MServiceOrderValueData> getParameter() {
        return parameter;
    }

    public String getParamStr() {
        return paramStr;
    }
}
