package com.galvenix.shb.redesign.base.model.solutionOrder;

import com.galvenix.common.common_model.BaseResponse;

import java.util.List;

/**
 * Binds the BaseResponse payload type to a list of MSolutionOrderData and adds no members.
 */
public class ResponseSolutionOrderList extends BaseResponse<List<MSolutionOrderData>>{



}
