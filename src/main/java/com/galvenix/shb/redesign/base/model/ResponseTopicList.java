/*
 * Types the BaseResponse payload as a list of MTopicNews; adds nothing.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseResponse;

import java.util.List;

public class ResponseTopicList extends BaseResponse<List<MTopicNews>> {
}
