/*
 * One service-cycle choice, Serializable, with one int and one String readable through getters.
 */
package com.galvenix.shb.bean;

import java.io.Serializable;

/**
 * 服务周期选项：key 为周期类型，name 为显示名
 */
public class FrequencysBean implements Serializable {
    private int key;
    private String name;

    public int getKey() {
        return key;
    }

    public String getName() {
        return name;
    }
}
