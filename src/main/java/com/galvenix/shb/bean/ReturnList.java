/*
 * Holds a paged list response: the inherited code and msg, a data list of T, and the MPage paging
 * information.
 */
package com.galvenix.shb.bean;

import com.galvenix.shb.redesign.base.model.MPage;

import java.util.List;

/**
 * 分页列表 {code, msg, data: [T], page}
 */
public class ReturnList<T> extends Return {
    private List<T> data;
    private MPage page;

    public List<T> getData() {
        return data;
    }

    public MPage getPage() {
        return page;
    }
}
