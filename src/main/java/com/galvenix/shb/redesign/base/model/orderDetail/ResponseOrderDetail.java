/*
 * Binds BaseResponse to MOrderDetailData as its payload type and adds no members.
 */
package com.galvenix.shb.redesign.base.model.orderDetail;

import com.galvenix.common.common_model.BaseResponse;

public class ResponseOrderDetail extends BaseResponse<MOrderDetailData> {
}
