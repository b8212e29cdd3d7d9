/*
 * Binds BaseResponse to MMapSearchData as payload and adds no members.
 */
package com.galvenix.shb.redesign.base.model.BaiduMapModel;

import com.galvenix.common.common_model.BaseResponse;

public class ResponseBaiduSearch extends BaseResponse<MMapSearchData> {

}
