/*
 * Bundles a comment page: the per-rating counts in MCommentCount and a list of MCommentListData
 * entries, each holding a first review, a follow-up and a reply.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseModel;

import java.util.List;

public class MComment extends BaseModel {
    private MCommentCount count;
    private List<MCommentListData> list;

    public MCommentCount getCount() {
        return count;
    }

    public void setCount(MCommentCount count) {
        this.count = count;
    }

    public List<MCommentListData> getList() {
        return list;
    }

    public void setList(List<MCommentListData> list) {
        this.list = list;
    }
}
