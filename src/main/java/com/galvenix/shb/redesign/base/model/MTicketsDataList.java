/*
 * Wraps a list of MTicketData, stored by reference and null until setList is called.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseModel;

import java.util.List;

public class MTicketsDataList extends BaseModel {
    private List<MTicketData> list;

    public List<MTicketData> getList() {
        return list;
    }

    public void setList(List<MTicketData> list) {
        this.list = list;
    }
}
