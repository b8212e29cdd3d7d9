package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseResponse;

/**
 * Binds BaseResponse to ResponseOrderID.MOrderData and adds no fields of its own.
 */
public class ResponseFaSubmitOrder extends BaseResponse<ResponseOrderID.MOrderData> {
}
