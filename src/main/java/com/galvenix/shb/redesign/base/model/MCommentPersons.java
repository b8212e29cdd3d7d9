/*
 * Lists the service persons who can be rated in a comment, each an MCommentData carrying both the
 * person's details and the reviewer's inputs.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseModel;

import java.util.List;

/**
 * @ClassName MCommentPersons
 * @Description 评论时可评价的服务人员
 */

public class MCommentPersons extends BaseModel {
    private List<MCommentData> personals;

    public List<MCommentData> getPersonals() {
        return personals;
    }

    public void setPersonals(List<MCommentData> personals) {
        this.personals = personals;
    }
}
