/*
 * Carries the response for the plan description page: the inherited code and msg, plus data, which
 * holds the page address.
 */
package com.galvenix.shb.bean;

/**
 * 方案说明页：data 为说明页地址
 */
public class PlanDeatalBean extends Return {
    private String data;

    public String getData() {
        return data;
    }
}
