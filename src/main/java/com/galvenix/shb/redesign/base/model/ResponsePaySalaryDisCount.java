/*
 * Types the BaseResponse payload as a list of MSalaryLevelDiscount; nothing more.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseResponse;

import java.util.List;

public class ResponsePaySalaryDisCount extends BaseResponse<List<MSalaryLevelDiscount>> {
}
