/*
 * Groups the detail data returned for one person. It holds a base info object, a score string, an
 * MSkill object, a video URL, and two lists of MPersonInfo and MPersonIDInfo entries, each with a
 * plain accessor.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseModel;

import java.util.List;

/**
 * 阿姨详情返回的基础数据
 *
 */
public class MPersonInfoData extends BaseModel {
    private MPersonBaseInfo info;
    /**
     * Text, so a numeric display or sort must parse it and allow for null.
     */
    private String score;
    private MSkill skills;
    private String videoUrl;
    /**
     * Both lists start null and are held by reference. Read them only after a null check.
     */
    private List<MPersonInfo> infos;
    private List<MPersonIDInfo> quality;

    public MPersonBaseInfo getInfo() {
        return info;
    }

    public void setInfo(MPersonBaseInfo info) {
        this.info = info;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public MSkill getSkills() {
        return skills;
    }

    public void setSkills(MSkill skills) {
        this.skills = skills;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public List<MPersonInfo> getInfos() {
        return infos;
    }

    public void setInfos(List<MPersonInfo> infos) {
        this.infos = infos;
    }

    public List<MPersonIDInfo> getQuality() {
        return quality;
    }

    public void setQuality(List<MPersonIDInfo> quality) {
        this.quality = quality;
    }
}
