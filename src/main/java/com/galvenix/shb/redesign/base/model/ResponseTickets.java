/*
 * Binds BaseResponse to MTicketsDataList and adds its own MPage, which stays null until setPage is
 * called.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseResponse;

public class ResponseTickets extends BaseResponse<MTicketsDataList> {
    private MPage page;

    public MPage getPage() {
        return page;
    }

    public void setPage(MPage page) {
        this.page = page;
    }
}
