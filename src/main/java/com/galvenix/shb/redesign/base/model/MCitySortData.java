/*
 * Adds a sort letter and an exchanged spelling to a city entry. isShowTitle and setShowTitle only
 * forward to the inherited int flag, so both pairs of names read and write one value.
 */
package com.galvenix.shb.redesign.base.model;

/**
 * 城市列表的排序项：sortLetters 是分组字母，isShowTitle 为 1 时显示字母标题
 */
public class MCitySortData extends MCityData {
    private String sortLetters;
    private String exchangeSpell;

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public void setExchangeSpell(String exchangeSpell) {
        this.exchangeSpell = exchangeSpell;
    }

    public int isShowTitle() {
        return getIsShowTitle();
    }

    public void setShowTitle(int isShowTitle) {
        setIsShowTitle(isShowTitle);
    }
}
