/*
 * Response for the product category tabs, whose data is a DataBean holding share info and a list
 * of categories.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 商品分类标签（queryFAProductCategory）：分类列表和分享信息
 */
public class ResponseFAClassificationTitle extends BaseResponse<ResponseFAClassificationTitle.DataBean> {

    /**
     * Serializable, so the payload can be stored in a Bundle or Intent along with its nested
     * categories.
     */
    public static class DataBean implements Serializable {
        private MBaseShareModel shareInfo;
        /**
         * Each entry becomes one tab; the list may be null or empty when there are no categories.
         */
        private List<CategoryBean> categorys;

        public MBaseShareModel getShareInfo() {
            return shareInfo;
        }

        public List<CategoryBean> getCategorys() {
            return categorys;
        }

        /**
         * One category: code identifies it in requests, cname is shown, icon is the image address.
         */
        public static class CategoryBean implements Serializable {
            private String code;
            private String cname;
            private String icon;

            public String getCode() {
                return code;
            }

            public String getCname() {
                return cname;
            }

            public String getIcon() {
                return icon;
            }
        }
    }
}
