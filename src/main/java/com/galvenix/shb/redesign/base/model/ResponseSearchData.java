package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseResponse;

/**
 * BaseResponse carrying MSearchData, with page held outside the payload.
 */
public class ResponseSearchData extends BaseResponse<MSearchData> {
    /**
     * The field is static, so one MPage is shared by every ResponseSearchData, and setPage
     * replaces it for all of them.
     */
    private static MPage page;

    public static MPage getPage() {
        return page;
    }

    public static void setPage(MPage page) {
        ResponseSearchData.page = page;
    }

}
