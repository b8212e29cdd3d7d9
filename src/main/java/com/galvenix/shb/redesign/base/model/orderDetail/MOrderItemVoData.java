/*
 * Describes one person in an order-detail interview list: an interview type name, a numeric person
 * id, and name, origin, age, address, score and working-life values kept as Strings. Getters and
 * setters pass values through unchanged, so personId is the only numeric field.
 */
package com.galvenix.shb.redesign.base.model.orderDetail;

import com.galvenix.common.common_model.BaseModel;

public class MOrderItemVoData extends BaseModel {

    private String interviewTypeName;
    /**
     * A primitive long, so an id that was never set reads as 0, which callers cannot tell apart
     * from a real id of 0.
     */
    private long   personId;
    private String personName;
    /**
     * personOrigin and originName are separate strings, and nothing here keeps them consistent.
     */
    private String personOrigin;
    private String originName;
    /**
     * Age, and score below, are text, so sorting or comparing them needs parsing first; as
     * strings, "9" sorts after "10".
     */
    private String personAge;
    private String originalAddress;
    private String personScore;
    private String workingLife;

    public long getPersonId() {
        return personId;
    }

    public void setPersonId(long personId) {
        this.personId = personId;
    }

    public String getInterviewTypeName() {
        return interviewTypeName;
    }

    public void setInterviewTypeName(String interviewTypeName) {
        this.interviewTypeName = interviewTypeName;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getPersonOrigin() {
        return personOrigin;
    }

    public void setPersonOrigin(String personOrigin) {
        this.personOrigin = personOrigin;
    }

    public String getOriginName() {
        return originName;
    }

    public void setOriginName(String originName) {
        this.originName = originName;
    }

    public String getPersonAge() {
        return personAge;
    }

    public void setPersonAge(String personAge) {
        this.personAge = personAge;
    }

    public String getOriginalAddress() {
        return originalAddress;
    }

    public void setOriginalAddress(String originalAddress) {
        this.originalAddress = originalAddress;
    }

    public String getPersonScore() {
        return personScore;
    }

    public void setPersonScore(String personScore) {
        this.personScore = personScore;
    }

    public String getWorkingLife() {
        return workingLife;
    }

    public void setWorkingLife(String workingLife) {
        this.workingLife = workingLife;
    }
}
