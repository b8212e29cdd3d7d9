/*
 * Model for one order list entry, holding display text, status codes, buttons, evaluation data and
 * product images, read through getters only.
 */
package com.galvenix.shb.redesign.base.model.orderList;

import com.galvenix.common.common_model.BaseModel;
import com.galvenix.shb.bean.ButtonsBean;
import com.galvenix.shb.redesign.bean.EvaluationReturnBean;

import java.util.List;

/**
 * 订单列表的一项；cateType 决定打开哪个详情页，aslesId 不为空时打开售后详情
 */
public class MOrderItemData extends BaseModel {
    private String typeName;
    private String orderStatusName;
    private String productName;
    private String startTime;
    /**
     * productCount and productNum are two separate strings, and neither is derived from the other
     * here.
     */
    private String productCount;
    private String productNum;
    private String information;
    /**
     * A non-empty value sends the entry to after-sales details, so test it for null and empty
     * before cateType.
     */
    private String aslesId;
    private String totalPay;
    /**
     * Integer code that selects the detail page when aslesId is empty.
     */
    private int cateType;
    /**
     * Numeric status next to orderStatusName, which is the display text.
     */
    private int orderStatus;
    /**
     * Buttons to show on this entry; a null list means none.
     */
    private List<ButtonsBean> buttons;
    /**
     * Evaluation state and people to rate for this order.
     */
    private EvaluationReturnBean returnData;
    /**
     * One entry per product image shown in the list row.
     */
    private List<MOrderServeListData> serveList;

    public String getTypeName() {
        return typeName;
    }

    public String getOrderStatusName() {
        return orderStatusName;
    }

    public String getProductName() {
        return productName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getProductCount() {
        return productCount;
    }

    public String getProductNum() {
        return productNum;
    }

    public String getInformation() {
        return information;
    }

    public String getAslesId() {
        return aslesId;
    }

    public String getTotalPay() {
        return totalPay;
    }

    public int getCateType() {
        return cateType;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public List<ButtonsBean> getButtons() {
        return buttons;
    }

    public EvaluationReturnBean getReturnData() {
        return returnData;
    }

    public List<MOrderServeListData> getServeList() {
        return serveList;
    }
}
