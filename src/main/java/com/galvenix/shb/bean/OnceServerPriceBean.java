/*
 * Reply carrying one URL under data. getData returns null until data is filled, so check it before
 * calling getUrl.
 */
package com.galvenix.shb.bean;

/**
 * 单次服务价格页地址
 */
public class OnceServerPriceBean extends Return {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
