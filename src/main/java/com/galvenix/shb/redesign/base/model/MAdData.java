/*
 * Holds one ad entry as a plain bean: an enable flag, a skip flag, the image address, a jump link
 * and a display duration, each read and written through its own getter and setter with no checks.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseModel;

public class MAdData extends BaseModel {
    /**是否启用。1启用*/
    private int enable;
    /**是否支持跳过展示 0不支持、1支持*/
    private int skipAd;
    /**app广告页地址*/
    private String pageImg;
    /**跳转链接*/
    private String jumpUrl;
    /** 展示时长  */
    private long showTime;

    /**
     * A fresh instance returns 0 here, which is not the documented enabled value 1.
     */
    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public int getSkipAd() {
        return skipAd;
    }

    public void setSkipAd(int skipAd) {
        this.skipAd = skipAd;
    }

    public String getPageImg() {
        return pageImg;
    }

    public void setPageImg(String pageImg) {
        this.pageImg = pageImg;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public long getShowTime() {
        return showTime;
    }

    public void setShowTime(long showTime) {
        this.showTime = showTime;
    }
}
