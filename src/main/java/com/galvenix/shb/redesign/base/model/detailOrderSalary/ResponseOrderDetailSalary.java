/*
 * Binds BaseResponse to MDetailSalaryData as its payload type, adding nothing else.
 */
package com.galvenix.shb.redesign.base.model.detailOrderSalary;

import com.galvenix.common.common_model.BaseResponse;

public class ResponseOrderDetailSalary extends BaseResponse<MDetailSalaryData> {
}
