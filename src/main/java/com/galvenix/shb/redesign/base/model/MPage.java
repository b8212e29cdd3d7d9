package com.galvenix.shb.redesign.base.model;

import java.io.Serializable;

/**
 * Paging block sent beside data in paged responses.
 */
public class MPage implements Serializable {
    private int curPage;
    private int maxPage;

    public int getCurPage() {
        return curPage;
    }

    public int getMaxPage() {
        return maxPage;
    }
}
