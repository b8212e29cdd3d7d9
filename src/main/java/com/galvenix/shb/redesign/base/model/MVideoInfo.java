/*
 * Model for one video on the home page video floor, with its URL, name and cover image.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseModel;

/**
 * 首页视频楼层的视频信息，作为 Intent extra 传给播放页
 */
public class MVideoInfo extends BaseModel {
    /**
     * Address of the video stream; a cover image is stored apart for the still frame.
     */
    private String videoUrl;
    private String videoName;
    private String coverImg;

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoName() {
        return videoName;
    }

    public String getCoverImg() {
        return coverImg;
    }
}
