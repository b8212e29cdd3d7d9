/*
 * Binds BaseResponse to MOrderDetailPayInfo from the orderDetail package; declares nothing else.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseResponse;
import com.galvenix.shb.redesign.base.model.orderDetail.MOrderDetailPayInfo;

public class ResponseOrderPayInfo extends BaseResponse<MOrderDetailPayInfo> {
}
