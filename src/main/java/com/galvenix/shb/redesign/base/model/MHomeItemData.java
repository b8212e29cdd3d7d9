/*
 * One section pairing a list of MHomeContent blocks with a single MHomeStyle. Both are stored by
 * reference and are null until set, and MHomeData holds a list of these sections.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseModel;

import java.util.List;

public class MHomeItemData extends BaseModel {

    private List<MHomeContent> content;
    private MHomeStyle style;


    public MHomeStyle getStyle() {
        return style;
    }

    public void setStyle(MHomeStyle style) {
        this.style = style;
    }

    public List<MHomeContent> getContent() {
        return content;
    }

    public void setContent(List<MHomeContent> content) {
        this.content = content;
    }

}
