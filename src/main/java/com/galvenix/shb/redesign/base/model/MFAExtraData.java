/*
 * Extends MServiceExtraData with one counter for how many products are chosen.
 */
package com.galvenix.shb.redesign.base.model;

public class MFAExtraData extends MServiceExtraData {

    /**
     * Starts at 1 rather than Java's default 0, so a new instance already holds a count of one.
     */
    private int selectProductNum = 1;

    public int getSelectProductNum() {
        return selectProductNum;
    }

    public void setSelectProductNum(int selectProductNum) {
        this.selectProductNum = selectProductNum;
    }
}
