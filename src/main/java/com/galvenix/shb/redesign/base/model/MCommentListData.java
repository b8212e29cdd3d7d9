/*
 * One entry in a comment list that links the first review, a follow-up review and a reply. Each
 * part is null until set, so readers check it before use.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseModel;

public class MCommentListData extends BaseModel {
    // 追加评价
    private MCommentContent addAppraise;
    // 初次评价
    private MCommentContent firstAppraise;
    /**
     * MComentReply is a separate type from MCommentContent, which the first and follow-up reviews
     * use.
     */
    private MComentReply reply;//回复

    public MComentReply getReply() {
        return reply;
    }

    public void setReply(MComentReply reply) {
        this.reply = reply;
    }

    public MCommentContent getAddAppraise() {
        return addAppraise;
    }

    public void setAddAppraise(MCommentContent addAppraise) {
        this.addAppraise = addAppraise;
    }

    public MCommentContent getFirstAppraise() {
        return firstAppraise;
    }

    public void setFirstAppraise(MCommentContent firstAppraise) {
        this.firstAppraise = firstAppraise;
    }
}
