/*
 * Wraps a single start-page ad under the startPage property; the field stays null until set.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseModel;

public class MAdStartPage extends BaseModel {
    private MAdData startPage;

    public MAdData getStartPage() {
        return startPage;
    }

    public void setStartPage(MAdData startPage) {
        this.startPage = startPage;
    }
}
