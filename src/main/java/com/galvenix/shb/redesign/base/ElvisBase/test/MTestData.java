/*
 * Model carrying one test note string; the item type of TestOldBaseListFragment.
 */
package com.galvenix.shb.redesign.base.ElvisBase.test;

import com.galvenix.common.common_model.BaseModel;

public class MTestData extends BaseModel {

    private String testNote;

    public String getTestNote() {
        return testNote;
    }

    public void setTestNote(String testNote) {
        this.testNote = testNote;
    }
}
