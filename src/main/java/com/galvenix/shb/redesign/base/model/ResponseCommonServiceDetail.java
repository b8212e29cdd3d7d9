package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseResponse;

/**
 * Typed BaseResponse carrying MServiceDetailData plus two share URL strings, shareUrl and
 * shareUrl2. The two are stored independently and each is null until set.
 */
public class ResponseCommonServiceDetail extends BaseResponse<MServiceDetailData> {

    private String shareUrl;
    private String shareUrl2;

    public String getShareUrl2() {
        return shareUrl2;
    }

    public void setShareUrl2(String shareUrl2) {
        this.shareUrl2 = shareUrl2;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
