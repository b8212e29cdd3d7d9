package com.galvenix.shb.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 可购买的家政卡（卡面、面值、说明）
 */
public class CardsBean implements Serializable {
    private String id;
    private String image;
    private String presentation;
    private BigDecimal money;

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public BigDecimal getMoney() {
        return money;
    }

    public String getPresentation() {
        return presentation;
    }
}
