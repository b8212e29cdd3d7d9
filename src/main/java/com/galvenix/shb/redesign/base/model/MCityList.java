/*
 * Holds the recently clicked cities for city selection as plain strings, in the order the list was
 * set.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseModel;

import java.util.List;

/**
 * @ClassName MCityList
 * @Description 选择城市 最近点击过的城市
 */

public class MCityList extends BaseModel {

    private List<String> recentlyCities;

    public List<String> getRecentlyCities() {
        return recentlyCities;
    }

    public void setRecentlyCities(List<String> recentlyCities) {
        this.recentlyCities = recentlyCities;
    }
}
