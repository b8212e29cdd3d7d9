/*
 * Pairs a list of MOrderItemData, carried as the BaseResponse payload, with an MPage object that
 * is set separately.
 */
package com.galvenix.shb.redesign.base.model.orderList;

import com.galvenix.common.common_model.BaseResponse;
import com.galvenix.shb.redesign.base.model.MPage;

import java.util.List;

public class ResponseOrderList extends BaseResponse<List<MOrderItemData>> {
    private MPage page;

    public MPage getPage() {
        return page;
    }

    public void setPage(MPage page) {
        this.page = page;
    }


}
