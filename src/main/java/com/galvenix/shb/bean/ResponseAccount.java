/*
 * Types a BaseResponse with MAccountData, a BaseModel subclass holding account figures: balance,
 * profit and customer id as strings, and card, gift card and voucher counts as ints. Values are
 * only stored; none are summed or checked here.
 */
package com.galvenix.shb.bean;

import com.galvenix.common.common_model.BaseModel;
import com.galvenix.common.common_model.BaseResponse;

public class ResponseAccount extends BaseResponse<ResponseAccount.MAccountData> {

    public static class MAccountData extends BaseModel {

        /**
         * Kept as text, so the balance is not rounded or parsed here; convert it before comparing
         * amounts.
         */
        private String balance;// 支付余额
        private String custId; // 客户id
        private int bankCardCount;//	银行卡数量/个
        private String myProfit;
        /**
         * Counts are primitive ints, so a field missing from the data reads as 0, the same as a
         * real zero.
         */
        private int giftCardCount;
        private int voucherCount;

        public int getVoucherCount() {
            return voucherCount;
        }

        public void setVoucherCount(int voucherCount) {
            this.voucherCount = voucherCount;
        }

        public int getGiftCardCount() {
            return giftCardCount;
        }

        public void setGiftCardCount(int giftCardCount) {
            this.giftCardCount = giftCardCount;
        }

        public String getMyProfit() {
            return myProfit;
        }

        public void setMyProfit(String myProfit) {
            this.myProfit = myProfit;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getCustId() {
            return custId;
        }

        public void setCustId(String custId) {
            this.custId = custId;
        }

        public int getBankCardCount() {
            return bankCardCount;
        }

        public void setBankCardCount(int bankCardCount) {
            this.bankCardCount = bankCardCount;
        }
    }

}
