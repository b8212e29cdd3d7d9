/*
 * One group of cities: the heading character and the MCityData entries listed under it, both set
 * and read as given.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseModel;

import java.util.List;

public class MCityDataWithGroup extends BaseModel {
    private String headChar;
    private List<MCityData> list;

    public String getHeadChar() {
        return headChar;
    }

    public void setHeadChar(String headChar) {
        this.headChar = headChar;
    }

    public List<MCityData> getList() {
        return list;
    }

    public void setList(List<MCityData> list) {
        this.list = list;
    }
}
