/*
 * Binds BaseResponse to MQueryPayWayData as payload and adds no members.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseResponse;

public class ResponseQueryPayWay extends BaseResponse<MQueryPayWayData> {
}
