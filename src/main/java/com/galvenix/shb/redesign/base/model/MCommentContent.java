/*
 * One review as shown to readers: who wrote it and their picture, when it was written, the star
 * rating, the text, a page count and attached image addresses. MCommentListData uses it for both
 * the first and the follow-up review.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseModel;

import java.util.List;

public class MCommentContent extends BaseModel {
    private String appraiserName;
    private String createTime;
    private String appraiserPic;
    /**
     * A float, so a fractional rating such as 4.5 is kept as is.
     */
    private float starLevel;
    private String ordContent;
    /**
     * An int that reads 0 when not set.
     */
    private int    pageCount;
    /**
     * Null until set; no empty list is created here.
     */
    private List<String> imgs;

    public String getAppraiserPic() {
        return appraiserPic;
    }

    public void setAppraiserPic(String appraiserPic) {
        this.appraiserPic = appraiserPic;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getAppraiserName() {
        return appraiserName;
    }

    public void setAppraiserName(String appraiserName) {
        this.appraiserName = appraiserName;
    }

    public float getStarLevel() {
        return starLevel;
    }

    public void setStarLevel(float starLevel) {
        this.starLevel = starLevel;
    }

    public String getOrdContent() {
        return ordContent;
    }

    public void setOrdContent(String ordContent) {
        this.ordContent = ordContent;
    }
}
