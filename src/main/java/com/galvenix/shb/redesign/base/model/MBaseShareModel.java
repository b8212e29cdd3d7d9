/*
 * Groups the four values used to share a product: title, text, image and link. They are
 * independent string properties, and nothing checks that they are set together, so a getter
 * returns null for any value left unset.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseModel;

public class MBaseShareModel extends BaseModel {
    /**分享标题*/
    private String sharingProductTitle;
    /**分享文案*/
    private String sharingProductWords;
    /**分享图片*/
    private String sharingProductImg;
    //商品分享连接
    private String sharingProductUrl;

    /**
     * The link stays null until set, whatever the other three hold.
     */
    public String getSharingProductUrl() {
        return sharingProductUrl;
    }

    public void setSharingProductUrl(String sharingProductUrl) {
        this.sharingProductUrl = sharingProductUrl;
    }

    public String getSharingProductTitle() {
        return sharingProductTitle;
    }

    public void setSharingProductTitle(String sharingProductTitle) {
        this.sharingProductTitle = sharingProductTitle;
    }

    public String getSharingProductWords() {
        return sharingProductWords;
    }

    public void setSharingProductWords(String sharingProductWords) {
        this.sharingProductWords = sharingProductWords;
    }

    public String getSharingProductImg() {
        return sharingProductImg;
    }

    public void setSharingProductImg(String sharingProductImg) {
        this.sharingProductImg = sharingProductImg;
    }
}
