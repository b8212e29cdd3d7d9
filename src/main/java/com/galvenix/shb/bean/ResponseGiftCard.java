/*
 * Wraps the list of gift cards on sale. The response's data is a DataBean whose cards list holds
 * CardsBean entries.
 */
package com.galvenix.shb.bean;

import com.galvenix.common.common_model.BaseModel;
import com.galvenix.common.common_model.BaseResponse;

import java.util.List;

/**
 * 可购买家政卡列表 {data: {cards: [...]}}
 */
public class ResponseGiftCard extends BaseResponse<ResponseGiftCard.DataBean> {

    public static class DataBean extends BaseModel {
        private List<CardsBean> cards;

        public List<CardsBean> getCards() {
            return cards;
        }
    }
}
