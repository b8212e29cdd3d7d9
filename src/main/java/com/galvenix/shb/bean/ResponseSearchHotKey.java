/*
 * Types BaseResponse with a plain list of strings and nothing else.
 */
package com.galvenix.shb.bean;

import com.galvenix.common.common_model.BaseResponse;

import java.util.List;

public class ResponseSearchHotKey extends BaseResponse<List<String>> {
}
