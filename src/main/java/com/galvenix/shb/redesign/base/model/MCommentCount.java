/*
 * Counts reviews by rating (good, middle, bad) plus an overall total, each a long.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseModel;

public class MCommentCount extends BaseModel {
    /**
     * 1 好评数量
     */
    private long good;
    /**
     * 2.中评数量
     */
    private long middle;
    /**
     * 3.差评数量
     */
    private long bad;
    /**
     * all.所有评价
     */
    private long all;

    /**
     * All is stored on its own and is not computed from the other three counts, so it matches
     * their sum only if it was set that way.
     */
    public long getAll() {
        return all;
    }

    public void setAll(long all) {
        this.all = all;
    }

    public long getMiddle() {
        return middle;
    }

    public void setMiddle(long middle) {
        this.middle = middle;
    }

    public long getBad() {
        return bad;
    }

    public void setBad(long bad) {
        this.bad = bad;
    }

    public long getGood() {
        return good;
    }

    public void setGood(long good) {
        this.good = good;
    }
}
