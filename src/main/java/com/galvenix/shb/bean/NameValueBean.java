/*
 * Generic labeled value used by several replies. name and value can be set, while remark and
 * remark2 are read-only here.
 */
package com.galvenix.shb.bean;

import java.io.Serializable;

/**
 * 名称/值一对；remark、remark2 为附加说明（快速下单按钮中 remark 为提交的参数名，remark2 为 "1" 时必填）
 */
public class NameValueBean implements Serializable {
    private String name;
    private String value;
    private String remark;
    /**
     * A String, so compare with "1".equals(remark2).
     */
    private String remark2;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getRemark() {
        return remark;
    }

    public String getRemark2() {
        return remark2;
    }
}
