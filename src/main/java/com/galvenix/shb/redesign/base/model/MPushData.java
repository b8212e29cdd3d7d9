package com.galvenix.shb.redesign.base.model;

/**
 * 推送附加数据 (notificationExtras JSON). Type 1 opens shortUrl in the web page.
 */
public class MPushData {
    private int type;
    private String shortUrl;
    private String orderId;

    public int getType() {
        return type;
    }

    public String getShortUrl() {
        return shortUrl;
    }

    public String getOrderId() {
        return orderId;
    }
}
