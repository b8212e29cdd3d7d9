package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseResponse;

import java.util.List;

/**
 * Typed BaseResponse whose payload is a list of MCardExpendse, with an MPage kept beside it for
 * paging.
 */
public class ResponseCardExpendseRecord extends BaseResponse<List<MCardExpendse>> {

    private MPage page;

    public MPage getPage() {
        return page;
    }

    public void setPage(MPage page) {
        this.page = page;
    }

}
