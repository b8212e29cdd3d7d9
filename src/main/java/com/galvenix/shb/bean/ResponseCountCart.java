/*
 * Types a BaseResponse with cart totals held in DataEntity: a selected-item count plus total,
 * discount and display strings, all stored without calculation.
 */
package com.galvenix.shb.bean;

import com.galvenix.common.common_model.BaseModel;
import com.galvenix.common.common_model.BaseResponse;

public class ResponseCountCart extends BaseResponse<ResponseCountCart.DataEntity> {

    public static class DataEntity extends BaseModel {
        /**
         * Primitive int, so an absent count reads as 0.
         */
        private int selectNum;// 总服务数量
        private String totalMoney;        // 总金额
        private String favorablePrice;        //  优惠金额
        /**
         * No placeholder substitution happens here; if it holds a pattern like {0}, a caller must
         * fill it, for example with favorablePrice.
         */
        private String priceShow; //    优化展示文案：您已省{0}元

        public String getFavorablePrice() {
            return favorablePrice;
        }

        public void setFavorablePrice(String favorablePrice) {
            this.favorablePrice = favorablePrice;
        }

        public String getPriceShow() {
            return priceShow;
        }

        public void setPriceShow(String priceShow) {
            this.priceShow = priceShow;
        }

        public int getSelectNum() {
            return selectNum;
        }

        public void setSelectNum(int selectNum) {
            this.selectNum = selectNum;
        }

        public String getTotalMoney() {
            return totalMoney;
        }

        public void setTotalMoney(String totalMoney) {
            this.totalMoney = totalMoney;
        }

    }
}
