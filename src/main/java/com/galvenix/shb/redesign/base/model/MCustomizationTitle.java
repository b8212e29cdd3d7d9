/*
 * Holds a heading text and an int line flag for a title row, and the only constructor sets both
 * together.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseModel;

public class MCustomizationTitle extends BaseModel {

    private String  title;
    private int isShowLine; //是否显示底部间隙的线

    /**
     * Declaring this constructor removes Java's implicit no-argument constructor, so every
     * instance must be built with both values.
     */
    public MCustomizationTitle(String title, int isShowLine) {
        this.title = title;
        this.isShowLine = isShowLine;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIsShowLine() {
        return isShowLine;
    }

    public void setIsShowLine(int isShowLine) {
        this.isShowLine = isShowLine;
    }
}
