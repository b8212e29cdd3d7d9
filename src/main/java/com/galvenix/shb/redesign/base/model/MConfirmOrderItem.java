/*
 * One row of an order form. It holds a title, the value shown to the user, the value submitted
 * (numValue) and the parameter name it is submitted under. unit and the int param have setters but
 * no getters here. toastString holds a message text and dataIllegal a flag marking the entered
 * value as invalid.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseModel;

/**
 * 单次服务下单的一行：标题、显示值、提交值（numValue）和提交用的参数名
 */
public class MConfirmOrderItem extends BaseModel {
    private String title;
    private String value;
    /**
     * Kept apart from value so the displayed text can differ from what is sent.
     */
    private String numValue;
    private String paramName;
    private int param;
    private String unit;
    private String toastString;
    private boolean dataIllegal;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getNumValue() {
        return numValue;
    }

    public void setNumValue(String numValue) {
        this.numValue = numValue;
    }

    public String getParamName() {
        return paramName;
    }

    public void setParamName(String paramName) {
        this.paramName = paramName;
    }

    public void setParam(int param) {
        this.param = param;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getToastString() {
        return toastString;
    }

    public void setToastString(String toastString) {
        this.toastString = toastString;
    }

    public boolean isDataIllegal() {
        return dataIllegal;
    }

    public void setDataIllegal(boolean dataIllegal) {
        this.dataIllegal = dataIllegal;
    }
}
