package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseResponse;

/**
 * Typed BaseResponse carrying an MCardDataList payload plus an MPage page field held alongside it.
 */
public class ResponseCardData extends BaseResponse<MCardDataList> {

    private MPage page;

    public MPage getPage() {
        return page;
    }

    public void setPage(MPage page) {
        this.page = page;
    }
}
