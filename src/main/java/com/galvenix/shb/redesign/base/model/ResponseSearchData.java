package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseResponse;

/**
 * BaseResponse carrying MSearchData, with page held outside the payload.
 */
public class ResponseSearchData extends BaseResponse<MSearchData> {
    /**
     * Each ResponseSearchData holds its own MPage, and setPage replaces it for this
     * response only.
     */
    private MPage page;

    public MPage getPage() {
        return page;
    }

    public void setPage(MPage page) {
        this.page = page;
    }

}
