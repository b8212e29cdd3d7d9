/*
 * Serializable card model. Money and balance are BigDecimal, so amounts keep exact decimal values.
 * Every field is read-only from this class.
 */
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
    private BigDecimal balance;
    private String cardNum;
    private String lifeOverTime;
    /**
     * Raw int status, returned as is; a missing value reads as 0.
     */
    private int currentStatus;
    /**
     * Has a getter but no setter here, so it stays false unless the deserialized data sets it.
     */
    private boolean checked;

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

    public BigDecimal getBalance() {
        return balance;
    }

    public String getCardNum() {
        return cardNum;
    }

    public String getLifeOverTime() {
        return lifeOverTime;
    }

    public int getCurrentStatus() {
        return currentStatus;
    }

    public boolean isChecked() {
        return checked;
    }
}
