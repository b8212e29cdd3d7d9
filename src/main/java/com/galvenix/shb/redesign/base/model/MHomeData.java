/*
 * Top of the content tree: holds the list of MHomeItemData sections, each of which carries its own
 * MHomeContent list and MHomeStyle.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseModel;

import java.util.List;

public class MHomeData extends BaseModel {

    private List<MHomeItemData> homepage;

    public List<MHomeItemData> getHomepage() {
        return homepage;
    }

    public void setHomepage(List<MHomeItemData> homepage) {
        this.homepage = homepage;
    }

}
