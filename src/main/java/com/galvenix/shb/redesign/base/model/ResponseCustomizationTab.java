package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseResponse;

/**
 * Typed BaseResponse carrying an MCustomizationCategory payload, adding no fields.
 */
public class ResponseCustomizationTab extends BaseResponse<MCustomizationCategory> {

}
