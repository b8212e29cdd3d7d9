/*
 * Adds a boxed Boolean data payload to Return, so an absent value stays null.
 */
package com.galvenix.shb.bean;

/**
 * 返回的数据是Boolean类型的
 */

public class BooleanDataBean extends Return {
    private Boolean data;

    public Boolean getData() {
        return data;
    }

    public void setData(Boolean data) {
        this.data = data;
    }
}
