package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseResponse;
import com.galvenix.shb.bean.AddressList;

/**
 * Typed BaseResponse whose payload is the AddressList bean, nothing added.
 */
public class ResponseAddressList extends BaseResponse<AddressList> {
}
