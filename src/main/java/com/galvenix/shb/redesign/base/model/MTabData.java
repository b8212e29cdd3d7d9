/*
 * Plain holder for a tab's title and request key, built through its constructor and not derived
 * from BaseModel.
 */
package com.galvenix.shb.redesign.base.model;

/**
 * 一个标签页：标题和请求用的 key
 */
public class MTabData {
    private String tabName;
    private String key;

    /**
     * The constructor is the only place the two fields are set, since no setters exist.
     */
    public MTabData(String tabName, String key) {
        this.tabName = tabName;
        this.key = key;
    }

    public String getTabName() {
        return tabName;
    }

    public String getKey() {
        return key;
    }
}
