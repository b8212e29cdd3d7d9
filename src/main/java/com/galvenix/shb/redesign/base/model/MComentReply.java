/*
 * One reply to a comment: the replying user's name and the reply text, both read-only.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseModel;

/**
 * 评论的回复
 */
public class MComentReply extends BaseModel {
    private String replyUserName;
    private String reContent;

    public String getReplyUserName() {
        return replyUserName;
    }

    public String getReContent() {
        return reContent;
    }
}
