/*
 * Pairs a contract URL string with an integer isProblem value for an order's detail; when never
 * set, the URL reads as null and the int as 0.
 */
package com.galvenix.shb.redesign.base.model.orderDetail;

import com.galvenix.common.common_model.BaseModel;

public class MOrderDetailAgreement extends BaseModel {

    private String contractUrl;
    private int    isProblem;

    public String getContractUrl() {
        return contractUrl;
    }

    public void setContractUrl(String contractUrl) {
        this.contractUrl = contractUrl;
    }

    public int getIsProblem() {
        return isProblem;
    }

    public void setIsProblem(int isProblem) {
        this.isProblem = isProblem;
    }
}
