package com.galvenix.shb.redesign.base.model;
import com.galvenix.common.common_model.BaseModel;
/**
 * 资讯列表项
 */
public class MTopicNews extends BaseModel {
    private String title;
    private String shareImage;
    private int likeNum;
    private int favoNum;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShareImage() {
        return shareImage;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getFavoNum() {
        return favoNum;
    }

    public void setFavoNum(int favoNum) {
        this.favoNum = favoNum;
    }
}
